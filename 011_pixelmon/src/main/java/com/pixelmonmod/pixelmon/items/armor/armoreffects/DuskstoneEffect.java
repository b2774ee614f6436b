package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class DuskstoneEffect implements IArmorEffect
{
	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack, GenericArmor armor) 
	{
		// Acts on the server only, and only through the boots. The full-set check then runs once
		// per tick, not once per piece.
		if (!world.field_72995_K && player.func_184582_a(EntityEquipmentSlot.FEET) != null) {
			final ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);

			if (boots != null && boots.func_77973_b() == armor
						&& armor.field_77878_bZ == PixelmonItemsTools.DUSKSTONEARMORMAT) {
				if (IArmorEffect.isWearingFullSet(player, armor.field_77878_bZ)) {
					armor.equippedSet = true;
					// Duration 20 at amplifier 4. It is reapplied every tick while the set is
					// worn, so it never runs out.
					PotionEffect couchPotato = new PotionEffect(MobEffects.field_76443_y, 20, 4, false, true);
					player.func_70690_d(couchPotato);
				} else
					armor.equippedSet = false;
			}
		}
	}
    
}
