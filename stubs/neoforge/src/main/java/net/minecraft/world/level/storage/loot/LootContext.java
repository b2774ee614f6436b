// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootContext (the values a loot roll can see).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final Map<LootContextParam<?>, Object> params;

    public LootContext(Map<LootContextParam<?>, Object> params) {
        this.params = new HashMap<>(params);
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
