package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Keeps weaker wild Pokemon away for a number of steps.
 */
public class RepelItem extends PixelmonItem {
    public final EnumRepel type;

    public RepelItem(EnumRepel type) {
        super(new Item.Properties());
        this.type = type;
    }

    public enum EnumRepel {
        REPEL(100),
        SUPER_REPEL(200),
        MAX_REPEL(250);

        public final int steps;

        EnumRepel(int steps) {
            this.steps = steps;
        }
    }
}
