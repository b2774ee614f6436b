/*
 * Lowers the holder's Speed by one stage and uses up the item when Trick Room is in effect. This
 * is checked both when the holder switches in and when a global status is added while it is
 * already on the field.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.TrickRoom;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RoomServiceItem extends HeldItem {

    public RoomServiceItem() {
        super(EnumHeldItems.other, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Scans every active global status by index, and a Trick Room anywhere in the list
        // triggers the drop.
        for (int i = 0; i < newPokemon.bc.globalStatusController().getGlobalStatusSize(); i++) {
            if (newPokemon.bc.globalStatusController().getGlobalStatus(i) instanceof TrickRoom) {
                newPokemon.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
                newPokemon.bc.sendToAll("pixelmon.helditems.roomservice", newPokemon.getNickname());
                newPokemon.consumeItem();
            }
        }
    }

    public void onGlobalStatusAdded(PixelmonWrapper itemHolder, GlobalStatusBase globalStatus) {
        // Only Trick Room triggers the item; any other global status leaves it unused.
        if (globalStatus.type == StatusType.TrickRoom) {
            itemHolder.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
            itemHolder.bc.sendToAll("pixelmon.helditems.roomservice", itemHolder.getNickname());
            itemHolder.consumeItem();
        }
    }
}
