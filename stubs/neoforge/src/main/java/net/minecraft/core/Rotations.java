// Stand-in for Minecraft's net.minecraft.core.Rotations (three rotation angles in degrees, as armour stands keep them).
package net.minecraft.core;

import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;

/**
 * Three angles, each kept as given modulo 360, or as 0 when infinite or NaN; save() and the
 * ListTag constructor write and read them in x, y, z order.
 */
public class Rotations {
    protected final float x;
    protected final float y;
    protected final float z;

    public Rotations(float x, float y, float z) {
        // The game wraps each angle into [0, 360) (NaN becomes 0).
        this.x = !Float.isInfinite(x) && !Float.isNaN(x) ? x % 360.0F : 0.0F;
        this.y = !Float.isInfinite(y) && !Float.isNaN(y) ? y % 360.0F : 0.0F;
        this.z = !Float.isInfinite(z) && !Float.isNaN(z) ? z % 360.0F : 0.0F;
    }

    public Rotations(ListTag tag) {
        this(tag.getFloat(0), tag.getFloat(1), tag.getFloat(2));
    }

    public ListTag save() {
        ListTag tag = new ListTag();
        tag.add(FloatTag.valueOf(this.x));
        tag.add(FloatTag.valueOf(this.y));
        tag.add(FloatTag.valueOf(this.z));
        return tag;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Rotations r && this.x == r.x && this.y == r.y && this.z == r.z;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.x, this.y, this.z);
    }
}
