/*
 * Renders clocks for one colour, building the texture name by prefixing the colour's string form
 * to the shared base file name.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelClock;

import net.minecraft.tileentity.TileEntity;

public class ClockRenderer extends GenericRenderer<ClockRenderer , TileEntity>
{

    public ClockRenderer(ColorEnum color)
    {
        super(color + "ClockModel.png", new ModelClock());
    }
}
