package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTV;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelTV;

public class TVRenderer extends OldGenericRenderer<TVRenderer, TileEntityTV> {

    public TVRenderer() {
        // Passes only the texture name, a new ModelTV and 180 to the parent.
        super("TVModel.png", new ModelTV(), 180);
    }

}
