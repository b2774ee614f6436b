package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance of the item serves every holder, so the streak is kept for each Pokémon.
 */
public class ItemMetronome extends ItemHeld {

    private final Map<EntityPixelmon, Attack> lastAttack = new HashMap<>();
    private final Map<EntityPixelmon, Integer> boost = new HashMap<>();
    public ItemMetronome() {
        super(EnumHeldItems.metronome, "Metronome");
    }

    @Override
    public double preProcessAttackUser(EntityPixelmon attacker, EntityPixelmon target, Attack attack, double damage) {
        // Self-targeted calls leave the streak untouched.
        if (attacker == target) return damage;
        if (lastAttack.get(attacker) != null && lastAttack.get(attacker).equals(attack) && damage > 0) {
            // Each repeat adds 20 percent, capped at 100, so damage at most doubles.
            int currentBoost = Math.min(boost.get(attacker) + 20, 100);
            // Simulated turns compute the boost but never store it.
            if (!attacker.battleController.simulateMode)
                boost.put(attacker, currentBoost);
            // With damage 50 and boost 40 this returns 70.
            return damage + ((damage / 100) * currentBoost);
        } else {
            if (!attacker.battleController.simulateMode) {
                lastAttack.put(attacker, attack);
                boost.put(attacker, 0);
            }
        }
        return damage;
    }

    @Override
    public void onMiss(EntityPixelmon attacker, EntityPixelmon target) {
        if (!attacker.battleController.simulateMode) {
            this.boost.remove(attacker);
            this.lastAttack.remove(attacker);
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper pw) {
        if (!pw.bc.simulateMode) {
            this.boost.remove(pw.pokemon);
            this.lastAttack.remove(pw.pokemon);
        }
    }

    @Override
    public void onBattleEnd() {
        // Unlike the other resets, this one runs even in simulate mode. The holder has left its
        // battle by now, so the streak of every Pokémon no longer in a battle is dropped.
        this.boost.keySet().removeIf(pokemon -> pokemon.battleController == null);
        this.lastAttack.keySet().removeIf(pokemon -> pokemon.battleController == null);
    }

}
