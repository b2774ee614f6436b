/*
 * A model block that opens a 9-by-5 chest menu when used without an item. Each opening creates a
 * new 45-slot SimpleContainer, and this class holds no reference to it once the menu is handed
 * over. The block also attaches a TrashCanTileEntity at its position and has a small fixed outline
 * box.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.blocks.GenericModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.TrashCanTileEntity;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

public class TrashCanBlock extends GenericModelBlock {

    /**
     * The menu shows this translatable key as its title.
     */
    public static final Component CONTAINER_TITLE = Component.translatable("container.trash_can");
    public static final MapCodec<TrashCanBlock> CODEC = simpleCodec(TrashCanBlock::new);
    /**
     * A box 0.4 wide on x and z, centred, and 0.5 high.
     */
    private static final AABB AABB = new AABB(0.3f, 0.0f, 0.3f, 0.7f, 0.5f, 0.7f);


    public TrashCanBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult rayTraceResult) {
        // The menu is opened only on the server. The client skips this branch and takes the
        // inherited result.
        if (!world.isClientSide) {
            // The 9x5 layout with 5 rows has 45 slots, which matches the SimpleContainer(45) size.
            // A new container is made each time, so contents placed in one opening are not there
            // in the next.
            player.openMenu(new SimpleMenuProvider((id, playerInventory, p) -> new ChestMenu(MenuType.GENERIC_9x5, id, playerInventory, new SimpleContainer(45), 5), CONTAINER_TITLE));
            return InteractionResult.SUCCESS;
        }
        return super.useWithoutItem(state, world, pos, player, rayTraceResult);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return Shapes.create(AABB);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed trash can gets its own TrashCanTileEntity, built from its position and
        // state.
        return new TrashCanTileEntity(pos, state);
    }
}
