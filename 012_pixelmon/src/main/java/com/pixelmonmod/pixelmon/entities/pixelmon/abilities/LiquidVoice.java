package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

import net.minecraft.util.text.TextComponentTranslation;

public class LiquidVoice extends AbilityBase {
   public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
      // Any listed sound move becomes Water type, status moves such as Growl included. Power and
      // accuracy are returned unchanged.
      if (this.isSoundMove(attack)) {
         // The move name comes from user.attack, not from the attack argument.
         user.bc.sendToAll(new TextComponentTranslation("pixelmon.effect.liquidvoice", new Object[]{user.getNickname(), user.attack.baseAttack.getLocalizedName()}));
         attack.baseAttack.attackType = EnumType.Water;
      }

      return new int[]{power, accuracy};
   }

   public boolean isSoundMove(Attack attack) {
      // Matching is done by the English move names given here.
      return attack.isAttack(new String[]{"Confide", "Disarming Voice", "Echoed Voice", "Growl", "Hyper Voice", "Perish Song", "Round", "Sing", "Sparkling Aria"});
   }
}
