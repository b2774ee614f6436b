/*
 * A furniture block whose ColorEnum sets its name prefix and picks its tile entity. Two state
 * queries override the defaults and always return false.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;
import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityGreenFoldingChair;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class FoldingChairBlock extends GenericRotatableSittableModelBlock
{
    /**
     * Set once in the constructor and read each time a tile entity is created.
     */
    ColorEnum color;

    public FoldingChairBlock(ColorEnum color)
    {
        super(Material.field_151575_d);
        this.func_149711_c(1.0F);
        this.func_149672_a(SoundType.field_185848_a);
        // For example, Green gives the name GreenFoldingChair.
        this.func_149663_c(color+"FoldingChair");
        this.color = color;
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta)
    {
        switch(this.color)
        {
            case Green:
                return new TileEntityGreenFoldingChair();
            // Every colour except Green gets no tile entity.
            default:
                return null;
        }
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state)
    {
        return false;
    }
}
