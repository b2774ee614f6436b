package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * A letter a Pokemon can hold. Open mail can be written on; sealing it turns it into its closed form.
 */
public class MailItem extends HeldItem {
    /**
     * The sealed form of this open mail; null for sealed mail.
     */
    public final Item closed;

    public MailItem() {
        this(null);
    }

    public MailItem(Item closed) {
        super(EnumHeldItems.mail, new Item.Properties().stacksTo(1));
        this.closed = closed;
    }
}
