/*
 * Renders the trash can tile entity by handing GenericRenderer the TrashcanModel.png texture name
 * and an SMD model loaded from TrashCan/TrashCan.pqc.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTrashcan;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class TrashcanRenderer extends GenericRenderer<TrashcanRenderer, TileEntityTrashcan> 
{
    public TrashcanRenderer() 
    {
        super("TrashcanModel.png", new GenericSmdModel("TrashCan/TrashCan.pqc"));
    }
}
