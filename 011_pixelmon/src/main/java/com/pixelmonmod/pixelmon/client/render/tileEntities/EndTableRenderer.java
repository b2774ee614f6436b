/*
 * Renders the end table tile entity from an SMD model, copying the entity's frame value into the
 * model before the parent draw so each table shows its own frame.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityEndTable;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class EndTableRenderer extends GenericRenderer<EndTableRenderer , TileEntityEndTable>
{

    public EndTableRenderer()
    {
        super("EndTableModel.png", new GenericSmdModel("EndTable/EndTable.pqc"));
    }

    @Override
    public void func_180535_a(TileEntityEndTable endTableEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        GenericSmdModel endTableSmdModel = (GenericSmdModel) super.model;
        // Must precede the parent draw call, otherwise the model keeps whatever frame the
        // previously drawn table left on it.
        endTableSmdModel.setFrame(endTableEntity.frame);
        super.func_180535_a(endTableEntity, x, y, z, partialTicks, destroyStage);
    }

}
