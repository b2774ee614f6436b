/*
 * Declares a NeoForge mod entry class that loads only on the physical client and holds no logic.
 */
package com.garnodor.pixelmon.shipfix;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = PixelmonShipCrashFix.MOD_ID, dist = Dist.CLIENT)
public final class PixelmonShipCrashFix {
    public static final String MOD_ID = "pixelmon_ship_crash_fix";
}
