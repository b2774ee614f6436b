// Stand-in for Minecraft's VoxelShape: the space a block takes, as one box (0..1 per axis); empty when it has no volume.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** The part of the shape on the block's face in that direction (its own axis spread 0..1); empty when the shape does not reach that face. */
    public VoxelShape getFaceShape(net.minecraft.core.Direction direction) {
        boolean reaches = switch (direction) {
            case DOWN -> minY <= 0;
            case UP -> maxY >= 1;
            case NORTH -> minZ <= 0;
            case SOUTH -> maxZ >= 1;
            case WEST -> minX <= 0;
            case EAST -> maxX >= 1;
        };
        if (isEmpty() || !reaches) return Shapes.empty();
        return switch (direction.getAxis()) {
            case X -> new VoxelShape(0, minY, minZ, 1, maxY, maxZ);
            case Y -> new VoxelShape(minX, 0, minZ, maxX, 1, maxZ);
            case Z -> new VoxelShape(minX, minY, 0, maxX, maxY, 1);
        };
    }

    public boolean isEmpty() {
        return maxX <= minX || maxY <= minY || maxZ <= minZ;
    }
}
