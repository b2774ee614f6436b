/*
 * A multiblock cooking pot that stores items in a CookingPotTileEntity at the structure's base.
 * Using it on the server either starts cooking with flint and steel, opens the pot's menu, or,
 * while cooking, passes the interaction to the tile entity. Destroying any part finds the base,
 * drops every slot's stack at the destroyed position, clears the pot and updates the neighbours at
 * the base. The inherited scheduled tick is replaced with one that does nothing.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;

import java.util.Optional;
import net.minecraft.util.RandomSource;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;

public class CookingPotBlock extends MultiBlock
{
	public static final MapCodec<CookingPotBlock> CODEC = simpleCodec(CookingPotBlock::new);

	public CookingPotBlock(BlockBehaviour.Properties properties)
	{
		super(properties,
				1, 2.0, 1);
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec()
	{
		return CODEC;
	}

	@Override
	public void destroy(LevelAccessor world, BlockPos pos, BlockState state)
	{
		// The base is looked up from the state now at pos, and may come back null. Both later
		// steps check for that.
		BlockPos base = findBaseBlock(world, pos.mutable(), world.getBlockState(pos));
		CookingPotTileEntity cookingPot = base == null ? null : BlockHelper.getTileEntity(CookingPotTileEntity.class, world, base);
		if (cookingPot != null)
		{
			// Every slot is dropped, empty ones included, at the position being destroyed rather
			// than at the base.
			for (int i = 0; i < cookingPot.itemStacks.getContainerSize(); i++)
			{
				// The LevelAccessor is cast to Level, so this assumes destroy is called with a
				// full Level.
				Containers.dropItemStack((Level) world, pos.getX(), pos.getY(), pos.getZ(),
						cookingPot.itemStacks.getItem(i));
			}
			// Clearing after dropping stops the same stacks from being dropped or kept a second
			// time.
			cookingPot.clearContent();
		}
		if (base != null) ((Level) world).updateNeighborsAt(base, this);
		super.destroy(world, pos, state);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// Client-side and off-hand uses return SUCCESS without acting, so only one server-side
		// main-hand use is handled.
		if (world.isClientSide || hand == InteractionHand.OFF_HAND)
		{
			return ItemInteractionResult.SUCCESS;
		}
		else
		{
			// pos is reassigned to the base, and every later call works on the base position.
			pos = findBaseBlock(world, pos.mutable(), state);
			CookingPotTileEntity cookingPot = BlockHelper.getTileEntity(CookingPotTileEntity.class, world, pos);

			if (cookingPot != null)
			{
				if (!cookingPot.isCooking())
				{
					// Flint and steel starts cooking only when canStart agrees. Any other held
					// item, or a pot that cannot start, opens the menu, with the pot itself passed
					// as the menu provider.
					if (player.getItemInHand(hand).getItem() instanceof FlintAndSteelItem && cookingPot.canStart())
					{
						// The cast to ServerPlayer relies on this branch running only on the
						// server.
						cookingPot.startCooking((ServerPlayer) player);
						// Creative players keep their flint and steel intact. Others lose 1
						// durability on the main-hand item, which is the hand used here since
						// off-hand uses returned earlier.
						if (!player.isCreative()) player.getItemInHand(hand).hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
					}
					else player.openMenu(cookingPot);
				}
				else cookingPot.processCookingInteract();
			}
			return ItemInteractionResult.SUCCESS;
		}
	}

	@Override
	public void tick(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource random) {}

	@Override
	protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state)
	{
		// Each placement gets a new CookingPotTileEntity at that position.
		return Optional.of(new CookingPotTileEntity(pos, state));
	}
}
