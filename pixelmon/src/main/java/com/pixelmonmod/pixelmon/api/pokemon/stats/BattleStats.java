package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Contrary;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Simple;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

/**
 * A Pokémon's stats in battle: the stat stages (-6 to +6) of Attack to Speed, accuracy and
 * evasion, the critical-hit stage, and the stats worked out for the current moment.
 */
public class BattleStats {

    public static final int MAX_STAGE = 6;

    private final PixelmonWrapper pokemon;
    /** Stages by stat index: 1 Attack to 5 Speed, 6 accuracy, 7 evasion. */
    private final int[] stages = new int[8];
    private int[] currentStats;
    public int attackStat;
    public int defenseStat;
    public int specialAttackStat;
    public int specialDefenseStat;
    public int speedStat;
    private boolean raisedThisTurn;

    public BattleStats(PixelmonWrapper pokemon) {
        this.pokemon = pokemon;
    }

    /**
     * A saved copy of another Pokémon's stats, to be put back with {@link #copyStats}.
     */
    public BattleStats(BattleStats other) {
        this(other.pokemon);
        copyStats(other);
        this.raisedThisTurn = other.raisedThisTurn;
    }

    public int getStage(BattleStatsType type) {
        return type.getStatIndex() > 0 ? this.stages[type.getStatIndex()] : 0;
    }

    /**
     * The stages raised above 0, added up (Stored Power, Punishment).
     */
    public int getSumIncreases() {
        int sum = 0;
        for (int stage : this.stages) {
            sum += Math.max(0, stage);
        }
        return sum;
    }

    /**
     * The stat of a stat index, as {@link #getPossibleStatIncreases()} lists them.
     */
    public static BattleStatsType getStageEnum(int statIndex) {
        return BattleStatsType.fromIndex(statIndex);
    }

    public void setStage(BattleStatsType type, int stage) {
        this.stages[type.getStatIndex()] = Math.max(-MAX_STAGE, Math.min(MAX_STAGE, stage));
    }

    /**
     * The Pokémon's own stats (HP to Speed) before stages.
     */
    public int[] getBaseBattleStats() {
        int[] stats = new int[8];
        PermanentStats permanent = this.pokemon.getStats();
        for (BattleStatsType type : BattleStatsType.EV_IV_STATS) {
            stats[type.getStatIndex()] = permanent.get(type);
        }
        return stats;
    }

    /**
     * The stat without its stage.
     */
    public int getStat(BattleStatsType type) {
        return this.pokemon.getStats().get(type);
    }

    /**
     * The stat with its stage and everything else that changes it now.
     */
    public int getStatWithMod(BattleStatsType type) {
        if (this.currentStats == null) {
            this.pokemon.modifyStats();
        }
        return this.currentStats[type.getStatIndex()];
    }

    public int getStatFromEnum(BattleStatsType type) {
        return getStatWithMod(type);
    }

    /**
     * Applies the stages of Attack to Speed to the stats.
     */
    public int[] applyStages(int[] stats) {
        for (BattleStatsType type : BattleStatsType.UNIQUE_BATTLE_STATS) {
            stats[type.getStatIndex()] = (int) (stats[type.getStatIndex()] * getStageMultiplier(this.stages[type.getStatIndex()]));
        }
        return stats;
    }

    public void setStatsForTurn(int[] stats) {
        setStatsForTurn(stats, stats);
    }

