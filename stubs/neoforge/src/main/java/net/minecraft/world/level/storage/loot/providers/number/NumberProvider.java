// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.NumberProvider (and NumberProviders'
// codec): a number a loot roll draws, written as a plain number (constant) or an object with its "type"
// (minecraft:constant, minecraft:uniform).
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    Codec<NumberProvider> CODEC = Codec.lazyInitialized(() -> Codec.either(ConstantValue.INLINE_CODEC,
            ResourceLocation.CODEC.<NumberProvider>dispatch("type", NumberProvider::getType, NumberProvider::codecOf))
            .xmap(either -> either.<NumberProvider>map(constant -> constant, typed -> typed),
                    provider -> provider instanceof ConstantValue constant ? Either.left(constant) : Either.right(provider)));

    float getFloat(LootContext context);

    default int getInt(LootContext context) {
        return Math.round(getFloat(context));
    }

    ResourceLocation getType();

    /**
     * Only constant and uniform are known, and any other type throws here; Minecraft's registry
     * also holds types such as binomial and score.
     */
    private static MapCodec<? extends NumberProvider> codecOf(ResourceLocation type) {
        return switch (type.toString()) {
            case "minecraft:constant" -> ConstantValue.CODEC;
            case "minecraft:uniform" -> UniformGenerator.CODEC;
            default -> throw new IllegalArgumentException("Unknown number provider type " + type);
        };
    }
}
