/*
 * Draws a rug tile entity with one SMD model and a texture picked per rug type at construction.
 * Each frame it reads the block state at the tile's position. If the block is a MultiBlock, its
 * FACING sets a Y rotation and an offset, applied before the move to the render coordinates and
 * the draw.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.enums.RugEnum;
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

public class RugRenderer extends TileEntitySpecialRenderer<TileEntity>
{

    private ResourceLocation texture;
    /**
     * Loaded once per renderer instance and reused for every rug that instance draws.
     */
    private ModelBase model = new GenericSmdModel("Rug/Rug.pqc");
    
    public RugRenderer(RugEnum type)
    {
        // The type's string form is spliced into the path, so a type printing as X uses
        // pixelmon:textures/blocks/XRugModel.png.
        this.texture = new ResourceLocation("pixelmon:textures/blocks/" + type + "RugModel.png");
    }

    @Override
    public void func_180535_a(TileEntity te, double x, double y, double z, float partialTicks, int destroyStage) 
    {
    	IBlockState state = Minecraft.func_71410_x().field_71441_e.func_180495_p(te.func_174877_v());
		Block block = state.func_177230_c();
		// Stays 0 with no offset when the block is not a MultiBlock, so the model is drawn
		// unrotated at x, y, z.
		int rotateDegrees = 0;
		
    	this.func_147499_a(this.texture);
    	// Pairs with the call after drawing, so the offset, translation and rotation apply only to
    	// this model.
    	GlStateManager.func_179094_E();
    	
    	if (block instanceof MultiBlock)
    	{
    		// EAST and WEST both keep 0 degrees and differ only in z offset (+0.5 versus -0.5);
    		// NORTH turns 90 and SOUTH 270, each with offset (0.5, 0, 0.5); any other facing adds
    		// no offset.
    		EnumFacing facing = (EnumFacing) state.func_177229_b(MultiBlock.FACING);

    		if (facing == EnumFacing.EAST)
    		{
    			rotateDegrees = 0;
    			GlStateManager.func_179137_b(0.5, 0.0, 0.5);
    		}
    		else if (facing == EnumFacing.NORTH)
    		{
    			rotateDegrees = 90;
    			GlStateManager.func_179137_b(0.5, 0.0, 0.5);
    		}
    		else if (facing == EnumFacing.WEST)
    		{
    			rotateDegrees = 0;
    			GlStateManager.func_179137_b(0.5, 0.0, -0.5);
    		}
    		else if (facing == EnumFacing.SOUTH)
    		{
    			rotateDegrees = 270;
    			GlStateManager.func_179137_b(0.5, 0.0, 0.5);
    		}	
    	}
    	
		// Later transforms act on the model first, so it is rotated about its own origin, then
		// placed at x, y, z, then shifted by the facing offset.
		GlStateManager.func_179137_b(x, y, z);
		GlStateManager.func_179114_b(rotateDegrees, 0.0F, 1.0F, 0.0F);
		  
        this.model.func_78088_a(null, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179121_F();
        GlStateManager.func_179129_p();
    }

}
