// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.ConstantValue: always the same number.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public record ConstantValue(float value) implements NumberProvider {
    public static final MapCodec<ConstantValue> CODEC = Codec.FLOAT.fieldOf("value").xmap(ConstantValue::new, ConstantValue::value);
    public static final Codec<ConstantValue> INLINE_CODEC = Codec.FLOAT.xmap(ConstantValue::new, ConstantValue::value);

    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float getFloat(LootContext context) {
        return value;
    }

    /**
     * Builds a ResourceLocation on each call, where Minecraft's getType gives the registered
     * LootNumberProviderType.
     */
    @Override
    public ResourceLocation getType() {
        return ResourceLocation.withDefaultNamespace("constant");
    }
}
