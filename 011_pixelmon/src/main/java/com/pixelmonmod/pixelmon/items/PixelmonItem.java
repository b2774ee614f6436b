package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.translation.I18n;

public class PixelmonItem extends Item
{
	public PixelmonItem(String name)
	{
		func_77637_a(CreativeTabs.field_78026_f);
		func_77655_b(name);
	}

	/**
	 * True only when the owner is a player without field_75098_d set. An owner that is not a
	 * player always gives false.
	 */
	public boolean useFromBag(PixelmonWrapper pokemonStats, PixelmonWrapper other)
	{
		if((pokemonStats.pokemon.func_70902_q() instanceof EntityPlayer)){ 
			return !((EntityPlayer) pokemonStats.pokemon.func_70902_q()).field_71075_bZ.field_75098_d;			
		}else{
			return false;
		}
	}

	/**
	 * The int argument is ignored and the call goes to the two-argument form.
	 */
	public boolean useFromBag(PixelmonWrapper pokemonStats, PixelmonWrapper other, int i)
	{
		return useFromBag(pokemonStats, other);
	}

	public boolean useFromBagNBT(EntityPlayer player, NBTTagCompound pokemonStats, PlayerStorage cap)
	{
		return !player.field_71075_bZ.field_75098_d;
	}

	/**
	 * The lookup key is func_77658_a() with ".name" appended.
	 */
	public String getLocalizedName()
	{
		return I18n.func_74838_a(func_77658_a() + ".name");
	}

	/**
	 * Does nothing when field_75098_d is set. Otherwise it takes one item that matches this
	 * stack's item, func_77960_j value and tag.
	 */
	public void consumeItem(EntityPlayer player, ItemStack itemstack)
	{
		if (!player.field_71075_bZ.field_75098_d) player.field_71071_by.func_174925_a(itemstack.func_77973_b(),
				itemstack.func_77960_j(), 1, itemstack.func_77978_p());
	}
}
