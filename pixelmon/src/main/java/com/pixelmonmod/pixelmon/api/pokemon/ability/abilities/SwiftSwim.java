/*
 * Doubles Speed while the weather seen by the user is rain.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

public class SwiftSwim extends AbstractAbility {

   @Override
   public int[] modifyStats(PixelmonWrapper user, int[] stats) {
      // The controller is reached through getBattleController() instead of the bc field. For
      // example, Speed 60 becomes 120.
      if (user.getBattleController().globalStatusController().getWeather(user) instanceof Rainy) {
         stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
      }
      return stats;
   }

}
