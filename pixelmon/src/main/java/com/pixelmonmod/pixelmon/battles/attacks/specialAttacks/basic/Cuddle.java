/*
 * Infatuates the target and every Pokémon next to it. No team check is made, so each Pokémon that
 * getAdjacentPokemonAndSelf returns is passed to Infatuated.infatuate.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;

import java.util.List;

public class Cuddle extends SpecialAttackBase {
   @Override
   public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
      List<PixelmonWrapper> targets = target.getAdjacentPokemonAndSelf();
      for (PixelmonWrapper pw : targets) {
         Infatuated.infatuate(user, pw, true);
      }
   }
}
