/*
 * Exposes a public constructor that passes the base block and metadata source straight to
 * BlockStairs.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;

public class BlockStairsPublic extends BlockStairs {

	public BlockStairsPublic(Block base, int metaDataSource) {
		super(base, metaDataSource);
	}
}
