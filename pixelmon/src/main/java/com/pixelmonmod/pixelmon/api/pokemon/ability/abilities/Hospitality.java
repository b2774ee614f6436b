/*
 * When the holder switches in, each living teammate other than the holder that is below full
 * health and not under Heal Block is announced by name and healed by 25 percent.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Hospitality extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        for(PixelmonWrapper pw : newPokemon.getTeamPokemonExcludeSelf()) {
            if(pw.isAlive() && !pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
                newPokemon.bc.sendToAll("pixelmon.abilities.hospitality", pw.getNickname(), newPokemon.getNickname());
                pw.healByPercent(25);
            }
        }
    }
}
