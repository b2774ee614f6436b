/*
 * Reacts to a status just placed on the holder by applying the same status back to the Pokémon
 * that caused it. Only burn, paralysis, poison and bad poison are sent back.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

/**
 * Synchronize: when a foe burns, paralyses or poisons the Pokémon, the foe gets the same status.
 */
public class Synchronize extends AbstractAbility {

    @Override
    public void onStatusAdded(PixelmonWrapper pokemon, PixelmonWrapper user, StatusBase status) {
        // Nothing is sent back when the source is unknown, when the holder caused the status
        // itself, or when an ally caused it.
        if (user == null || user == pokemon || pokemon.isSameTeam(user)) {
            return;
        }
        switch (status.type) {
            // The holder is passed where the user goes and the original source where the target
            // goes, so the roles are reversed; each of the four helpers gets the same trailing
            // arguments.
            case Burn -> Burn.burn(pokemon, user, null, true);
            case Paralysis -> Paralysis.paralyze(pokemon, user, null, true);
            case Poison -> Poison.poison(pokemon, user, null, true);
            case PoisonBadly -> PoisonBadly.poisonBadly(pokemon, user, null, true);
            // Any other status type, such as sleep or freeze, is not sent back.
            default -> {
            }
        }
    }
}
