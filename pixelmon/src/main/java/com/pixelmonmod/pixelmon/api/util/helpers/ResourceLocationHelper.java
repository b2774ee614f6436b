package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

/**
 * Builds resource locations in the mod's namespaces.
 */
public class ResourceLocationHelper {

    /**
     * An id in the "pixelmon" namespace. The path is lower-cased, as ids allow no capitals: packet
     * payload ids are made from class names ("OpenPackPacket" gives pixelmon:openpackpacket).
     */
    public static ResourceLocation pixelmon(String path) {
        return ResourceLocation.fromNamespaceAndPath("pixelmon", path.toLowerCase(Locale.ROOT));
    }

    /**
     * An id in the "tcg" namespace (the trading card game's cards, sets, coins and effects).
     */
    public static ResourceLocation tcg(String path) {
        return ResourceLocation.fromNamespaceAndPath("tcg", path);
    }

    /**
     * Parses "namespace:path"; a location without a namespace is in "minecraft".
     */
    public static ResourceLocation of(String location) {
        return ResourceLocation.parse(location);
    }

    public static ResourceLocation of(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }
}
