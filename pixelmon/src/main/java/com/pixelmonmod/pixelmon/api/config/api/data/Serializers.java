package com.pixelmonmod.pixelmon.api.config.api.data;

import info.pixelmon.repack.org.spongepowered.serialize.TypeSerializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extra type serializers a config class needs for its fields. Each class must have a no-argument
 * constructor; it serves the type it implements TypeSerializer for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Serializers {
    Class<? extends TypeSerializer<?>>[] value();
}
