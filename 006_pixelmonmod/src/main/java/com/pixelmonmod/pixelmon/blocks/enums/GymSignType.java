package com.pixelmonmod.pixelmon.blocks.enums;

import java.util.Locale;

import net.minecraft.util.IStringSerializable;

public enum GymSignType implements IStringSerializable {

    FLOOR, WALL, HANGING;

    @Override
    public String func_176610_l() {
        // Locale.ROOT keeps the lowercase name the same under any default locale, so HANGING
        // always gives "hanging".
        return this.toString().toLowerCase(Locale.ROOT);
    }
}
