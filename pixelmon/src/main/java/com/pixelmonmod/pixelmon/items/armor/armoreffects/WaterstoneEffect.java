/*
 * Armor effect that runs on the server side only: while the full Waterstone set is worn it marks
 * the armor as a full set, gives the helmet Aqua Affinity at level 2 if it has no enchantment yet,
 * and grants water breathing; otherwise it clears the mark.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class WaterstoneEffect implements IArmorEffect {
   @Override
   public void onArmorTick(Level world, Player entityPlayer, ItemStack itemStack, GenericArmor armor) {
      if (!world.isClientSide) {
         if (entityPlayer.getItemBySlot(EquipmentSlot.FEET) != null) {
            ItemStack bootsStack = entityPlayer.getItemBySlot(EquipmentSlot.FEET);
            // Proceeds only when the passed armor is the item in the feet slot, so the set logic
            // runs from the boots' call alone.
            if (bootsStack != null && bootsStack.getItem() == armor && armor.getMaterial() == PixelmonItemTiers.WATERSTONE_ARMOR.getArmorMaterial()) {
               if (IArmorEffect.isWearingFullSet(entityPlayer, armor.getMaterial())) {
                  armor.equippedSet = true;
                  ItemStack helmetStack = entityPlayer.getItemBySlot(EquipmentSlot.HEAD);
                  if (!helmetStack.isEnchanted()) {
                     helmetStack.enchant(world.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.AQUA_AFFINITY), 2);
                  }

                  // Lasts 20 ticks, about one second, so later calls must renew it and it runs out
                  // soon after they stop.
                  entityPlayer.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 20));
               } else {
                  armor.equippedSet = false;
               }

            }
         }
      }
   }
}
