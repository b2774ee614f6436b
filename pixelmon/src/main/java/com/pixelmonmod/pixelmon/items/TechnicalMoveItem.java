package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * A technical machine or record of one generation; the move it holds is kept on the stack.
 */
public class TechnicalMoveItem extends PixelmonItem {
    public final TMType tmType;

    public TechnicalMoveItem(TMType tmType) {
        super(new Item.Properties().rarity(Rarity.RARE));
        this.tmType = tmType;
    }

    /**
     * A stack of one machine of the given generation holding the move: the generation's item
     * ("pixelmon:" + the move's prefix) with the move's number under "tm" in its custom data (TM9
     * numbers stored one lower).
     */
    public static ItemStack of(TMType type, ITechnicalMove move) {
        short tmId = (short) move.getId();
        if (type == TMType.TM9) {
            tmId--;
        }
        CompoundTag tag = new CompoundTag();
        tag.putShort("tm", tmId);
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon(move.prefix())));
        ItemHelper.setTag(stack, tag);
        return stack;
    }
}
