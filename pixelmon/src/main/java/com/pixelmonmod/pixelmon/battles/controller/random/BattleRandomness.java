/*
 * Declares the battle-facing random policy: each method answers one game question, a hit, a crit,
 * a status pick, a hit count, rather than a raw number. The standard and evaluation factories at
 * the bottom return one of two implementations, both holding the BattleRandomSource they are given
 * and returning it from raw(). copy rebuilds a policy of the same kind around a new controller and
 * source, so a copied battle can draw from its own source.
 */
package com.pixelmonmod.pixelmon.battles.controller.random;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleRandomContext;
import com.pixelmonmod.pixelmon.battles.controller.MagnitudeRoll;
import com.pixelmonmod.pixelmon.battles.controller.RaidCheerBoost;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.random.policy.EvaluationBattleRandomness;
import com.pixelmonmod.pixelmon.battles.controller.random.policy.StandardBattleRandomness;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Policy layer over {@link BattleRandomSource}. Where the source answers "give me a raw
 * integer/float/chance", this interface answers the game-specific questions a battle
 * actually asks, such as "hit or miss" and "crit or not".
 */
public interface BattleRandomness {
    /**
     * Both implementations return the source passed at construction, letting callers draw plain
     * numbers alongside the policy's rolls.
     */
    public BattleRandomSource raw();

    public boolean rollAccuracy(double accuracy);

    public boolean rollOHKOAccuracy(double accuracy);

    public boolean rollSecondaryEffect(double chance);

    public boolean rollAbilityEffect(double chance);

    public boolean rollCrit(double chance);

    public boolean rollStatusEffect(double chance);

    public boolean rollConsecutiveMoveSuccess(double chance);

    public boolean rollStatusPrevention(double chance);

    public boolean rollHeldItemEffect(double chance);

    /**
     * Callers pass an inclusive range; the standard policy uses its own distribution for exactly 2
     * to 5.
     */
    public int chooseMultiHitCount(int minHits, int maxHits);

    public boolean rollUserWinsSpeedTie(PixelmonWrapper user, PixelmonWrapper target);

    public boolean rollStatusRecovery(double chance);

    public boolean rollMovePowerBoost(double chance);

    public StatusType chooseBefuddleStatus(PixelmonWrapper user, PixelmonWrapper target);

    public StatusType chooseDireClawStatus(PixelmonWrapper user, PixelmonWrapper target);

    public StatusType chooseTriAttackStatus(PixelmonWrapper user, PixelmonWrapper target);

    public StatusType chooseStunShockStatus(PixelmonWrapper user, PixelmonWrapper target);

    public int rollStatusTurns(int min, int max);

    public float chooseFixedDamageMultiplier(float min, float max);

    public boolean rollCheerChance(double chance);

    public boolean rollShockwaveChance(double chance);

    public int chooseRaidCheerEffect(int effectCount);

    public RaidCheerBoost chooseRaidCheerBoost();

    /**
     * Each implementation returns a new instance of its own class built around newSource; the
     * evaluation policy ignores newController.
     */
    public BattleRandomness copy(BattleRandomContext newController, BattleRandomSource newSource);

    public BattleStatsType getRandomStatIncrease(IntList possibleStats);

    public boolean rollMoveEffect(double chance);

    public MagnitudeRoll rollMagnitude();

    public PixelmonWrapper getRandomTarget(PixelmonWrapper user, PixelmonWrapper[] possibleTargets);

    public Attack getRandomAttack(List<Attack> possibleAttacks);

    public Holder<Type> getRandomType(List<Holder<Type>> possibleTypes);

    public int rollPresentPower(int maxPower);

    /**
     * The controller is needed because the standard policy asks it whether nonzero chances should
     * be forced to pass.
     */
    public static BattleRandomness standard(BattleRandomContext controller, BattleRandomSource source) {
        return new StandardBattleRandomness(controller, source);
    }

    /**
     * Takes no controller, since this policy never consults one.
     */
    public static BattleRandomness evaluation(BattleRandomSource source) {
        return new EvaluationBattleRandomness(source);
    }
}
