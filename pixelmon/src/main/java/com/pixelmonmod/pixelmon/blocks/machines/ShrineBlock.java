/*
 * Defines the rotatable shrine block, whose USED state property doubles as a redstone output. Each
 * instance carries a ShrineType that picks its pick-block item and is saved by enum name in CODEC.
 * A main-hand use on the server passes the held item to BirdShrineTileEntity.activate and then
 * updates the neighbours. getSignal reads USED from the world state at the block entity's
 * position, returning 15 when it is set and 0 when it is not. Placing and breaking the block also
 * update the neighbours, so nearby redstone reads the signal again.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ShrineBlock extends GenericRotatableModelBlock {
    /**
     * USED starts false both in the default state and on placement; getIsUsed and getSignal read
     * it.
     */
    public static final BooleanProperty USED = BooleanProperty.create("used");

    /**
     * rockType is fixed for each registered block and decides the pick-block item and the codec's
     * "rock_type" value.
     */
    private ShrineType rockType;
    
    public ShrineBlock(BlockBehaviour.Properties properties, ShrineType rockType) {
        super(properties);
        this.rockType = rockType;
        // The state definition, including USED, is built by the Block constructor before this
        // line, so setting USED on the default state here is valid.
        this.registerDefaultState(
                this.getStateDefinition().any().setValue(FACING, Direction.NORTH).setValue(USED, false));
    }

    /**
     * The type is written as its enum constant name; decoding a name that is not a constant makes
     * valueOf throw IllegalArgumentException.
     */
    public static final MapCodec<ShrineBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            propertiesCodec(),
            Codec.STRING.xmap(ShrineType::valueOf, ShrineType::name).fieldOf("rock_type").forGetter(ShrineBlock::getRockType)
    ).apply(instance, ShrineBlock::new));

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // USED is added after the properties from the superclass, which include FACING.
        builder.add(USED);
    }
    
    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The shrine faces the placer's horizontal direction and always starts unused.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(USED,
                false);
    }
    
    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos,
            Player player) {
        // A pick-block on each of the three bird shrine types yields the item of that type's
        // registered shrine block.
        if (this.rockType == ShrineType.ARTICUNO) {
            return new ItemStack(Item.byBlock(BlockRegistration.ARTICUNO_SHRINE.get()));
        }
        if (this.rockType == ShrineType.ZAPDOS) {
            return new ItemStack(Item.byBlock(BlockRegistration.ZAPDOS_SHRINE.get()));
        }
        if (this.rockType == ShrineType.MOLTRES) {
            return new ItemStack(Item.byBlock(BlockRegistration.MOLTRES_SHRINE.get()));
        }
        return null;
    }
    
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every state gets a BirdShrineTileEntity, which getSignal and useItemOn rely on.
        return new BirdShrineTileEntity(pos, state);
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult result) {
        // The game fires a use for each hand, so skipping the off hand activates the shrine once
        // per click; both sides and both hands still report SUCCESS.
        if (!world.isClientSide && hand != InteractionHand.OFF_HAND) {
            BirdShrineTileEntity tile = BlockHelper.getTileEntity(BirdShrineTileEntity.class, world, pos);
            if(tile != null) {
                tile.activate(player, this, state, heldItem);
                // Neighbours are updated after activate, so redstone reads getSignal again if
                // activate changed USED.
                world.updateNeighborsAt(pos, state.getBlock());
                world.updateNeighborsAt(pos, this);
            }
        }
        return ItemInteractionResult.SUCCESS;
    }

    public boolean getIsUsed(BirdShrineTileEntity tile) {
        // The value is read from the live world state, not from a passed state, so the tile must
        // already be in a level.
        return tile.getLevel().getBlockState(tile.getBlockPos()).getValue(USED);
    }
    
    @Override
    public void onPlace(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        worldIn.updateNeighborsAt(pos, state.getBlock());
    }
    
    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Neighbours are told before super removes the block.
        world.updateNeighborsAt(pos, state.getBlock());
        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    public int getSignal(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // Example: with USED set, every side gives full strength 15; otherwise 0.
        BirdShrineTileEntity tile = (BirdShrineTileEntity) blockAccess.getBlockEntity(pos);
        if (this.getIsUsed(tile)) {
            return 15;
        }
        return 0;
    }
    
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Returning true makes redstone query getSignal for this block.
     */
    public boolean isSignalSource(BlockState state) {
        return true;
    }
    
    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (placer instanceof Player) {
            // For player placers, the block-entity data carried on the item stack is copied onto
            // the newly placed block entity.
            BlockItem.updateCustomBlockEntityTag(worldIn, (Player)placer, pos, stack);
        }
    }
    
    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0F;
    }
    
    public ShrineType getRockType() {
        return this.rockType;
    }

    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        return 1;
    }
}
