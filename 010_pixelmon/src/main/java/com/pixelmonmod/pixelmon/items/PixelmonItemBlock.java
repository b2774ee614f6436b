/*
 * Wraps a Block as an ItemBlock, passing PixelmonCreativeTabs.natural to func_77637_a and setting
 * field_77787_bX true.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class PixelmonItemBlock extends ItemBlock {
	public PixelmonItemBlock(Block block) {
		super(block);
		func_77637_a(PixelmonCreativeTabs.natural);
		field_77787_bX = true;
	}
}
