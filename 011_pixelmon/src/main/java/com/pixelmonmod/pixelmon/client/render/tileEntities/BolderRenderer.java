/*
 * Renders the boulder tile entity with the generic renderer, pairing one fixed texture file with
 * an SMD model loaded from a PQC file.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityBoulder;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class BolderRenderer extends GenericRenderer<BolderRenderer , TileEntityBoulder>
{

    public BolderRenderer()
    {
        super("BolderModel.png", new GenericSmdModel("Bolder/Bolder.pqc"));
    }

}
