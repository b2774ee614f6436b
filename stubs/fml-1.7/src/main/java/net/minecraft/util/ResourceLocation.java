// Stand-in for Minecraft 1.7.10's ResourceLocation: "domain:path", domain "minecraft" when none is given.
package net.minecraft.util;

/**
 * The text splits at its first colon, and equality and hashing both use the joined "domain:path"
 * string.
 */
public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.resourceDomain = colon >= 0 ? location.substring(0, colon) : "minecraft";
        this.resourcePath = colon >= 0 ? location.substring(colon + 1) : location;
    }

    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
