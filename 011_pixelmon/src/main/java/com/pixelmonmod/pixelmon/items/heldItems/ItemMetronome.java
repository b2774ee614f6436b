package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

/**
 * Holds per-item state, so the streak belongs to this item instance.
 */
public class ItemMetronome extends ItemHeld {

    private Attack lastAttack = null;
    private int boost = 0;
    public ItemMetronome() {
        super(EnumHeldItems.metronome, "Metronome");
    }

    @Override
    public double preProcessAttackUser(EntityPixelmon attacker, EntityPixelmon target, Attack attack, double damage) {
        // Self-targeted calls leave the streak untouched.
        if (attacker == target) return damage;
        if (lastAttack != null && lastAttack.equals(attack) && damage > 0) {
            // Each repeat adds 20 percent, capped at 100, so damage at most doubles.
            int currentBoost = Math.min(boost + 20, 100);
            // Simulated turns compute the boost but never store it.
            if (!attacker.battleController.simulateMode)
                boost = currentBoost;
            // With damage 50 and boost 40 this returns 70.
            return damage + ((damage / 100) * currentBoost);
        } else {
            if (!attacker.battleController.simulateMode) {
                lastAttack = attack;
                boost = 0;
            }
        }
        return damage;
    }

    @Override
    public void onMiss(EntityPixelmon attacker, EntityPixelmon target) {
        if (!attacker.battleController.simulateMode) {
            this.boost = 0;
            this.lastAttack = null;
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper pw) {
        if (!pw.bc.simulateMode) {
            this.boost = 0;
            this.lastAttack = null;
        }
    }

    @Override
    public void onBattleEnd() {
        // Unlike the other resets, this one runs even in simulate mode.
        this.boost = 0;
        this.lastAttack = null;
    }

}
