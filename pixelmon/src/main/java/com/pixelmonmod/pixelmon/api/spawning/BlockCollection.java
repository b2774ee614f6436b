package com.pixelmonmod.pixelmon.api.spawning;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The blocks of a box of the world, copied on the server thread so spawn locations can be worked
 * out from them on another thread. Spawns are kept between the minimum and maximum horizontal
 * distance from the centre (a maximum of 0 or less places no outer limit).
 */
public class BlockCollection {
    public final Level world;
    public final BlockPos centre;
    public final int minX;
    public final int minY;
    public final int minZ;
    public final int maxX;
    public final int maxY;
    public final int maxZ;
    public final int minDistFromCentre;
    public final int maxDistFromCentre;
    private final BlockState[] states;

    public BlockCollection(Level world, BlockPos centre, int horizontalRadius, int verticalRadius, int minDistFromCentre, int maxDistFromCentre) {
        this.world = world;
        this.centre = centre;
        this.minX = centre.getX() - horizontalRadius;
        this.maxX = centre.getX() + horizontalRadius;
        this.minY = centre.getY() - verticalRadius;
        this.maxY = centre.getY() + verticalRadius;
        this.minZ = centre.getZ() - horizontalRadius;
        this.maxZ = centre.getZ() + horizontalRadius;
        this.minDistFromCentre = minDistFromCentre;
        this.maxDistFromCentre = maxDistFromCentre;
        this.states = new BlockState[(maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1)];
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    this.states[this.index(x, y, z)] = world.getBlockState(new BlockPos(x, y, z));
                }
            }
        }
    }

    private int index(int x, int y, int z) {
        return ((x - minX) * (maxY - minY + 1) + (y - minY)) * (maxZ - minZ + 1) + (z - minZ);
    }

    public boolean contains(int x, int y, int z) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    /**
     * The copied state; null outside the box.
     */
    public BlockState getBlockState(int x, int y, int z) {
        return this.contains(x, y, z) ? this.states[this.index(x, y, z)] : null;
    }

    /**
     * Whether the column lies within the distance limits around the centre.
     */
    public boolean inRange(int x, int z) {
        double dx = x - centre.getX();
        double dz = z - centre.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        return distance >= minDistFromCentre && (maxDistFromCentre <= 0 || distance <= maxDistFromCentre);
    }
}
