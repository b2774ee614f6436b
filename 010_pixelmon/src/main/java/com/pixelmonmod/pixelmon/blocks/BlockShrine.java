/*
 * Defines a shrine block tied to one EnumShrine value, which picks its texture string, display
 * name and registered icon from three matching cases. Each block supplies a TileEntityShrine, and
 * a server-side right-click looks that tile entity up at the clicked coordinates and passes the
 * player and this block to its activate method.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.EnumShrine;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockShrine extends BlockContainer {
	/**
	 * Set once in the constructor and read again by registerIcons, so both choose the texture for
	 * the same type.
	 */
	public EnumShrine rockType;

	public BlockShrine(Material material, EnumShrine type)
    {
        super(material);
        this.rockType = type;
        this.func_149675_a(true);
        this.func_149722_s();

        // Only Articuno, Zapdos and Moltres are matched; any other EnumShrine value leaves the
        // texture string and name as the superclass left them.
        if (this.rockType == EnumShrine.Articuno)
        {
        	this.field_149768_d = "pixelmon:unoShrine";
        	this.func_149663_c("uno shrine");
        }
        
        else if (this.rockType == EnumShrine.Zapdos)
        {
        	this.field_149768_d = "pixelmon:dosShrine";
        	this.func_149663_c("dos shrine");
        }
        
        else if (this.rockType == EnumShrine.Moltres)
        {
        	this.field_149768_d = "pixelmon:tresShrine";
        	this.func_149663_c("tres shrine");
        }
    }

	@Override
	public Item func_149650_a(int par1, Random par2Random, int par3)
    {
        return null;
    }
	
	@Override
	public int func_149745_a(Random par1Random) {
		return 0;
	}
	
	@SideOnly(Side.CLIENT)
	public void registerIcons(IIconRegister par1IconRegister)
    {
        // Mirrors the constructor's three cases with the same strings, so the registered icon
        // matches the texture name chosen there; an unmatched type registers no icon here.
        if (this.rockType == EnumShrine.Articuno)
        {
        	this.field_149761_L = par1IconRegister.func_94245_a("pixelmon:unoShrine");
        }
        
        else if (this.rockType == EnumShrine.Zapdos)
        {
        	this.field_149761_L = par1IconRegister.func_94245_a("pixelmon:dosShrine");
        }
        
        else if (this.rockType == EnumShrine.Moltres)
        {
        	this.field_149761_L = par1IconRegister.func_94245_a("pixelmon:tresShrine");
        }
    }
	
	public boolean func_149662_c()
    {
        return false;
    }
	
    @Override
    public boolean func_149686_d()
    {
        return false;
    }
    
	public int func_149645_b()
    {
        return -1;
    }
    
	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileEntityShrine();
	}
	
	@Override
    public boolean func_149727_a(World par1World, int par2, int par3, int par4, EntityPlayer par5EntityPlayer, int par6, float par7, float par8, float par9)
    {
    	//only handled on the server side
		if (par1World.field_72995_K)
		{
			return false;
		}
				
		else
		{
			// Reads the tile entity at the clicked block; the cast depends on func_149915_a having
			// supplied a TileEntityShrine for this block.
			TileEntityShrine tileentityshrine = (TileEntityShrine) par1World.func_147438_o(par2, par3, par4);

            // A missing tile entity just skips activation, and the method still returns true
            // below.
            if (tileentityshrine != null)
            {
            	tileentityshrine.activate(par5EntityPlayer, this);
            }
		}
    	
        return true;
    }
}
