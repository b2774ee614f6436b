/*
 * Gives Haste to a player wearing a full thunderstone set, on the server only. It acts only when
 * the armor is the item in the feet slot, and sets or clears the armor's equippedSet flag from the
 * test on the other three slots.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class ThunderstoneEffect implements IArmorEffect
{
	@Override
	public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) 
	{
		if (!world.isClientSide && player.getItemBySlot(EquipmentSlot.FEET) != null) {
			final ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);

			if (boots != null && boots.getItem() == armor
						&& armor.getMaterial() == PixelmonItemTiers.THUNDERSTONE_ARMOR.getArmorMaterial()) {
				if (IArmorEffect.isWearingFullSet(player, armor.getMaterial())) {
					armor.equippedSet = true;
					// Haste I (amplifier 0) for 20 ticks, restarted by each qualifying call so it
					// lasts while the set is worn.
					player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 20));
				} else
					armor.equippedSet = false;
			}
		}
	}
}
