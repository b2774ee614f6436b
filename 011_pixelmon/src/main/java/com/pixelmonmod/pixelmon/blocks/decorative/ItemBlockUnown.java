/*
 * Multi-texture item for a BlockUnown, with its name trimmed by five leading characters.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.block.Block;
import net.minecraft.item.ItemMultiTexture;

public class ItemBlockUnown extends ItemMultiTexture {
    public ItemBlockUnown(Block block) {
        // Passing a block that is not a BlockUnown throws a ClassCastException here.
        super(block, block, ((BlockUnown)block).alphabetInUse);
    }

    @Override
    public String func_77658_a() {
        return super.func_77658_a().substring(5); //remove the tile.
    }

}
