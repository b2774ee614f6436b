package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.entities.ChairMountEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A seat that turns to face the player who placed it. Using it seats the player on a
 * ChairMountEntity at the seat's height.
 */
public abstract class GenericRotatableSittableModelBlock extends GenericRotatableModelBlock {

    protected GenericRotatableSittableModelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * A seat keeps no block entity.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }

    /**
     * The main hand seats the player; a crouching player is not seated.
     */
    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (hand == InteractionHand.OFF_HAND) {
            return ItemInteractionResult.SUCCESS;
        }
        if (player.isShiftKeyDown()) {
            return ItemInteractionResult.FAIL;
        }
        return this.mountBlock(world, pos, player) ? ItemInteractionResult.SUCCESS : ItemInteractionResult.FAIL;
    }

    /**
     * Seats the player on a new mount above pos; false when a mount already stands there. The
     * client only answers true.
     */
    public boolean mountBlock(Level world, BlockPos pos, Player player) {
        if (world.isClientSide()) {
            return true;
        }
        if (!world.getEntitiesOfClass(ChairMountEntity.class, new AABB(pos.getX(), pos.getY() - 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1)).isEmpty()) {
            return false;
        }
        ChairMountEntity mount = new ChairMountEntity(world, pos);
        mount.setPos(pos.getX() + 0.5F, pos.getY() - 0.65F + this.getSittingHeight(), pos.getZ() + 0.5);
        world.addFreshEntity(mount);
        player.startRiding(mount);
        return true;
    }

    /**
     * The height of the seat above the block's base, added to the mount's position.
     */
    public abstract float getSittingHeight();
}
