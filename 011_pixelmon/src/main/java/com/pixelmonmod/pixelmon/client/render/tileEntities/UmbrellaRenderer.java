/*
 * Renders umbrella tile entities through GenericRenderer, one instance per color, with the color's
 * string form prefixed to the texture name.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityUmbrellaBase;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

public class UmbrellaRenderer extends GenericRenderer<UmbrellaRenderer, TileEntityUmbrellaBase> {

    public UmbrellaRenderer(ColorEnum color) {
        super(color + "UmbrellaModel.png", new GenericSmdModel("umbrella/Umbrella.pcq"));
        // Switched on after the super call, so it holds for every color.
        this.disableCulling = true;
    }

}
