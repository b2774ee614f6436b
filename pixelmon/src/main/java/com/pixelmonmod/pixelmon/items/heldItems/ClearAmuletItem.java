/*
 * Defines the clear amulet, which vetoes stat changes that another battler tries to make on the
 * holder. It does this through allowsStatChange and announces each refusal to the battle.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The clear amulet held item.
 */
public class ClearAmuletItem extends HeldItem {
    public ClearAmuletItem() {
        super(EnumHeldItems.clearAmulet, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * Other Pokémon's moves and abilities cannot lower the holder's stats.
     */
    @Override
    public boolean allowsStatChange(PixelmonWrapper pw, PixelmonWrapper user, StatsEffect e) {
        // A null user or the holder itself passes, so changes the holder causes on its own stats
        // still apply.
        if (user == null || user == pw) {
            return true;
        }
        // Any other user is refused after the message goes to every participant, and no check is
        // made on the direction of the change.
        pw.bc.sendToAll("pixelmon.helditems.clearamulet", pw.getNickname());
        return false;
    }
}
