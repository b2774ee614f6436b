/*
 * Defines the fifteen groups and a lookup map from lowercased key to group. init registers them,
 * and getEggGroup fills the map on first use if nothing is registered yet. Lookups lowercase the
 * key and strip "_" and "-", so "water_1", "Water-1" and "WATER1" all find WATER_1. The map keeps
 * registration order.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.BasicEggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.UndiscoveredEggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.UniversalEggGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * The breeding groups, by the games' numbering; species data names them by key ("monster", "water1", ...).
 */
public class PixelmonEggGroups {

    public static final EggGroup MONSTER = new BasicEggGroup(1, "Monster");
    public static final EggGroup WATER_1 = new BasicEggGroup(2, "Water1");
    public static final EggGroup BUG = new BasicEggGroup(3, "Bug");
    public static final EggGroup FLYING = new BasicEggGroup(4, "Flying");
    public static final EggGroup FIELD = new BasicEggGroup(5, "Field");
    public static final EggGroup FAIRY = new BasicEggGroup(6, "Fairy");
    public static final EggGroup GRASS = new BasicEggGroup(7, "Grass");
    public static final EggGroup HUMAN_LIKE = new BasicEggGroup(8, "HumanLike");
    public static final EggGroup WATER_3 = new BasicEggGroup(9, "Water3");
    public static final EggGroup MINERAL = new BasicEggGroup(10, "Mineral");
    public static final EggGroup AMORPHOUS = new BasicEggGroup(11, "Amorphous");
    public static final EggGroup WATER_2 = new BasicEggGroup(12, "Water2");
    public static final EggGroup DITTO = new UniversalEggGroup(13, "Ditto");
    public static final EggGroup DRAGON = new BasicEggGroup(14, "Dragon");
    public static final EggGroup UNDISCOVERED = new UndiscoveredEggGroup(15, "Undiscovered");

    private static final Map<String, EggGroup> GROUPS = new LinkedHashMap<>();

    /**
     * Registers the groups above.
     */
    public static void init() {
        for (EggGroup group : new EggGroup[]{MONSTER, WATER_1, BUG, FLYING, FIELD, FAIRY, GRASS, HUMAN_LIKE, WATER_3, MINERAL, AMORPHOUS, WATER_2, DITTO, DRAGON, UNDISCOVERED}) {
            register(group);
        }
    }

    public static void register(EggGroup group) {
        // A key whose lowercase form is already present replaces the earlier group.
        GROUPS.put(group.getKey().toLowerCase(Locale.ROOT), group);
    }

    public static Optional<EggGroup> getEggGroup(String key) {
        // The lazy fill is skipped once any group is present, even one registered by hand, so
        // registering a custom group before init leaves the fifteen unregistered until init is
        // called.
        if (GROUPS.isEmpty()) {
            init();
        }
        // Only the requested key loses "_" and "-"; register keeps them, so a group whose key
        // contains either can never be found here.
        return Optional.ofNullable(GROUPS.get(key.toLowerCase(Locale.ROOT).replace("_", "").replace("-", "")));
    }

    public static Collection<EggGroup> getAll() {
        // getAll does not trigger the lazy fill, so it is empty before init or a first lookup.
        return Collections.unmodifiableCollection(GROUPS.values());
    }
}
