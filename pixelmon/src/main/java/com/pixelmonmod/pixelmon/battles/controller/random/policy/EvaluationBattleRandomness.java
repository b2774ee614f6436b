/*
 * Returns fixed answers so a battle can be played out the same way each time, with no draws from
 * the held source. Threshold checks pass only for a chance of at least 1.0, while rollAccuracy
 * passes regardless and rollCrit, speed ties, status recovery and power boosts always fail. Range
 * choices take the low end, the midpoint or half of a maximum, and list or array picks take the
 * first element.
 */
package com.pixelmonmod.pixelmon.battles.controller.random.policy;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleRandomContext;
import com.pixelmonmod.pixelmon.battles.controller.MagnitudeRoll;
import com.pixelmonmod.pixelmon.battles.controller.RaidCheerBoost;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomness;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Deterministic policy: chance checks pass only when their threshold is {@code >= 1.0}
 * (accuracy always hits, crits never happen), and every choice resolves to a fixed value.
 * The {@link BattleRandomSource} is not used for rolls; it is only exposed through {@link #raw()}.
 */
public class EvaluationBattleRandomness implements BattleRandomness {
    private final BattleRandomSource randomSource;

    public EvaluationBattleRandomness(BattleRandomSource randomSource) {
        this.randomSource = randomSource;
    }

    @Override
    public BattleRandomSource raw() {
        return randomSource;
    }

    @Override
    public boolean rollAccuracy(double accuracy) {
        // Ignores accuracy entirely, so even a low-accuracy move hits; rollOHKOAccuracy below
        // still requires 1.0 or more.
        return true;
    }

    @Override
    public boolean rollOHKOAccuracy(double accuracy) {
        // A chance of 1.0 or more is the only way a threshold check passes here; 0.99 fails.
        return accuracy >= 1.0;
    }

    @Override
    public boolean rollSecondaryEffect(double chance) {
        return chance >= 1.0;
    }

    @Override
    public boolean rollAbilityEffect(double chance) {
        return chance >= 1.0;
    }

    @Override
    public boolean rollCrit(double chance) {
        // Always false whatever chance is passed, even 1.0.
        return false;
    }

    @Override
    public boolean rollStatusEffect(double chance) {
        return chance >= 1.0;
    }

    @Override
    public boolean rollConsecutiveMoveSuccess(double chance) {
        return chance >= 1.0;
    }

    @Override
    public boolean rollStatusPrevention(double chance) {
        return chance >= 1.0;
    }

    @Override
    public boolean rollHeldItemEffect(double chance) {
        return chance >= 1.0;
    }

    @Override
    public int chooseMultiHitCount(int minHits, int maxHits) {
        // Takes the low end of the range, so 2 to 5 always gives 2.
        return minHits;
    }

    @Override
    public boolean rollUserWinsSpeedTie(PixelmonWrapper user, PixelmonWrapper target) {
        // Always false, so the user never wins a speed tie under this policy.
        return false;
    }

    @Override
    public boolean rollStatusRecovery(double chance) {
        return false;
    }

    @Override
    public boolean rollMovePowerBoost(double chance) {
        return false;
    }

    @Override
    public StatusType chooseBefuddleStatus(PixelmonWrapper user, PixelmonWrapper target) {
        // Always Poison, one of the outcomes the standard policy can also pick.
        return StatusType.Poison;
    }

    @Override
    public StatusType chooseDireClawStatus(PixelmonWrapper user, PixelmonWrapper target) {
        return StatusType.Poison;
    }

    @Override
    public StatusType chooseTriAttackStatus(PixelmonWrapper user, PixelmonWrapper target) {
        // Always Burn, one of the standard policy's three outcomes.
        return StatusType.Burn;
    }

    @Override
    public StatusType chooseStunShockStatus(PixelmonWrapper user, PixelmonWrapper target) {
        return StatusType.Poison;
    }

    @Override
    public int rollStatusTurns(int min, int max) {
        // Always the lower bound, so a 1 to 3 turn range gives 1.
        return min;
    }

    @Override
    public float chooseFixedDamageMultiplier(float min, float max) {
        // Midpoint of the range: min 0.85 and max 1.0 give 0.925.
        return (min + max) / 2.0f;
    }

    @Override
    public int chooseRaidCheerEffect(int effectCount) {
        // Always picks the first effect, index 0, whatever the count.
        return 0;
    }

    @Override
    public RaidCheerBoost chooseRaidCheerBoost() {
        // Fixed boost of 2 on ATTACK.
        return RaidCheerBoost.stat(BattleStatsType.ATTACK, 2);
    }

    @Override
    public boolean rollCheerChance(double chance) {
        return chance >= 1.0;
    }

    @Override
    public boolean rollShockwaveChance(double chance) {
        return chance >= 1.0;
    }

    @Override
    public BattleStatsType getRandomStatIncrease(IntList possibleStats) {
        // Ignores possibleStats and always answers ATTACK.
        return BattleStatsType.ATTACK;
    }

    @Override
    public boolean rollMoveEffect(double chance) {
        return chance >= 1.0;
    }

    @Override
    public MagnitudeRoll rollMagnitude() {
        // Always the same roll, regardless of state.
        return new MagnitudeRoll(7, 71);
    }

    @Override
    public PixelmonWrapper getRandomTarget(PixelmonWrapper user, PixelmonWrapper[] possibleTargets) {
        // Takes the first target; an empty array throws here, unlike the standard policy, which
        // returns null.
        return possibleTargets[0];
    }

    @Override
    public Attack getRandomAttack(List<Attack> possibleAttacks) {
        // First attack of the list; List.getFirst throws on an empty list.
        return possibleAttacks.getFirst();
    }

    @Override
    public Holder<Type> getRandomType(List<Holder<Type>> possibleTypes) {
        return possibleTypes.getFirst();
    }

    @Override
    public int rollPresentPower(int maxPower) {
        // Integer division: 120 gives 60 and 1 gives 0.
        return maxPower / 2;
    }

    @Override
    public BattleRandomness copy(BattleRandomContext newController, BattleRandomSource newSource) {
        // newController is dropped; only the new source is kept for raw().
        return new EvaluationBattleRandomness(newSource);
    }
}
