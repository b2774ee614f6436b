/*
 * Defines a two-part rotatable altar. BLOCKPOS marks each part as bottom or top, and only the
 * bottom part gets a TimespaceAltarTileEntity. A use on the top part is moved one block down, so
 * both parts reach the same tile. Holding the red chain while the tile already has its chain in is
 * refused with a chat message. Any other use goes to the tile's activate method. Collision,
 * occlusion and outline all share one box that rises above the bottom cell.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumBlockPos;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class TimespaceAltarBlock extends GenericRotatableModelBlock {
    /**
     * BLOCKPOS tells the bottom part, which owns the block entity, from the top part.
     */
    public static final EnumProperty<EnumBlockPos> BLOCKPOS = EnumProperty.create("blockpos", EnumBlockPos.class);

    /**
     * Box units are sixteenths of a block: 30/16 = 1.875 blocks tall from the cell the box is
     * measured from.
     */
    public static final VoxelShape SHAPE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 30.0D, 16.0D);

    public TimespaceAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
    
    public VoxelShape getOcclusionShape(BlockState state, BlockGetter world, BlockPos pos) {
        return SHAPE;
    }
    
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // simpleCodec builds a new codec on each call, from the properties alone.
        return simpleCodec(TimespaceAltarBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(BLOCKPOS);
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The top part has no block entity, so every lookup must target the bottom position.
        if(state.getValue(BLOCKPOS) == EnumBlockPos.BOTTOM) {
            return new TimespaceAltarTileEntity(pos, state);
        }
        return null;
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack heldItem, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        if (!world.isClientSide && hand != InteractionHand.OFF_HAND) {
            // The top part is taken to sit directly above the bottom, so below() reaches the tile.
            if (state.getValue(BLOCKPOS) == EnumBlockPos.TOP) {
                pos = pos.below();
            }
            TimespaceAltarTileEntity tile = BlockHelper.getTileEntity(TimespaceAltarTileEntity.class, world, pos);
            if(tile != null) {
                // Only the red chain is checked here; an empty hand or any other item goes
                // straight to activate.
                if(!heldItem.isEmpty() && heldItem.getItem() == ItemRegistration.RED_CHAIN.get()) {
                    if(tile.chainIn) { //Don't deposit and output the message if we're already active
                        ChatHandler.sendChat(player, "pixelmon.blocks.timespace.alreadychain");
                        // Returning early keeps activate from running a second time on a tile that
                        // already holds the chain.
                        return ItemInteractionResult.FAIL;
                    }
                }
                tile.activate(player, this, state, heldItem);
            }
            // The server's result depends only on creative mode: SUCCESS in creative, FAIL
            // otherwise, whatever activate did.
            return player.isCreative() ? ItemInteractionResult.SUCCESS : ItemInteractionResult.FAIL;
        } else {
            return ItemInteractionResult.SUCCESS;
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placement always yields the BOTTOM part, facing the placer's horizontal direction.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(BLOCKPOS, EnumBlockPos.BOTTOM);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Both parts render a model.
        return RenderShape.MODEL;
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0F;
    }

    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        return 1;
    }
}
