/*
 * Defines a stone day care block two blocks tall, whose state holds an egg flag, a waterlogged
 * flag and a horizontal facing. Placement is refused when the space above the clicked position
 * can't be replaced. Otherwise the block faces opposite the placer's horizontal direction and is
 * waterlogged when water is already there. Using it on the server either reports that it is
 * disabled, when breeding is off, or calls retrieveAll on the player's party and then opens a
 * DayCareContainer menu. getDayCareBlock finds the coloured variant by its registry name.
 */
package com.pixelmonmod.pixelmon.blocks.daycare;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.InteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.item.DyeColor;

public class DayCareBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Set to false both in the default state and at placement; this class never sets it to true.
     */
    public static final BooleanProperty EGG_PRESENT = BooleanProperty.create("egg");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * The shape has a full 16 by 16 footprint and is 32 units high, so the block reaches into the
     * space above it, which is why placement checks that space.
     */
    private static final VoxelShape SHAPE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 32.0D, 16.0D);

    public DayCareBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.STONE)
                .noOcclusion()
                .strength(2.5F)
                .randomTicks()
                .sound(SoundType.STONE));
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(EGG_PRESENT, false)
                .setValue(WATERLOGGED, false)
                .setValue(FACING, Direction.NORTH));
    }

    public FluidState getFluidState(BlockState state) {
        // A waterlogged state reports a still water source, getSource(false), so the block acts as
        // if it were filled with water; otherwise the parent's fluid state is used.
        return state.getValue(WATERLOGGED) ?
        Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos blockpos = context.getClickedPos();
        BlockState blockState = context.getLevel().getBlockState(blockpos.above());
        // Returning null refuses the placement, for example when the position above holds a solid
        // block that the 32-unit shape would overlap.
        if (!blockState.canBeReplaced(context)) {
            return null;
        }
        // Placement always starts without an egg. FACING comes from the context direction, and
        // WATERLOGGED follows whether a water source is already at the placement position.
        return this.defaultBlockState().setValue(EGG_PRESENT, false).setValue(FACING, context.getHorizontalDirection()
                                                                                                                                          .getOpposite())
                .setValue(WATERLOGGED, context.getLevel().getBlockState(context.getClickedPos())
                                                   .getFluidState().getType() == Fluids.WATER);
    }

    /**
     * Registers the block state properties of this block.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(EGG_PRESENT,
                WATERLOGGED,
                FACING);
    }

    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        if (player instanceof ServerPlayer) {
            // The breeding config is read on every use, so changing it affects blocks that are
            // already placed.
            if (!PixelmonConfigProxy.getBreeding().isAllowBreeding()) {
                ChatHandler.sendChat(player, "pixelmon.general.disabledblock");
                return InteractionResult.FAIL;
            } else {
                PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) player);
                // retrieveAll runs with the argument "BlockInteract" before the menu opens, so the
                // party is acted on before the container exists.
                party.retrieveAll("BlockInteract");
                // The menu title is an empty translatable component, and the container gets only
                // the window id, not the inventory or the player.
                MenuProvider containerProvider = new SimpleMenuProvider((windowId, playerInventory, playerEntity) -> new DayCareContainer(
                        windowId), Component.translatable(""));
                ((ServerPlayer) player).openMenu(containerProvider);
                return InteractionResult.SUCCESS;
            }
        }
        // The client side also returns SUCCESS without doing anything, so the use counts as
        // handled on both sides, while only the server opens the menu.
        return InteractionResult.SUCCESS;
    }

    /**
     * Only FACING turns; EGG_PRESENT and WATERLOGGED keep their values.
     */
    public BlockState rotate(BlockState state, Rotation rotationIn) {
        return state.setValue(FACING, rotationIn.rotate(state.getValue(FACING)));
    }

    public BlockState mirror(BlockState state, Mirror mirrorIn) {
        return state.setValue(FACING, mirrorIn.mirror(state.getValue(FACING)));
    }

    /**
     * The registered block of this kind in the given colour ("pixelmon:<colour>_day_care").
     */
    public static Block getDayCareBlock(DyeColor color) {
        // The name is built from the dye's name; for example, DyeColor.RED gives "red_day_care" in
        // the pixelmon namespace.
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon(color.getName() + "_day_care"));
    }
}
