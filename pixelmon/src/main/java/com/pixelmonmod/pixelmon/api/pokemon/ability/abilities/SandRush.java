/*
 * Doubles the Speed entry of the stats array while the weather seen by the user is a sandstorm.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

public class SandRush extends AbstractAbility {

   @Override
   public int[] modifyStats(PixelmonWrapper user, int[] stats) {
      if (user.bc.globalStatusController().getWeather(user) instanceof Sandstorm) {
         // The array passed in is modified in place and that same array is returned. For example,
         // Speed 150 becomes 300.
         stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
      }
      return stats;
   }

}
