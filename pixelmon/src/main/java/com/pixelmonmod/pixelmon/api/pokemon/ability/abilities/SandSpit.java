/*
 * Each time the holder takes damage, it starts a sandstorm, unless one is already up or the
 * controller refuses a weather change. The holder's nickname is then announced to everyone.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

public class SandSpit extends AbstractAbility {

   @Override
   public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
      // The check runs on every hit, so while sand is already active a further hit neither resets
      // its duration nor repeats the message.
      if (!(target.bc.globalStatusController().getWeatherIgnoreAbility() instanceof Sandstorm) && target.bc.globalStatusController().canWeatherChange(new Sandstorm())) {
         Sandstorm sandstorm = new Sandstorm();
         // The start turns are set from the holder before the status is added to the battle.
         sandstorm.setStartTurns(target);
         target.addGlobalStatus(sandstorm);
         target.bc.sendToAll("pixelmon.abilities.sandspit", target.getNickname());
      }
   }

}
