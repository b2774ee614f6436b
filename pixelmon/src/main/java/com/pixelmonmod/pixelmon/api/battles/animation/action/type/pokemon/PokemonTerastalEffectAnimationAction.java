/*
 * Forces a battle Pokémon entity's Terastal visual state on or off for a number of ticks, then
 * restores it. play resolves the entity, chooses the state to restore and applies active. It then
 * returns a playback whose tick keeps reapplying active and whose stop writes the restore state
 * back once. Both methods share the stopped flag, so after stop, tick no longer overrides the
 * restored state.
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

import java.util.Optional;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record PokemonTerastalEffectAnimationAction(BattleAnimationSubject subject, boolean active,
                                                   Optional<Boolean> restoreActive,
                                                   int durationTicks) implements ClientBackedBattleAnimationAction {
    /**
     * restore_active is the only optional key; the other three must be present.
     */
    public static final MapCodec<PokemonTerastalEffectAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonTerastalEffectAnimationAction::subject), Codec.BOOL.fieldOf("active").forGetter(PokemonTerastalEffectAnimationAction::active), Codec.BOOL.optionalFieldOf("restore_active").forGetter(PokemonTerastalEffectAnimationAction::restoreActive), Codec.INT.fieldOf("duration_ticks").forGetter(PokemonTerastalEffectAnimationAction::durationTicks)).apply(instance, PokemonTerastalEffectAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_TERA_EFFECT;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        PixelmonEntity pokemon = context.pokemon(this.subject);
        if (pokemon == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // An explicit restore_active takes priority. Otherwise the entity's state at the moment
        // play runs is restored, so a Pokémon that was not terastallized before a forced-on effect
        // is switched back off.
        Boolean restoreState = this.restoreActive.orElse(pokemon.isTerastallized());
        pokemon.setTerastallized(this.active);
        return new ClientBattleAnimationPlayback() {
            private boolean stopped;

            @Override
            public void tick() {
                // Reapplying on every tick keeps the forced state in place if anything else
                // changes it in the meantime. Removed entities are left untouched.
                if (!this.stopped && !pokemon.isRemoved()) {
                    pokemon.setTerastallized(PokemonTerastalEffectAnimationAction.this.active);
                }
            }

            @Override
            public void stop() {
                // Repeated stop calls return early, so the restore state is written at most once.
                if (this.stopped) {
                    return;
                }
                this.stopped = true;
                if (!pokemon.isRemoved()) {
                    pokemon.setTerastallized(restoreState);
                }
            }
        };
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // A durationTicks of zero or below is met by any non-negative tick count.
        return animation.ticks() >= this.durationTicks;
    }
}
