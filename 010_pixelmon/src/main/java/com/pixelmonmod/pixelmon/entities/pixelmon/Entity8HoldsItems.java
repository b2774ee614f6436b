/*
 * Gives the entity a held item stack and an optional custom interaction, and sends kill drops
 * through a helper. The interaction is built in init only when field_72995_K is false; it then
 * gets first claim on player interaction, is ticked on every update and saves and loads its own
 * data next to the entity's. Kill drops go to the owner of the killing EntityPixelmon and happen
 * at most once, tracked by the dropped flag.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom.PixelmonInteraction;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity8HoldsItems extends Entity7HasAI {
	public ItemStack heldItem;
	private DropItemHelper dropItemHelper = new DropItemHelper(this);
	private PixelmonInteraction interaction;
	public int numInteractions;

	public Entity8HoldsItems(World par1World) {
		super(par1World);
		// Slot 24 starts at short 0; getNumInteractions reads it back as an int.
		this.field_70180_af.func_75682_a(24, Short.valueOf((short) 0));
	}

	protected void init(String name) {
		super.init(name);

		if (!this.field_70170_p.field_72995_K) {
			// A first init asks for the interaction with true; a repeat init, with one already
			// set, asks again with false.
			if (this.interaction == null)
				this.interaction = PixelmonInteraction.getInteraction(this, true);
			else
				this.interaction = PixelmonInteraction.getInteraction(this, false);
		}
	}

	public int getNumInteractions() {
		return field_70180_af.func_75693_b(24);
	}

	public boolean func_70085_c(EntityPlayer entityplayer) {
		// When the interaction handles the player, the call ends here and the superclass never
		// sees it.
		if (interaction != null && interaction.interact(entityplayer))
			return true;

		return super.func_70085_c(entityplayer);
	}

	public void func_70071_h_() {
		super.func_70071_h_();

		if (interaction != null)
			interaction.tick();
	}

	public void setHeldItem(ItemStack itemStack) {
		this.heldItem = itemStack;
	}

	public ItemStack func_70694_bm() {
		return this.heldItem;
	}

	public void func_70014_b(NBTTagCompound nbtTagCompound) {
		super.func_70014_b(nbtTagCompound);

		// Only stacks whose item is an ItemHeld are saved; any other stack, or none, removes the
		// key.
		if (heldItem != null && heldItem.func_77973_b() != null && heldItem.func_77973_b() instanceof ItemHeld)
			nbtTagCompound.func_74782_a("HeldItemStack", heldItem.func_77955_b(new NBTTagCompound()));
		else
			nbtTagCompound.func_82580_o("HeldItemStack");
		
		if (interaction != null)
			interaction.writeEntityToNBT(nbtTagCompound);
	}

	public void func_70037_a(NBTTagCompound nbtTagCompound) {
		super.func_70037_a(nbtTagCompound);

		// converting old save
		if (nbtTagCompound.func_74764_b("HeldItem") && nbtTagCompound.func_74762_e("HeldItem") != -1)
			this.heldItem = new ItemStack(Item.func_150899_d(nbtTagCompound.func_74762_e("HeldItem")), 1);

		// Read after the integer key, so when both exist the full stack wins; the old key's -1
		// meant no item.
		if (nbtTagCompound.func_74764_b("HeldItemStack"))
			this.heldItem = ItemStack.func_77949_a((NBTTagCompound) nbtTagCompound.func_74781_a("HeldItemStack"));
		
		if (interaction != null)
			interaction.readEntityFromNBT(nbtTagCompound);
	}

	boolean dropped = false;

	public void func_70645_a(DamageSource damageSource) {
		// The two branches differ only in boss mode; the shared dropped flag stops a second drop
		// if this runs again.
		if (damageSource.func_76346_g() instanceof EntityPixelmon && this.getBossMode() != EnumBossMode.NotBoss && !this.field_70170_p.field_72995_K) {
			EntityPixelmon pix = (EntityPixelmon) damageSource.func_76346_g();
			if (pix.func_70902_q() != null && !dropped) {
				this.dropItemHelper.dropBossItems((EntityPlayerMP) pix.func_70902_q());
				dropped = true;
			}
		}
		if (damageSource.func_76346_g() instanceof EntityPixelmon && this.getBossMode() == EnumBossMode.NotBoss && !this.field_70170_p.field_72995_K) {
			EntityPixelmon pix = (EntityPixelmon) damageSource.func_76346_g();
			if (pix.func_70902_q() != null && !dropped) {
				this.dropItemHelper.dropNormalItems((EntityPlayerMP) pix.func_70902_q());
				dropped = true;
			}
		}
		super.func_70645_a(damageSource);
	}

	boolean dropItems = true;

	@Override
	protected Item func_146068_u() {
		return dropItemHelper.getDropItem();
	}
}
