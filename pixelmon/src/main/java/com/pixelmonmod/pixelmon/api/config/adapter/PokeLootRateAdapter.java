/*
 * Turns config text into a PokeLootRate by trimming it and matching enum names regardless of case,
 * so " more " reads as MORE; writing uses name(), e.g. NORMAL.
 */
package com.pixelmonmod.pixelmon.api.config.adapter;

import com.pixelmonmod.pixelmon.api.config.PokeLootRate;

import info.pixelmon.repack.org.spongepowered.serialize.ScalarSerializer;
import info.pixelmon.repack.org.spongepowered.serialize.SerializationException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.function.Predicate;

/**
 * Writes a PokeLootRate as its name and reads it in any letter case.
 */
public class PokeLootRateAdapter extends ScalarSerializer<PokeLootRate> {

    public PokeLootRateAdapter() {
        super(PokeLootRate.class);
    }

    @Override
    public PokeLootRate deserialize(Type type, Object obj) throws SerializationException {
        // toString lets a non-string scalar through, though it can only match if its text is one
        // of the names.
        String name = obj.toString().trim();
        for (PokeLootRate rate : PokeLootRate.values()) {
            if (rate.name().equalsIgnoreCase(name)) return rate;
        }
        // SerializationException is a ConfigurateException, so a bad value fails the whole config
        // load.
        throw new SerializationException(type, "Unknown PokéLoot rate '" + name + "', expected one of " + Arrays.toString(PokeLootRate.values()));
    }

    @Override
    protected Object serialize(PokeLootRate item, Predicate<Class<?>> typeSupported) {
        return item.name();
    }
}
