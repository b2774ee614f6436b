/*
 * When the holder takes damage, it replaces any active terrain with Grassy Terrain. Nothing
 * happens if Grassy Terrain is already up. The new terrain's constructor is told whether the
 * holder's usable held item is the terrain extender.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class SeedSower extends AbstractAbility {

   @Override
   public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
      Terrain terrain = target.bc.globalStatusController().getTerrain();
      if (!(terrain instanceof GrassyTerrain)) {
         // A null terrain means there is nothing to remove. Otherwise the old terrain is removed
         // before the new one is added, so the two aren't active together.
         if (terrain != null) {
            user.bc.globalStatusController().removeGlobalStatus(terrain);
         }
         // The ability's activation message is sent before the terrain's own start message.
         sendActivatedMessage(target);
         // The flag is true only when the holder's usable held item type equals terrainExtender.
         GrassyTerrain et = new GrassyTerrain(target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender);
         target.bc.sendToAll(et.langStart);
         target.addGlobalStatus(et);
      }
   }
   

}
