/*
 * Draws a water float tile entity with one SMD model and a texture picked per color from the
 * WaterFloat texture folder. Each frame it reads the block state at the tile's position. For a
 * MultiBlock, FACING sets a Y rotation plus an offset before the move to x, y, z and the draw.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

public class WaterFloatRenderer extends TileEntitySpecialRenderer<TileEntity>
{

    private ResourceLocation texture;
    private ModelBase model = new GenericSmdModel("WaterFloat/WaterFloat.pqc");
    
    public WaterFloatRenderer(ColorEnum color)
    {
        // A color printing as X resolves to
        // pixelmon:textures/blocks/WaterFloat/XWaterFloatModel.png.
        this.texture = new ResourceLocation("pixelmon:textures/blocks/WaterFloat/" + color + "WaterFloatModel.png");
    }

    @Override
    public void func_180535_a(TileEntity te, double x, double y, double z, float partialTicks, int destroyStage) 
    {
    	IBlockState state = Minecraft.func_71410_x().field_71441_e.func_180495_p(te.func_174877_v());
		Block block = state.func_177230_c();
		// Stays 0 with no offset for a block that is not a MultiBlock.
		int rotateDegrees = 0;
		
    	this.func_147499_a(this.texture);
    	// Pairs with the call after drawing, so these transforms apply only to this model.
    	GlStateManager.func_179094_E();
    	
    	if (block instanceof MultiBlock)
    	{
    		// Offsets here differ per side: EAST (0.5, 0, 0) and WEST (0.5, 0, -1.0) keep 0
    		// degrees, NORTH turns 90 with (0, 0, 0.5), SOUTH turns 270 with (1.0, 0, 0.5); other
    		// facings add nothing.
    		EnumFacing facing = (EnumFacing) state.func_177229_b(MultiBlock.FACING);

    		if (facing == EnumFacing.EAST)
    		{
    			rotateDegrees = 0;
    			GlStateManager.func_179137_b(0.5, 0.0, 0.0);
    		}
    		else if (facing == EnumFacing.NORTH)
    		{
    			rotateDegrees = 90;
    			GlStateManager.func_179137_b(0.0, 0.0, 0.5);
    		}
    		else if (facing == EnumFacing.WEST)
    		{
    			rotateDegrees = 0;
    			GlStateManager.func_179137_b(0.5, 0.0, -1.0);
    		}
    		else if (facing == EnumFacing.SOUTH)
    		{
    			rotateDegrees = 270;
    			GlStateManager.func_179137_b(1.0, 0.0, 0.5);
    		}	
    	}
    	
		// Because later transforms act on the model first, it is rotated about its origin, placed
		// at x, y, z, then shifted by the facing offset.
		GlStateManager.func_179137_b(x, y, z);
		GlStateManager.func_179114_b(rotateDegrees, 0.0F, 1.0F, 0.0F);
		  
        this.model.func_78088_a(null, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179121_F();
    }

}
