/*
 * Doubles Speed when the weather seen by the user is Hail or Snow.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class SlushRush extends AbstractAbility {

   @Override
   public int[] modifyStats(PixelmonWrapper user, int[] stats) {
      // The weather is read once, so both instanceof tests look at the same object. A null weather
      // fails both tests and leaves stats untouched.
      final Weather weather = user.bc.globalStatusController().getWeather(user);
      if (weather instanceof Hail || weather instanceof Snow) {
         // Speed 80 becomes 160, written back into the array passed in.
         stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
      }
      return stats;
   }

}
