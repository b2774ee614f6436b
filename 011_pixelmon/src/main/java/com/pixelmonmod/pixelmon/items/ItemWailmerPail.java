/*
 * Defines an unrepairable item whose use on a block asks Forge listeners, through a bonemeal
 * event, whether the use succeeds. The use method checks the player first and then calls the
 * static applyBonemeal helper, which posts the event and reads its result.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ItemWailmerPail extends Item
{
	public ItemWailmerPail(String Name)
	{
		func_77637_a(CreativeTabs.field_78040_i);
		func_77625_d(1);
		func_77656_e(32);
		canRepair = false;
		func_77655_b(Name);
	}

	public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World worldIn, BlockPos pos,
			EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// FAIL comes first when player.func_175151_a rejects this position, face and stack, so no
		// event is posted in that case.
		if (!player.func_175151_a(pos, facing, stack)) return EnumActionResult.FAIL;
		if (applyBonemeal(worldIn, pos, player)) {
			return EnumActionResult.SUCCESS;
		}
		// Reached when the event was cancelled or its result stayed DEFAULT or was set to DENY.
		return EnumActionResult.PASS;
	}
	
    /**
     * Static, so it needs no item instance; returns true only when post reports the event as not
     * cancelled and a listener set its result to ALLOW.
     */
    public static boolean applyBonemeal(World worldIn, BlockPos pos, EntityPlayer playerIn)
    {
        BonemealEvent event = new BonemealEvent(playerIn, worldIn, pos, worldIn.func_180495_p(pos));
        return !MinecraftForge.EVENT_BUS.post(event) && event.getResult() == Event.Result.ALLOW;
    }
}
