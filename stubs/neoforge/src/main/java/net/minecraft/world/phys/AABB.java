// Stand-in for Minecraft's net.minecraft.world.phys.AABB (an axis-aligned box).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public static final AABB INFINITE = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public double getXsize() { return maxX - minX; }

    public double getYsize() { return maxY - minY; }

    public double getZsize() { return maxZ - minZ; }

    /** The space a block box covers: its max corner blocks included. */
    public static AABB of(net.minecraft.world.level.levelgen.structure.BoundingBox box) {
        return new AABB(box.minX(), box.minY(), box.minZ(), box.maxX() + 1, box.maxY() + 1, box.maxZ() + 1);
    }

    /** The box stretched along the vector (toward its sign on each axis). */
    public AABB expandTowards(double x, double y, double z) {
        return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }

    public AABB expandTowards(Vec3 v) {
        return expandTowards(v.x, v.y, v.z);
    }

    public AABB inflate(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB inflate(double value) {
        return inflate(value, value, value);
    }

    public AABB move(double x, double y, double z) {
        return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
    }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }

    public boolean contains(Vec3 point) {
        return contains(point.x, point.y, point.z);
    }

    /** Where the segment from one point to the other first enters the box (slab test), if it does. */
    public java.util.Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
        double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        // enter starts at 0, so a segment that starts inside the box yields its own start point;
        // Minecraft's clip only counts faces crossed after the start and gives an empty Optional
        // then.
        double enter = 0.0, exit = 1.0;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0.0) {
                if (start[i] < min[i] || start[i] > max[i]) return java.util.Optional.empty();
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) return java.util.Optional.empty();
        }
        return java.util.Optional.of(from.add(delta[0] * enter, delta[1] * enter, delta[2] * enter));
    }

    public Vec3 getCenter() {
        return new Vec3((minX + maxX) / 2.0, (minY + maxY) / 2.0, (minZ + maxZ) / 2.0);
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
