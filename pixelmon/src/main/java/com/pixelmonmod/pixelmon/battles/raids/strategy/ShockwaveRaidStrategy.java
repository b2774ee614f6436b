/*
 * Lets a raid boss follow its own attacks with a shockwave: each onBossAttack asks
 * shouldUseShockwave and, only if it returns true, calls useShockwave with the same boss and
 * Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public interface ShockwaveRaidStrategy extends RaidStrategy {

    @Override
    default void onBossAttack(BattleParticipant boss, PixelmonWrapper bossPokemon) {
        if (shouldUseShockwave(boss, bossPokemon))
            useShockwave(boss, bossPokemon);
    }

    boolean shouldUseShockwave(BattleParticipant boss, PixelmonWrapper bossPokemon);

    void useShockwave(BattleParticipant boss, PixelmonWrapper bossPokemon);

}
