/*
 * Applies a gimmick to the first active unfainted Pokémon when the raid starts, then again to each
 * Pokémon that switches in, so replacements receive it too. Implementers supply only applyGimmick.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public interface GimmickRaidStrategy extends RaidStrategy {
    @Override
    default void onRaidStart(BattleParticipant boss) {
        PixelmonWrapper pokemon = boss.getActiveUnfaintedPokemon().getFirst();
        this.applyGimmick(boss, pokemon);
    }

    @Override
    default void onPokemonSwitchIn(BattleParticipant boss, PixelmonWrapper pokemon) {
        this.applyGimmick(boss, pokemon);
    }

    void applyGimmick(BattleParticipant boss, PixelmonWrapper pokemon);
}
