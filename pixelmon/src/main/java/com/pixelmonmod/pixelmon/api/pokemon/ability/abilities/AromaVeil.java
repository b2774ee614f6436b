package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Aroma Veil: the Pokémon and its allies cannot be Taunted, Tormented, Encored, Disabled,
 * Heal Blocked or infatuated.
 */
public class AromaVeil extends AbstractAbility {

    /**
     * Whether an Aroma Veil on the Pokémon's side stops the status (told to the battle).
     */
    public static boolean blocks(PixelmonWrapper pokemon, StatusType status, PixelmonWrapper user) {
        if (!status.isStatus(StatusType.Taunt, StatusType.Torment, StatusType.Encore, StatusType.Disable, StatusType.HealBlock, StatusType.Infatuated)) {
            return false;
        }
        for (PixelmonWrapper pw : pokemon.getTeamPokemon()) {
            if (pw.isAlive() && pw.getBattleAbility(user) instanceof AromaVeil) {
                pokemon.bc.sendToAll("pixelmon.abilities.aromaveil", pokemon.getNickname());
                return true;
            }
        }
        return false;
    }
}
