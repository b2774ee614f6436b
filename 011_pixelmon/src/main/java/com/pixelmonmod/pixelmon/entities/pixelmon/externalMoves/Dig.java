/*
 * Breaks a square patch of blocks centred on the block the move hits, laid flat against the face
 * that was hit. The Attack stat sets both how wide the patch is and a lower limit on where digging
 * may happen. execute works out these limits and calls doHarvest for each position; doHarvest
 * posts a Forge break event and asks removeBlock to take the block away, and only listed blocks
 * then drop. Speed sets the cooldown.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.externalMoves;

import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class Dig extends ExternalMoveBase {

    /**
     * Only blocks in this list get the drop call in doHarvest; any other block that is broken is
     * removed without it.
     */
    private List<Block> allowedBlocks = Arrays.asList(//blocks that drop as items when they're broken
            Blocks.field_150349_c,
            Blocks.field_150354_m,
            Blocks.field_150322_A,
            Blocks.field_150348_b,
            Blocks.field_150351_n,
            Blocks.field_150391_bh,
            Blocks.field_150346_d
    );

    public Dig() {
        super("dig", "Dig");
    }

    @Override
    public boolean execute(EntityPixelmon user, RayTraceResult target, int moveIndex) {
        super.execute(user, target, moveIndex);

        // Calculate depth
        int depth = 74 - (int)(((float)user.stats.Attack - 20f) / 180f * 74f);
        if (depth < 0) {
            depth = 0;
        }

        //calculate maxOff
        int maxOff = 1;
        if (user.stats.Attack > 150) {
            maxOff = 2;
        }
        if (user.stats.Attack > 300) {
            maxOff = 3;
        }

        BlockPos pos = target.func_178782_a();

        // Don't dig deeper than the attack stat allows
        if (pos.func_177956_o() < depth) {
            // Nothing is broken here, but a sound still plays and true is returned, so the move
            // still counts as used.
            user.field_70170_p.func_184133_a(null, pos, SoundEvents.field_187689_f, SoundCategory.NEUTRAL, 1, 0.1f);
            return true;
        }

        // Each branch spans the two axes lying in the hit face and keeps the third offset at 0;
        // opposite faces share one plane, so their loops are the same.
        if (target.field_178784_b == EnumFacing.UP) {
            for (int xOff = -1 * maxOff; xOff <= maxOff; ++xOff) {
                for (int zOff = -1 * maxOff; zOff <= maxOff; ++zOff) {
                    doHarvest(user, pos.func_177982_a(xOff, 0, zOff));
                }
            }
        } else if (target.field_178784_b == EnumFacing.DOWN) {
            for (int xOff = -1 * maxOff; xOff <= maxOff; ++xOff) {
                for (int zOff = -1 * maxOff; zOff <= maxOff; ++zOff) {
                    doHarvest(user, pos.func_177982_a(xOff, 0, zOff));
                }
            }
        } else if (target.field_178784_b == EnumFacing.SOUTH) {
            for (int xOff = -1 * maxOff; xOff <= maxOff; ++xOff) {
                for (int yOff = -1 * maxOff; yOff <= maxOff; ++yOff) {
                    doHarvest(user, pos.func_177982_a(xOff, yOff, 0));
                }
            }
        } else if (target.field_178784_b == EnumFacing.NORTH) {
            for (int xOff = -1 * maxOff; xOff <= maxOff; ++xOff) {
                for (int yOff = -1 * maxOff; yOff <= maxOff; ++yOff) {
                    doHarvest(user, pos.func_177982_a(xOff, yOff, 0));
                }
            }
        } else if (target.field_178784_b == EnumFacing.EAST) {
            for (int yOff = -1 * maxOff; yOff <= maxOff; ++yOff) {
                for (int zOff = -1 * maxOff; zOff <= maxOff; ++zOff) {
                    doHarvest(user, pos.func_177982_a(0, yOff, zOff));
                }
            }
        } else if (target.field_178784_b == EnumFacing.WEST) {
            for (int yOff = -1 * maxOff; yOff <= maxOff; ++yOff) {
                for (int zOff = -1 * maxOff; zOff <= maxOff; ++zOff) {
                    doHarvest(user, pos.func_177982_a(0, yOff, zOff));
                }
            }
        }

        user.field_70170_p.func_184133_a(null, pos, SoundEvents.field_187571_bR, SoundCategory.NEUTRAL, 1, 0.1f);
        return true;
    }

    /**
     * Skips blocks whose func_185887_b value is below zero and blocks whose break event a listener
     * cancels. The owner is cast to EntityPlayerMP, so it must be that type or null.
     */
    private void doHarvest(EntityPixelmon user, BlockPos pos) {
        IBlockState state = user.field_70170_p.func_180495_p(pos);
        Block block = state.func_177230_c();

        EntityPlayerMP player = (EntityPlayerMP) user.func_70902_q();

        if (state.func_185887_b(user.field_70170_p, pos) < 0) {
            return;
        }

        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(user.field_70170_p, pos, state, player))) {
            return;
        }

        // canHarvest is read while the block is still in place and is passed on to
        // removedByPlayer.
        boolean canHarvest = block.canHarvestBlock(user.field_70170_p, pos, player);

        boolean removed = removeBlock(pos, user.field_70170_p, player, canHarvest);

        if (allowedBlocks.contains(block) && canHarvest && removed){
            block.func_176226_b(user.field_70170_p, pos, state, 0);
        }
    }

    /**
     * Re-reads the state at pos and calls func_176208_a before removedByPlayer. func_176206_d runs
     * only when removedByPlayer reports success, and that result tells doHarvest whether a drop
     * may follow.
     */
    private boolean removeBlock(BlockPos pos, World theWorld, EntityPlayerMP playerMP, boolean canHarvest) {
        IBlockState state = theWorld.func_180495_p(pos);

        boolean removed = false;
        final Block block = state.func_177230_c();
        block.func_176208_a(theWorld, pos, state, playerMP);
        removed = block.removedByPlayer(state, theWorld, pos, playerMP, canHarvest);

        if (removed) {
            block.func_176206_d(theWorld, pos, state);
        }
        return removed;
    }

    @Override
    public int getCooldown(EntityPixelmon user) {
        return (int)Math.max(0f, ((200f - (float)user.stats.Speed) / 30f) * 20f);
    }

    @Override
    public int getCooldown(PixelmonData user) {
        return (int)Math.max(0f, ((200f - (float)user.Speed) / 30f) * 20f);
    }
}
