/*
 * Sorts bag items into the four pockets of the battle bag. Each pocket holds the translation key
 * for its label, and isItem tests a stack's item against the item classes that belong to that
 * pocket.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;

import net.minecraft.world.item.ItemStack;

/**
 * A pocket of the bag shown in battle.
 */
public enum BagSection {
    POKEBALLS("gui.choosebag.pokeballs"),
    HP_PP("gui.choosebag.hppp"),
    STATUS("gui.choosebag.status"),
    BATTLE_ITEMS("gui.choosebag.battleitems");

    /** The translation key of the pocket's name. */
    public final String displayString;

    BagSection(String displayString) {
        this.displayString = displayString;
    }

    /**
     * Whether the stack belongs in this pocket.
     */
    public boolean isItem(ItemStack stack) {
        // The switch covers every constant, so it needs no default. The checks use instanceof, so
        // subclasses of the listed item classes match too. A stack matching none of them fits no
        // pocket.
        return switch (this) {
            case POKEBALLS -> stack.getItem() instanceof PokeBallItem;
            case HP_PP -> stack.getItem() instanceof PotionItem || stack.getItem() instanceof ReviveItem || stack.getItem() instanceof EtherItem;
            case STATUS -> stack.getItem() instanceof StatusAilmentHealerItem;
            // This BattleItem is the item class imported from the items package, not the
            // BattleItem enum in this package.
            case BATTLE_ITEMS -> stack.getItem() instanceof BattleItem;
        };
    }
}
