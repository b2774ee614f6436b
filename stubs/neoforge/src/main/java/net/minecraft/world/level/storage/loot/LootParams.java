// Stand-in for Minecraft's LootParams: the level and named values a loot roll is made with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level;
        this.params = params;
        this.luck = luck;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public float getLuck() {
        return luck;
    }

    Map<LootContextParam<?>, Object> getParams() {
        return params;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder withLuck(float luck) {
            this.luck = luck;
            return this;
        }

        /** The parameters, checked against the set: each one it requires must be given. */
        public LootParams create(net.minecraft.world.level.storage.loot.parameters.LootContextParamSet set) {
            for (LootContextParam<?> param : set.getRequired()) {
                // This stub stops at the first missing parameter, whereas Minecraft collects all
                // the missing ones into one message.
                if (!params.containsKey(param)) throw new IllegalArgumentException("Missing required parameter " + param.getName());
            }
            return new LootParams(level, new HashMap<>(params), luck);
        }

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel getLevel() {
            return level;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, T value) {
            // A null value here leaves any earlier value for the parameter in place, whereas
            // Minecraft's builder removes it.
            if (value != null) params.put(param, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParam<T> param) {
            return (T) params.get(param);
        }

        @SuppressWarnings("unchecked")
        public <T> T getParameter(LootContextParam<T> param) {
            T value = (T) params.get(param);
            if (value == null) throw new IllegalArgumentException("No parameter " + param.getName());
            return value;
        }
    }
}
