package com.pixelmonmod.pixelmon.init.registry;

/**
 * Holder of Pixelmon's item tag keys, like PixelmonBlockTags for blocks. No file of the mod names an
 * item tag of its own yet, so the class holds none.
 */
public class PixelmonItemTags {

    /**
     * Calling this loads the class, which creates the keys it holds. It does nothing else.
     */
    public static void bootstrap() {
    }
}
