/*
 * An NPC that opens the doctor GUI when a player interacts with it, and supplies no model, no
 * texture, no boss mode and an empty label.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumGui;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityDoctor extends EntityNPC {

	public EntityDoctor(World par1World) {
		super(par1World);
		this.setName("Doctor");
	}

	@Override
	public boolean interactWithNPC(EntityPlayer player, EnumHand hand, ItemStack stack) {
		// The GUI id comes from EnumGui.Doctor in the player's own world, with zero coordinates;
		// returning true reports the interaction as handled.
		player.openGui(Pixelmon.instance, EnumGui.Doctor.getIndex(), player.field_70170_p, 0, 0, 0);
		return true;
	}

	@Override
	public ModelBase getModel() {
		return null;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public String getTexture() {
		return null;
	}

	@Override
	public EnumBossMode getBossMode() {
		return EnumBossMode.NotBoss;
	}

	@Override
	public String getDisplayText() {
		return "";
	}

}
