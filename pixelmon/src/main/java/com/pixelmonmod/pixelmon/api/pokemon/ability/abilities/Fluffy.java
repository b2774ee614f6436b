package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Fluffy extends AbstractAbility {
   /**
    * Halves damage from contact moves and doubles damage from fire moves using integer math, so a
    * fire contact move keeps its damage up to rounding; for example, 51 becomes 25 and then 50.
    */
   public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack) {
      if (attack.getMove().getMakesContact()) {
         damage /= 2;
      }

      if (attack.getType().is(Type.FIRE)) {
         damage *= 2;
      }

      return damage;
   }
}
