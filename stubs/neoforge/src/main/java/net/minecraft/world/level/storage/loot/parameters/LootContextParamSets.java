// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets (the named parameter sets).
package net.minecraft.world.level.storage.loot.parameters;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final BiMap<ResourceLocation, LootContextParamSet> REGISTRY = HashBiMap.create();
    /**
     * Only GIFT is registered here; Minecraft also registers sets such as block, chest and entity,
     * so get gives null for those names.
     */
    public static final LootContextParamSet GIFT = register(ResourceLocation.withDefaultNamespace("gift"), builder -> builder.required(LootContextParams.ORIGIN).required(LootContextParams.THIS_ENTITY));

    public static synchronized LootContextParamSet register(ResourceLocation name, Consumer<LootContextParamSet.Builder> consumer) {
        LootContextParamSet.Builder builder = LootContextParamSet.builder();
        consumer.accept(builder);
        LootContextParamSet set = builder.build();
        LootContextParamSet previous = REGISTRY.put(name, set);
        if (previous != null) throw new IllegalStateException("Loot table parameter set " + name + " is already registered");
        return set;
    }

    public static LootContextParamSet get(ResourceLocation name) {
        return REGISTRY.get(name);
    }
}
