/*
 * Item that, when used on the server, looks around the player for a poke chest whose block
 * metadata is above 4. It stores the direction to that chest, relative to where the player faces,
 * in the stack's damage value. That value picks one of five icons: 0 for no hit, and 1 to 4 for
 * front, back, right and left. getAngle turns the player's yaw and the horizontal offset into
 * degrees, and the use handler sorts those degrees into the four directions.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.TileEntityPokeChest;
import com.pixelmonmod.pixelmon.pokeloot.PokeLoot;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemItemFinder extends Item {
	/**
	 * Converts the radians returned by Math.atan2 into degrees inside getAngle.
	 */
	private final double RAD2DEG = (180.0f / Math.PI);
	private IIcon blockIconHitFront;
	private IIcon blockIconHitBack;
	private IIcon blockIconHitRight;
	private IIcon blockIconHitLeft;
	private final int RADIUS = 35;

	public ItemItemFinder() {
		super();
		this.func_77637_a(PokeLoot.tabPokeLoot);
		this.func_77655_b("itemFinder");
		this.func_77625_d(1);
	}

	@Override
	public void func_94581_a(IIconRegister iconReg) {
		// substring(5) drops the leading "item." of the unlocalized name, so the textures become
		// pixelmon:itemFinderNoHit, itemFinderFrontHit and so on.
		this.field_77791_bV = iconReg.func_94245_a("pixelmon:" + ((this.func_77658_a().substring(5)) + "NoHit"));
		this.blockIconHitFront = iconReg.func_94245_a("pixelmon:" + ((this.func_77658_a().substring(5)) + "FrontHit"));
		this.blockIconHitBack = iconReg.func_94245_a("pixelmon:" + ((this.func_77658_a().substring(5)) + "BackHit"));
		this.blockIconHitRight = iconReg.func_94245_a("pixelmon:" + ((this.func_77658_a().substring(5)) + "RightHit"));
		this.blockIconHitLeft = iconReg.func_94245_a("pixelmon:" + ((this.func_77658_a().substring(5)) + "LeftHit"));
	}

	@Override
	public IIcon func_77617_a(int dmg) {
		if (dmg == 0)
			return this.field_77791_bV;
		else if (dmg == 1)
			return blockIconHitFront;
		else if (dmg == 2)
			return blockIconHitBack;
		else if (dmg == 3)
			return blockIconHitRight;
		else if (dmg == 4)
			return blockIconHitLeft;

		// Damage values outside 0 to 4 fall back to the no-hit icon.
		return this.field_77791_bV;
	}

	@Override
	public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {
		if (!world.field_72995_K) {

			int px = 0;
			int py = 0;
			int pz = 0;

			px = player.func_82114_b().field_71574_a;
			py = player.func_82114_b().field_71572_b;
			pz = player.func_82114_b().field_71573_c;

			boolean hiddenHit = false;
			int hitX = 0;
			int hitY = 0;
			int hitZ = 0;

			// Hidden poke chests are marked by metadata above 4
			outer: for (int x = px - RADIUS; x < px + RADIUS; x++) {
				for (int z = pz - RADIUS; z < pz + RADIUS; z++) {
					for (int y = py - RADIUS; y < py + RADIUS; y++) {
						TileEntity tile = world.func_147438_o(x, y, z);
						if (tile instanceof TileEntityPokeChest) {
							int meta = world.func_72805_g(x, y, z);
							if (meta > 4) {
								hiddenHit = true;
								hitX = x;
								hitY = y;
								hitZ = z;
								break outer;
							}
						}
					}
				}
			}

			if (hiddenHit) {
				double angle = getAngle(px, pz, hitX, hitZ, player);

				// Java's % keeps the sign, so getAngle can return a negative value. One wrap of
				// 360 brings it into range; anything still negative matches no bucket and leaves
				// dir at 0.
				if (angle < 0)
					angle = 360 + angle;

				int dir = 0;
				if (((angle >= 315) || (angle <= 45)) && (angle >= 0))
					dir = 1;
				else if ((angle > 45 && angle <= 135))
					dir = 3;
				else if ((angle > 135 && angle <= 225))
					dir = 2;
				else if ((angle > 225 && angle < 315))
					dir = 4;

				itemStack.func_77964_b(dir);

				world.func_72956_a(player, "random.orb", 0.1f, 1.0f);
			} else {
				itemStack.func_77964_b(0);
			}

			return itemStack;
		} else
			return itemStack;
	}

	private double getAngle(int px, int pz, int hitX, int hitZ, EntityPlayer player) {
		float yaw = player.field_70177_z;
		if (yaw < 0.0f) {
			yaw = 180.0f + yaw + 180.0f;
		}
		yaw = 360.0f - yaw;

		double deltaX = hitX - px;
		double deltaZ = hitZ - pz;
		double angle = Math.atan2(deltaX, deltaZ);

		// Example: a yaw of 0 becomes 360. A chest straight along +z gives atan2 = 0, so (360 %
		// 360) - 10 = -10. The caller wraps that to 350, which gives dir 1, front.
		double ret = ((yaw - (angle * RAD2DEG)) % 360) - 10;
		return ret;
	}
}
