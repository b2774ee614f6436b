// Stand-in for Minecraft 1.12.2's ModelResourceLocation: a resource location plus a model variant.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String field_177519_a;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        // A null variant throws here, whereas Minecraft's uses the variant normal.
        this.field_177519_a = variant.toLowerCase(java.util.Locale.ROOT);
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    @Override
    public String toString() {
        return super.toString() + "#" + field_177519_a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation && super.equals(o) && field_177519_a.equals(((ModelResourceLocation) o).field_177519_a);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + field_177519_a.hashCode();
    }
}
