// Stand-in for Minecraft 1.12.2's net.minecraft.util.ResourceLocation: a "domain:path" name.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String resourceName) {
        this(split(resourceName));
    }

    public ResourceLocation(String domain, String path) {
        this(new String[] { domain, path });
    }

    protected ResourceLocation(String[] parts) {
        this.field_110626_a = parts[0] == null || parts[0].isEmpty() ? "minecraft" : parts[0].toLowerCase(Locale.ROOT);
        this.field_110625_b = parts[1].toLowerCase(Locale.ROOT);
    }

    protected static String[] split(String name) {
        int i = name.indexOf(':');
        // A one-character domain is kept here, as in "a:b"; Minecraft keeps the domain only when
        // the colon lies past index 1.
        return i >= 0 ? new String[] { name.substring(0, i), name.substring(i + 1) } : new String[] { "minecraft", name };
    }

    /** getResourcePath */
    public String func_110623_a() {
        return field_110625_b;
    }

    /** getResourceDomain */
    public String func_110624_b() {
        return field_110626_a;
    }

    @Override
    public String toString() {
        return field_110626_a + ":" + field_110625_b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && field_110626_a.equals(((ResourceLocation) o).field_110626_a)
                && field_110625_b.equals(((ResourceLocation) o).field_110625_b);
    }

    @Override
    public int hashCode() {
        return 31 * field_110626_a.hashCode() + field_110625_b.hashCode();
    }
}
