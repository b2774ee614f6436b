/*
 * Adds its handler to the mod's event bus when constructed. It cancels a battle's pre-start event
 * if any Pokémon controlled by a participant on either team has the unbattleable flag.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Enforces the "unbattleable" spec flag: a battle in which a Pokémon sent out carries the flag
 * does not start.
 */
public class UnbattleableListener {

    public UnbattleableListener() {
        Pixelmon.EVENT_BUS.addListener(this::onBattleStart);
    }

    public void onBattleStart(BattleStartedEvent.Pre event) {
        // The second team is checked only when the first has no flagged Pokémon.
        if (hasUnbattleable(event.getTeamOne()) || hasUnbattleable(event.getTeamTwo())) {
            event.setCanceled(true);
        }
    }

    private static boolean hasUnbattleable(BattleParticipant[] team) {
        for (BattleParticipant participant : team) {
            // Only each participant's controlledPokemon are checked, not any other members of its
            // party.
            for (PixelmonWrapper wrapper : participant.controlledPokemon) {
                if (wrapper.getPokemon().hasFlag(Pokemon.Flags.UNBATTLEABLE)) {
                    return true;
                }
            }
        }
        return false;
    }
}
