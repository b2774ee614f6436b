/*
 * Checks whether the block entity next to a decorative block, on a chosen side, is of exactly the
 * same class and has the same horizontal facing. The side picks a neighbour one block away from
 * the given coordinates, and isSameDirectionAndType compares that neighbour with this entity.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class DecorativeBaseTileEntity extends BlockEntity {
	public DecorativeBaseTileEntity(BlockPos pos, BlockState state) {
		super(TileEntityRegistration.DECORATIVE.get(), pos, state);
	}

	/**
	 * The coordinates are passed in rather than taken from this entity's position. NORTH is -z and
	 * SOUTH +z; for example, EAST from (5, 64, 5) reads (6, 64, 5).
	 */
	public boolean isAnotherWithSameDirectionOnSide(Level world, int x, int y, int z, Direction side) {
		BlockEntity ent = null;
		switch (side) {
		case UP:
			ent = world.getBlockEntity(new BlockPos(x, y + 1, z));
			break;
		case DOWN:
			ent = world.getBlockEntity(new BlockPos(x, y - 1, z));
			break;
		case EAST:
			ent = world.getBlockEntity(new BlockPos(x + 1, y, z));
			break;
		case NORTH:
			ent = world.getBlockEntity(new BlockPos(x, y, z - 1));
			break;
		case SOUTH:
			ent = world.getBlockEntity(new BlockPos(x, y, z + 1));
			break;
		case WEST:
			ent = world.getBlockEntity(new BlockPos(x - 1, y, z));
			break;
		default:
			break;
		}
		// A side with no block entity leaves ent null, which gives false.
		return isSameDirectionAndType(ent);
	}

	/**
	 * Two states without a horizontal facing both yield empty Optionals, which compare equal, so
	 * those neighbours also match.
	 */
	public boolean isSameDirectionAndType(BlockEntity ent) {
		// Needs the exact same class, not a subclass. The facing of the two blocks is compared (the
		// direction bits, 4 and 8, of 1.7.10's block metadata).
		return ent != null && (ent.getClass() == this.getClass()) && (ent.getBlockState().getOptionalValue(BlockStateProperties.HORIZONTAL_FACING).equals(getBlockState().getOptionalValue(BlockStateProperties.HORIZONTAL_FACING)));
	}
}
