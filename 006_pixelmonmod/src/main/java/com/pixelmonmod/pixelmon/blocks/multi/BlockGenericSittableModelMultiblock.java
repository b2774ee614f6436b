package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.entities.ChairMountEntity;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

/**
 * Multiblock that seats a player on a ChairMountEntity when used with the main hand.
 */
public abstract class BlockGenericSittableModelMultiblock extends BlockGenericModelMultiblock {

    protected BlockGenericSittableModelMultiblock(AbstractBlock.Properties builder, int width, double height, int length) {
            super(builder, width, height, length);
    }

    protected BlockGenericSittableModelMultiblock(AbstractBlock.Properties builder, int width, double height, int length, boolean centered) {
        super(builder, width, height, length, centered);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Off-hand use reports SUCCESS without mounting, so only the main hand can spawn a mount.
        if(hand == Hand.OFF_HAND) return ActionResultType.SUCCESS;
        // While player.func_225608_bj_() holds, use fails and nothing is mounted.
        if(player.func_225608_bj_()){
            return ActionResultType.FAIL;
        }

        // Keeps the clicked x and z but takes y from findBaseBlock, so every part of the piece
        // seats at base height.
        return mountBlock(world, new BlockPos(pos.func_177958_n(), findBaseBlock(world, pos.func_239590_i_(), state).func_177956_o(), pos.func_177952_p()), player) ? ActionResultType.SUCCESS : ActionResultType.FAIL;
    }

    public boolean mountBlock(World world, BlockPos pos, PlayerEntity player){
        // Returns true without spawning anything when field_72995_K is set.
        if (world.field_72995_K) return true;
        else { // do not proceed if client
            // The box is one block wide and deep, from one below pos to two above, so any mount in
            // that column stops a second one.
            List<Entity> list = world.func_217357_a(Entity.class, new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o() - 1, pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 2, pos.func_177952_p() + 1));
            Iterator<Entity> iterator = list.iterator();
            while(iterator.hasNext()){
                Entity entity = iterator.next();
                if(entity instanceof ChairMountEntity){
                    return false; // don't spawn more than one mount in the same place
                }
            }

            ChairMountEntity mount = new ChairMountEntity(world, pos);
            // Centred at +0.5 in x and z; y is base - 0.65 + getSittingHeight(), so a seat height
            // of 0.6 gives base - 0.05.
            mount.func_70107_b(pos.func_177958_n() + 0.5F, pos.func_177956_o() - 0.65F + getSittingHeight(), pos.func_177952_p() + 0.5);
            world.func_217376_c(mount);
            player.func_184220_m(mount);

            return true;
        }
    }

    /**
     * Height of the seat, added to the mount's vertical position.
     */
    abstract float getSittingHeight();
}
