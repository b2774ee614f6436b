/*
 * Raises evasion by 25% when the weather seen by the user is Hail or Snow, using the cancellable
 * stat hook. The ability reports that it can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class SnowCloak extends AbstractAbility {

   @Override
   public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
      final Weather weather = user.bc.globalStatusController().getWeather(user);
      if (weather instanceof Hail || weather instanceof Snow) {
         int statIndex = BattleStatsType.EVASION.getStatIndex();
         // The cast truncates. Evasion 100 gives 125, while 10 gives (int)12.5 = 12.
         stats[statIndex] = (int)(stats[statIndex] * 1.25);
      }
      return stats;
   }

   /**
    * True lets battle logic that consults canBeIgnored bypass this ability.
    */
   @Override
   public boolean canBeIgnored() {
      return true;
   }
}
