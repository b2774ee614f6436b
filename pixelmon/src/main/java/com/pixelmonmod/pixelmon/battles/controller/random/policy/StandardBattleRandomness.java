/*
 * Real random policy: each chance check goes through getRandomChance, which draws one double from
 * the shared BattleRandomSource unless the controller forces nonzero chances to pass. Choices draw
 * integers through the source's inclusive nextInt(min, max) and map them to outcomes through fixed
 * tables. Because every call consumes from the same source, the order in which the battle calls
 * these methods decides the outcomes for a given seed.
 */
package com.pixelmonmod.pixelmon.battles.controller.random.policy;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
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

public class StandardBattleRandomness implements BattleRandomness {
    /**
     * Consulted only for shouldForceChance inside getRandomChance.
     */
    private final BattleRandomContext battleController;
    private final BattleRandomSource randomSource;

    public StandardBattleRandomness(BattleRandomContext battleController, BattleRandomSource randomSource) {
        this.battleController = battleController;
        this.randomSource = randomSource;
    }

    @Override
    public BattleRandomSource raw() {
        return randomSource;
    }

    @Override
    public boolean rollAccuracy(double accuracy) {
        return this.getRandomChance(accuracy);
    }

    @Override
    public boolean rollOHKOAccuracy(double accuracy) {
        return this.getRandomChance(accuracy);
    }

