/*
 * Renders the clothed table tile entity from an SMD model loaded from a PQC file, with one fixed
 * texture.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityClothedTable;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class ClothedTableRenderer extends GenericRenderer<ClothedTableRenderer , TileEntityClothedTable>
{
    public ClothedTableRenderer()
    {
        super("ClothedTableModel.png", new GenericSmdModel("ClothedTable/clothedtable.pqc"));
    }

    @Override
    public void func_180535_a(TileEntityClothedTable clothedTableEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // Forwards unchanged to the parent draw; unlike the box and end table renderers, no model
        // frame is set first.
        super.func_180535_a(clothedTableEntity, x, y, z, partialTicks, destroyStage);
    }
}
