// Stand-in for Minecraft's Shapes: the common block shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);
    private static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape create(net.minecraft.world.phys.AABB box) {
        return new VoxelShape(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }

    /** A box in block units (0 to 1). */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Minecraft's box throws IllegalArgumentException when a min exceeds its max; this one
        // accepts it.
        return new VoxelShape(x1, y1, z1, x2, y2, z2);
    }
}
