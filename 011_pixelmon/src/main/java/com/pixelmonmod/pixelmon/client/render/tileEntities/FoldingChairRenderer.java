/*
 * Renders folding chairs of one colour through the older generic renderer, with a colour-prefixed
 * texture name, typed to the green folding chair tile entity.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityGreenFoldingChair;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelFoldingChair;

public class FoldingChairRenderer extends OldGenericRenderer<FoldingChairRenderer , TileEntityGreenFoldingChair>
{

    public FoldingChairRenderer(ColorEnum color)
    {
        super(color + "FoldingChairModel.png", new ModelFoldingChair());
    }

}
