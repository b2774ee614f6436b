/*
 * Float math helpers: TAU is a full turn in radians, and hashToUnitFloat maps an int to a float
 * from 0 to 1.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.util.Mth;

public final class MathHelper {
    public static final float TAU = (float) (Math.PI * 2);

    private MathHelper() {
    }

    public static float hashToUnitFloat(int n) {
        return (Mth.murmurHash3Mixer(n) & 0x7FFFFFFF) / 2.1474836E9F;
    }
}
