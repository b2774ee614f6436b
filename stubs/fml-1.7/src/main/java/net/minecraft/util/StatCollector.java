// Stand-in for Minecraft 1.7.10's StatCollector: translates a key through the translations mods added (en_US).
package net.minecraft.util;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class StatCollector {
    public static String func_74838_a(String key) {
        String value = LanguageRegistry.instance().getStringLocalization(key, "en_US");
        return value != null ? value : key;
    }
}
