/*
 * On switch-in, lowers the Attack of each opposing Pokémon by one stage, visiting them in turn
 * order and announcing the ability once.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.CalcPriority;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

import java.util.List;

public class Intimidate extends AbilityBase
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc)
    {
        boolean sentMessage = false;
        List<PixelmonWrapper> opponents = bc.getOpponentPokemon(newPokemon);
        for (PixelmonWrapper pw : CalcPriority.getTurnOrder(opponents)) {
            // The flag makes the announcement fire once, and only if there is at least one
            // opponent; an empty list sends nothing.
            if (!sentMessage) {
                bc.sendToAll("pixelmon.abilities.activated", newPokemon.pokemon.getNickname(), getLocalizedName());
                sentMessage = true;
            }
            // The holder is passed as the source of each drop.
            pw.pokemon.battleStats.modifyStat(-1, StatsType.Attack, newPokemon.pokemon, false);
        }
    }
}
