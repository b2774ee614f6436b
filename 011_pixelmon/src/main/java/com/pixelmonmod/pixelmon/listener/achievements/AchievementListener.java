/*
 * Awards Pixelmon achievements when a player crafts or smelts certain items, as a Forge event
 * subscriber. Each handler takes the item from the event's result stack and compares it against
 * registered items, either by type or by identity. Crafting covers the item-finder and Poké Ball
 * achievements, a chance-based Porygon spawn when a PC is crafted, and one achievement for each
 * piece of each team's armour set. Smelting a cooked apricorn posts an achievement event on the
 * mod's own bus before giving the achievement, and only for EntityPlayerMP players.
 */
package com.pixelmonmod.pixelmon.listener.achievements;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.achievement.PixelmonAchievements;
import com.pixelmonmod.pixelmon.api.events.PixelmonAchievementEvent;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemApricornCooked;
import com.pixelmonmod.pixelmon.items.ItemItemFinder;
import com.pixelmonmod.pixelmon.items.ItemPokeball;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class AchievementListener {
	
	@SubscribeEvent
	public void onCrafting(PlayerEvent.ItemCraftedEvent event) {
		// Every check below compares the Item and not the stack, so the stack size doesn't change
		// which achievement is given.
		Item item = event.crafting.func_77973_b();
		EntityPlayer player = event.player;
		// The instanceof tests match subclasses too, so any item type extending ItemPokeball earns
		// the same Poké Ball achievement.
		if(item instanceof ItemItemFinder) {
			player.func_71064_a(PixelmonAchievements.itemFinderChieve, 1);
		} else if(item instanceof ItemPokeball) {
			player.func_71064_a(PixelmonAchievements.pokeballChieve, 1);
		}
		
		// Crafting a PC may summon a Porygon above the player
		if(!player.field_70170_p.field_72995_K && item == Item.func_150898_a(PixelmonBlocks.pc) && RandomHelper.getRandomChance(1)) {
			// Reached only when the world's field_72995_K flag is false, the crafted item is the
			// item form of the PC block, and the chance roll passes.
			EntityPixelmon pixelmonEntity = (EntityPixelmon)PixelmonEntityList.createEntityByName(EnumPokemon.Porygon.name, player.field_70170_p);
	        // The Porygon is placed at the player's coordinates raised by 5 on the second axis.
	        // For example, a player at (10, 64, -3) gets it at (10, 69, -3).
	        pixelmonEntity.func_70107_b(player.field_70165_t, player.field_70163_u + 5, player.field_70161_v);
	        player.field_70170_p.func_72838_d(pixelmonEntity);
		}
		
		// The GenericArmor test lets every other craft skip the whole comparison chain.
		if(item instanceof GenericArmor) {
			// Each team's pieces map in helm, boots, legs, plate order to the base achievement and
			// then its 1, 2 and 3 forms. For example, rocketLegs gives teamrocket2. The chain
			// stops at its first match, so it gives at most one achievement per craft.
			if (item == PixelmonItemsTools.rubyHelm)
				player.func_71064_a(PixelmonAchievements.teammagma, 1);
			else if (item == PixelmonItemsTools.rubyBoots)
				player.func_71064_a(PixelmonAchievements.teammagma1, 1);
			else if (item == PixelmonItemsTools.rubyLegs)
				player.func_71064_a(PixelmonAchievements.teammagma2, 1);
			else if (item == PixelmonItemsTools.rubyPlate)
				player.func_71064_a(PixelmonAchievements.teammagma3, 1);
			// Member Aqua
			else if (item == PixelmonItemsTools.sapphireHelm)
				player.func_71064_a(PixelmonAchievements.teamaqua, 1);
			else if (item == PixelmonItemsTools.sapphireBoots)
				player.func_71064_a(PixelmonAchievements.teamaqua1, 1);
			else if (item == PixelmonItemsTools.sapphireLegs)
				player.func_71064_a(PixelmonAchievements.teamaqua2, 1);
			else if (item == PixelmonItemsTools.sapphirePlate)
				player.func_71064_a(PixelmonAchievements.teamaqua3, 1);
			// Member Rocket
			else if (item == PixelmonItemsTools.rocketHelm)
				player.func_71064_a(PixelmonAchievements.teamrocket, 1);
			else if (item == PixelmonItemsTools.rocketBoots)
				player.func_71064_a(PixelmonAchievements.teamrocket1, 1);
			else if (item == PixelmonItemsTools.rocketLegs)
				player.func_71064_a(PixelmonAchievements.teamrocket2, 1);
			else if (item == PixelmonItemsTools.rocketPlate)
				player.func_71064_a(PixelmonAchievements.teamrocket3, 1);
			// Member Galactic
			else if (item == PixelmonItemsTools.galacticHelm)
				player.func_71064_a(PixelmonAchievements.teamgalactic, 1);
			else if (item == PixelmonItemsTools.galacticBoots)
				player.func_71064_a(PixelmonAchievements.teamgalactic1, 1);
			else if (item == PixelmonItemsTools.galacticLegs)
				player.func_71064_a(PixelmonAchievements.teamgalactic2, 1);
			else if (item == PixelmonItemsTools.galacticPlate)
				player.func_71064_a(PixelmonAchievements.teamgalactic3, 1);
			// Member Plasma
			else if (item == PixelmonItemsTools.plasmaHelm)
				player.func_71064_a(PixelmonAchievements.teamplasma, 1);
			else if (item == PixelmonItemsTools.plasmaBoots)
				player.func_71064_a(PixelmonAchievements.teamplasma1, 1);
			else if (item == PixelmonItemsTools.plasmaLegs)
				player.func_71064_a(PixelmonAchievements.teamplasma2, 1);
			else if (item == PixelmonItemsTools.plasmaPlate)
				player.func_71064_a(PixelmonAchievements.teamplasma3, 1);

		}
	}
	
	/**
	 * Receives every smelted stack but acts only on cooked apricorns.
	 */
	@SubscribeEvent
	public void onSmelting(PlayerEvent.ItemSmeltedEvent event) {
		EntityPlayer player = event.player;
		// Keeping only EntityPlayerMP players here makes the cast in the event constructor below
		// valid.
		if(player instanceof EntityPlayerMP) {
			if(event.smelting.func_77973_b() instanceof ItemApricornCooked) {
				// Listeners on Pixelmon's bus see the achievement event before the achievement is
				// passed to the player.
				Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent((EntityPlayerMP)player, PixelmonAchievements.apricornChieve));
				player.func_71064_a(PixelmonAchievements.apricornChieve, 1);
			}
		}
	}
}
