/*
 * Declares a fixed data version of zero and two unset version counters; extend takes no action.
 */
package com.pixelmonmod.pixelmon.datafix;

public class DataFixesExtender {
    private static final int PIXELMON_DATA_VERSION = 0;
    private static int MINECRAFT_DATA_VERSION;
    private static int MODIFIED_DATA_VERSION;

    public static void extend() {
    }

}
