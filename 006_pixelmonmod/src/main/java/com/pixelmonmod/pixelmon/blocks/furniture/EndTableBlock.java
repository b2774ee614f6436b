/*
 * Defines a wooden end-table block whose block state carries a boolean OPEN flag and whose storage
 * lives in an EndTableTileEntity created for each block. On the main hand, a server-side player
 * for whom func_213453_ef() is true flips OPEN, and any other server-side player is handed the
 * tile entity through func_213829_a. When the block is replaced by a different block, the tile
 * entity's contents are dropped at the position before the parent teardown runs.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class EndTableBlock extends GenericRotatableModelBlock {

    /**
     * Starts false in the constructor's default state and is forced to false again in the
     * placement state, so a freshly placed table is never open.
     */
    public static final BooleanProperty OPEN = BooleanProperty.func_177716_a("open");

    public EndTableBlock() {
        super(Properties.func_200945_a(Material.field_151575_d).func_200943_b(1.0f).func_200947_a(SoundType.field_185848_a));
        this.func_180632_j((BlockState)((BlockState)this.field_176227_L.func_177621_b()).func_206870_a(OPEN, false));
    }

    @Override
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        return (BlockState)super.func_196258_a(context).func_206870_a(OPEN, false);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState blockState, World world, BlockPos blockPos, PlayerEntity playerEntity, Hand hand, BlockRayTraceResult hit) {
        // Off-hand calls return PASS before any state change, so only main-hand calls can toggle
        // OPEN or open the inventory.
        if (hand == Hand.OFF_HAND) {
            return ActionResultType.PASS;
        } else if (playerEntity instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity)playerEntity;

            if (player.func_213453_ef()) {
                // Writes back the same block with OPEN negated, then falls through to PASS.
                // Because the block itself is unchanged, the drop branch in func_196243_a is
                // skipped and the items stay put.
                world.func_175656_a(blockPos, (BlockState)blockState.func_206870_a(OPEN, !blockState.func_177229_b(OPEN)));
            }

            // The negated check makes the two branches exclusive: a player who toggled OPEN never
            // also gets the inventory, and only this branch returns SUCCESS. Non-server players
            // fall through to PASS.
            if (!player.func_213453_ef()) {
                EndTableTileEntity inv = (EndTableTileEntity)world.func_175625_s(blockPos);
                player.func_213829_a(inv);
                return ActionResultType.SUCCESS;
            }
        }

        return ActionResultType.PASS;
    }

    @Override
    public TileEntity func_196283_a_(IBlockReader worldIn) {
        return new EndTableTileEntity();
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the replacing state's block fails func_203425_a against this state. With
        // no EndTableTileEntity at pos nothing is dropped, but super still runs.
        if (!state.func_203425_a(newState.func_177230_c())) {
            EndTableTileEntity tile = BlockHelper.getTileEntity(EndTableTileEntity.class, world, pos);

            if (tile != null) {
                InventoryHelper.func_219961_a(world, pos, ((EndTableTileEntity) tile).getContents());
                ((EndTableTileEntity) tile).func_174888_l();
            }

            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // OPEN has to join the parent's properties here, because the constructor and both
        // func_206870_a(OPEN, ...) calls need it in the state definition.
        builder.func_206894_a(new Property[]{OPEN});
    }

    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0F;
    }
}
