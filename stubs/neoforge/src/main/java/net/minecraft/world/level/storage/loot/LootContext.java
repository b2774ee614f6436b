// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootContext (the values a loot roll can see).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final Map<LootContextParam<?>, Object> params;

    private final RandomSource random;
    private final float luck;

    /**
     * Minecraft builds its context from LootParams with the level's random, but here only the map
     * is given, so this form uses a new random and zero luck.
     */
    public LootContext(Map<LootContextParam<?>, Object> params) {
        this(params, RandomSource.create(), 0);
    }

    public LootContext(Map<LootContextParam<?>, Object> params, RandomSource random, float luck) {
        this.params = new HashMap<>(params);
        this.random = random;
        this.luck = luck;
    }

    public RandomSource getRandom() {
        return random;
    }

    public float getLuck() {
        return luck;
    }

    public boolean hasParam(LootContextParam<?> param) {
        return params.containsKey(param);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public <T> T getOptionalParameter(LootContextParam<T> param) {
        return getParamOrNull(param);
    }

    public <T> T getParam(LootContextParam<T> param) {
        T value = getParamOrNull(param);
        if (value == null) throw new java.util.NoSuchElementException(param.getName().toString());
        return value;
    }
}
