/*
 * Secondary-type counterpart of the primary-type loot condition. It checks the context's
 * secondary-type parameter, compares its string form to the configured type without regard to
 * case, and serializes that type under the "type" key. The builder fills the one field, and
 * getType points to the secondary condition type so instances round-trip through the right codec.
 */
package com.pixelmonmod.pixelmon.api.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonLootConditionTypes;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public record SecondaryTypeItemCondition(String type) implements LootItemCondition {

    public static final MapCodec<SecondaryTypeItemCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(Codec.STRING.fieldOf("type").forGetter(SecondaryTypeItemCondition::type)).apply(instance, SecondaryTypeItemCondition::new));

    @Override
    public LootItemConditionType getType() {
        return PixelmonLootConditionTypes.SECONDARY_TYPE.get();
    }

    @Override
    public boolean test(LootContext lootContext) {
        // The match uses toString() of the stored value. For example, a stored value printing
        // "FIRE" passes a condition built with "fire". A context without this parameter fails
        // before the value is read.
        return lootContext.hasParam(PixelmonLootContextParams.SECONDARY_TYPE) && lootContext.getParamOrNull(PixelmonLootContextParams.SECONDARY_TYPE).toString().equalsIgnoreCase(this.type);
    }
    public static SecondaryTypeItemCondition.Builder builder(String type) {
        return new SecondaryTypeItemCondition.Builder().type(type);
    }
    public static SecondaryTypeItemCondition.Builder builder() {
        // Gives a builder with no type. Calling build() before type(String) produces a condition
        // whose null type never matches.
        return new SecondaryTypeItemCondition.Builder();
    }

    public static class Builder implements LootItemCondition.Builder {
        private String type;

        public SecondaryTypeItemCondition.Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public LootItemCondition build() {
            return new SecondaryTypeItemCondition(this.type);
        }
    }
}
