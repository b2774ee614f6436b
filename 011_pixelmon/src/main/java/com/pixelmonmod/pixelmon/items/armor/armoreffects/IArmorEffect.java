package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IArmorEffect
{
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack, GenericArmor armor);

	/**
	 * True only when the legs, chest and head all hold GenericArmor of this material. An empty
	 * slot or another item gives false. Feet are not checked here, so callers test the boots
	 * themselves.
	 */
	public static boolean isWearingFullSet(EntityPlayer player, ItemArmor.ArmorMaterial material) 
	{
		final ItemStack legs	= player.func_184582_a(EntityEquipmentSlot.LEGS);
		final ItemStack chest	= player.func_184582_a(EntityEquipmentSlot.CHEST);
		final ItemStack head	= player.func_184582_a(EntityEquipmentSlot.HEAD);

		if (legs != null && legs.func_77973_b() instanceof GenericArmor
					&& ((GenericArmor) legs.func_77973_b()).field_77878_bZ == material
					&& chest != null && chest.func_77973_b() instanceof GenericArmor
					&& ((GenericArmor) chest.func_77973_b()).field_77878_bZ == material
					&& head != null && head.func_77973_b() instanceof GenericArmor
					&& ((GenericArmor) head.func_77973_b()).field_77878_bZ == material)
			return true;
		else
			return false;
    }
}
