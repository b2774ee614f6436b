/*
 * Places plain entities in a fresh client level around a camera entity and calls
 * TargetKeyBinding.getTarget with different reach values and with and without blocks counted,
 * checking which entity or block the target ray returns. The test swaps in its own level and
 * camera and restores the previous ones in a finally block, so later tests see the client as it
 * was.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.junit.jupiter.api.Test;

class TargetKeyBindingTest {
    /**
     * Places an anonymous entity with no entity type at the given point and adds it to the level
     * so getTarget can find it.
     */
    static Entity entityAt(Level level, double x, double y, double z) {
        Entity entity = new Entity(null, level) {};
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void findsTheNearestEntityAheadWithinReachAndStopsAtABlockOnlyWhenAsked() {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel previousLevel = mc.level;
        Entity previousCamera = mc.getCameraEntity();
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        mc.level = level;
        try {
            // The viewer stands at the centre of block 0, 0 and looks along +Z by default.
            Entity viewer = entityAt(level, 0.5, 64, 0.5);
            mc.setCameraEntity(viewer);
            // Yaw 0 looks along +Z.
            Entity near = entityAt(level, 0.5, 64, 6.5);
            // A farther entity ahead at 10 blocks and one behind at -6 blocks; neither should be
            // picked while the nearer one ahead is in reach.
            entityAt(level, 0.5, 64, 10.5);
            entityAt(level, 0.5, 64, -5.5);

            HitResult hit = TargetKeyBinding.getTarget(false, 20.0D);
            assertEquals(HitResult.Type.ENTITY, hit.getType());
            assertSame(near, ((EntityHitResult) hit).getEntity());
            // The nearest entity ahead is 6 blocks away, beyond a reach of 4, so no target is
            // returned.
            assertNull(TargetKeyBinding.getTarget(false, 4.0D));

            // A block between the viewer and the entity, 3 blocks ahead, is ignored when the first
            // argument is false and returned as the hit when it is true.
            level.setBlock(new BlockPos(0, 65, 3), Blocks.COBBLESTONE.defaultBlockState(), 3);
            assertSame(near, ((EntityHitResult) TargetKeyBinding.getTarget(false, 20.0D)).getEntity());
            assertEquals(HitResult.Type.BLOCK, TargetKeyBinding.getTarget(true, 20.0D).getType());
        } finally {
            mc.level = previousLevel;
            mc.setCameraEntity(previousCamera);
        }
    }
}
