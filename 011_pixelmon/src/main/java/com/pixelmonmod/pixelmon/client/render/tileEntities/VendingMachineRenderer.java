/*
 * Renders vending machines through OldGenericRenderer, one instance per color, passing a
 * color-prefixed texture name, a ModelVendingMachine and the value 180, which that superclass
 * interprets.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.enums.ColorEnum;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelVendingMachine;

import net.minecraft.tileentity.TileEntity;

public class VendingMachineRenderer extends OldGenericRenderer<VendingMachineRenderer, TileEntity> {

    public VendingMachineRenderer(ColorEnum color) {
        super(color + "VendingMachineModel.png", new ModelVendingMachine(), 180);
    }

}
