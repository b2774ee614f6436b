/*
 * Defines a rotatable box block whose items are held by a BoxTileEntity created for each placed
 * block. A use on the server opens that tile entity as a menu. When the block is replaced by a
 * different block, the stored items are dropped into the world before the parent's removal logic
 * runs.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.Containers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

public class BoxBlock extends GenericRotatableModelBlock {
	
	/**
	 * Box 0.6 wide and 0.6 tall, centred in the cell, the same for every facing.
	 */
	private static final AABB AABB = new AABB(.2f,0,.2f,.8f,.6f,.8f);
	
	/**
	 * Only the block properties are serialised; the box has no other constructor data.
	 */
	public static final MapCodec<BoxBlock> CODEC = simpleCodec(BoxBlock::new);

	public BoxBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}
	
	@Override
	public RenderShape getRenderShape(BlockState state) {
	    return RenderShape.MODEL;
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
		return Shapes.create(AABB);
	}
	
	@Override
	public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player,
			BlockHitResult ray) {
		// The menu opens on the server only; the client also returns SUCCESS, so the interaction
		// counts as handled on both sides.
		if(!world.isClientSide){
			// Looks up the tile entity made by newBlockEntity at this position.
			BoxTileEntity tile = BlockHelper.getTileEntity(BoxTileEntity.class, world, pos);
			player.openMenu(tile);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BoxTileEntity(pos, state);
	}
	
	@Override
	public void onRemove(BlockState state, Level world, BlockPos pos,
			BlockState newState, boolean movedByPiston) {
	       // Skipped when the new state belongs to the same block, e.g. only FACING changed, so a
	       // rotation keeps both the tile entity and its contents.
	       if (!state.is(newState.getBlock())) {
	          BoxTileEntity tile = BlockHelper.getTileEntity(BoxTileEntity.class, world, pos);
	          if (tile != null) {
	             // Clearing after dropping leaves the tile entity empty, so the items exist only
	             // as the dropped entities.
	             Containers.dropContents(world, pos, tile.getContents());
	             tile.clearContent();
	          }
	          // Runs only when the block type changes.
	          super.onRemove(state, world, pos, newState, movedByPiston);
	       }
	    }
	
}
