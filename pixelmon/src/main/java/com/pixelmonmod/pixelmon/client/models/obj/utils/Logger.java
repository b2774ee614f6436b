package com.pixelmonmod.pixelmon.client.models.obj.utils;

import org.slf4j.LoggerFactory;

/**
 * Writes a line to the mod's log.
 */
public class Logger {
    private static final org.slf4j.Logger LOGGER = LoggerFactory.getLogger("Pixelmon");

    public static void log(String message) {
        LOGGER.info(message);
    }
}
