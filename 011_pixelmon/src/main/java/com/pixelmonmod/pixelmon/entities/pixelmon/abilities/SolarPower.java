/*
 * While the weather is Sunny, raises the holder's special attack by half in the stat pass and, on
 * each repeated-effect call, announces the ability and takes 12.5 percent of its max health as
 * ability damage.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class SolarPower extends AbilityBase
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        EntityPixelmon user = pokemon.pokemon;
        if (pokemon.bc.globalStatusController.getWeather() instanceof Sunny) {
            pokemon.bc.sendToAll("pixelmon.abilities.solarpower", user.getNickname());
            // The damage is taken from the holder's own maximum health, so 200 max health loses
            // 25.
            user.doBattleDamage(pokemon, user.getPercentMaxHealth(12.5f), DamageTypeEnum.ABILITY);
        }
    }
    
    @Override
    public int[] modifyStats(PixelmonWrapper pokemon, int[] stats) {
        // The stats array is changed in place and also returned, so callers see the boost either
        // way.
        if (pokemon.bc.globalStatusController.getWeather() instanceof Sunny) {
            int index = StatsType.SpecialAttack.getStatIndex();
            // The cast truncates, so a special attack of 101 becomes 151 (151.5 rounded down).
            stats[index] = (int)(stats[index] * 1.5);
        }
        return stats;
    }
}
