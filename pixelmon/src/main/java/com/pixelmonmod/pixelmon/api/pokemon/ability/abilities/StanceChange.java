/*
 * Switches Aegislash between its shield and blade forms. When a move starts, a damaging move, or a
 * Z-move that isn't a status move, turns shield into blade. King's Shield turns blade back into
 * shield, and switching out also restores shield. The seven boolean overrides refuse roleplay,
 * receiving, entrainment, tracing, swapping and disabling, and stop the ability working on
 * transformed Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class StanceChange extends AbstractAbility {

   /**
    * This and the six overrides after it all return false, which keeps the ability fixed to its
    * holder.
    */
   @Override
   public boolean canBeRoleplayed() {
      return false;
   }

   @Override
   public boolean canBeReceived() {
      return false;
   }

   @Override
   public boolean canBeEntrained() {
      return false;
   }

   @Override
   public boolean canBeTraced() {
      return false;
   }

   @Override
   public boolean canBeSwapped() {
      return false;
   }

   @Override
   public boolean canBeDisabled() {
      return false;
   }

   @Override
   public boolean worksWithTransformedPokemon() {
      return false;
   }

   @Override
   public void startMove(PixelmonWrapper pokemon) {
      // Only Aegislash changes form. Temporary attacks flagged by isTempAttack trigger no change.
      if (pokemon.getSpecies().is(PixelmonSpecies.AEGISLASH) && !pokemon.isTempAttack) {
         Attack a = pokemon.attack;
         // The form checks mean a damaging move used in blade form does nothing. A status Z-move
         // fails the first branch and changes nothing unless it is King's Shield.
         if ((Attack.dealsDamage(a) || (a.isZ && !a.getAttackCategory().equals(AttackCategory.STATUS))) && pokemon.getForm().isForm("shield")) {
            pokemon.setForm("blade");
            pokemon.bc.sendToAll("pixelmon.abilities.stancechange.blade", pokemon.getNickname());
         } else if (a.isAttack(AttackRegistry.KINGS_SHIELD) && pokemon.getForm().isForm("blade")) {
            pokemon.setForm("shield");
            // Stats are recalculated after returning to shield. The blade branch makes no such
            // call.
            pokemon.modifyStats();
            pokemon.bc.sendToAll("pixelmon.abilities.stancechange.shield", pokemon.getNickname());
         }
      }
   }

   @Override
   public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
      // When a blade-form Aegislash switches out, it quietly reverts to shield, with no message
      // sent.
      if (oldPokemon.getSpecies().is(PixelmonSpecies.AEGISLASH) && oldPokemon.getForm().isForm("blade")) {
         oldPokemon.setForm("shield");
      }
   }

}
