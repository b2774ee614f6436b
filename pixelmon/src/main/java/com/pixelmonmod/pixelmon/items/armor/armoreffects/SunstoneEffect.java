/*
 * Enchants the ticking stack with Protection IV and Projectile Protection IV once a full sunstone
 * set is worn, with no potion effect. It runs on the server only and acts only when the armor is
 * the item in the feet slot, setting the armor's equippedSet flag from the full-set test.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class SunstoneEffect implements IArmorEffect
{
	@Override
	public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) 
	{
		if (!world.isClientSide && player.getItemBySlot(EquipmentSlot.FEET) != null) {
			final ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);

			if (boots != null && boots.getItem() == armor
						&& armor.getMaterial() == PixelmonItemTiers.SUNSTONE_ARMOR.getArmorMaterial()) {
				if (IArmorEffect.isWearingFullSet(player, armor.getMaterial())) {
					armor.equippedSet = true;
					// Both adds sit under one check, because the stack counts as enchanted after
					// the first; a stack that already has any enchantment is left as it is.
					if (!itemStack.isEnchanted()) {
						itemStack.enchant(world.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.PROTECTION), 4);
						itemStack.enchant(world.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.PROJECTILE_PROTECTION), 4);
					}
				} else {
					// Reached only when the boots match; with other boots the flag keeps its
					// previous value.
					armor.equippedSet = false;
				}
			}
		}
	}
}
