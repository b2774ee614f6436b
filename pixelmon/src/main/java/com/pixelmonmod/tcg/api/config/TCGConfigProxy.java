package com.pixelmonmod.tcg.api.config;

import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.ConfigurateException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the loaded TCG config. Until {@link #reload()} runs it holds the defaults; a file that
 * cannot be read is reported and leaves the previous values.
 */
public class TCGConfigProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger("TCG");

    private static TCGConfig config = new TCGConfig();

    public static void reload() {
        try {
            config = AbstractYamlConfig.load(TCGConfig.class);
        } catch (ConfigurateException e) {
            LOGGER.error("Could not load config " + AbstractYamlConfig.pathOf(TCGConfig.class) + ", keeping the previous values", e);
        }
    }

    public static TCGConfig getConfig() {
        return config;
    }
}
