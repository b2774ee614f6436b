/*
 * Raises evasion by a quarter in a sandstorm through the cancellable stat hook, and marks itself
 * as an ability that can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

public class SandVeil extends AbstractAbility {

   @Override
   public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
      if (user.bc.globalStatusController().getWeather(user) instanceof Sandstorm) {
         int statIndex = BattleStatsType.EVASION.getStatIndex();
         // The cast truncates. Evasion 100 becomes 125, while 3 becomes (int)3.75 = 3.
         stats[statIndex] = (int)(stats[statIndex] * 1.25);
      }
      return stats;
   }

   /**
    * Returning true lets any battle logic that checks canBeIgnored skip this ability.
    */
   @Override
   public boolean canBeIgnored() {
      return true;
   }
}
