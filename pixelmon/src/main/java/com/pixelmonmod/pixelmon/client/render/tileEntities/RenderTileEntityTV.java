/*
 * Draws TV blocks through the older generic renderer with ModelTV.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileentity.TVTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelTV;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderTileEntityTV extends OldGenericRenderer<TVTileEntity> {

    public RenderTileEntityTV(BlockEntityRendererProvider.Context context) {
        // The TVModel.png texture and the rotation value 180 go to the generic renderer unchanged.
        super("TVModel.png", new ModelTV(), 180);
    }

}
