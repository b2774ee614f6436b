/*
 * Lets a player sit on a multiblock by spawning a ChairMountEntity and making the player ride it.
 * useItemOn drops off-hand and sneaking clicks, takes the Y of the base block from findBaseBlock
 * while keeping the clicked X and Z, then calls mountBlock. On the client, mountBlock only reports
 * success. On the server, it refuses if a mount already exists in a small column at that spot;
 * otherwise it places the mount at the block centre, raised by the seat height the subclass
 * supplies.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.entities.ChairMountEntity;

import java.util.Iterator;
import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.item.ItemStack;

public abstract class BlockGenericSittableModelMultiblock extends BlockGenericModelMultiblock {

    protected BlockGenericSittableModelMultiblock(BlockBehaviour.Properties builder, int width, double height, int length) {
            super(builder, width, height, length);
    }

    protected BlockGenericSittableModelMultiblock(BlockBehaviour.Properties builder, int width, double height, int length, boolean centered) {
        super(builder, width, height, length, centered);
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Off-hand clicks report success without mounting, so only the main-hand call can spawn a
        // mount.
        if(hand == InteractionHand.OFF_HAND) return ItemInteractionResult.SUCCESS;
        // Sneaking clicks fail and leave the block unused.
        if(player.isShiftKeyDown()){
            return ItemInteractionResult.FAIL;
        }

        return mountBlock(world, new BlockPos(pos.getX(), findBaseBlock(world, pos.mutable(), state).getY(), pos.getZ()), player) ? ItemInteractionResult.SUCCESS : ItemInteractionResult.FAIL;
    }

    public boolean mountBlock(Level world, BlockPos pos, Player player){
        if (world.isClientSide) return true;
        else { // do not proceed if client
            // The search box is one block wide and deep and runs from one block below pos to two
            // above, so pos y=64 checks y 63 to 66.
            List<Entity> list = world.getEntitiesOfClass(Entity.class, new AABB(pos.getX(), pos.getY() - 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1));
            Iterator<Entity> iterator = list.iterator();
            while(iterator.hasNext()){
                Entity entity = iterator.next();
                if(entity instanceof ChairMountEntity){
                    return false; // don't spawn more than one mount in the same place
                }
            }

            ChairMountEntity mount = new ChairMountEntity(world, pos);
            // With a sitting height of 0.6, a block at y=64 puts the mount at 64 - 0.65 + 0.6 =
            // 63.95, centred at +0.5 on X and Z.
            mount.setPos(pos.getX() + 0.5F, pos.getY() - 0.65F + getSittingHeight(), pos.getZ() + 0.5);
            world.addFreshEntity(mount);
            // The mount must be in the world before the player can start riding it.
            player.startRiding(mount);

            return true;
        }
    }

    /**
     * Height of the seat, added to the mount's vertical position.
     */
    abstract float getSittingHeight();
}
