/*
 * Contract for per-tick armor set bonuses, plus a shared test of whether the legs, chest and head
 * slots all hold armor of one material. The helper never looks at the feet slot, so each effect
 * checks that the boots are its own armor before calling it.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IArmorEffect
{
	public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor);

	/**
	 * True only if legs, chest and head each hold a GenericArmor whose material is the same Holder
	 * as the one given, compared by reference with ==. An empty slot or a different material makes
	 * it false.
	 */
	public static boolean isWearingFullSet(Player player, Holder<ArmorMaterial> material) 
	{
		final ItemStack legs	= player.getItemBySlot(EquipmentSlot.LEGS);
		final ItemStack chest	= player.getItemBySlot(EquipmentSlot.CHEST);
		final ItemStack head	= player.getItemBySlot(EquipmentSlot.HEAD);

		if (legs != null && legs.getItem() instanceof GenericArmor
					&& ((GenericArmor) legs.getItem()).getMaterial() == material
					&& chest != null && chest.getItem() instanceof GenericArmor
					&& ((GenericArmor) chest.getItem()).getMaterial() == material
					&& head != null && head.getItem() instanceof GenericArmor
					&& ((GenericArmor) head.getItem()).getMaterial() == material)
			return true;
		else
			return false;
    }
}
