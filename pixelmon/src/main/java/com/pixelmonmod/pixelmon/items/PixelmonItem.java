package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.nbt.CompoundTag;

public class PixelmonItem extends Item
{
	private boolean hasEffect = false;
	private boolean tempt = false;

	public PixelmonItem(Item.Properties properties)
	{
		super(properties);
	}

	/**
	 * Shows the enchantment glint on every stack of this item when true.
	 */
	public PixelmonItem setHasEffect(boolean hasEffect)
	{
		this.hasEffect = hasEffect;
		return this;
	}

	/**
	 * Marks this item as one that Pokemon are drawn to when a player holds it.
	 */
	public PixelmonItem setTempt()
	{
		this.tempt = true;
		return this;
	}

	public boolean isTempt()
	{
		return this.tempt;
	}

	@Override
	public boolean isFoil(ItemStack stack)
	{
		return this.hasEffect || super.isFoil(stack);
	}

	/**
	 * The item's tooltip in the current language (its ".tooltip" key), or "" when it has none.
	 */
	public String getTooltipText()
	{
		return this.getTooltipText(this.getDescriptionId() + ".tooltip");
	}

	/**
	 * The text of the given tooltip key in the current language, or "" when it has none.
	 */
	public String getTooltipText(String key)
	{
		return I18n.exists(key) ? I18n.get(key) : "";
	}

	/**
	 * The tooltip of the given stack of this item; the item's own tooltip unless a subclass reads the stack.
	 */
	public String getTooltipText(ItemStack stack)
	{
		return this.getTooltipText();
	}

	/**
	 * True only when the owner is a player without field_75098_d set. An owner that is not a
	 * player always gives false.
	 */
	public boolean useFromBag(PixelmonWrapper pokemonStats, PixelmonWrapper other)
	{
		if((pokemonStats.getParticipant().getEntity() instanceof Player)){ 
			return !((Player) pokemonStats.getParticipant().getEntity()).getAbilities().instabuild;			
		}else{
			return false;
		}
	}

	/**
	 * The int argument is ignored and the call goes to the two-argument form.
	 */
	public boolean useFromBag(PixelmonWrapper pokemonStats, PixelmonWrapper other, ItemStack i)
	{
		return useFromBag(pokemonStats, other);
	}

	public boolean useFromBagNBT(Player player, CompoundTag pokemonStats, PlayerPartyStorage cap)
	{
		return !player.getAbilities().instabuild;
	}

	/**
	 * The lookup key is func_77658_a() with ".name" appended.
	 */
	public String getLocalizedName()
	{
		return I18n.get(getDescriptionId());
	}

	/**
	 * Does nothing when field_75098_d is set. Otherwise it takes one item that matches this
	 * stack's item, func_77960_j value and tag.
	 */
	public void consumeItem(Player player, ItemStack itemstack)
	{
		int slot = player.getInventory().findSlotMatchingItem(itemstack);
		if (!player.getAbilities().instabuild && slot >= 0) player.getInventory().removeItem(slot, 1);
	}
}
