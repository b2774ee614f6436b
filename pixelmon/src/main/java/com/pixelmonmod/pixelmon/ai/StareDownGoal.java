/*
 * Keeps a Pixelmon entity turned toward its battle opponent: the goal claims only the LOOK flag,
 * becomes usable whenever the entity has a battle controller, and on each tick aims its look
 * control at the opposing wrapper's entity, or calls stop once the battle state is gone.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class StareDownGoal extends Goal {
   protected final PixelmonEntity entity;

   public StareDownGoal(PixelmonEntity entity) {
      this.entity = entity;
      this.setFlags(EnumSet.of(Goal.Flag.LOOK));
   }

   public boolean canUse() {
      return this.entity.battleController != null;
   }

   public void tick() {
      if (this.entity != null && this.entity.battleController != null && this.entity.getPixelmonWrapper() != null) {
         PixelmonWrapper oppositePokemon = this.entity.getPixelmonWrapper().getOppositePokemon();
         if (oppositePokemon != null && oppositePokemon.getEntity() != null) {
            // The 360-degree limits let the head swing fully onto the target within one tick.
            this.entity.getLookControl().setLookAt(oppositePokemon.getEntity(), 360.0F, 360.0F);
            this.entity.hasImpulse = true;
         }
      } else {
         this.stop();
      }

   }
}
