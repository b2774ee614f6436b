/*
 * A block with a FACING direction property and an AnvilTileEntity attached to each instance. Its
 * outline is a box smaller than a full cube, and rotating it turns the stored FACING value. Loot
 * and pick-block both produce the item of PixelmonBlocks.anvil, so the result never depends on the
 * state or the loot context.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class AnvilBlock extends GenericRotatableModelBlock
{
	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

	public AnvilBlock()
	{
		// Built from a Material, two float values (10.0F and 2000.0F) and a SoundType. The state
		// passed on the last line is derived with FACING set to Direction.NORTH.
		super(Properties.func_200945_a(Material.field_151576_e)
				.func_226896_b_()
				.func_200948_a(10.0F, 2000.0F)
				.func_200947_a(SoundType.field_185852_e));
		this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// FACING is the only property added here, so it has to be in the state container before
		// any state can hold a FACING value.
		builder.func_206894_a(FACING);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
	{
		// The box spans 0.2 to 0.8 on x and z and 0.0 to 0.7 on y. It is built fresh on each call
		// and ignores every argument.
		return VoxelShapes.func_197881_a(new AxisAlignedBB(0.2f, 0.0f, 0.2f, 0.8f, 0.7f, 0.8f));
	}

	@Override
	public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder)
	{
		// Always a single-element list with one stack of the anvil item, whatever the state or
		// builder holds.
		return Lists.newArrayList(new ItemStack(PixelmonBlocks.anvil.func_199767_j()));
	}

	@Override
	public BlockState func_185499_a(BlockState state, Rotation direction) {
		// Reads the current FACING, turns it by the given Rotation and writes the result back into
		// a copy of the state.
		return state.func_206870_a(FACING, direction.func_185831_a(state.func_177229_b(FACING)));
	}

	@Override
	public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
		return new ItemStack(Item.func_150898_a(PixelmonBlocks.anvil));
	}

	@Nullable
	@Override
	public TileEntity func_196283_a_(IBlockReader worldIn)
	{
		// A new AnvilTileEntity is created on each call, whatever world is passed.
		return new AnvilTileEntity();
	}
}
