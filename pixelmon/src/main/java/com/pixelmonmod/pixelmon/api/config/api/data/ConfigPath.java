package com.pixelmonmod.pixelmon.api.config.api.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The file a config class is read from and written to, relative to the game directory,
 * e.g. "config/pixelmon/config.yml".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigPath {
    String value();
}
