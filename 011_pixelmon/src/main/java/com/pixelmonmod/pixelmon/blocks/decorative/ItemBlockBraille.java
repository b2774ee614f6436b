/*
 * Multi-texture item for a BlockBraille, and its name loses its first five characters.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.block.Block;
import net.minecraft.item.ItemMultiTexture;

public class ItemBlockBraille extends ItemMultiTexture {
    public ItemBlockBraille(Block block) {
        // The block must be a BlockBraille, because any other block fails the cast.
        super(block, block, ((BlockBraille)block).alphabetInUse);
    }

    @Override
    public String func_77658_a() {
        return super.func_77658_a().substring(5); //remove the tile.
    }

}
