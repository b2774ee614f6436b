/*
 * Loot-table condition that passes only when the loot context carries a primary-type parameter
 * whose string form matches the configured type, ignoring case. The codec reads and writes the
 * record's single type field under the "type" key, and the builder sets that same field before
 * build() creates the record. getType ties each instance to the registered condition type.
 */
package com.pixelmonmod.pixelmon.api.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonLootConditionTypes;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public record PrimaryTypeItemCondition(String type) implements LootItemCondition {

    public static final MapCodec<PrimaryTypeItemCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(Codec.STRING.fieldOf("type").forGetter(PrimaryTypeItemCondition::type)).apply(instance, PrimaryTypeItemCondition::new));

    @Override
    public LootItemConditionType getType() {
        return PixelmonLootConditionTypes.PRIMARY_TYPE.get();
    }

    @Override
    public boolean test(LootContext lootContext) {
        // If the parameter is absent, the && short-circuits to false, so a null from
        // getParamOrNull is never dereferenced. A null type, as from a builder never given one,
        // also yields false, because equalsIgnoreCase(null) returns false.
        return lootContext.hasParam(PixelmonLootContextParams.PRIMARY_TYPE) && lootContext.getParamOrNull(PixelmonLootContextParams.PRIMARY_TYPE).toString().equalsIgnoreCase(this.type);
    }
    public static PrimaryTypeItemCondition.Builder builder(String type) {
        return new PrimaryTypeItemCondition.Builder().type(type);
    }
    public static PrimaryTypeItemCondition.Builder builder() {
        // Leaves type null until type(String) is called; building without it gives a condition
        // that never passes.
        return new PrimaryTypeItemCondition.Builder();
    }

    public static class Builder implements LootItemCondition.Builder {
        private String type;

        public PrimaryTypeItemCondition.Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public LootItemCondition build() {
            return new PrimaryTypeItemCondition(this.type);
        }
    }
}
