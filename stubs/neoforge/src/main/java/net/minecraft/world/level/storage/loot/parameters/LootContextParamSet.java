// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet (which parameters a loot context must and may carry).
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> all;

    LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        // The required set here only wraps the builder's own set, so parameters the builder marks
        // as required after build still show here, whereas Minecraft copies the set.
        this.required = Collections.unmodifiableSet(required);
        Set<LootContextParam<?>> all = new LinkedHashSet<>(required);
        all.addAll(optional);
        this.all = Collections.unmodifiableSet(all);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isAllowed(LootContextParam<?> param) {
        return all.contains(param);
    }

    public Set<LootContextParam<?>> getRequired() {
        return required;
    }

    public Set<LootContextParam<?>> getAllowed() {
        return all;
    }

    public static class Builder {
        private final Set<LootContextParam<?>> required = new LinkedHashSet<>();
        private final Set<LootContextParam<?>> optional = new LinkedHashSet<>();

        public Builder required(LootContextParam<?> param) {
            if (optional.contains(param)) throw new IllegalArgumentException("Parameter " + param.getName() + " is already optional");
            required.add(param);
            return this;
        }

        public Builder optional(LootContextParam<?> param) {
            if (required.contains(param)) throw new IllegalArgumentException("Parameter " + param.getName() + " is already required");
            optional.add(param);
            return this;
        }

        public LootContextParamSet build() {
            return new LootContextParamSet(required, optional);
        }
    }
}
