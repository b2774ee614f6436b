package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class LeafstoneEffect implements IArmorEffect
{
	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack, GenericArmor armor) 
	{
		// Acts on the server only, and only through the boots, where the full set is checked.
		if (!world.field_72995_K && player.func_184582_a(EntityEquipmentSlot.FEET) != null) {
			final ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);

			if (boots != null && boots.func_77973_b() == armor
						&& armor.field_77878_bZ == PixelmonItemsTools.LEAFSTONEARMORMAT) {
				if (IArmorEffect.isWearingFullSet(player, armor.field_77878_bZ)) {
					armor.equippedSet = true;
					// Only a stack with no enchantments is changed, so both level-3 enchantments
					// are added once.
					if (!itemStack.func_77948_v()) {
						itemStack.func_77966_a(Enchantments.field_180309_e, 3);
						itemStack.func_77966_a(Enchantments.field_92091_k, 3);
					}
				} else
					armor.equippedSet = false;
			}
		}
	}
}
