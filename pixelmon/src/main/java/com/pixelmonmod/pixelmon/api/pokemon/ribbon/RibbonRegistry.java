/*
 * Keeps ribbon types in one concurrent map keyed by lowercased id, which register fills, clear
 * empties, and getRibbon and the RegistryValue lookup both read. The static block comes before
 * COOL and DAY_CARE, so the lookup is registered before they are created. Ids are lowercased on
 * every write and read, so "Cool" and "cool" name one ribbon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.json.RibbonTypeTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PalettePropertiesTypeAdapter;
import com.pixelmonmod.pixelmon.api.util.ResourceLocationAdapter;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * The known ribbon types, by id, read from the ribbon data with {@link #GSON}.
 */
public class RibbonRegistry {

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(RibbonType.class, new RibbonTypeTypeAdapter())
            .registerTypeAdapter(PaletteProperties.class, new PalettePropertiesTypeAdapter())
            .registerTypeAdapter(ResourceLocation.class, ResourceLocationAdapter.ADAPTER)
            .create();

    private static final Map<String, RibbonType> RIBBONS = new ConcurrentHashMap<>();

    static {
        // Unknown ids give an empty Optional rather than null.
        RegistryValue.registerLookup(RibbonType.class, id -> Optional.ofNullable(RIBBONS.get(id.toLowerCase(Locale.ROOT))));
    }

    public static final RegistryValue<RibbonType> COOL = RegistryValue.of(RibbonType.class, "cool");
    public static final RegistryValue<RibbonType> DAY_CARE = RegistryValue.of(RibbonType.class, "day_care");

    public static void register(RibbonType type) {
        if (type != null) {
            // A null type is ignored, and a type whose lowercased id is already present replaces
            // the earlier one.
            RIBBONS.put(type.id().toLowerCase(Locale.ROOT), type);
        }
    }

    public static void clear() {
        RIBBONS.clear();
    }

    public static List<RibbonType> getAll() {
        // The returned list is a snapshot in no set order that cannot be modified, and later
        // register or clear calls do not change it.
        return List.copyOf(RIBBONS.values());
    }

    public static RegistryValue<RibbonType> getRibbon(String id) {
        // Both the lowercased id and the current entry are passed, and the entry is null when
        // nothing is registered under that id. A null id throws NullPointerException.
        return RegistryValue.of(RibbonType.class, id.toLowerCase(Locale.ROOT), RIBBONS.get(id.toLowerCase(Locale.ROOT)));
    }

    /**
     * Sorts the ribbons by their type's name in the viewer's language.
     */
    public static void sortRibbonByName(List<Ribbon> ribbons) {
        // Lowercasing makes the order ignore case, so "apple" sorts before "Banana".
        ribbons.sort(Comparator.comparing(ribbon -> ribbon.getTypeNameLocalized().toLowerCase(Locale.ROOT)));
    }
}
