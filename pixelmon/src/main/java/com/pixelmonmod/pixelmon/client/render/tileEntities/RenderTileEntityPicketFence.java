/*
 * Draws picket fence blocks with an SMD model chosen by fence type.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.EnumPicketFenceType;
import com.pixelmonmod.pixelmon.blocks.tileentity.PicketFenceNormalTileEntity;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderTileEntityPicketFence extends GenericRenderer<PicketFenceNormalTileEntity>
{

    public RenderTileEntityPicketFence(BlockEntityRendererProvider.Context context)
    {
        // The picket fence's one block entity type is the normal fence's.
        this(EnumPicketFenceType.Normal);
    }

    public RenderTileEntityPicketFence(EnumPicketFenceType type)
    {
        // The type's string form is spliced into the model file name; the texture, the rotation
        // value of 90 and the culling flag below are the same for every type.
        super("PicketFenceModel.png", new GenericSmdModel("PicketFence/PicketFence" + type + ".pqc"), 90);
        super.disableCulling = true;
    }

}
