/*
 * Each time the repeated effect runs, a 30% roll cures the holder's primary status if it has a
 * non-volatile one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ShedSkin extends AbstractAbility {

   @Override
   public void applyRepeatedEffect(PixelmonWrapper pokemon) {
      // The roll comes first in the &&, so it is made even when there is no status to cure.
      if (pokemon.bc.randomness().rollAbilityEffect(0.3f) && pokemon.hasNonVolatileStatus(false)) {
         sendActivatedMessage(pokemon);
         pokemon.removePrimaryStatus();
      }
   }

}
