package com.pixelmonmod.pixelmon.api.util.helpers;

/**
 * Facts about the Java runtime the game runs on.
 */
public class JavaHelper {

    /**
     * Whether the game runs on Android (as launchers for phones do), where desktop-only features such as
     * Discord rich presence are unavailable.
     */
    public static boolean isAndroid() {
        String vendor = System.getProperty("java.vendor", "");
        String vmName = System.getProperty("java.vm.name", "");
        return vendor.toLowerCase().contains("android") || vmName.toLowerCase().contains("dalvik")
                || System.getProperty("java.vm.vendor", "").toLowerCase().contains("android");
    }
}
