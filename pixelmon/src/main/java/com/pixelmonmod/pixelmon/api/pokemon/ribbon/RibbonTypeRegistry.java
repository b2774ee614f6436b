/*
 * Maps each reader's own id to the reader in a concurrent map. bootstrap adds the two built-in
 * readers, register adds others, and get returns null for an id with no reader.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.SimpleRibbonTypeReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

/**
 * The readers of ribbon type data, by their "type_id".
 */
public class RibbonTypeRegistry {

    private static final Map<String, RibbonTypeReader> READERS = new ConcurrentHashMap<>();

    /**
     * Registers the mod's own readers ("simple" and "developer").
     */
    public static void bootstrap() {
        register(new SimpleRibbonTypeReader());
        register(new DeveloperRibbonTypeReader());
    }

    public static void register(RibbonTypeReader reader) {
        // A reader whose id is already present replaces the earlier one, so a later registration
        // can override a built-in reader.
        READERS.put(reader.id(), reader);
    }

    @Nullable
    public static RibbonTypeReader get(String id) {
        return READERS.get(id);
    }
}
