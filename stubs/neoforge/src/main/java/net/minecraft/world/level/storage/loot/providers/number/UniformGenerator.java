// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.UniformGenerator: a number drawn
// evenly between min and max (whole numbers: both included).
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider {
    public static final MapCodec<UniformGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            NumberProvider.CODEC.fieldOf("min").forGetter(UniformGenerator::min),
            NumberProvider.CODEC.fieldOf("max").forGetter(UniformGenerator::max)
    ).apply(instance, UniformGenerator::new));

    @Override
    public int getInt(LootContext context) {
        int low = min.getInt(context);
        int high = max.getInt(context);
        return low >= high ? low : low + context.getRandom().nextInt(high - low + 1);
    }

    @Override
    public float getFloat(LootContext context) {
        float low = min.getFloat(context);
        float high = max.getFloat(context);
        return low >= high ? low : low + context.getRandom().nextFloat() * (high - low);
    }

    /**
     * A ResourceLocation, where Minecraft's getType gives the registered LootNumberProviderType;
     * Minecraft's static between(min, max) factory is also absent here.
     */
    @Override
    public ResourceLocation getType() {
        return ResourceLocation.withDefaultNamespace("uniform");
    }
}
