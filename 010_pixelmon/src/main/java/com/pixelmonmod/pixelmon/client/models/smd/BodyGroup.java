/*
 * Holds interchangeable SmdModel variants, of which render draws at most one. setAnimation gives
 * the same animation to every model, whether or not it is active.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import java.util.ArrayList;

public class BodyGroup {
   public ArrayList<SmdModel> models = new ArrayList<>();
   protected int currentModel;

   public void setAnimation(SmdAnimation anim) {
      for (SmdModel model : this.models) {
         model.setAnimation(anim);
      }

   }

   public void render() {
      if (this.currentModel >= 0) {
         this.models.get(this.currentModel).render();
      }

   }

   public void setActiveModel(int index) {
      // An index past the end becomes -1. A negative index is stored as given; render draws
      // nothing for it and getActiveModel returns null.
      if (index >= this.models.size()) {
         this.currentModel = -1;
      } else {
         this.currentModel = index;
      }

   }

   public SmdModel getActiveModel() {
      return this.currentModel >= 0 && this.currentModel < this.models.size() ? this.models.get(this.currentModel) : null;
   }
}
