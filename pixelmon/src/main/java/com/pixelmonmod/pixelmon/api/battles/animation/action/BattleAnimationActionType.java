/*
 * Pairs each kind of battle animation action with the MapCodec that reads and writes it, and
 * defines the key of the registry that holds these kinds. When decoding,
 * BattleAnimationAction.CODEC resolves a type through a registry's byNameCodec and decodes the
 * rest of the data with that type's codec. When encoding, it asks the action for type() and uses
 * that type's codec. So each action's type() must return the constant built from its own CODEC, as
 * AttackBattleAnimationAction does with ATTACK.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack.AttackBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack.AttackEffectBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack.LeapForwardBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack.MovementBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack.RunBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack.VerticalStompBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.camera.BattleCameraAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.composite.DelayedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.model.ModelBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.particle.BattleParticleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.PokemonAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.PokemonTerastalEffectAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.PokemonVisibilityAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiCurrentHealthAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiFaintAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiHealthAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiSwitchInAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiSwitchOutAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.scene.SceneBlockAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.sound.BattleSoundAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.ui.BattleExitAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.ui.UiVisibilityAnimationAction;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * A type has no behaviour of its own; T ties the codec to the action class it builds, so a type
 * only decodes actions of that class.
 */
public record BattleAnimationActionType<T extends BattleAnimationAction>(MapCodec<T> codec) {

    /**
     * Registry key with the path battle/animation/action in the pixelmon namespace. Type names in
     * animation data are resolved through a registry's byNameCodec, so they are registry names,
     * not the Java field names below.
     */
    public static final ResourceKey<Registry<BattleAnimationActionType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/animation/action"));

    /**
     * These constants only hold codecs and carry no name themselves. A registry's byNameCodec
     * cannot encode an element that was never registered, so an action whose type() returns such a
     * constant cannot be encoded. This one spawns a modelled animation entity at the user and
     * keeps it until its lifetime ends.
     */
    public static final BattleAnimationActionType<?> ATTACK = new BattleAnimationActionType<>(AttackBattleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> ATTACK_MOVEMENT = new BattleAnimationActionType<>(MovementBattleAnimationAction.CODEC);
    /**
     * Sends an attack particle effect from the user to the target, once, on the first tick of the
     * run.
     */
    public static final BattleAnimationActionType<?> ATTACK_EFFECT = new BattleAnimationActionType<>(AttackEffectBattleAnimationAction.CODEC);
    /**
     * Pushes the user toward the target on tick 0 and, for a user on the ground or one that cannot
     * fly, again on tick 13.
     */
    public static final BattleAnimationActionType<?> LEAP_FORWARD = new BattleAnimationActionType<>(LeapForwardBattleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> RUN = new BattleAnimationActionType<>(RunBattleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> VERTICAL_STOMP = new BattleAnimationActionType<>(VerticalStompBattleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> DELAYED = new BattleAnimationActionType<>(DelayedBattleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> SCENE_BLOCK = new BattleAnimationActionType<>(SceneBlockAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> CAMERA = new BattleAnimationActionType<>(BattleCameraAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> MODEL = new BattleAnimationActionType<>(ModelBattleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_ANIMATION = new BattleAnimationActionType<>(PokemonAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_VISIBILITY = new BattleAnimationActionType<>(PokemonVisibilityAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_TERA_EFFECT = new BattleAnimationActionType<>(PokemonTerastalEffectAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> UI_VISIBILITY = new BattleAnimationActionType<>(UiVisibilityAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> PARTICLE = new BattleAnimationActionType<>(BattleParticleAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> SOUND = new BattleAnimationActionType<>(BattleSoundAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_UI_CURRENT_HEALTH = new BattleAnimationActionType<>(PokemonUiCurrentHealthAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_UI_HEALTH = new BattleAnimationActionType<>(PokemonUiHealthAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_UI_FAINT = new BattleAnimationActionType<>(PokemonUiFaintAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_UI_SWITCH_IN = new BattleAnimationActionType<>(PokemonUiSwitchInAnimationAction.CODEC);
    public static final BattleAnimationActionType<?> POKEMON_UI_SWITCH_OUT = new BattleAnimationActionType<>(PokemonUiSwitchOutAnimationAction.CODEC);
    /**
     * Each constant wraps a different action's codec. Adding a kind takes a new action record with
     * its own CODEC, a constant here, and a type() in that record that returns the constant.
     */
    public static final BattleAnimationActionType<?> BATTLE_EXIT = new BattleAnimationActionType<>(BattleExitAnimationAction.CODEC);

}
