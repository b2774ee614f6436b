package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Builds the mod's resource locations.
 */
public class ResourceLocationHelper {

    public static final String PIXELMON = "pixelmon";
    public static final String TCG = "tcg";

    private static final ResourceLocation NONE = pixelmon("none");

    /**
     * The path is lower-cased, as ids allow no capitals: payload ids are made from packet class
     * names ("OpenPackPacket" gives pixelmon:openpackpacket).
     */
    public static ResourceLocation pixelmon(String path) {
        return ResourceLocation.fromNamespaceAndPath(PIXELMON, path.toLowerCase(java.util.Locale.ROOT));
    }

    public static ResourceLocation tcg(String path) {
        return ResourceLocation.fromNamespaceAndPath(TCG, path);
    }

    /**
     * "namespace:path", or "path" in the minecraft namespace.
     */
    public static ResourceLocation of(String location) {
        return ResourceLocation.parse(location);
    }

    public static ResourceLocation of(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    /**
     * The location that stands for "nothing set".
     */
    public static ResourceLocation none() {
        return NONE;
    }

    /**
     * The location of a texture file: "pixelmon:gui/x" becomes "pixelmon:textures/gui/x.png". A location
     * that already is one is returned as it is; null stays null.
     */
    public static ResourceLocation ofTexture(ResourceLocation location) {
        if (location == null) {
            return null;
        }
        String path = location.getPath();
        if (!path.startsWith("textures/")) {
            path = "textures/" + path;
        }
        if (!path.endsWith(".png")) {
            path = path + ".png";
        }
        return ResourceLocation.fromNamespaceAndPath(location.getNamespace(), path);
    }

    public static ResourceLocation getItemTextureLocation(Item item) {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
        return ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "textures/item/" + key.getPath() + ".png");
    }
}
