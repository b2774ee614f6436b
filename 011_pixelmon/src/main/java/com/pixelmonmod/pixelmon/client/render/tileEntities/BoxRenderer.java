/*
 * Renders the box tile entity from an SMD model, copying the entity's frame into the renderer's
 * single model before each parent draw.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityBox;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class BoxRenderer extends GenericRenderer<BoxRenderer , TileEntityBox>
{

    public BoxRenderer()
    {
        super("BoxModel.png", new GenericSmdModel("Box/Box.pqc"));
    }

    @Override
    public void func_180535_a(TileEntityBox boxEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        GenericSmdModel boxSmdModel = (GenericSmdModel) super.model;
        // The model belongs to this renderer, not to the box, so each box's frame must be set
        // right before drawing or the last box's frame shows.
        boxSmdModel.setFrame(boxEntity.frame);
        super.func_180535_a(boxEntity, x, y, z, partialTicks, destroyStage);
        disableCulling = true;
    }
}
