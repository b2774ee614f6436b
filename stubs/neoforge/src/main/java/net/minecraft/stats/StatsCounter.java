// Stand-in for Minecraft's net.minecraft.stats.StatsCounter (a player's statistic values).
package net.minecraft.stats;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import net.minecraft.world.entity.player.Player;

public class StatsCounter {
    protected final Object2IntMap<Stat<?>> stats = Object2IntMaps.synchronize(new Object2IntOpenHashMap<>());

    public StatsCounter() {
        stats.defaultReturnValue(0);
    }

    public void increment(Player player, Stat<?> stat, int amount) {
        int value = (int) Math.min((long) getValue(stat) + amount, Integer.MAX_VALUE);
        setValue(player, stat, value);
    }

    public void setValue(Player player, Stat<?> stat, int value) {
        stats.put(stat, value);
    }

    public <T> int getValue(StatType<T> type, T value) {
        return type.contains(value) ? getValue(type.get(value)) : 0;
    }

    public int getValue(Stat<?> stat) {
        return stats.getInt(stat);
    }
}
