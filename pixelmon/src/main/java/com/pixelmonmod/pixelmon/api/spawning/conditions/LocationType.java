package com.pixelmonmod.pixelmon.api.spawning.conditions;

import com.pixelmonmod.pixelmon.enums.items.EnumRodType;

import java.util.List;

/**
 * A kind of place or trigger a spawn entry can be limited to, such as a curry of one flavour or
 * the water a rod of one kind is cast into. A spawn entry that lists none may happen at any.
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
    public static final LocationType OLD_ROD = new LocationType("Old Rod");
    public static final LocationType GOOD_ROD = new LocationType("Good Rod");
    public static final LocationType SUPER_ROD = new LocationType("Super Rod");
    public static final LocationType OAS_ROD = new LocationType("Oas Rod");
    private static final List<LocationType> ALL = List.of(CURRY, CURRY_NONE, CURRY_SPICY, CURRY_DRY, CURRY_SWEET, CURRY_BITTER, CURRY_SOUR,
            OLD_ROD, GOOD_ROD, SUPER_ROD, OAS_ROD);

    public final String name;

    public LocationType(String name) {
        this.name = name;
    }

    /**
     * The location type of this name (as a spawn set names it), or null for none.
     */
    public static LocationType get(String name) {
        return ALL.stream().filter(type -> type.name.equals(name)).findFirst().orElse(null);
    }

    /**
     * The water a rod of the kind is cast into.
     */
    public static LocationType ofRod(EnumRodType rodType) {
        return switch (rodType) {
            case OldRod -> OLD_ROD;
            case GoodRod -> GOOD_ROD;
            case SuperRod -> SUPER_ROD;
            case OasRod -> OAS_ROD;
        };
    }

    @Override
    public String toString() {
        return this.name;
    }
}
