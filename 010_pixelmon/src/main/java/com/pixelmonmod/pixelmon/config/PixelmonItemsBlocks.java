/*
 * Builds item forms of Pixelmon blocks into public static fields, then registers them under the
 * "pixelmon" domain by reflecting over those fields. load must run before registerItems, because
 * the loop reads whatever each field holds at that moment.
 */
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.items.ItemBlock;

import cpw.mods.fml.common.registry.GameRegistry;

import java.lang.reflect.Field;

import net.minecraft.item.Item;
import net.minecraftforge.common.config.Configuration;

public class PixelmonItemsBlocks {
	public static Item pcItem;
	public static Item healerItem;
	public static Item tradeMachineItem;
	public static Item fossilMachineItem;
	public static Item ranchBlockItem;
	public static Item mossyRock;
	public static Item icyRock;
	public static Item cloningMachineItem;

	public static void load(Configuration cfg)
	{
		pcItem = new ItemBlock(PixelmonBlocks.pc, "pc", "PC");
		healerItem = new ItemBlock(PixelmonBlocks.healer, "healer", "Healer");
		tradeMachineItem = new ItemBlock(PixelmonBlocks.tradeMachine, "trademachine", "Trade Machine");
		fossilMachineItem = new ItemBlock(PixelmonBlocks.fossilMachine, "fossilmachine", "Fossil Machine");
		ranchBlockItem = new ItemBlock(PixelmonBlocks.ranchBlock, "ranchblock", "Ranch Block");
		// Only the two rock items get the natural creative tab through func_77637_a, and its
		// result is what gets stored.
		mossyRock = new ItemBlock(PixelmonBlocks.mossyRock, "mossyrock", "Mossy Rock").func_77637_a(PixelmonCreativeTabs.natural);
		icyRock = new ItemBlock(PixelmonBlocks.icyRock, "icyrock", "Icy Rock").func_77637_a(PixelmonCreativeTabs.natural);
		cloningMachineItem = new ItemBlock(PixelmonBlocks.cloningMachine, "cloningMachine", "Cloning Machine");
	}

	public static void registerItems()
	{
		try
		{
			// Registers every public Item field declared in this class
			for (Field field : PixelmonItemsBlocks.class.getFields())
			{
				// The fields are static, so no instance is needed; a null field makes the next
				// line throw.
				Item item = (Item) field.get(null);
				GameRegistry.registerItem(item, item.func_77658_a(), "pixelmon");
			}
		}
		catch (Exception e)
		{
			// Any exception ends the loop, so fields after the failing one stay unregistered.
			e.printStackTrace();
		}
	}
}
