/*
 * Doubles Speed while Electric Terrain is active, found by checking the global statuses rather
 * than the weather.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class SurgeSurfer extends AbstractAbility {

   @Override
   public int[] modifyStats(PixelmonWrapper user, int[] stats) {
      if (user.bc.globalStatusController().hasStatus(StatusType.ElectricTerrain)) {
         // Speed 95 becomes 190 in the array passed in.
         stats[BattleStatsType.SPEED.getStatIndex()] *= 2; 
      }
      return stats;
   }

}
