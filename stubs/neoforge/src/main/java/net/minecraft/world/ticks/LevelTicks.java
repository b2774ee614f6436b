// Stand-in for Minecraft's LevelTicks: the scheduled ticks of one kind (block or fluid) with the game time each is due.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;

public class LevelTicks<T> implements LevelTickAccess<T> {
    private final Map<BlockPos, Map<T, Long>> ticks = new HashMap<>();

    @Override
    public boolean hasScheduledTick(BlockPos pos, T type) {
        return ticks.getOrDefault(pos, Map.of()).containsKey(type);
    }

    public void schedule(BlockPos pos, T type, long dueTime) {
        ticks.computeIfAbsent(pos.immutable(), p -> new HashMap<>()).putIfAbsent(type, dueTime);
    }

    /** Removes the ticks due by the game time and hands each to the runner. */
    public void runDue(long gameTime, BiConsumer<BlockPos, T> runner) {
        List<Map.Entry<BlockPos, T>> due = new ArrayList<>();
        ticks.forEach((pos, types) -> types.forEach((type, time) -> {
            if (time <= gameTime) due.add(Map.entry(pos, type));
        }));
        for (Map.Entry<BlockPos, T> tick : due) {
            ticks.get(tick.getKey()).remove(tick.getValue());
            runner.accept(tick.getKey(), tick.getValue());
        }
        ticks.values().removeIf(Map::isEmpty);
    }
}
