package com.pixelmonmod.pixelmon.init.registry;

/**
 * Pixelmon's firework registration, run on common setup. No file of the mod defines a firework
 * shape or rocket of its own, so there is nothing to register.
 */
public class FireworkRegistration {

    public static void init() {
    }
}
