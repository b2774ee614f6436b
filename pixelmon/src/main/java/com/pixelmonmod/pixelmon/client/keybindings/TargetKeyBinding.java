/*
 * Casts a ray from the camera entity's eyes along its look direction and picks what it meets
 * first. Blocks are found by stepping along the ray; entities by a slab test against each entity's
 * enlarged bounding box. The block's distance caps the entity search, so an entity counts only if
 * it is no farther away than the block.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Finds what the view entity is looking at.
 */
public class TargetKeyBinding {
    /**
     * The nearest entity (other than the viewer) on the view ray within the distance; with
     * stopAtBlocks, a solid block met first is returned instead. Null when nothing is hit or no
     * level is loaded.
     */
    @Nullable
    public static HitResult getTarget(boolean stopAtBlocks, double distance) {
        Minecraft mc = Minecraft.getInstance();
        Entity viewer = mc.getCameraEntity();
        if (mc.level == null || viewer == null) {
            return null;
        }
        // The ray starts at eye height rather than at the feet, so it follows the view.
        Vec3 start = new Vec3(viewer.getX(), viewer.getEyeY(), viewer.getZ());
        Vec3 look = viewer.getLookAngle();

        double blockDistance = distance;
        BlockHitResult block = null;
        if (stopAtBlocks) {
            // Samples the ray every 0.1 blocks. The first sample inside a non-air block becomes
            // the hit: it keeps that sample point and has Direction.UP as its face, whichever side
            // was entered.
            for (double d = 0; d <= distance; d += 0.1) {
                Vec3 point = start.add(look.x * d, look.y * d, look.z * d);
                BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
                if (!mc.level.getBlockState(pos).isAir()) {
                    block = new BlockHitResult(point, Direction.UP, pos, false);
                    blockDistance = d;
                    break;
                }
            }
        }

        Entity nearest = null;
        // Starting the best distance at the block distance makes entities behind the block lose.
        // Without stopAtBlocks this is the full range.
        double nearestDistance = blockDistance;
        for (Entity entity : mc.level.getAllEntities()) {
            if (entity == viewer) {
                continue;
            }
            // Each box is grown by 0.3 on every side, so small entities are easier to hit. The
            // look vector has unit length, so the returned ray parameter is a distance in blocks.
            double hit = intersect(entity.getBoundingBox().inflate(0.3), start, look);
            // With <=, an entity exactly at the block distance still wins. A later entity at the
            // same distance as the current nearest replaces it.
            if (hit >= 0 && hit <= nearestDistance) {
                nearest = entity;
                nearestDistance = hit;
            }
        }
        if (nearest != null) {
            // The hit point is where the ray enters the grown box, not the entity's position.
            return new EntityHitResult(nearest, start.add(look.x * nearestDistance, look.y * nearestDistance, look.z * nearestDistance));
        }
        return block;
    }

    /**
     * How far along the ray (unit direction) it enters the box, 0 if it starts inside, -1 if it
     * misses.
     */
    private static double intersect(AABB box, Vec3 start, Vec3 dir) {
        // near and far bound the part of the ray that lies inside every slab checked so far.
        // Starting near at 0 ignores the ray behind the eye, which is why a start inside the box
        // gives 0.
        double near = 0;
        double far = Double.MAX_VALUE;
        double[] origin = {start.x, start.y, start.z};
        double[] direction = {dir.x, dir.y, dir.z};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        for (int axis = 0; axis < 3; axis++) {
            // A ray parallel to this axis never crosses the slab's planes, so it can hit only if
            // the origin already lies between them.
            if (Math.abs(direction[axis]) < 1.0E-9) {
                if (origin[axis] < min[axis] || origin[axis] > max[axis]) {
                    return -1;
                }
                continue;
            }
            // For a negative direction t1 exceeds t2, hence the min and max below. Example: origin
            // x = 0, direction x = 1, box x from 2 to 4 gives t1 = 2 and t2 = 4.
            double t1 = (min[axis] - origin[axis]) / direction[axis];
            double t2 = (max[axis] - origin[axis]) / direction[axis];
            near = Math.max(near, Math.min(t1, t2));
            far = Math.min(far, Math.max(t1, t2));
            // Once the ranges no longer overlap, the ray leaves one slab before entering another,
            // so it misses. A box wholly behind the eye ends here too, since its far value falls
            // below 0.
            if (near > far) {
                return -1;
            }
        }
        return near;
    }
}
