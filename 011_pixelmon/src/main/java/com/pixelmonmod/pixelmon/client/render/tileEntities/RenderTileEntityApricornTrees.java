/*
 * Draws an apricorn tree tile entity by reading the block at the tile's position from the client
 * world and picking a texture from ApricornTreeStore using the block's tree and the tile's growth
 * stage. It then binds that texture and renders the stage's model between a matched pair of
 * GlStateManager calls. A failed block lookup, a null texture or a NullPointerException while
 * binding each end the call before anything is drawn.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.apricornTrees.BlockApricornTree;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityApricornTree;
import com.pixelmonmod.pixelmon.client.models.apricornTrees.ApricornTreeStore;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.ResourceLocation;

public class RenderTileEntityApricornTrees extends TileEntitySpecialRenderer<TileEntityApricornTree> {

    public RenderTileEntityApricornTrees() {
    }

    @Override
    public void func_180535_a(TileEntityApricornTree tile, double x, double y, double z, float partialTicks, int destroyStage) {
        ResourceLocation loc;
        BlockApricornTree block;
        // A block at this position that is not a BlockApricornTree fails the cast, and any other
        // lookup exception ends up here as well; either way this frame is skipped instead of the
        // exception propagating.
        try {
            IBlockState state = Minecraft.func_71410_x().field_71441_e.func_180495_p(tile.func_174877_v());
            block = (BlockApricornTree) state.func_177230_c();
        } catch (Exception e) {
            return;
        }
        loc = ApricornTreeStore.getTexture(block.tree, tile.getStage());
        if (loc == null) return;
        try {
            this.func_147499_a(loc);
        } catch (NullPointerException e) {
            return;
        }
        // The first and last GlStateManager calls enclose the (x+0.5, y+1.5, z+0.5) offset and the
        // (1, -1, -1) factors so they do not carry over into later renders; 0.0625 is 1/16, one
        // model unit per sixteenth of a block.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x + 0.5f, (float) y + 1.5f, (float) z + 0.5f);
        GlStateManager.func_179152_a(1.0f, -1.0f, -1.0f);
        ApricornTreeStore.getModel(tile.getStage()).renderModel(tile, 0.0625f);
        GlStateManager.func_179121_F();
    }
}
