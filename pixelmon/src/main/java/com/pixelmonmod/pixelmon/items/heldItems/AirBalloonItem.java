/*
 * Announces the balloon when its holder switches in, and pops it on the first damaging hit.
 * Popping removes the item from the holder and notifies the abilities of all active, unfainted
 * Pokémon.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The air balloon held item.
 */
public class AirBalloonItem extends HeldItem {
    public AirBalloonItem() {
        super(EnumHeldItems.airBalloon, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * The holder floats: Ground moves miss it (see PixelmonWrapper.isAirborne) until a hit pops the balloon.
     */
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.helditems.airballoon", newPokemon.getNickname());
    }

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper target, Attack attack, int damage) {
        // Only a hit that deals damage pops the balloon; a zero-damage hit leaves it held.
        if (damage > 0) {
            target.bc.sendToAll("pixelmon.helditems.airballoonpop", target.getNickname());
            target.removeHeldItem();
            // Once the item is removed, each active, unfainted Pokémon's ability receives
            // onItemConsumed with the balloon's former holder as the item's owner.
            for (PixelmonWrapper pw : target.bc.getActiveUnfaintedPokemon()) {
                pw.getBattleAbility().onItemConsumed(pw, target, this);
            }
        }
    }
}
