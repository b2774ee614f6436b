/*
 * Reads the current health of the user or target from the battle context when played. It turns
 * that value into a fixed-target PokemonUiHealthAnimationAction with the same subject and timings,
 * wrapped in a ClientBattleAnimationInstance. The client-side health action then animates the bar
 * toward a number chosen here rather than looking up live health itself.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public record PokemonUiCurrentHealthAnimationAction(
        BattleAnimationSubject subject,
        int durationTicks,
        int holdTicks) implements BattleAnimationAction {

    /**
     * All three fields are required; the timings pass through unchanged here and are clamped later
     * by the health playback, with duration at least 1 and hold at least 0.
     */
    public static final MapCodec<PokemonUiCurrentHealthAnimationAction> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonUiCurrentHealthAnimationAction::subject),
                    Codec.INT.fieldOf("duration_ticks").forGetter(PokemonUiCurrentHealthAnimationAction::durationTicks),
                    Codec.INT.fieldOf("hold_ticks").forGetter(PokemonUiCurrentHealthAnimationAction::holdTicks)
            ).apply(instance, PokemonUiCurrentHealthAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_UI_CURRENT_HEALTH;
    }

    @Override
    public ActiveBattleAnimation play(BattleAnimationContext context) {
        var pokemon = this.pokemon(context);
        // A BATTLE subject or an absent participant gives 0, so the resulting animation drains the
        // bar to zero instead of failing.
        float targetHealth = pokemon == null ? 0.0F : pokemon.getHealth();
        // Health is captured at play time and fixed in the new action, so later changes to the
        // participant do not alter its target.
        return new ClientBattleAnimationInstance(new PokemonUiHealthAnimationAction(this.subject, targetHealth, this.durationTicks, this.holdTicks), context);
    }

    private PixelmonWrapper pokemon(BattleAnimationContext context) {
        // BATTLE has no single Pokémon, so it maps to null; the switch must stay exhaustive if
        // subjects are added.
        return switch (this.subject) {
            case USER -> context.user();
            case TARGET -> context.target();
            case BATTLE -> null;
        };
    }

}
