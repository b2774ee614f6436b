package com.pixelmonmod.pixelmon.api.pokemon.stats;

/**
 * A value per permanent stat (HP to Speed), such as IVs or EVs.
 */
public interface IStatStore {

    int getStat(BattleStatsType type);

    void setStat(BattleStatsType type, int value);

    /**
     * Whether the value is allowed for the stat in this store.
     */
    boolean canSet(BattleStatsType type, int value);

    /**
     * The six values in stat index order (HP first).
     */
    int[] getArray();

    /**
     * Sets the values in stat index order; missing trailing values leave their stats as they are.
     */
    default void fillFromArray(int... values) {
        BattleStatsType[] stats = BattleStatsType.EV_IV_STATS;
        for (int i = 0; i < values.length && i < stats.length; i++) {
            this.setStat(stats[i], values[i]);
        }
    }
}
