/*
 * Renders the chair tile entity through the older generic renderer, using the chair model class
 * and one fixed texture file.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityChair;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelChair;

public class ChairRenderer extends OldGenericRenderer<ChairRenderer , TileEntityChair>
{

    public ChairRenderer()
    {
        super("ChairModel.png", new ModelChair());
    }

}
