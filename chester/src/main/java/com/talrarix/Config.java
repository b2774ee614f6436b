/*
 * Holds the shared configuration and the eyebone item: loadConfig keeps the given Configuration,
 * builds the eyebone item, registers it under the name "eyebone", then saves, and Chester.preInit
 * calls it before reading Config.eyeBone.
 */
package com.talrarix;

import com.talrarix.items.ItemEyeBone;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.config.Configuration;

public class Config extends Configuration {

    private static Configuration config;
    public static Item eyeBone;
    private static boolean allowNicknames;

    public static void loadConfig(Configuration configuration) {
        config = configuration;

        eyeBone = new ItemEyeBone().func_77637_a(CreativeTabs.field_78040_i).func_111206_d("eyebone").func_77655_b("eyebone");
        GameRegistry.registerItem(Config.eyeBone, eyeBone.func_77658_a(), "eyebone");

        // Saving here writes the config file back even when no value was read.
        config.save();
    }

}
