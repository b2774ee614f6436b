package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class WaterstoneEffect implements IArmorEffect {
   @Override
   public void onArmorTick(World world, EntityPlayer entityPlayer, ItemStack itemStack, GenericArmor armor) {
      // Only the side where this flag is false applies the effect.
      if (!world.field_72995_K) {
         if (entityPlayer.func_184582_a(EntityEquipmentSlot.FEET) != null) {
            ItemStack bootsStack = entityPlayer.func_184582_a(EntityEquipmentSlot.FEET);
            // Only the boots piece passes this check, so a full set applies the effect once per
            // tick rather than once per piece.
            if (bootsStack != null && bootsStack.func_77973_b() == armor && armor.field_77878_bZ == PixelmonItemsTools.WATERSTONEARMORMAT) {
               if (IArmorEffect.isWearingFullSet(entityPlayer, armor.field_77878_bZ)) {
                  armor.equippedSet = true;
                  // The enchantment is added at level 2 only to a stack with no enchantments, so
                  // it is never stacked or re-added.
                  if (!itemStack.func_77948_v()) {
                     itemStack.func_77966_a(Enchantments.field_185299_g, 2);
                  }

                  // The 20-tick effect is renewed every tick and runs out about a second after the
                  // set comes off.
                  entityPlayer.func_70690_d(new PotionEffect(MobEffects.field_76427_o, 20));
               } else {
                  armor.equippedSet = false;
               }

            }
         }
      }
   }
}
