/*
 * In sun, the holder's Special Attack rises by half. Each time the repeated effect runs in sun,
 * the holder also loses an eighth of its max health as ability damage. Both hooks read the weather
 * through getWeather with the holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class SolarPower extends AbstractAbility {

   @Override
   public void applyRepeatedEffect(PixelmonWrapper pokemon) {
      if (pokemon.bc.globalStatusController().getWeather(pokemon) instanceof Sunny) {
         // The message is sent before the damage, so it comes ahead of any effects the damage
         // triggers.
         pokemon.bc.sendToAll("pixelmon.abilities.solarpower", pokemon.getNickname());
         // 12.5% is one eighth, so a holder with 200 max health loses 25. The holder is both the
         // source and the target of this damage.
         pokemon.dealDamageAndExecuteEffectsFromDamage(pokemon, pokemon.getPercentMaxHealth(12.5f), DamageTypeEnum.ABILITY);
      }
   }

   @Override
   public int[] modifyStats(PixelmonWrapper pokemon, int[] stats) {
      if (pokemon.bc.globalStatusController().getWeather(pokemon) instanceof Sunny) {
         int statIndex = BattleStatsType.SPECIAL_ATTACK.getStatIndex();
         // Special Attack 101 becomes (int)151.5 = 151.
         stats[statIndex] = (int)(stats[statIndex] * 1.5);
      }
      return stats;
   }

}
