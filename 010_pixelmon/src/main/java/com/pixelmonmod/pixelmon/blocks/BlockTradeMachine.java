/*
 * Defines a MultiBlock trade machine, built with the sizes 3, 2 and 1, whose per-structure state
 * lives in a TileEntityTradeMachine. A server-side right-click finds the structure's base block
 * from the clicked position and metadata. It then registers the player with the base's tile entity
 * until two players are registered, and tells later players the machine is full. Both item lookup
 * overrides hand back tradeMachineItem.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonItemsBlocks;
import com.pixelmonmod.pixelmon.tools.Vector3f;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockTradeMachine extends MultiBlock {

	public BlockTradeMachine() {
		super(Material.field_151576_e, 3, 2, 1);
		this.func_149711_c(3.5F);
		this.func_149672_a(Block.field_149769_e);
		this.field_149768_d = "quartz_block_bottom";
		this.func_149663_c("trade machine");
	}
	
	@Override
	public Item func_149650_a(int par1, Random par2Random, int par3)
    {
        return null;
    }
	
	@SideOnly(Side.CLIENT)
	@Override
    public Item func_149694_d(World par1World, int par2, int par3, int par4)
    {
        return PixelmonItemsBlocks.tradeMachineItem;
    }
	
	@Override
	public int func_149745_a(Random par1Random) {
		return 1;
	}
	
	@SideOnly(Side.CLIENT)
	public void registerIcons(IIconRegister par1IconRegister)
    {
        this.field_149761_L = par1IconRegister.func_94245_a("quartz_block_bottom");
    }
	
	@Override
	public boolean func_149662_c()
    {
        return false;
    }

	@Override
	public boolean func_149686_d()
    {
        return false;
    }
	
	@Override
	public int func_149645_b()
    {
        return -1;
    }
	
	@Override
	public boolean func_149727_a(World par1World, int par2, int par3, int par4, EntityPlayer par5EntityPlayer, int par6, float par7, float par8, float par9)
	{
		if (!par1World.field_72995_K)
		{
			// findBaseBlock needs the clicked block's metadata as well as its coordinates.
			int metadata  = par1World.func_72805_g(par2, par3, par4);
			//server side
			
			//locate the base block of the multi-block structure
			Vector3f loc = findBaseBlock(par1World, par2, par3, par4, metadata);
			
			// The base position comes back as a float vector, so each coordinate is truncated by
			// the int casts; the tile entity is read at the base, not at the clicked block.
			TileEntityTradeMachine tileentity = (TileEntityTradeMachine) par1World.func_147438_o((int)loc.x, (int)loc.y, (int)loc.z);
			
			// With playerCount at 0 or 1 the player is registered; at 2 or more they get the
			// tradefull chat message instead.
			if (tileentity.playerCount < 2)
				tileentity.registerPlayer(par5EntityPlayer);
			else
				ChatHandler.sendChat(par5EntityPlayer, "pixelmon.blocks.tradefull");
			
		}
		
		// Returns true on both sides, including when the machine is already full.
		return true;
	}
	
	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileEntityTradeMachine();
	}
	
	@Override
    public Item getDroppedItem(World world, int x, int y, int z) {

        return PixelmonItemsBlocks.tradeMachineItem;

    }

}
