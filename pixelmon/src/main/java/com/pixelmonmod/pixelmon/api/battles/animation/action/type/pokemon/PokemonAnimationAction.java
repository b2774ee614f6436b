/*
 * Switches a battle Pokémon's entity to a named animation and returns a cleanup that puts the
 * earlier animation back. play records the current animation before overwriting it, and the
 * cleanup lambda holds both that saved value and the entity. isFinished ends the action by tick
 * count alone.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record PokemonAnimationAction(BattleAnimationSubject subject, String animation, int durationTicks,
                                     boolean loop) implements ClientBackedBattleAnimationAction {
    /**
     * All four keys, including loop and duration_ticks, are required when decoding.
     */
    public static final MapCodec<PokemonAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonAnimationAction::subject), Codec.STRING.fieldOf("animation").forGetter(PokemonAnimationAction::animation), Codec.INT.fieldOf("duration_ticks").forGetter(PokemonAnimationAction::durationTicks), Codec.BOOL.fieldOf("loop").forGetter(PokemonAnimationAction::loop)).apply(instance, PokemonAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_ANIMATION;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        // An unresolved subject yields NONE, so no animation is changed and no cleanup is
        // registered.
        PixelmonEntity pokemon = context.pokemon(this.subject);
        if (pokemon == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // This is read before setAnimation, so the cleanup restores the animation that existed
        // when the action began and not the new one.
        String previousAnimation = pokemon.getAnimation();
        pokemon.setAnimation(this.animation);
        // A null or blank previous animation falls back to "idle". For example, a previous value
        // of "" restores "idle", while "walk" restores "walk".
        return ClientBattleAnimationPlayback.cleanup(() -> pokemon.setAnimation(previousAnimation != null && !previousAnimation.isBlank() ? previousAnimation : "idle"));
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // With durationTicks 40, the action finishes once ticks reaches 40.
        return animation.ticks() >= this.durationTicks;
    }
}
