package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;

/**
 * A Pokémon's IVs and EVs and the stats worked out from them, its base stats, level and nature.
 */
public class PermanentStats {

    private final IVStore ivs;
    private final EVStore evs;
    private final int[] values = new int[6];

    public PermanentStats() {
        this(new IVStore(), new EVStore());
    }

    public PermanentStats(IVStore ivs, EVStore evs) {
        this.ivs = ivs;
        this.evs = evs;
    }

    public IVStore getIVs() {
        return this.ivs;
    }

    /**
     * Takes the given IVs in place of the current ones.
     */
    public void setIVs(IVStore ivs) {
        this.ivs.copyFrom(ivs);
    }

    public EVStore getEVs() {
        return this.evs;
    }

    /**
     * The calculated value of the stat as of the last {@link #recalculate}; 0 for accuracy and evasion.
     */
    public int get(BattleStatsType type) {
        return type.getStatIndex() < 0 || type.getStatIndex() > 5 ? 0 : this.values[type.getStatIndex()];
    }

    public int getHP() {
        return this.values[0];
    }

    /**
     * Works every stat out again. Shedinja-like forms (base HP 1) always have 1 HP.
     */
    public void recalculate(ImmutableBattleStats base, int level, Nature nature) {
        for (BattleStatsType type : BattleStatsType.EV_IV_STATS) {
            this.values[type.getStatIndex()] = calculateStat(type, nature, base.getStat(type), this.ivs.getEffectiveStat(type), this.evs.getStat(type), level);
        }
    }

    /**
     * The games' stat formula. HP: (2 * base + IV + EV / 4) * level / 100 + level + 10, or 1 for a base HP of 1.
     * Others: ((2 * base + IV + EV / 4) * level / 100 + 5), times 1.1 or 0.9 when the nature raises or lowers the
     * stat; every division rounds down.
     */
    public static int calculateStat(BattleStatsType type, Nature nature, int base, int iv, int ev, int level) {
        int core = (2 * base + iv + ev / 4) * level / 100;
        if (type == BattleStatsType.HP) {
            return base == 1 ? 1 : core + level + 10;
        }
        int value = core + 5;
        if (nature != null && !nature.isNeutral()) {
            if (nature.getIncreasedStat() == type) {
                value = value * 110 / 100;
            } else if (nature.getDecreasedStat() == type) {
                value = value * 90 / 100;
            }
        }
        return value;
    }

    public void copyFrom(PermanentStats other) {
        this.ivs.copyFrom(other.ivs);
        this.evs.copyFrom(other.evs);
        System.arraycopy(other.values, 0, this.values, 0, 6);
    }
}
