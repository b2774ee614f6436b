/*
 * Raises Special Attack by one stage when a hit takes the holder from above half health to half or
 * below. The health before the attack is saved in preProcessAttack. The comparison runs after each
 * hit, or once after the move for multi-hit moves.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BeatUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.CheckedStrikes;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DragonDarts;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Will increase Special Attack when this Pokemon breaches 50% health after it is hit by an attack.
 */
public class Berserk extends AbstractAbility {

    /**
     * A value of -1 means no health has been saved for the current attack.
     */
    protected float startingPercent = -1;

    @Override
    public void preProcessAttack(PixelmonWrapper pw, PixelmonWrapper attacker, Attack attack) {
        // Only the first pre-process call saves health, so later calls in the same attack cannot
        // overwrite the starting value.
        if (startingPercent == -1) {
            startingPercent = pw.getHealthPercent();
        }
    }

    @Override
    public void tookDamageTarget(int damageResult, PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        // Multi-strike moves are skipped here so that only the after-move check compares health.
        for (EffectBase effect : attacker.attack.getEffects()) {
            if (effect instanceof CheckedStrikes || effect instanceof BeatUp || effect instanceof MultipleHit || effect instanceof DragonDarts) {
                return;
            }
        }
        // For a single-hit move the late hook also calls goBerserk, but by then the stored value
        // is back to -1, so the boost cannot fire twice.
        goBerserk(attacker, target);
    }

    @Override
    public void tookDamageTargetAfterMoveLate(PixelmonWrapper attacker, PixelmonWrapper target) {
        goBerserk(attacker, target);
    }

    protected void goBerserk(PixelmonWrapper attacker, PixelmonWrapper target) {
        float percentBefore = startingPercent;
        // The reset happens before the Sheer Force early return, so the next attack always saves
        // fresh health.
        startingPercent = -1;
        // A Sheer Force attacker whose boost applied to this move cancels the trigger.
        if (attacker.getBattleAbility().isAbility(SheerForce.class)) {
            SheerForce sheerForce = (SheerForce) attacker.getBattleAbility();
            if (sheerForce.powerModified) {
                return;
            }
        }
        float percentNow = target.getHealthPercent();
        // A drop from 60 to 45 or to exactly 50 triggers; a drop from 40 to 30 does not.
        if (percentBefore > 50 && percentNow <= 50) {
            target.bc.sendToAll("pixelmon.abilities.berserk", target.getNickname());
            target.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
        }
    }
}
