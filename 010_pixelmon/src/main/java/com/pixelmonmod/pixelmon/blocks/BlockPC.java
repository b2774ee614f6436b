/*
 * A PC block two blocks tall, built on MultiBlock, that opens the Pokemon PC screen when used. Its
 * pick-block and drop methods both return the same PC item, so picking and breaking it give the
 * same result. Each placed block gets a TileEntityPC.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.config.PixelmonItemsBlocks;
import com.pixelmonmod.pixelmon.enums.EnumGui;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class BlockPC extends MultiBlock
{
    public BlockPC(int id)
    {
        // A multiblock one wide, two high and one deep, with hardness 2.5.
        super(Material.field_151576_e, 1, 2, 1);
        func_149711_c(2.5F);

        this.func_149663_c("pc");
    }

    @Override
    public int func_149745_a(Random random)
    {
        return 1;
    }

    @Override
    public void func_149651_a(IIconRegister iconRegister)
    {
        this.field_149761_L = iconRegister.func_94245_a("quartz_block_bottom");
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
        // A render type of -1 leaves drawing to something other than the standard block renderer.
        return -1;
    }

    @Override
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z)
    {
        return new ItemStack(PixelmonItemsBlocks.pcItem);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX,
            float hitY, float hitZ)
    {
    	// The screen is opened and the sound is played only on the server side.
    	if (!world.field_72995_K)
        {
            player.openGui(Pixelmon.instance, EnumGui.PC.getIndex(), world, 0, 0, 0);
            world.func_72956_a(player, "pixelmon:pixelmon.block.PC", 0.7F, 1.0F);
            return true;
        }
        // Returning true on the client too counts the click as handled there, even though nothing
        // is opened on that side.
        return true;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityPC();
    }

    @Override
    public Item getDroppedItem(World world, int x, int y, int z)
    {
        return PixelmonItemsBlocks.pcItem;
    }
}
