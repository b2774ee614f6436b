package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.EnumPicketFenceType;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import net.minecraft.tileentity.TileEntity;

public class PicketFenceRenderer extends GenericRenderer<PicketFenceRenderer , TileEntity>
{

    public PicketFenceRenderer(EnumPicketFenceType type)
    {
        // The type's string form selects the PicketFence model file, so each fence type needs its
        // own renderer.
        super("PicketFenceModel.png", new GenericSmdModel("PicketFence/PicketFence" + type + ".pqc"), 90);
        super.disableCulling = true;
    }

}
