/*
 * Draws the evolution rock's custom model for a tile entity. The block's metadata is turned into a
 * rotation, and that rotation moves the draw origin one block along both x and z. A texture is
 * then bound according to the rock type, and the shared model is rendered inside a pushed GL
 * matrix that is popped afterwards.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.BlockEvolutionRock;
import com.pixelmonmod.pixelmon.blocks.BlockRotation;
import com.pixelmonmod.pixelmon.blocks.TileEntityEvolutionRock;
import com.pixelmonmod.pixelmon.client.render.RenderResources;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderTileEntityEvolutionRock extends TileEntitySpecialRenderer {
	IModelCustom rockModel = EnumCustomModel.EvoRock.getModel();

	public void func_147500_a(TileEntity tile, double x, double y, double z,
			float partialTicks) {
        int meta = Minecraft.func_71410_x().field_71441_e.func_72805_g(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
        BlockRotation rot = BlockRotation.getRotationFromMetadata(meta);
        
        // Each rotation moves the origin one block diagonally; for example, Normal at x=3, z=5
        // draws from x=4, z=6.
        if (rot == BlockRotation.Normal) {
        	x += 1d;
        	z+=1d;
        } else if (rot == BlockRotation.CW) {
        	x += 1d;
        	z-=1d;
        } else if (rot == BlockRotation.Rotate180) {
        	x -= 1d;
        	z-=1d;
        } else {
        	x-=1d;
        	z+=1d;
        }
        
       BlockEvolutionRock block = (BlockEvolutionRock) ((TileEntityEvolutionRock)tile).field_145854_h;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x + 0.5F, (float) y + 0.04F, (float) z + 0.5F);
		// Rotating 180 degrees about x and then scaling y and z by -1 cancel each other out, so
		// the model keeps its own orientation.
		GL11.glRotatef(180, 1, 0, 0);
		GL11.glScalef((float) 1, (float) -1, (float) -1);
        switch (block.rockType)
        {
		case MossyRock:
			func_147499_a(RenderResources.mossrocktex);
			break;
		case IcyRock:
			func_147499_a(RenderResources.icyrocktex);
			break;
		// Any other rock type binds no texture, so whichever texture was bound last is used.
		default:
			break;
        }
        rockModel.renderAll();
        GL11.glPopMatrix();
	}
}
