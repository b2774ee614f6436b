/*
 * Raises the power of Rock, Ground and Steel moves by 30% while the weather seen by the user is a
 * sandstorm. Accuracy always comes back unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

public class SandForce extends AbstractAbility {

   @Override
   public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
      // When there is no battle controller, the boost is skipped and power is returned as passed
      // in.
      if (user.bc != null && user.bc.globalStatusController().getWeather(user) instanceof Sandstorm) {
         if (a.getType().is(Type.ROCK) || a.getType().is(Type.GROUND) || a.getType().is(Type.STEEL)) {
            // The cast truncates. Power 90 becomes (int)117.0 = 117, but power 1 gives (int)1.3 =
            // 1, so very low powers gain nothing.
            power = (int)(power * 1.3);
         }
      }
      return new int[] { power, accuracy };
   }

}
