package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * A rotatable block whose items are held in a BoxTileEntity.
 */
public class BoxBlock extends GenericRotatableModelBlock {
	
	/**
	 * 0.6 wide and 0.6 tall, centred in the block.
	 */
	private static final AxisAlignedBB AABB = new AxisAlignedBB(.2f,0,.2f,.8f,.6f,.8f);
	
	public BoxBlock() {
		super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e) // Material
                	.func_200943_b(.5f) // Hardness
                	.func_200947_a(SoundType.field_185848_a) // Wood
                );
	}
	
	@Override
	public BlockRenderType func_149645_b(BlockState state) {
	    return BlockRenderType.MODEL;
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
		return VoxelShapes.func_197881_a(AABB);
	}
	
	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player,
			Hand hand, BlockRayTraceResult ray) {
		// Only the server acts, and only for the main hand. Both paths return SUCCESS, so the off
		// hand never gets its own interaction.
		if(!world.field_72995_K && hand != Hand.OFF_HAND){
			BoxTileEntity tile = (BoxTileEntity) BlockHelper.getTileEntity(BoxTileEntity.class, world, pos);
			// The tile entity is passed to the player as the menu provider.
			player.func_213829_a(tile);
			return ActionResultType.SUCCESS;
		}
		return ActionResultType.SUCCESS;
	}

	@Override
	public TileEntity func_196283_a_(IBlockReader world) {
		return new BoxTileEntity();
	}
	
	@Override
	public void func_196243_a(BlockState newState, World world, BlockPos pos,
			BlockState state, boolean p_220082_5_) {
	       // Runs only when the position becomes a different block. A state change of the same
	       // box, such as a rotation, keeps the tile and its contents.
	       if (!newState.func_203425_a(state.func_177230_c())) {
	          BoxTileEntity tile = (BoxTileEntity) BlockHelper.getTileEntity(BoxTileEntity.class, world, pos);
	          if (tile != null) {
	             InventoryHelper.func_219961_a(world, pos, tile.getContents());
	             // Emptied after dropping, so the same items cannot be dropped a second time.
	             tile.func_174888_l();
	          }
	          // Parent removal sits inside the check, so the tile entity is only removed when the
	          // block itself changes.
	          super.func_196243_a(newState, world, pos, state, p_220082_5_);
	       }
	    }
	
}
