/*
 * Gives the holder a chance to act earlier within its priority bracket. The first priority check
 * for a living holder in a turn rolls a 20% chance to add 0.2, and the result is kept for that
 * wrapper until the next start-of-turn reset.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class QuickClawItem extends HeldItem {
    protected float priorityModifier = 0;
    protected boolean checkedThisTurn = false;
    /**
     * Holds each battler's roll for the current turn. Weak keys let an entry go once its wrapper
     * is no longer strongly referenced.
     */
    private final Map<PixelmonWrapper, Float> turnRolls = Collections.synchronizedMap(new WeakHashMap<>());

    public QuickClawItem() {
        super(EnumHeldItems.quickClaw, new Item.Properties().rarity(Rarity.RARE));
    }

    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        checkedThisTurn = false;
        priorityModifier = 0;
        // Dropping the entry forces a fresh roll on the next priority check.
        turnRolls.remove(pw);
    }

    public float modifyPriority (PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        Float modifier = turnRolls.get(pokemon);
        // Later calls in the same turn reuse the stored value, so the message is sent at most once
        // and the bonus stays fixed. A fainted holder with no entry gets 0, and nothing is stored
        // for it.
        if (modifier == null && pokemon.isAlive()){
            modifier = 0f;
            // When fractional is already true, no roll is made and 0 is stored for the turn.
            if (fractional.isFalse() && pokemon.bc.randomness().rollHeldItemEffect(0.2f)) {
                pokemon.bc.sendToAll("pixelmon.helditems.quickclaw", pokemon.getNickname());
                modifier = 0.2f;
            }
            turnRolls.put(pokemon, modifier);
        }
        return priority + (modifier == null ? 0 : modifier);
    }
}
