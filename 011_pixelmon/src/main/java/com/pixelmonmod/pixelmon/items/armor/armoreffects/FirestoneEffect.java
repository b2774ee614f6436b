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

public class FirestoneEffect implements IArmorEffect {
	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack, GenericArmor armor) 
	{
		// Acts on the server only, and only through the boots, where the full set is checked.
		if (!world.field_72995_K && player.func_184582_a(EntityEquipmentSlot.FEET) != null) {
			final ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);

			if (boots != null && boots.func_77973_b() == armor
						&& armor.field_77878_bZ == PixelmonItemsTools.FIRESTONEARMORMAT) {
				if (IArmorEffect.isWearingFullSet(player, armor.field_77878_bZ)) {
					armor.equippedSet = true;
					// Only a stack with no enchantments is changed, so level 2 is added once and
					// not every tick.
					if (!itemStack.func_77948_v()) {
						itemStack.func_77966_a(Enchantments.field_77329_d, 2);
					}
					// Duration 20 at the default amplifier, refreshed every tick while the full
					// set is worn.
					player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 20));
				} else
					armor.equippedSet = false;
			}
		}
	}
}