    @Override
    public boolean rollSecondaryEffect(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollAbilityEffect(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollCrit(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollStatusEffect(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollConsecutiveMoveSuccess(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollStatusPrevention(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollHeldItemEffect(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public int chooseMultiHitCount(int minHits, int maxHits) {
        // Weighted 2 to 5 case: rolls 0 to 2 give 2, 3 to 5 give 3, 6 and 7 give 4, 8 and 9 give
        // 5, so 30%, 30%, 20% and 20%; other ranges are uniform and inclusive.
        if (minHits == 2 && maxHits == 5) {
            int roll = randomSource.nextInt(0, 9);
            if (roll < 3) return 2;
            if (roll < 6) return 3;
            if (roll < 8) return 4;
            return 5;
        }
        return randomSource.nextInt(minHits, maxHits);
    }

    @Override
    public boolean rollUserWinsSpeedTie(PixelmonWrapper user, PixelmonWrapper target) {
        // Both wrappers are ignored; a single fair boolean decides.
        return randomSource.nextBoolean();
    }

    @Override
    public boolean rollStatusRecovery(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollMovePowerBoost(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public StatusType chooseBefuddleStatus(PixelmonWrapper user, PixelmonWrapper target) {
        // nextInt(0, 2) draws one of three values with equal odds, so the default branch is never
        // reached.
        StatusType value = switch (randomSource.nextInt(0,2)) {
            case 0 -> StatusType.Poison;
            case 1 -> StatusType.Paralysis;
            case 2 -> StatusType.Sleep;
            default -> throw new IllegalStateException("Unexpected value provided");
        };
        return value;
    }

    @Override
    public StatusType chooseDireClawStatus(PixelmonWrapper user, PixelmonWrapper target) {
        StatusType value = switch (randomSource.nextInt(0,2)) {
            case 0 -> StatusType.Poison;
            case 1 -> StatusType.Paralysis;
            case 2 -> StatusType.Sleep;
            default -> throw new IllegalStateException("Unexpected value provided");
        };
        return value;
    }

    @Override
    public StatusType chooseTriAttackStatus(PixelmonWrapper user, PixelmonWrapper target) {
        StatusType value = switch (randomSource.nextInt(0,2)) {
            case 0 -> StatusType.Burn;
            case 1 -> StatusType.Paralysis;
            case 2 -> StatusType.Freeze;
            default -> throw new IllegalStateException("Unexpected value provided");
        };
        return value;
    }

    @Override
    public StatusType chooseStunShockStatus(PixelmonWrapper user, PixelmonWrapper target) {
        // Two outcomes, each at one half.
        StatusType value = switch (randomSource.nextInt(0,1)) {
            case 0 -> StatusType.Poison;
            case 1 -> StatusType.Paralysis;
            default -> throw new IllegalStateException("Unexpected value provided");
        };
        return value;
    }

    @Override
    public int rollStatusTurns(int min, int max) {
        // Inclusive on both ends, so 1 to 3 can return 1, 2 or 3.
        return randomSource.nextInt(min, max);
    }

    @Override
    public float chooseFixedDamageMultiplier(float min, float max) {
        return randomSource.nextFloat(min, max);
    }

    @Override
    public int chooseRaidCheerEffect(int effectCount) {
        // Draws 0 to effectCount minus 1, uniformly.
        return randomSource.nextInt(effectCount);
    }

    @Override
    public RaidCheerBoost chooseRaidCheerBoost() {
        // Seven equal outcomes: 0 to 4 index UNIQUE_BATTLE_STATS with a boost of 2, 5 gives
        // EVASION with 1, and 6 gives the chi strike boost.
        int statBoost = randomSource.nextInt(7);
        if (statBoost < 5) return RaidCheerBoost.stat(BattleStatsType.UNIQUE_BATTLE_STATS[statBoost], 2);
        if (statBoost == 5) return RaidCheerBoost.stat(BattleStatsType.EVASION, 1);
        return RaidCheerBoost.chiStrikeBoost();
    }

    @Override
    public boolean rollCheerChance(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public boolean rollShockwaveChance(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public BattleStatsType getRandomStatIncrease(IntList possibleStats) {
        // Draws an index from 0 to size minus 1 and passes the stored int at that index to
        // getStageEnum.
        int randomValue = possibleStats.getInt(randomSource.nextInt(0, possibleStats.size() - 1));
        return BattleStats.getStageEnum(randomValue);
    }

    @Override
    public boolean rollMoveEffect(double chance) {
        return this.getRandomChance(chance);
    }

    @Override
    public MagnitudeRoll rollMagnitude() {
        // Roll 1 to 100 falls into cumulative bands of 5, 10, 20, 30, 20, 10 and 5 percent; a roll
        // of 40 passes the 35 band and lands in the 65 band, giving (7, 70).
        int roll = randomSource.nextInt(1, 100);
        if (roll <= 5) return new MagnitudeRoll(4, 10);
        if (roll <= 15) return new MagnitudeRoll(5, 30);
        if (roll <= 35) return new MagnitudeRoll(6, 50);
        if (roll <= 65) return new MagnitudeRoll(7, 70);
        if (roll <= 85) return new MagnitudeRoll(8, 90);
        if (roll <= 95) return new MagnitudeRoll(9, 110);
        return new MagnitudeRoll(10, 150);
    }

    @Override
    public PixelmonWrapper getRandomTarget(PixelmonWrapper user, PixelmonWrapper[] possibleTargets) {
        // Returns null for a null or empty array, as getRandomElementFromArray does.
        return randomSource.getRandomElementFromArray(possibleTargets);
    }

    @Override
    public Attack getRandomAttack(List<Attack> possibleAttacks) {
        // Returns null for an empty list.
        return randomSource.getRandomElementFromList(possibleAttacks);
    }

    @Override
    public Holder<Type> getRandomType(List<Holder<Type>> possibleTypes) {
        return randomSource.getRandomElementFromList(possibleTypes);
    }

    @Override
    public int rollPresentPower(int maxPower) {
        // Inclusive 1 to maxPower; a maxPower below 1 forces the bound to 1, so the result is 1.
        return randomSource.nextInt(1, maxPower);
    }

    protected boolean getRandomChance(double chance) {
        // When forced, any nonzero chance passes without drawing, so forced and unforced runs
        // consume different numbers of doubles; a zero chance still draws and fails.
        if (this.battleController.shouldForceChance() && chance != 0.0) {
            return true;
        }
        // A chance of 0.3 passes when the drawn double is below 0.3.
        return randomSource.nextDouble() < chance;
    }

    @Override
    public BattleRandomness copy(BattleRandomContext newController, BattleRandomSource newSource) {
        // No state is carried over; the copy draws only from newSource and asks newController
        // about forcing.
        return new StandardBattleRandomness(newController,  newSource);
    }
}
