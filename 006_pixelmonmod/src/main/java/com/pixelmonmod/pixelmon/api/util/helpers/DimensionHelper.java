/*
 * Moves a server player to a position, possibly in another dimension, and holds the lookups that
 * turn dimension names into registry keys and loaded worlds. Both teleport overloads first
 * reposition the player in its current world. Only when the destination key differs from the
 * current dimension does it resolve the target world, record the departure point for one
 * dimension, and relocate the player to the top of the heightmap column. findLocation clamps a
 * point inside the world border before handing it to findPosition, which searches nearby columns
 * for a spot with enough open air.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.world.dimension.drowned.DrownedWorld;

import java.util.Optional;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class DimensionHelper {

    /**
     * Keeps the player's current yaw and pitch by forwarding them to the full overload.
     */
    public static void teleport(ServerPlayerEntity entity, String dimension, double x, double y, double z) {
        teleport(entity, dimension, x, y, z, entity.field_70177_z, entity.field_70125_A);
    }

    public static void teleport(ServerPlayerEntity entity, String dimension, double x, double y, double z, float yaw, float pitch) {
        // Clears motion and fall distance so the player does not carry speed or fall damage into
        // the new position.
        entity.func_213293_j(0, 0, 0);
        entity.field_70143_R = 0.0F;
        // The departure coordinates are read before the move on the next lines; reading them
        // afterwards would give the target instead.
        double fromX = entity.func_226277_ct_();
        double fromY = entity.func_226278_cu_();
        double fromZ = entity.func_226281_cx_();
        // This same-world move always happens, so a call whose destination is the current
        // dimension still takes effect here.
        entity.field_71135_a.func_147364_a(x, y, z, yaw, pitch);
        RegistryKey<World> destination = DimensionHelper.getDimension(dimension);
        if (entity.field_70170_p.func_234923_W_() != destination && entity.func_184102_h() != null) {
            // If the server has no world for the key, the Optional is empty and the player stays
            // where the same-world move put them.
            DimensionHelper.getWorld(destination).ifPresent(
                    world -> {
                        // Store the position and dimension the player left from
                        if (destination == DrownedWorld.WORLD) {
                            // Written before the cross-dimension move so the recorded dimension is
                            // the one being left, not the destination.
                            entity.getPersistentData().func_74780_a("PortalX", fromX);
                            entity.getPersistentData().func_74780_a("PortalY", fromY);
                            entity.getPersistentData().func_74780_a("PortalZ", fromZ);
                            entity.getPersistentData().func_74778_a("PortalD", entity.func_71121_q().func_234923_W_().func_240901_a_().toString());
                        }
                        // The requested y is not used here; the landing height comes from the
                        // heightmap.
                        int[] coords = DimensionHelper.findSafeTeleportLocation(world, x, y, z);
                        entity.func_200619_a(world, coords[0], coords[1], coords[2], yaw, pitch);
                        world.func_184133_a(null, entity.func_233580_cy_(), SoundEvents.field_187812_eh, SoundCategory.MASTER, 0.5F, 1.0F);
                    }
            );
        }
    }

    /**
     * Scans columns within 16 blocks of pos, from the capped heightmap top downward, for a run of
     * air that is either a single block or at least three blocks deep. It keeps the candidate
     * nearest to pos by squared distance, and falls back to pos with y clamped to 70 through
     * logical height minus 10.
     */
    public static BlockPos findPosition(ServerWorld level, BlockPos pos, Direction.Axis axis) {
        Direction direction = Direction.func_181076_a(Direction.AxisDirection.POSITIVE, axis);
        double d0 = -1.0D;
        BlockPos blockpos = null;
        double d1 = -1.0D;
        BlockPos blockpos1 = null;
        WorldBorder worldborder = level.func_175723_af();
        // Highest usable y, one below the world's logical height.
        int i = level.func_234938_ad_() - 1;
        BlockPos.Mutable blockpos$mutable = pos.func_239590_i_();

        for(BlockPos.Mutable blockpos$mutable1 : BlockPos.func_243514_a(pos, 16, Direction.EAST, Direction.SOUTH)) {
            int j = Math.min(i, level.func_201676_a(Heightmap.Type.MOTION_BLOCKING, blockpos$mutable1.func_177958_n(), blockpos$mutable1.func_177952_p()));
            int l = 1;
            // The column and its neighbour one step along the positive axis must both be inside
            // the border. Testing the neighbour moves the mutable position, so the next line steps
            // it back.
            if (worldborder.func_177746_a(blockpos$mutable1) && worldborder.func_177746_a(blockpos$mutable1.func_189534_c(direction, 1))) {
                blockpos$mutable1.func_189534_c(direction.func_176734_d(), 1);

                for(int i1 = j; i1 >= 0; --i1) {
                    blockpos$mutable1.func_185336_p(i1);
                    if (level.func_175623_d(blockpos$mutable1)) {
                        int k;
                        // Descends while the block below is air, leaving i1 at the lowest air
                        // block of the run. Example: with air at 10, 9, 8 and 7 and solid at 6, k
                        // is 10 and i1 ends at 7.
                        for(k = i1; i1 > 0 && level.func_175623_d(blockpos$mutable1.func_189536_c(Direction.DOWN)); --i1) {
                            ;
                        }

                        // Rejects runs whose base leaves fewer than four blocks of headroom below
                        // the height cap.
                        if (i1 + 4 <= i) {
                            int l1 = k - i1;
                            // l1 counts the air blocks below the first one found. The example
                            // above gives 3 and is kept. A lone air block gives 0 and is kept. A
                            // run of two gives 1 and is rejected.
                            if (l1 <= 0 || l1 >= 3) {
                                // Resets y, because the descent loop left the position one block
                                // below the run.
                                blockpos$mutable1.func_185336_p(i1);
                                double d2 = pos.func_177951_i(blockpos$mutable1);
                                if (d0 == -1.0D || d0 > d2) {
                                    d0 = d2;
                                    blockpos = blockpos$mutable1.func_185334_h();
                                }

                                if (d0 == -1.0D && (d1 == -1.0D || d1 > d2)) {
                                    d1 = d2;
                                    blockpos1 = blockpos$mutable1.func_185334_h();
                                }
                            }
                        }
                    }
                }
            }
        }

        if (d0 == -1.0D && d1 != -1.0D) {
            blockpos = blockpos1;
            d0 = d1;
        }

        if (d0 == -1.0D) {
            // Fallback when no column qualified. The returned y is pos's y clamped to 70 through
            // logical height minus 10.
            blockpos = (new BlockPos(pos.func_177958_n(), MathHelper.func_76125_a(pos.func_177956_o(), 70, level.func_234938_ad_() - 10), pos.func_177952_p())).func_185334_h();
            Direction direction1 = direction.func_176746_e();

            for(int k1 = -1; k1 < 2; ++k1) {
                for(int i2 = 0; i2 < 2; ++i2) {
                    for(int j2 = -1; j2 < 3; ++j2) {
                        blockpos$mutable.func_239621_a_(blockpos, (i2 * direction.func_82601_c() + k1 * direction1.func_82601_c()), j2, (i2 * direction.func_82599_e() + k1 * direction1.func_82599_e()));
                    }
                }
            }
        }

        for(int l2 = -1; l2 < 3; ++l2) {
            for(int i3 = -1; i3 < 4; ++i3) {
                if (l2 == -1 || l2 == 2 || i3 == -1 || i3 == 3) {
                    blockpos$mutable.func_239621_a_(blockpos, l2 * direction.func_82601_c(), i3, l2 * direction.func_82599_e());
                }
            }
        }

        for(int j3 = 0; j3 < 2; ++j3) {
            for(int k3 = 0; k3 < 3; ++k3) {
                blockpos$mutable.func_239621_a_(blockpos, j3 * direction.func_82601_c(), k3, j3 * direction.func_82599_e());
            }
        }

        // Returns an immutable copy, so callers do not hold the mutable position used during the
        // search.
        return blockpos.func_185334_h();
    }

    public static BlockPos findLocation(ServerWorld world, ServerPlayerEntity player, double x, double y, double z) {
        WorldBorder worldborder = world.func_175723_af();
        // Bounds are the border edges pulled 16 blocks inward, capped at ±2.9999872E7. Example: a
        // border minimum x of -100 gives -84.
        double d0 = Math.max(-2.9999872E7D, worldborder.func_177726_b() + 16.0D);
        double d1 = Math.max(-2.9999872E7D, worldborder.func_177736_c() + 16.0D);
        double d2 = Math.min(2.9999872E7D, worldborder.func_177728_d() - 16.0D);
        double d3 = Math.min(2.9999872E7D, worldborder.func_177733_e() - 16.0D);
        BlockPos blockpos = new BlockPos(MathHelper.func_151237_a(x, d0, d2), y, MathHelper.func_151237_a(z, d1, d3));
        return findPosition(world, blockpos, Direction.Axis.X);
    }

    // Uses the top of the motion-blocking heightmap (ignoring leaves) at the given x/z
    public static int[] findSafeTeleportLocation(ServerWorld world, double x, double y, double z) {
        return new int[]{ (int) x, world.func_201676_a(Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z), (int) z };
    }

    public static RegistryKey<World> getDimension(String dimension) {
        // An empty name gives null instead of a registry key.
        if (dimension.isEmpty()) {
        	return null;
        }
        return getDimension(ResourceLocationHelper.of(dimension));
    }

    public static RegistryKey<World> getDimension(ResourceLocation key) {
        return RegistryKey.func_240903_a_(Registry.field_239699_ae_, key);
    }

    public static Optional<ServerWorld> getWorld(RegistryKey<World> key) {
        // Empty when the running server has no world for the key.
        return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer().func_71218_a(key));
    }

    public static Optional<ServerWorld> getWorld(String key) {
        return getWorld(getDimension(key));
    }
}
