/*
 * Gives the getSilicon achievement when the smelted item's func_77658_a value equals the silicon
 * item's.
 */
package com.pixelmonmod.pixelmon.listener.achievements;

import com.pixelmonmod.pixelmon.achievement.PixelmonAchievements;
import com.pixelmonmod.pixelmon.config.PixelmonItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class SmeltListener {
	
	@SubscribeEvent
	public void onSmelting(PlayerEvent.ItemSmeltedEvent event) {
		Item item = event.smelting.func_77973_b();
		EntityPlayer player = event.player;
		
		// The match is by the func_77658_a string, not by reference, so any item that shares that
		// value with siliconItem also qualifies.
		if(PixelmonItems.siliconItem.func_77658_a().equals(item.func_77658_a())) {
			player.func_71064_a(PixelmonAchievements.getSilicon, 1);
		}
	}
}
