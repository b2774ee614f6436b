// Stand-in for Minecraft's net.minecraft.core.Vec3i (an integer 3D vector).
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public double distSqr(Vec3i o) {
        double dx = getX() - o.getX(), dy = getY() - o.getY(), dz = getZ() - o.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.getX() == getX() && v.getY() == getY() && v.getZ() == getZ();
    }

    @Override
    public int hashCode() {
        return (getY() + getZ() * 31) * 31 + getX();
    }

    @Override
    public int compareTo(Vec3i o) {
        if (getY() != o.getY()) return Integer.compare(getY(), o.getY());
        if (getZ() != o.getZ()) return Integer.compare(getZ(), o.getZ());
        return Integer.compare(getX(), o.getX());
    }

    @Override
    public String toString() {
        // Prints "[1, 2, 3]" in this stub, while the game's Vec3i prints through Guava's
        // toStringHelper, as "Vec3i{x=1, y=2, z=3}" with the runtime class's simple name in front.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
