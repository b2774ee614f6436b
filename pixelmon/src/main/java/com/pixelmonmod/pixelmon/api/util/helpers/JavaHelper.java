package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Locale;

public class JavaHelper {

    /**
     * True when the game runs on an Android JVM (e.g. a launcher app), where desktop-only features
     * such as Discord rich presence are not available.
     */
    public static boolean isAndroid() {
        String vendor = System.getProperty("java.vm.vendor", "") + " " + System.getProperty("java.vendor", "");
        return vendor.toLowerCase(Locale.ROOT).contains("android") || System.getProperty("java.runtime.name", "").toLowerCase(Locale.ROOT).contains("android");
    }
}
