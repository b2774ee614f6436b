/*
 * An NPC that restyles a Furfrou. When a server-side player interacts, it walks the player's six
 * party slots and gives the first unstyled Furfrou a random Furfrou form, playing a sound. If no
 * Furfrou qualifies, it sends the player a translated message instead. Loading the NPC from saved
 * data rebuilds its default AI.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.forms.EnumFurfrou;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class NPCGroomer extends EntityNPC {
   public NPCGroomer(World world) {
      super(world);
      // Marks this NPC for land villager spawn locations.
      this.npcLocation = SpawnLocation.LandVillager;
   }

   public String getDisplayText() {
      return "";
   }

   public String getTexture() {
      return "pixelmon:textures/steve/groomer.png";
   }

   /**
    * Every path returns true, including for non-server players and missing storage, so the
    * interaction is always reported as handled.
    */
   public boolean interactWithNPC(EntityPlayer player, EnumHand hand) {
      if (player instanceof EntityPlayerMP) {
         Optional<PlayerStorage> oStorage = PixelmonStorage.pokeBallManager.getPlayerStorage((EntityPlayerMP)player);
         if (oStorage.isPresent()) {
            PlayerStorage storage = oStorage.get();
            boolean cutHair = false;

            // Slots 0 to 5 are checked in order, and null slots are skipped.
            for(int i = 0; i < 6; ++i) {
               NBTTagCompound nbt = storage.getList()[i];
               if (nbt != null) {
                  // Each occupied slot is sent out before its species is checked, so members ahead
                  // of the matching Furfrou are sent out too.
                  EntityPixelmon pokemon = storage.sendOutFromPosition(i, player.field_70170_p);
                  // Only a Furfrou with no form enum or a form of -1 qualifies, so a Furfrou that
                  // already has a style is passed over.
                  if (EnumPokemon.Furfrou == pokemon.baseStats.pokemon && (pokemon.getFormEnum() == null || pokemon.getForm() == -1)) {
                     cutHair = true;
                     pokemon.setForm(EnumFurfrou.random().getForm(), true);
                     player.func_184185_a(SoundEvents.field_187763_eJ, 1.0F, 1.0F);
                     // Stops after the first match, so one interaction styles at most one Furfrou.
                     break;
                  }
               }
            }

            if (!cutHair) {
               player.func_145747_a(new TextComponentTranslation("pixelmon.groomer.nocut"));
            }

            return true;
         }
      }

      return true;
   }

   public void func_70037_a(NBTTagCompound nbt) {
      // The default AI is rebuilt only after the superclass has read the saved data.
      super.func_70037_a(nbt);
      this.initDefaultAI();
   }
}
