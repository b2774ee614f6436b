// Stand-in for Minecraft's net.minecraft.stats.Stat (one statistic: a stat type and one of its values).
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;
    private final StatFormatter formatter;

    protected Stat(StatType<T> type, T value, StatFormatter formatter) {
        this.type = type;
        this.value = value;
        this.formatter = formatter;
    }

    public StatType<T> getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public String format(int amount) {
        return formatter.format(amount);
    }

    /** The stat's name as the game writes it, e.g. "minecraft.custom:pixelmon.poke_balls_thrown". */
    public String getName() {
        ResourceLocation typeId = BuiltInRegistries.STAT_TYPE.getKey(type);
        ResourceLocation valueId = type.getRegistry().getKey(value);
        return String.valueOf(typeId).replace(':', '.') + ":" + String.valueOf(valueId).replace(':', '.');
    }

    @Override
    public String toString() {
        return "Stat{name=" + getName() + "}";
    }
}
