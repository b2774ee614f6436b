/*
 * Item whose use either creates a ChesterEntity bound to the using player or tells the player one
 * was already summoned; the stack's value read by func_77952_i decides which, and it changes after
 * the first summon.
 */
package com.talrarix.items;

import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ItemEyeBone extends Item {

	public boolean used = false;

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IIconRegister icon){
		field_77791_bV = icon.func_94245_a("chester:eyebone");
	}
	@Override
	public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player){
		item.func_77952_i();
		ChesterEntity chester = null;
		// Only a value of 0 summons; setting it to 1 below sends every later use of this stack to
		// the chat message instead.
		if(item.func_77952_i()==0){
			chester = new ChesterEntity(world);
			chester.func_70107_b(player.field_70165_t, player.field_70163_u + 1, player.field_70161_v);
			chester.func_70903_f(true);
			chester.func_70778_a(null);
			chester.func_70624_b(null);
			chester.func_70606_j(100);
			chester.func_152115_b(player.func_110124_au().toString());
			chester.field_70170_p.func_72960_a(chester,(byte) 7);
			chester.theChest.func_110133_a(player.getDisplayName());
			item.func_77964_b(1);
		} else {
			player.func_146105_b(new ChatComponentText("This bone already has summoned Chester"));
		}
		// The entity is built on both sides but added to the world only where field_72995_K is
		// false, so it is spawned once.
		if(chester!=null) if(!world.field_72995_K) world.func_72838_d(chester);
		return item;
	}
}
