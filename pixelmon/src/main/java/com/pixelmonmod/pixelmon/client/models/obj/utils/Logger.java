package com.pixelmonmod.pixelmon.client.models.obj.utils;

import com.mojang.logging.LogUtils;
import org.slf4j.LoggerFactory;

/**
 * Writes the mod's diagnostic notes to the log as warnings.
 */
public class Logger {
    private static final org.slf4j.Logger LOGGER = LogUtils.getLogger();

    public static void log(String message) {
        LOGGER.warn(message);
    }}
