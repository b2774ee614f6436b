/*
 * An ability bound to one terrain. On switch-in it replaces the active terrain with its own and
 * announces it, unless that terrain is already active. On switch-out it removes the terrain only
 * if it is still its own. A new Surge is built for each holder, wrapping a fresh terrain instance.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

public class Surge extends AbilityBase {
   public Terrain terrainType;

   public Surge(Terrain terrainType) {
      this.terrainType = terrainType;
   }

   public void applySwitchInEffect(PixelmonWrapper newPokemon) {
      // Compares by equals, so an equal terrain already in play is left alone and no message is
      // sent.
      if (!newPokemon.bc.globalStatusController.getTerrain().equals(this.terrainType)) {
         newPokemon.bc.globalStatusController.removeGlobalStatus(newPokemon.bc.globalStatusController.getTerrain());
         newPokemon.bc.globalStatusController.addGlobalStatus(this.terrainType);
         this.sendActivatedMessage(newPokemon);
      }
   }

   public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
      // A terrain set by something else after switch-in is left in place.
      if (oldPokemon.bc.globalStatusController.getTerrain().equals(this.terrainType)) {
         oldPokemon.bc.globalStatusController.removeGlobalStatus(this.terrainType);
      }

   }

   public boolean needNewInstance() {
      return true;
   }

   public AbilityBase getNewInstance() {
      return new Surge(this.terrainType.getNewInstance());
   }
}