    /**
     * The stats with the stages (read through getStatWithMod), and the ones before them that the
     * stat fields show.
     */
    public void setStatsForTurn(int[] stats, int[] beforeStages) {
        this.currentStats = stats;
        this.attackStat = beforeStages[BattleStatsType.ATTACK.getStatIndex()];
        this.defenseStat = beforeStages[BattleStatsType.DEFENSE.getStatIndex()];
        this.specialAttackStat = beforeStages[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
        this.specialDefenseStat = beforeStages[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
        this.speedStat = beforeStages[BattleStatsType.SPEED.getStatIndex()];
    }

    /**
     * Takes over the other's stages and stats (Transform, a simulation putting stats back).
     */
    public void copyStats(BattleStats other) {
        System.arraycopy(other.stages, 0, this.stages, 0, this.stages.length);
        if (other.currentStats != null) {
            this.currentStats = other.currentStats.clone();
            this.attackStat = other.attackStat;
            this.defenseStat = other.defenseStat;
            this.specialAttackStat = other.specialAttackStat;
            this.specialDefenseStat = other.specialDefenseStat;
            this.speedStat = other.speedStat;
        }
    }

    private static double getStageMultiplier(int stage) {
        return stage >= 0 ? (2.0 + stage) / 2 : 2.0 / (2 - stage);
    }

    private static double getAccuracyStageMultiplier(int stage) {
        return stage >= 0 ? (3.0 + stage) / 3 : 3.0 / (3 - stage);
    }

    /**
     * The factor on a move's accuracy from the user's accuracy stage less the target's evasion
     * stage.
     */
    public double getAccuracyMultiplier(PixelmonWrapper target) {
        int stage = this.stages[BattleStatsType.ACCURACY.getStatIndex()] - target.getBattleStats().stages[BattleStatsType.EVASION.getStatIndex()];
        return getAccuracyStageMultiplier(Math.max(-MAX_STAGE, Math.min(MAX_STAGE, stage)));
    }

    /**
     * The critical-hit stage: raised by Focus Energy and Dragon Cheer.
     */
    public int getCritStage() {
        int stage = 0;
        if (this.pokemon.getStatus(StatusType.Pumped) instanceof com.pixelmonmod.pixelmon.battles.status.Pumped pumped) {
            stage += pumped.stages;
        }
        if (this.pokemon.getStatus(StatusType.ChiStrike) instanceof com.pixelmonmod.pixelmon.battles.status.ChiStrikeStatus chiStrike) {
            stage += chiStrike.getStacks();
        }
        return stage;
    }

    /**
     * Rolls whether the Pokémon's move lands a critical hit (1/24, 1/8, 1/2, then always).
     */
    public boolean rollCrit(PixelmonWrapper target) {
        BattleController bc = this.pokemon.bc;
        if (bc.getOrDefault(ContextKeys.NO_CRITS, false)) {
            return false;
        }
        // Battle Armour and Shell Armour keep critical hits off the target, as Lucky Chant does off its side.
        if (target != null && (target.hasStatus(StatusType.LuckyChant)
                || target.getBattleAbility(this.pokemon).isAbility(AbilityRegistry.BATTLE_ARMOUR)
                || target.getBattleAbility(this.pokemon).isAbility(AbilityRegistry.SHELL_ARMOUR))) {
            return false;
        }
        int stage = getCritStage();
        // A move with a high critical-hit ratio (Slash: 1) or one that always lands one (Frost Breath: 3).
        if (this.pokemon.attack != null) {
            for (com.pixelmonmod.pixelmon.battles.attacks.EffectBase effect : this.pokemon.attack.getEffects()) {
                if (effect instanceof com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.CriticalHit critical) {
                    stage += critical.value;
                }
            }
        }
        double chance = stage <= 0 ? 1.0 / 24 : stage == 1 ? 1.0 / 8 : stage == 2 ? 0.5 : 1;
        return bc.randomness().rollCrit(chance);
    }

    public boolean statCanBeRaised(BattleStatsType type) {
        return getStage(type) < MAX_STAGE;
    }

    /**
     * Whether any stat from Attack to evasion can still be raised (Moody).
     */
    public boolean statCanBeRaised() {
        for (int stage : getStages()) {
            if (stage < MAX_STAGE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stages of Attack to evasion, in that order (index 0 is Attack).
     */
    public int[] getStages() {
        return java.util.Arrays.copyOfRange(this.stages, 1, this.stages.length);
    }

    /**
     * Whether the statuses, held item and abilities around the target let the user change these
     * stats of it.
     */
    public boolean statsCanChange(PixelmonWrapper target, PixelmonWrapper user, boolean isAttack, BattleStatsType... types) {
        for (BattleStatsType type : types) {
            // A Pokémon raising its own stat cannot raise it past the highest stage.
            if (user == target && !target.getBattleStats().statCanBeRaised(type)) {
                return false;
            }
            StatsEffect effect = new StatsEffect(type, -1, false);
            for (StatusBase status : target.getStatuses()) {
                if (!status.allowsStatChange(target, user, effect)) {
                    return false;
                }
            }
            if (!target.getBattleAbility(user).allowsStatChange(target, user, effect)) {
                return false;
            }
            if (!target.getUsableHeldItem().allowsStatChange(target, user, effect)) {
                return false;
            }
        }
        return true;
    }

    public boolean increaseStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack) {
        return modifyStat(Math.abs(amount), type, user, isAttack);
    }

    public boolean decreaseStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack) {
        return modifyStat(-Math.abs(amount), type, user, isAttack);
    }

    /**
     * Changes a stat stage by the amount (Simple doubles it, Contrary turns it round), within
     * -6 and +6, and tells everyone of the change. Returns whether the stage changed (at the
     * limit, the caller tells that it cannot go further, getStatFailureMessage).
     */
    public boolean modifyStat(int amount, BattleStatsType type, PixelmonWrapper user, boolean isAttack) {
        Ability ability = this.pokemon.getBattleAbility(user);
        if (ability instanceof Simple) {
            amount *= 2;
        }
        if (ability instanceof Contrary) {
            amount = -amount;
        }
        if (amount == 0) {
            return false;
        }
        if (amount < 0 && user != this.pokemon && !statsCanChange(this.pokemon, user, isAttack, type)) {
            return false;
        }
        int old = getStage(type);
        setStage(type, old + amount);
        int changed = getStage(type) - old;
        if (changed == 0) {
            return false;
        }
        String size = Math.abs(changed) >= 3 ? "severely" : Math.abs(changed) == 2 ? "sharply" : "";
        this.pokemon.bc.sendToAll("pixelmon.effect." + (changed > 0 ? "increased" : "decreased") + size, this.pokemon.getNickname(), type.getSemiAbbreviatedTranslatedName());
        if (changed > 0) {
            this.raisedThisTurn = true;
            // Every Pokémon on the field hears of a raise (Opportunist copies an opponent's).
            for (PixelmonWrapper other : this.pokemon.bc.getActiveUnfaintedPokemon()) {
                other.getBattleAbility().onStatIncrease(other, this.pokemon, changed, type);
            }
        } else {
            ability.onStatDecrease(this.pokemon, user, this.pokemon, changed, type);
            this.pokemon.getUsableHeldItem().onStatDecrease(this.pokemon, user, user, changed, type);
        }
        this.pokemon.modifyStats();
        if (changed > 0) {
            for (PixelmonWrapper other : this.pokemon.bc.getActiveUnfaintedPokemon()) {
                other.getBattleAbility().applyEffectOnStatModified(other, this.pokemon);
            }
        }
        return true;
    }

    /**
     * Changes each of the stats by the same amount, by the Pokémon itself.
     */
    public boolean modifyStat(int amount, BattleStatsType... types) {
        boolean changed = false;
        for (BattleStatsType type : types) {
            changed |= modifyStat(amount, type, this.pokemon, true);
        }
        return changed;
    }

    /**
     * Changes each stat by its amount, by the Pokémon itself.
     */
    public boolean modifyStat(int[] amounts, BattleStatsType[] types) {
        return modifyStat(amounts, types, this.pokemon, true);
    }

    /**
     * Changes each of the stats by the same amount, by the user (not as part of an attack).
     */
    public boolean modifyStat(int amount, BattleStatsType[] types, PixelmonWrapper user) {
        boolean changed = false;
        for (BattleStatsType type : types) {
            changed |= modifyStat(amount, type, user, false);
        }
        return changed;
    }

    public boolean modifyStat(int[] amounts, BattleStatsType[] types, PixelmonWrapper user, boolean isAttack) {
        boolean changed = false;
        for (int i = 0; i < amounts.length && i < types.length; i++) {
            changed |= modifyStat(amounts[i], types[i], user, isAttack);
        }
        return changed;
    }

    /**
     * Tells everyone the stat cannot go higher (or lower).
     */
    public void getStatFailureMessage(BattleStatsType type, boolean raise) {
        this.pokemon.bc.sendToAll(raise ? "pixelmon.effect.nohigher" : "pixelmon.effect.nolower", this.pokemon.getNickname(), type.getSemiAbbreviatedTranslatedName());
    }

    /**
     * The stats whose stage can still go up, by stat index.
     */
    public IntList getPossibleStatIncreases() {
        IntList possible = new IntArrayList();
        for (BattleStatsType type : BattleStatsType.UNIQUE_BATTLE_STATS) {
            if (statCanBeRaised(type)) {
                possible.add(type.getStatIndex());
            }
        }
        return possible;
    }

    /**
     * Raises a random stat that can still go up by the amount (Acupressure).
     */
    public boolean raiseRandomStat(BattleController bc, int amount) {
        IntList possible = getPossibleStatIncreases();
        if (possible.isEmpty()) {
            return false;
        }
        return modifyStat(amount, bc.randomness().getRandomStatIncrease(possible), this.pokemon, true);
    }

    public boolean isRaisedThisTurn() {
        return this.raisedThisTurn;
    }

    public void clearRaisedThisTurn() {
        this.raisedThisTurn = false;
    }

    /**
     * Every stage back to 0 (switching out, Haze).
     */
    public void clearBattleStats() {
        java.util.Arrays.fill(this.stages, 0);
        this.currentStats = null;
    }

    /**
     * Every lowered stage back to 0 (White Herb).
     */
    public void resetLoweredBattleStats() {
        for (int i = 0; i < this.stages.length; i++) {
            if (this.stages[i] < 0) {
                this.stages[i] = 0;
            }
        }
        this.currentStats = null;
    }
}
