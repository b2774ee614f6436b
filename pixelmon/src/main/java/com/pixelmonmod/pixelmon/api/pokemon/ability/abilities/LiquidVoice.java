/*
 * Turns sound-based moves into Water type and announces the change to the battle, leaving power
 * and accuracy unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class LiquidVoice extends AbstractAbility {
   public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      if (this.isSoundMove(attack)) {
         // The move name in the message comes from user.attack, not from the attack parameter.
         user.bc.sendToAll("pixelmon.effect.liquidvoice", user.getNickname(), user.attack.getMove().getTranslatedName());
         attack.overrideType(Type.WATER);
      }

      return new int[]{power, accuracy};
   }

   /**
    * Sound detection is delegated entirely to Attack.isSoundBased.
    */
   public boolean isSoundMove(Attack attack) {
      return attack.isSoundBased();
   }
}
