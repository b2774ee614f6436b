/*
 * Animates a subject's health bar on the client toward an absolute target carried in the action.
 * It prefers the displayed client data for the subject and uses pending data when none is
 * displayed. When both exist it copies only level and max health from the pending data. The chosen
 * data then goes to PokemonUiHealthPlayback, which owns the per-tick interpolation and any merging
 * with a running animation.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record PokemonUiHealthAnimationAction(
        BattleAnimationSubject subject,
        float targetHealth,
        int durationTicks,
        int holdTicks) implements ClientBackedBattleAnimationAction {

    /**
     * target_health is an absolute health value, not a fraction; the playback clamps it into
     * 0..maxHealth.
     */
    public static final MapCodec<PokemonUiHealthAnimationAction> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonUiHealthAnimationAction::subject),
                    Codec.FLOAT.fieldOf("target_health").forGetter(PokemonUiHealthAnimationAction::targetHealth),
                    Codec.INT.fieldOf("duration_ticks").forGetter(PokemonUiHealthAnimationAction::durationTicks),
                    Codec.INT.fieldOf("hold_ticks").forGetter(PokemonUiHealthAnimationAction::holdTicks)
            ).apply(instance, PokemonUiHealthAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_UI_HEALTH;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        var pokemon = context.pokemonData(this.subject);
        var pendingPokemon = context.pendingPokemonData(this.subject);
        // Falling back to pending data lets a bar animate for a Pokémon that has no displayed
        // entry yet.
        if (pokemon == null) {
            pokemon = pendingPokemon;
        } else if (pendingPokemon != null) {
            pokemon.level = pendingPokemon.level;
            pokemon.maxHealth = pendingPokemon.maxHealth;
        }
        if (pokemon == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // The target is clamped against the merged max health, e.g. a target of 120 with a pending
        // max of 100 is drawn as 100.
        return PokemonUiHealthPlayback.create(pokemon, this.targetHealth, this.durationTicks, this.holdTicks);
    }

    @Override
    public boolean sendsStopPacket() {
        return false;
    }

}
