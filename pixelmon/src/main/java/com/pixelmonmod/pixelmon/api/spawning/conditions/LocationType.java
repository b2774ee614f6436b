package com.pixelmonmod.pixelmon.api.spawning.conditions;

import java.util.List;

/**
 * A kind of place or trigger a spawn entry can be limited to, such as a curry of one flavour.
 * A spawn entry that lists none may happen at any.
 */
public class LocationType {
    public static final LocationType CURRY = new LocationType("Curry");
    public static final LocationType CURRY_NONE = new LocationType("Curry None");
    public static final LocationType CURRY_SPICY = new LocationType("Curry Spicy");
    public static final LocationType CURRY_DRY = new LocationType("Curry Dry");
    public static final LocationType CURRY_SWEET = new LocationType("Curry Sweet");
    public static final LocationType CURRY_BITTER = new LocationType("Curry Bitter");
    public static final LocationType CURRY_SOUR = new LocationType("Curry Sour");
    public static final List<LocationType> CURRY_FLAVORS = List.of(CURRY_SPICY, CURRY_DRY, CURRY_SWEET, CURRY_BITTER, CURRY_SOUR);

    public final String name;

    public LocationType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
