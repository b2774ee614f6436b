/*
 * Registers the mod's crafting and smelting recipes with the Forge game registry in one static
 * pass: machines and their parts, tools and armour, held items, evolution stones and Poké Ball
 * parts. addRecipes reads item and block fields and config flags at the moment it runs, so the
 * values present then are what the recipes capture. Shaped recipes give a grid pattern followed by
 * character-to-ingredient pairs, where a space is an empty slot; shapeless ones list ingredients
 * that may sit in any slots. Two enum loops at the end build the apricorn smelting recipes and the
 * disc and ball recipes from enum data.
 */
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.enums.EnumApricorns;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Holds no state; all of its work happens inside addRecipes.
 */
public class PixelmonRecipes {
	/**
	 * Must run after the item, block and config fields it reads hold their final values, since
	 * each field is read once here and the result goes into the recipe.
	 */
	public static void addRecipes() {
		
		//pixelmon machines
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsBlocks.healerItem), "IRI", "RDR", "IRI", 'D', new ItemStack(Items.field_151045_i), 'I', PixelmonItems.aluminiumPlate, 'R', Items.field_151042_j);
		
		//fossil machine and fossil cleaner
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineBase), "   ", "III", "III", 'I', PixelmonItems.aluminiumPlate);
		// Four R items form a plus around the O centre, with the corners empty; this part and the
		// three beside it serve as ingredients of the assembled fossil machine below.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineDisplay), " R ", "ROR", " R ", 'O', Blocks.field_150343_Z, 'R', Items.field_151137_ax);
		// The blank bottom row is part of the pattern, so this three-row shape fills the whole
		// grid and cannot be shifted; the base above does the same with its blank top row.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineTop), "IRI", "III", "   ", 'I', PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax);
		// Two columns of G with a column of W between them fill all nine slots.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineTank), "GWG", "GWG", "GWG", 'G', Blocks.field_150410_aZ, 'W', Items.field_151131_as);
		// Stacks top, tank and base in the middle column with the display right of the tank; the
		// top is passed as an ItemStack and the rest as plain items, and both forms are accepted
		// as ingredients.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsBlocks.fossilMachineItem), " L ", " TD", " B ", 'L', new ItemStack(PixelmonItemsFossils.fossilMachineTop), 'T', PixelmonItemsFossils.fossilMachineTank, 'D', PixelmonItemsFossils.fossilMachineDisplay, 'B', PixelmonItemsFossils.fossilMachineBase);
		// Six plates sit over a bottom row of R, G, R.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilCleanerItem), "AAA", "AAA", "RGR", 'A', PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax, 'G', Blocks.field_150410_aZ);
	
		//cloning machine
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.cloningMachineGreenItem), "III", "EFE", "OOO", 'I', PixelmonItems.aluminiumPlate, 'E', Items.field_151166_bC, 'F', PixelmonItemsBlocks.fossilMachineItem, 'O', Blocks.field_150343_Z);
		// Same shape as the green half, differing only in the middle-row side items, so the two
		// stay separate recipes; each consumes a finished fossil machine.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.cloningMachineOrangeItem), "III", "GFG", "OOO", 'I', PixelmonItems.aluminiumPlate, 'G', Items.field_151043_k, 'F', PixelmonItemsBlocks.fossilMachineItem, 'O', Blocks.field_150343_Z);
		// Uses no mod items: a row of three R between two rows of O.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.cloningMachineCordItem), "OOO", "RRR", "OOO", 'R', Items.field_151137_ax, 'O', Blocks.field_150343_Z);
		// Green half, cord and orange half go left to right in the middle row, and the blank rows
		// above and below keep the pattern there.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsBlocks.cloningMachineItem), "   ", "GCO", "   ", 'O', PixelmonItems.cloningMachineOrangeItem, 'C', PixelmonItems.cloningMachineCordItem, 'G', PixelmonItems.cloningMachineGreenItem);
		
		// The flag is checked only once, here; changing it after registration neither adds nor
		// removes the recipe.
		if (PixelmonConfig.allowRareCandyCrafting)
			GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.rareCandy), Items.field_151114_aO, Items.field_151153_ao, Items.field_151102_aT);

		// Shapeless, so the three ingredients can go in any slots; one craft yields four potions.
		GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.potion, 4), Items.field_151069_bo, Items.field_151117_aB, Items.field_151015_O);
		// The D ingredient carries damage value 1, so only that subtype of the item matches and
		// its other subtypes do not.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.pokeDex, 1), "IPI", "DGD", "IRI", 'I', Items.field_151042_j, 'P', Blocks.field_150410_aZ, 'D', new ItemStack(Items.field_151100_aR, 1, 1), 'G', Blocks.field_150379_bu, 'R', Items.field_151137_ax);
		
		// Nine shards filling the grid make one stone; each stone type below repeats this with its
		// own shard.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.thunderStone, 1), "XXX", "XXX", "XXX", 'X', PixelmonItems.thunderStoneShard);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.leafStone, 1), "XXX", "XXX", "XXX", 'X', PixelmonItems.leafStoneShard);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.waterStone, 1), "XXX", "XXX", "XXX", 'X', PixelmonItems.waterStoneShard);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.fireStone, 1), "XXX", "XXX", "XXX", 'X', PixelmonItems.fireStoneShard);
		// Shares the P, G and R layout of the Pokédex recipe above but uses aluminium plates for
		// the side columns.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsBlocks.pcItem, 1), "DPD", "DGD", "DRD", 'D', PixelmonItems.aluminiumPlate, 'P', Blocks.field_150410_aZ, 'G', Blocks.field_150379_bu, 'R', Items.field_151137_ax);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.sunStone, 1), "XXX", "XXX", "XXX", 'X', PixelmonItems.sunStoneShard);
	
		// With breeding disabled the ranch block has no recipe here; when enabled, its recipe
		// consumes a crafted PC.
		if (PixelmonConfig.allowBreeding)
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsBlocks.ranchBlockItem), " F ", " P ", " B ", 'F', Items.field_151162_bE, 'P', PixelmonItemsBlocks.pcItem, 'B', Blocks.field_150331_J);

		// All hammers share this shape and differ only in the W material.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hammerWood, 1), "WWW", "WSW", " S ", 'W', Blocks.field_150344_f, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hammerStone, 1), "WWW", "WSW", " S ", 'W', Blocks.field_150347_e, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hammerIron, 1), "WWW", "WSW", " S ", 'W', Items.field_151042_j, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hammerGold, 1), "WWW", "WSW", " S ", 'W', Items.field_151043_k, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hammerDiamond, 1), "WWW", "WSW", " S ", 'W', Items.field_151045_i, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hammerAluminium, 1), "WWW", "WSW", " S ", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y);
		// A one-column pattern like this fits in any column of the grid.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.swordAluminium, 1), "W", "W", "S", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.axeAluminium, 1), "WW ", "WS ", " S ", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.spadeAluminium, 1), "W", "S", "S", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.pickaxeAluminium, 1), "WWW", " S ", " S ", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.hoeAluminium, 1), "WW ", " S ", " S ", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y);
		// Two-row armour shapes fit in either the top or the bottom pair of rows.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.helmetAluminium, 1), "SSS", "S S", 'S', PixelmonItems.aluminiumIngot);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.torsoAluminium, 1), "S S", "SSS", "SSS", 'S', PixelmonItems.aluminiumIngot);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.leggingsAluminium, 1), "SSS", "S S", "S S", 'S', PixelmonItems.aluminiumIngot);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.bootsAluminium, 1), "S S", "S S", 'S', PixelmonItems.aluminiumIngot);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.newRunningShoes, 1), "DOD", "I I", "F F", 'D', Items.field_151045_i, 'O', PixelmonItems.oldRunningShoes, 'I', Items.field_151042_j, 'F', Items.field_151008_G);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.oldRunningShoes, 1), "IBI", "I I", "F F", 'I', Items.field_151042_j, 'B', Items.field_151021_T, 'F', Items.field_151008_G);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.wailmerPail, 1), "BBB", " W ", "III", 'I', Items.field_151042_j, 'B', Items.field_151103_aS, 'W', Items.field_151131_as);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.itemFinder, 1), "DID", "IRI", "AGA", 'I', Items.field_151043_k, 'D', Items.field_151045_i, 'R', Items.field_151137_ax, 'A', PixelmonItems.aluminiumPlate, 'G', Blocks.field_150410_aZ);
		// Three S items run diagonally from the bottom-left to the top-right, with T beside the
		// top and a Poké Ball in the bottom-right slot.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.oldRod, 1), "  S", " ST", "S P", 'S', Items.field_151055_y, 'T', Items.field_151007_F, 'P', PixelmonItemsPokeballs.pokeBall);

		// The left and right holders differ only in the bottom-middle plate that the right one
		// needs, which keeps the two recipes from matching the same grid.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.LtradeHolderLeft, 1), "APA", "AAA", "   ", 'A', PixelmonItems.aluminiumPlate, 'P', PixelmonItemsPokeballs.pokeBall);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.tradeHolderRight, 1), "APA", "AAA", " A ", 'A', PixelmonItems.aluminiumPlate, 'P', PixelmonItemsPokeballs.pokeBall);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.tradeMonitor, 1), "AAA", "AGA", "AAA", 'A', PixelmonItems.aluminiumPlate, 'G', Blocks.field_150410_aZ);
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.tradePanel, 1), "AAA", "RRR", "ARA", 'A', PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax);
		// Monitor on top, then left holder, panel and right holder across the middle row.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsBlocks.tradeMachineItem, 1), " M ", "LPR", "   ", 'M', PixelmonItems.tradeMonitor, 'R', PixelmonItems.tradeHolderRight, 'P', PixelmonItems.tradePanel, 'L', PixelmonItems.LtradeHolderLeft);

		// Eight X items with the middle-right slot left empty.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.anvilItem, 1), "XXX", "XX ", "XXX", 'X', Items.field_151042_j);
		// Eight cooked yellow apricorns surround one O item; cooked apricorns come from the
		// smelting loop further down.
		GameRegistry.addRecipe(new ItemStack(PixelmonItems.dungeonMap, 1), "LLL", "LOL", "LLL", 'L', PixelmonItemsApricorns.apricornYellowCooked, 'O', Items.field_151111_aL);

		//gems
		if (PixelmonConfig.allowGemCrafting) {
			// Each gem takes six D items in a cup around a centre item with the bottom corners
			// empty; only the centre item differs from gem to gem.
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.bugGem, 1), "DDD", "DSD", " D ", 'D', Items.field_151045_i, 'S', Items.field_151123_aH);
			// The water, electric, grass and fire gems each consume a whole evolution stone, which
			// itself costs nine shards.
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.waterGem, 1), "DDD", "DWD", " D ", 'D', Items.field_151045_i, 'W', PixelmonItems.waterStone);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.electricGem, 1), "DDD", "DTD", " D ", 'D', Items.field_151045_i, 'T', PixelmonItems.thunderStone);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.grassGem, 1), "DDD", "DLD", " D ", 'D', Items.field_151045_i, 'L', PixelmonItems.leafStone);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.fireGem, 1), "DDD", "DFD", " D ", 'D', Items.field_151045_i, 'F', PixelmonItems.fireStone);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.iceGem, 1), "DDD", "DSD", " D ", 'D', Items.field_151045_i, 'S', Items.field_151126_ay);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.fightingGem, 1), "DDD", "DBD", " D ", 'D', Items.field_151045_i, 'B', Items.field_151118_aC);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.poisonGem, 1), "DDD", "DSD", " D ", 'D', Items.field_151045_i, 'S', Items.field_151070_bp);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.groundGem, 1), "DDD", "DBD", " D ", 'D', Items.field_151045_i, 'B', Items.field_151103_aS);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.psychicGem, 1), "DDD", "DED", " D ", 'D', Items.field_151045_i, 'E', Items.field_151079_bi);
			// The rock and dragon gems take held items from PixelmonItemsHeld as their centre
			// instead of vanilla items.
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.rockGem, 1), "DDD", "DED", " D ", 'D', Items.field_151045_i, 'E', PixelmonItemsHeld.everStone);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.ghostGem, 1), "DDD", "DGD", " D ", 'D', Items.field_151045_i, 'G', Items.field_151073_bk);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.dragonGem, 1), "DDD", "DSD", " D ", 'D', Items.field_151045_i, 'S', PixelmonItemsHeld.dragonScale);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.darkGem, 1), "DDD", "DND", " D ", 'D', Items.field_151045_i, 'N', Items.field_151130_bT);
			// An aluminium ingot serves as the steel gem's centre.
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.steelGem, 1), "DDD", "DAD", " D ", 'D', Items.field_151045_i, 'A', PixelmonItems.aluminiumIngot);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.normalGem, 1), "DDD", "DSD", " D ", 'D', Items.field_151045_i, 'S', Items.field_151102_aT);
			GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.flyingGem, 1), "DDD", "DFD", " D ", 'D', Items.field_151045_i, 'F', Items.field_151008_G);
		}

		// All incenses share this diagonal: two B items from the bottom-left to the centre, plus a
		// top-right item that decides which incense is made.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.pureIncense, 1), "  G", " B ", "B  ", 'G', Items.field_151150_bK, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.laxIncense, 1), "  F", " B ", "B  ", 'F', Items.field_151008_G, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.waveIncense, 1), "  W", " B ", "B  ", 'W', Items.field_151131_as, 'B', Items.field_151065_br);
		// The sea and rose incenses each consume an evolution stone.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.seaIncense, 1), "  W", " B ", "B  ", 'W', PixelmonItems.waterStone, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.oddIncense, 1), "  E", " B ", "B  ", 'E', Items.field_151079_bi, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.rockIncense, 1), "  S", " B ", "B  ", 'S', Blocks.field_150348_b, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.roseIncense, 1), "  L", " B ", "B  ", 'L', PixelmonItems.leafStone, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.luckIncense, 1), "  G", " B ", "B  ", 'G', Items.field_151043_k, 'B', Items.field_151065_br);
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.fullIncense, 1), "  I", " B ", "B  ", 'I', Blocks.field_150339_S, 'B', Items.field_151065_br);

		// Each orb is a shapeless pair of the plain orb and one evolution stone.
		GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.unoOrb, 1), PixelmonItems.orb, PixelmonItems.waterStone);
		GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.dosOrb, 1), PixelmonItems.orb, PixelmonItems.thunderStone);
		GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.tresOrb, 1), PixelmonItems.orb, PixelmonItems.fireStone);

		// The experience value is drawn once, at registration, as 0, 1 or 2 and then applies to
		// every later smelt of bauxite.
		GameRegistry.addSmelting(PixelmonBlocks.bauxite, new ItemStack(PixelmonItems.aluminiumIngot),new Random().nextInt(3));

		// Adds one smelting recipe per apricorn enum value, turning the raw apricorn into its
		// cooked form for 1.0 experience; the disc and map recipes consume these cooked forms.
		for (EnumApricorns apricorn : EnumApricorns.values()) {
			GameRegistry.addSmelting(PixelmonItemsApricorns.getApricorn(apricorn), new ItemStack(PixelmonItemsApricorns.getCookedApricorn(apricorn), 1), 1.0F);
		}

		// Three X items in any one row yield five iron discs.
		GameRegistry.addRecipe(new ItemStack(PixelmonItemsPokeballs.ironDisc, 5), "XXX", 'X', Items.field_151042_j);

		// Three aluminium ingots in a row yield three aluminium discs.
		GameRegistry.addRecipe( new ItemStack(PixelmonItemsPokeballs.aluDisc, 3), "XXX", 'X', PixelmonItems.aluminiumIngot);
		// Each ball not listed in the check below gets one disc recipe and two ball recipes; the
		// four listed balls get none here.
		for (EnumPokeballs p : EnumPokeballs.values()) {
			// All four comparisons are evaluated and every one must hold, so a ball equal to any
			// listed value is skipped.
			if ((p != EnumPokeballs.MasterBall) & (p != EnumPokeballs.ParkBall) & (p != EnumPokeballs.CherishBall) & (p != EnumPokeballs.GSBall)) {
				// Needs at least three entries in p.recipe, read as left, middle and right of one
				// row; for example, recipe {A, B, C} needs cooked A, B and C in that order and
				// yields p.quantityMade discs.
				GameRegistry.addRecipe(new ItemStack(p.getDisc(), p.quantityMade), "XYZ", 'X', PixelmonItemsApricorns.getCookedApricorn(p.recipe[0]), 'Y', PixelmonItemsApricorns.getCookedApricorn(p.recipe[1]), 'Z', PixelmonItemsApricorns.getCookedApricorn(p.recipe[2]));
				// The finished ball is shapeless: the listed block, a base and the ball's own lid,
				// here with the iron base.
				GameRegistry.addShapelessRecipe(new ItemStack(p.getItem(), 1), Blocks.field_150430_aB, PixelmonItemsPokeballs.ironBase, p.getLid());
				// Makes the same ball from the aluminium base, so either base can be used.
				GameRegistry.addShapelessRecipe(new ItemStack(p.getItem(), 1), Blocks.field_150430_aB, PixelmonItemsPokeballs.aluBase, p.getLid());
			}
		}
	}
}
