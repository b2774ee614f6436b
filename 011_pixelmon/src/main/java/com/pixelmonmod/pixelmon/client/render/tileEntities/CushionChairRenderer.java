/*
 * Renders cushion chairs of one colour from the same SMD model file; only the texture name
 * differs, prefixed by the colour's string form.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import net.minecraft.tileentity.TileEntity;

public class CushionChairRenderer extends GenericRenderer<CushionChairRenderer , TileEntity>
{

    public CushionChairRenderer(ColorEnum color)
    {
        super(color + "CushionChairModel.png", new GenericSmdModel("CushionChair/CushionChair.pqc"));
    }

}
