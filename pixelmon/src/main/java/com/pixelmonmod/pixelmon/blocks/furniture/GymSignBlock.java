/*
 * A sign block whose variant (hanging, wall or another GymSignType) is fixed per block instance
 * and serialized by its codec along with the block properties. Placement picks the registered
 * hanging, floor or wall sign block for the held item's dye color according to the clicked face.
 * That chosen block is kept only if it can survive and is unobstructed. The placer is stored as
 * owner in the GymSignTileEntity, and only that owner can recolor the sign with a dye or swap the
 * single item it displays. The displayed item is dropped when a non-creative player breaks the
 * block or when it is replaced by a different block.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.IBlockHasOwner;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.GymSignItem;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class GymSignBlock extends GenericRotatableModelBlock implements IBlockHasOwner {
    public static final MapCodec<GymSignBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            GymSignType.CODEC.fieldOf("gymSignType").forGetter(gymSignBlock -> gymSignBlock.gymSignType)
    ).apply(instance, GymSignBlock::new));

    /**
     * Hanging boxes are 4 pixels thick, centered in the block and raised 1 pixel off the bottom.
     * North and south share one box, and east and west share the rotated box.
     */
    public static final VoxelShape HANGING_SHAPE_NORTH = Block.box(1,1,6,15,16,10);
    public static final VoxelShape HANGING_SHAPE_SOUTH = Block.box(1,1,6,15,16,10);
    public static final VoxelShape HANGING_SHAPE_EAST = Block.box(6,1,1,10,16,15);
    public static final VoxelShape HANGING_SHAPE_WEST = Block.box(6,1,1,10,16,15);

    /**
     * Wall boxes are a 4-pixel slab on the side opposite the facing; e.g. NORTH fills z 12 to 16,
     * the southern edge of the block space.
     */
    public static final VoxelShape WALL_SHAPE_NORTH = Block.box(0, 0, 12, 16, 16, 16);
    public static final VoxelShape WALL_SHAPE_SOUTH = Block.box(0, 0, 0, 16, 16, 4);
    public static final VoxelShape WALL_SHAPE_EAST = Block.box(0, 0, 0, 4, 16, 16);
    public static final VoxelShape WALL_SHAPE_WEST = Block.box(12, 0, 0, 16, 16, 16);

    /**
     * The variant of this block instance; it selects the shape in getShape and is passed to each
     * tile entity this block creates.
     */
    private final GymSignType gymSignType;

    public GymSignBlock(BlockBehaviour.Properties properties, GymSignType gymSignType) {
        super(properties);
        this.gymSignType = gymSignType;
        registerDefaultState(stateDefinition.any());
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // The cast assumes the placing item is a GymSignItem; its dye color picks which colored
        // block family gets placed.
        DyeColor color = ((GymSignItem) context.getItemInHand().getItem()).getDyeColor();
        BlockState potentialBlockstate = super.getStateForPlacement(context);
        // Facing from the parent placement state is kept for hanging and floor signs.
        Direction direction = potentialBlockstate.getValue(FACING);

        // The underside gives a hanging sign, the top a floor sign, and any side a wall sign
        // facing the clicked face; e.g. clicking an east face yields a wall sign facing EAST.
        // Registry keys are the color name lowercased under the root locale.
        if (context.getClickedFace() == Direction.DOWN) {
            potentialBlockstate = BlockRegistration.HANGING_GYM_SIGNS.get(color.getName().toLowerCase(Locale.ROOT)).get().defaultBlockState()
                    .setValue(FACING, direction);
        } else if (context.getClickedFace() == Direction.UP) {
            potentialBlockstate = BlockRegistration.FLOOR_GYM_SIGNS.get(color.getName().toLowerCase(Locale.ROOT)).get().defaultBlockState()
                    .setValue(FACING, direction);
        } else {
            direction = context.getClickedFace();
            potentialBlockstate = BlockRegistration.WALL_GYM_SIGNS.get(color.getName().toLowerCase(Locale.ROOT)).get().defaultBlockState()
                    .setValue(FACING, direction);
        }

        LevelAccessor level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState chosenBlockstate = null;

        if (potentialBlockstate.canSurvive(level, pos)) {
            chosenBlockstate = potentialBlockstate;
        }

        // Returns null, which cancels placement, when the chosen state cannot survive here or its
        // shape would overlap an entity.
        return chosenBlockstate != null && level.isUnobstructed(chosenBlockstate, pos, CollisionContext.empty()) ? chosenBlockstate : null;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new GymSignTileEntity(gymSignType, blockPos, blockState);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.getValue(FACING);

        // Hanging and wall variants get a facing-specific box, and any facing other than south,
        // east or west falls back to the north box. Other variants use the parent's shape.
        if (gymSignType == GymSignType.HANGING) {
            return switch (direction) {
                case SOUTH -> HANGING_SHAPE_SOUTH;
                case EAST -> HANGING_SHAPE_EAST;
                case WEST -> HANGING_SHAPE_WEST;
                default -> HANGING_SHAPE_NORTH;
            };
        } else if (gymSignType == GymSignType.WALL) {
            return switch (direction) {
                case SOUTH -> WALL_SHAPE_SOUTH;
                case EAST -> WALL_SHAPE_EAST;
                case WEST -> WALL_SHAPE_WEST;
                default -> WALL_SHAPE_NORTH;
            };
        }
        return super.getShape(state, level, pos, context);
    }

    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(worldIn, pos, state, placer, stack);
        // Ownership is written only on the server and only when a player did the placing.
        if (placer instanceof Player && !worldIn.isClientSide) {
            this.setOwner(pos, (Player) placer);
        }
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client-side and off-hand calls report success without changing anything, so only the
        // server main-hand call alters the sign.
        if (world.isClientSide() || hand == InteractionHand.OFF_HAND) {
            return ItemInteractionResult.SUCCESS;
        }
        GymSignTileEntity gymSign = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);
        if (gymSign == null) {
            return ItemInteractionResult.SUCCESS;
        }
        // Any player other than the stored owner gets a chat message and no change. If the stored
        // owner is null, equals returns false, so no one passes.
        if (!player.getUUID().equals(gymSign.getOwnerUUID())) {
            ChatHandler.sendChat(player, "pixelmon.blocks.gymsign.ownership");
            return ItemInteractionResult.SUCCESS;
        }
        Item playerItem = null;
        if (!heldItem.isEmpty()) {
            playerItem = heldItem.getItem();
        }

        boolean itemUsed = false;

        // A dye recolors the sign only when its color differs from the current one. A same-color
        // dye falls through to the item-swap branch below and is displayed like any other item.
        if (playerItem instanceof DyeItem) {
            DyeColor dyeColor = DyeColor.getColor(heldItem);
            String currentColour = gymSign.getColour();
            String dyeName = dyeColor.getSerializedName();
            // On a change, blockChanged queues the position for client sync, and one dye is
            // consumed outside creative mode.
            if (!currentColour.equals(dyeName)) {
                gymSign.setColour(dyeName);
                ((ServerLevel)world).getChunkSource().blockChanged(pos);
                if (!player.isCreative()) {
                    heldItem.shrink(1);
                }
                itemUsed = true;
            }
        }
        // Swapping: a non-empty held stack gives exactly one item to display. An empty hand clears
        // the display, because putting stays null.
        if (!itemUsed) {
            ItemStack signStack = gymSign.getItemInSign();
            ItemStack putting = null;
            if (!heldItem.isEmpty() && signStack != null && heldItem.getItem() == signStack.getItem()) {
                putting = null;
            }
            if (!heldItem.isEmpty()){
                putting = heldItem.copy();
                putting.setCount(1);
                if (!player.isCreative()) {
                    // split(1) removes one item from the held stack; its returned stack is not
                    // needed because the copy above already holds the displayed item.
                    heldItem.split(1);
                }
            }
            // Outside creative mode the previous item goes back to the player; in creative mode it
            // is simply replaced.
            if (signStack != null && signStack != ItemStack.EMPTY && !player.isCreative()) {
                DropItemHelper.giveItemStack(player, signStack,false);
            }

            // The chunk-source notification and sendBlockUpdated with UPDATE_ALL are both issued
            // so clients see the new displayed item.
            gymSign.setItemInSign(putting);
            ((ServerLevel)world).getChunkSource().blockChanged(pos);
            world.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
        }

        return ItemInteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        final GymSignTileEntity tile = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);

        // Creative breaking skips the drop here.
        if (!player.isCreative()) {
            this.destroy(world, pos, world.getBlockState(pos));
            // The item drops only if present and the tile reports it droppable. It is then cleared
            // so onRemove does not drop it a second time.
            if (tile != null && tile.getItemInSign() != null && tile.isDroppable()) {
                Containers.dropContents(world, pos, tile.getContents());
                tile.setItemInSign(null);
            }
        }

        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    @Override
    public void onRemove(BlockState newState, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs only when the block becomes a different block. The same checks are repeated, so an
        // item already dropped during breaking is not dropped again.
        if (!newState.is(oldState.getBlock())) {
            final GymSignTileEntity tile = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);
            if (tile != null && tile.getItemInSign() != null && tile.isDroppable()) {
                Containers.dropContents(world, pos, tile.getContents());
                tile.setItemInSign(null);
            }
            super.onRemove(newState, world, pos, oldState, isMoving);
        }
    }

    @Override
    public void setOwner(BlockPos pos, Player playerIn) {
        // Looks up the tile entity in the player's world at pos and assumes it exists there.
        GymSignTileEntity gymSign = BlockHelper.getTileEntity(GymSignTileEntity.class, playerIn.getCommandSenderWorld(), pos);
        gymSign.setOwner(playerIn.getUUID());
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, LevelReader level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
        // Skylight passes through this block unchanged.
        return true;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Every gym sign emits light level 1, whatever its state.
        return 1;
    }
}
