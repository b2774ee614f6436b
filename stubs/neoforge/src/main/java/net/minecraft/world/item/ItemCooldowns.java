// Stand-in for Minecraft's ItemCooldowns: the items a player cannot use again until some ticks have passed.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        Integer end = cooldowns.get(item);
        return end != null && end > tickCount;
    }

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, tickCount + ticks);
    }

    public void removeCooldown(Item item) {
        cooldowns.remove(item);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(end -> end <= tickCount);
    }
}
