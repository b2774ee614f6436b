package com.pixelmonmod.pixelmon.api.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's settings that other code reads directly, taken from the loaded configs on each
 * reload.
 */
public class PixelmonServerConfig {

    public static int maxLevel = 100;

    /**
     * Ids of the dimensions (e.g. "minecraft:overworld") in which Poké Balls can be thrown outside
     * battle: the dimensions the general config names, or none when allow-capture-outside-battle is
     * off.
     */
    public static List<String> allowCapturingOutsideBattle = new ArrayList<>();

    public static boolean afkHandlerOn = false;

    public static int afkTimerActivateSeconds = 90;

    static void update(GeneralConfig general) {
        maxLevel = general.getMaxLevel();
        List<String> capturing = new ArrayList<>();
        if (general.isAllowCaptureOutsideBattle()) {
            capturing.addAll(general.getBothGenDimensions());
            for (String dimension : general.getOldGenDimensions()) {
                if (!capturing.contains(dimension)) capturing.add(dimension);
            }
        }
        allowCapturingOutsideBattle = capturing;
        afkHandlerOn = general.getAfkHandler().isEnabled();
        afkTimerActivateSeconds = general.getAfkHandler().getAfkActivateSeconds();
    }
}
