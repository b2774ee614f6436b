/*
 * Renders the fridge tile entity from an SMD model with a fixed texture, passing the extra value
 * 180 to the parent constructor.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityFridge;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class FridgeRenderer extends GenericRenderer<FridgeRenderer, TileEntityFridge>
{

    public FridgeRenderer()
    {
        super("FridgeModel.png", new GenericSmdModel("Fridge/fridge.pqc"), 180);
    }

    @Override
    public void func_180535_a(TileEntityFridge fridgeEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        GenericSmdModel fridgeSmdModel = (GenericSmdModel) super.model;
        // Set before each parent draw because one model instance serves every fridge this renderer
        // draws.
        fridgeSmdModel.setFrame(fridgeEntity.frame);
        super.func_180535_a(fridgeEntity, x, y, z, partialTicks, destroyStage);
        disableCulling = true;
    }
}
