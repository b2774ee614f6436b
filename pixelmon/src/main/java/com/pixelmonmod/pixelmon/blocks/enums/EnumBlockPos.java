package com.pixelmonmod.pixelmon.blocks.enums;

import net.minecraft.util.StringRepresentable;

/**
 * The half of a two-block-high block.
 */
public enum EnumBlockPos implements StringRepresentable {
    BOTTOM,
    TOP;

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase();
    }
}
