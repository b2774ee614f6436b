/*
 * Forces a battle Pokémon entity visible or hidden for a number of ticks, then puts its earlier
 * visibility back. play saves the current invisible flag, applies the requested one and returns a
 * playback. That playback's tick reasserts the flag until stop writes the saved flag back. Both
 * methods share the stopped flag and skip entities that have already been removed.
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

public record PokemonVisibilityAnimationAction(BattleAnimationSubject subject, boolean visible,
                                               int durationTicks) implements ClientBackedBattleAnimationAction {
    /**
     * All three keys are required; visible is stored as given and is only inverted in play.
     */
    public static final MapCodec<PokemonVisibilityAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonVisibilityAnimationAction::subject), Codec.BOOL.fieldOf("visible").forGetter(PokemonVisibilityAnimationAction::visible), Codec.INT.fieldOf("duration_ticks").forGetter(PokemonVisibilityAnimationAction::durationTicks)).apply(instance, PokemonVisibilityAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_VISIBILITY;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        PixelmonEntity pokemon = context.pokemon(this.subject);
        if (pokemon == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // This is saved before the change, so stop restores the state from before the action and
        // not the forced one.
        boolean previousInvisible = pokemon.isInvisible();
        // The entity exposes an invisible flag, so visible true becomes setInvisible(false).
        boolean invisible = !this.visible;
        pokemon.setInvisible(invisible);
        return new ClientBattleAnimationPlayback() {
            private boolean stopped;

            @Override
            public void tick() {
                // Until stopped, each tick undoes any other change to visibility; after that, tick
                // leaves the restored flag alone.
                if (!this.stopped && !pokemon.isRemoved()) {
                    pokemon.setInvisible(invisible);
                }
            }

            @Override
            public void stop() {
                // The guard makes a second stop call do nothing.
                if (this.stopped) {
                    return;
                }
                this.stopped = true;
                if (!pokemon.isRemoved()) {
                    pokemon.setInvisible(previousInvisible);
                }
            }
        };
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // With durationTicks 10, the action reports finished from tick 10 onward.
        return animation.ticks() >= this.durationTicks;
    }
}
