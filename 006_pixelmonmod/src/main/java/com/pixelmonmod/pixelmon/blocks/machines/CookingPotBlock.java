package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;

import java.util.Optional;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.FlintAndSteelItem;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

public class CookingPotBlock extends MultiBlock
{
	public CookingPotBlock()
	{
		super(Properties.func_200945_a(Material.field_151573_f)
						.func_200943_b(2.5F)
						.func_226896_b_(),
				1, 2.0, 1);
	}

	@Override
	public void func_176206_d(IWorld world, BlockPos pos, BlockState state)
	{
		// The base is found from the state currently at pos, not from the state passed in.
		BlockPos base = findBaseBlock(world, pos.func_239590_i_(), world.func_180495_p(pos));
		CookingPotTileEntity cookingPot = BlockHelper.getTileEntity(CookingPotTileEntity.class, world, base);
		if (cookingPot != null)
		{
			// Every slot's stack is dropped at the broken position, not at the base.
			for (int i = 0; i < cookingPot.itemStacks.getSlots(); i++)
			{
				InventoryHelper.func_180173_a((World) world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
						cookingPot.itemStacks.getStackInSlot(i));
			}
			cookingPot.func_174888_l();
		}
		((World) world).func_175666_e(base, this);
		super.func_176206_d(world, pos, state);
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit)
	{
		// Client-side clicks and off-hand clicks return SUCCESS without acting.
		if (world.field_72995_K || hand == Hand.OFF_HAND)
		{
			return ActionResultType.SUCCESS;
		}
		else
		{
			pos = findBaseBlock(world, pos.func_239590_i_(), state);
			CookingPotTileEntity cookingPot = BlockHelper.getTileEntity(CookingPotTileEntity.class, world, pos);

			if (cookingPot != null)
			{
				if (!cookingPot.isCooking())
				{
					// Flint and steel starts cooking only when canStart allows it. Any other item,
					// or a pot that can't start, opens the GUI instead.
					if (player.func_184586_b(hand).func_77973_b() instanceof FlintAndSteelItem && cookingPot.canStart())
					{
						cookingPot.startCooking((ServerPlayerEntity) player);
						// Creative players skip the item-damage call. Other players' flint and
						// steel takes 1.
						if (!player.func_184812_l_()) player.func_184586_b(hand).func_222118_a(1, player, (p)-> p.func_213334_d(hand));
					}
					else NetworkHooks.openGui((ServerPlayerEntity) player, cookingPot, pos);
				}
				else cookingPot.processCookingInteract();
			}
			// A missing tile entity at the base still gives SUCCESS.
			return ActionResultType.SUCCESS;
		}
	}

	@Override
	public void func_225542_b_(BlockState state, ServerWorld worldIn, BlockPos pos, Random random) {}

	@Override
	protected Optional<TileEntity> getTileEntity(IBlockReader world, BlockState state)
	{
		return Optional.of(new CookingPotTileEntity());
	}
}
