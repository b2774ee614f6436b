/*
 * Renders the PC block through GenericRenderer with the computer SMD model and a constructor
 * argument of 180, replacing the default texture with the tile's own on each draw.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPC;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class RenderTileEntityPC extends GenericRenderer<RenderTileEntityPC, TileEntityPC> {
    public RenderTileEntityPC() {
        super("computer/Texture_Red.png", new GenericSmdModel("models/blocks/computer", "computer.pqc"), 180);
    }

    @Override
    public void func_180535_a(TileEntityPC PC, double x, double y, double z, float partialTicks, int destroyStage) {
        // Set on every call ahead of delegating, so the draw that follows uses this tile's
        // getTexture() value.
        super.setTexture(PC.getTexture());
        super.func_180535_a(PC, x, y, z, partialTicks, destroyStage);
    }
}
