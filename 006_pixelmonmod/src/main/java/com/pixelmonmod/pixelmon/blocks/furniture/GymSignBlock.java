/*
 * Implements an owned, dyeable gym sign that can hold one item and comes in hanging, floor and
 * wall variants. Placement reads the dye colour of the held GymSignItem and swaps in the matching
 * variant from BlockRegistration, chosen by the clicked face. On the server, only the recorded
 * owner may recolour the sign with a dye or swap the displayed item. The owner is stored in the
 * GymSignTileEntity when a player places the block. When the block changes, the held item is
 * dropped if the tile entity allows it.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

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

import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.DyeColor;
import net.minecraft.item.DyeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class GymSignBlock extends GenericRotatableModelBlock implements IBlockHasOwner {

    /**
     * Coordinates are in sixteenths of a block. Hanging signs span x 1..15, y 1..16 and a 4-unit
     * slab z 6..10 across the middle, so NORTH and SOUTH share one box, and EAST and WEST share
     * that box turned to run along z.
     */
    public static final VoxelShape HANGING_SHAPE_NORTH = Block.func_208617_a(1.0D, 1.0D, 6.0D, 15.0D, 16.0D, 10.0D);
    public static final VoxelShape HANGING_SHAPE_SOUTH = Block.func_208617_a(1.0D, 1.0D, 6.0D, 15.0D, 16.0D, 10.0D);
    public static final VoxelShape HANGING_SHAPE_EAST = Block.func_208617_a(6.0D, 1.0D, 1.0D, 10.0D, 16.0D, 15.0D);
    public static final VoxelShape HANGING_SHAPE_WEST = Block.func_208617_a(6.0D, 1.0D, 1.0D, 10.0D, 16.0D, 15.0D);
    /**
     * Wall shapes are a full-height 4-unit slab against one side: NORTH fills z 12..16, SOUTH z
     * 0..4, EAST x 0..4 and WEST x 12..16.
     */
    public static final VoxelShape WALL_SHAPE_NORTH = Block.func_208617_a(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D);
    public static final VoxelShape WALL_SHAPE_SOUTH = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D);
    public static final VoxelShape WALL_SHAPE_EAST = Block.func_208617_a(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D);
    public static final VoxelShape WALL_SHAPE_WEST = Block.func_208617_a(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);


    /**
     * Selects the shape family in func_220053_a and is passed to each new GymSignTileEntity.
     */
    private final GymSignType gymSignType;

    public GymSignBlock(GymSignType signType) {
        super(Block.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f).func_200947_a(SoundType.field_185852_e));
		this.gymSignType = signType;
        func_180632_j(this.field_176227_L.func_177621_b());
    }

    @Override
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Casts the held item to GymSignItem, so the placing stack must hold one. Its dye colour
        // name, lowercased with Locale.ROOT, is the key for all three BlockRegistration maps.
        DyeColor color = ((GymSignItem) context.func_195996_i().func_77973_b()).getDyeColor();
        BlockState potentialBlockstate = super.func_196258_a(context);

        // The result may be a different registered block from this one. Hanging and floor variants
        // keep the facing the parent chose, while a wall variant faces the clicked side: if
        // func_196000_l() returns EAST, the wall sign gets FACING=EAST whatever the parent picked.
        Direction direction = potentialBlockstate.func_177229_b(FACING);
        if (context.func_196000_l() == Direction.DOWN) {
            potentialBlockstate = BlockRegistration.HANGING_GYM_SIGNS.get(color.func_176762_d().toLowerCase(Locale.ROOT)).get().func_176223_P().func_206870_a(FACING, direction);
        } else if (context.func_196000_l() == Direction.UP) {
            potentialBlockstate = BlockRegistration.FLOOR_GYM_SIGNS.get(color.func_176762_d().toLowerCase(Locale.ROOT)).get().func_176223_P().func_206870_a(FACING, direction);
        } else {
            direction = context.func_196000_l();
            potentialBlockstate = BlockRegistration.WALL_GYM_SIGNS.get(color.func_176762_d().toLowerCase(Locale.ROOT)).get().func_176223_P().func_206870_a(FACING, direction);
        }

        IWorldReader iworldreader = context.func_195991_k();
        BlockPos blockpos = context.func_195995_a();
        BlockState chosenBlockstate = null;
        // The variant is kept only if func_196955_c accepts it at blockpos and func_226663_a_
        // finds room for it. Otherwise null is returned and nothing is placed.
        if (potentialBlockstate.func_196955_c(iworldreader, blockpos)) {
            chosenBlockstate = potentialBlockstate;
        }

        return chosenBlockstate != null && iworldreader.func_226663_a_(chosenBlockstate, blockpos, ISelectionContext.func_216377_a()) ? chosenBlockstate : null;
    }

	@Override
	public TileEntity func_196283_a_(IBlockReader worldIn) {
		return new GymSignTileEntity(gymSignType);
	}

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction direction = (Direction) state.func_177229_b(FACING);
        // Types other than HANGING and WALL use the parent's shape. Within each family, any facing
        // other than SOUTH, EAST or WEST gets the NORTH box.
        if (gymSignType == GymSignType.HANGING) {
            switch (direction) {
                case SOUTH:
                    return HANGING_SHAPE_SOUTH;
                case EAST:
                    return HANGING_SHAPE_EAST;
                case WEST:
                    return HANGING_SHAPE_WEST;
                default:
                    return HANGING_SHAPE_NORTH;
            }
        } else if (gymSignType == GymSignType.WALL) {
            switch (direction) {
                case SOUTH:
                    return WALL_SHAPE_SOUTH;
                case EAST:
                    return WALL_SHAPE_EAST;
                case WEST:
                    return WALL_SHAPE_WEST;
                default:
                    return WALL_SHAPE_NORTH;
            }
        }
        return super.func_220053_a(state, world, pos, context);
    }

	@Override
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);
		// Ownership is recorded only on the non-client side and only when the placer is a player,
		// after the parent's placement logic has run.
		if( placer instanceof PlayerEntity && !worldIn.field_72995_K ) {
			this.setOwner(pos, (PlayerEntity) placer);
		}
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
    	// Client-side and off-hand calls report SUCCESS without changing anything, and so does a
    	// missing tile entity. All changes happen on the server for the main hand.
    	if( world.func_201670_d() || hand == Hand.OFF_HAND ) {
            return ActionResultType.SUCCESS;
    	}
		ItemStack heldItem = player.func_184586_b(hand);
        GymSignTileEntity gymSign = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);
        if (gymSign == null) {
            return ActionResultType.SUCCESS;
        }

        // Only the player whose UUID matches the stored owner may change the sign, and everyone
        // else gets the ownership chat message. A sign with no stored owner rejects everyone,
        // since UUID.equals(null) is false.
        if (!player.func_110124_au().equals(gymSign.getOwnerUUID())) {
            ChatHandler.sendChat(player, "pixelmon.blocks.gymsign.ownership");
            return ActionResultType.SUCCESS;
        }

        Item playerItem = null;
        if( !heldItem.func_190926_b() ) {
        	playerItem = heldItem.func_77973_b();
        }

		// Change the color
		boolean itemUsed = false;
        // A dye counts as used only if its colour name differs from the current one. Re-applying
        // the same colour leaves itemUsed false, so that dye falls through and is placed in the
        // sign like any other item.
        if (playerItem instanceof DyeItem) {
			DyeColor dyeColor = DyeColor.getColor(heldItem);
			String currentColour = gymSign.getColour();
			String dyeName = dyeColor.func_176610_l();
			if (!currentColour.equals(dyeName)) {
				gymSign.setColour(dyeName);
				((ServerWorld) world).func_72863_F().func_217217_a(pos);
				// Players for whom func_184812_l_() is true keep their items. The same check
				// guards every shrink and every give-back in this method.
				if (!player.func_184812_l_()) {
					heldItem.func_190918_g(1);
				}
				itemUsed = true;
			}
		}

		// Add/replace item in sign
		if (!itemUsed) {
			ItemStack signStack = gymSign.getItemInSign();
			ItemStack putting = null;
			if (!heldItem.func_190926_b() && signStack != null && heldItem.func_77973_b() == signStack.func_77973_b()) {
				putting = null;
			}
			// Exactly one item moves: the copy is clamped to size 1 and the held stack shrinks by
			// 1. Holding 5 apples over a sign showing a compass leaves 4 apples in hand and 1
			// apple in the sign, and the compass goes back to the player.
			if (!heldItem.func_190926_b()) {
				putting = heldItem.func_77946_l();
				putting.func_190920_e(1);
				if (!player.func_184812_l_()) {
					heldItem.func_77979_a(1);
				}
			}
			// The old item is returned whether or not anything new goes in. With an empty hand,
			// putting stays null, so the sign is cleared and its item handed back.
			if (signStack != null && signStack != ItemStack.field_190927_a) {
				if (!player.func_184812_l_()) {
					DropItemHelper.giveItemStack((ServerPlayerEntity) player, signStack, false);
				}
			}
			gymSign.setItemInSign(putting);
			((ServerWorld) world).func_72863_F().func_217217_a(pos);
		}
		return ActionResultType.SUCCESS;
    }

	@Override
	public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player, boolean override, FluidState fluid) {
        if(!player.func_184812_l_()) {
            // Unless func_184812_l_() is true, func_176206_d runs with the state currently at pos
            // before the parent removal.
            this.func_176206_d(world, pos, world.func_180495_p(pos));
        }

        return super.removedByPlayer(state, world, pos, player, override, fluid);
	}

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.func_203425_a(newState.func_177230_c())) {
            GymSignTileEntity tile = BlockHelper.getTileEntity(GymSignTileEntity.class, world, pos);
            // Drops happen only when the block actually changes, the sign holds an item and
            // isDroppable() allows it. The slot is cleared after dropping so the tile entity is
            // empty before super runs.
            if (tile != null && tile.getItemInSign() != null && tile.isDroppable()) {
                InventoryHelper.func_219961_a(world, pos, ((GymSignTileEntity) tile).getContents());
                ((GymSignTileEntity) tile).setItemInSign(null);
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public void setOwner(BlockPos pos, PlayerEntity playerIn) {
		// Looks the tile entity up in the player's own world, so pos must refer to that world.
		GymSignTileEntity gymSign = BlockHelper.getTileEntity(GymSignTileEntity.class, playerIn.func_130014_f_(), pos);
		gymSign.setOwner(playerIn.func_110124_au());
    }

    @OnlyIn(Dist.CLIENT)
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos blockPos) {
        // Returns true for every state, reader and position. getLightValue below likewise returns
        // a fixed 1 whatever the colour or sign type.
        return true;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return 1;
    }

}
