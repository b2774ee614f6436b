/*
 * Keeps a static map from converter ids to converter proxies, plus one default converter. Ids are
 * lowercased with the root locale on both registration and lookup, so lookups ignore case. Loading
 * the class registers the showdown converter and makes it the default.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.pokemon.export.impl.ShowdownConverter;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class PokemonConverterRegistry {

    private static final Map<String, PokemonConverterProxy> REGISTERED_TYPES = Maps.newHashMap();
    private static PokemonConverterProxy DEFAULT = null;

    /**
     * Static initialisers run in textual order, so the map above already exists here, and the
     * static block below then makes this converter the default.
     */
    public static final PokemonConverterProxy SHOWDOWN_CONVERTER = registerConverter("showdown", new ShowdownConverter());

    static {
        setDefault(SHOWDOWN_CONVERTER);
    }

    /**
     * Registering an id that is already present replaces the earlier proxy. The same proxy is
     * returned so it can be stored in a constant, as SHOWDOWN_CONVERTER is.
     */
    public static <T extends PokemonConverterProxy> T registerConverter(String id, T proxy) {
        REGISTERED_TYPES.put(id.toLowerCase(Locale.ROOT), proxy);
        return proxy;
    }

    public static Optional<PokemonConverterProxy> getConverter(String id) {
        return Optional.ofNullable(REGISTERED_TYPES.get(id.toLowerCase(Locale.ROOT)));
    }

    public static PokemonConverterProxy getDefault() {
        return DEFAULT;
    }

    public static void setDefault(PokemonConverterProxy converter) {
        DEFAULT = converter;
    }
}
