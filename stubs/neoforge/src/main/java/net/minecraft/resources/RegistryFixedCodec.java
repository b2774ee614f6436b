// Stand-in for Minecraft's net.minecraft.resources.RegistryFixedCodec: an entry of a registry, written as its id.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

/**
 * Here encode writes a keyed holder's id under any ops, where Minecraft's codec needs RegistryOps
 * that hold the registry and otherwise fails with "Can't access registry".
 */
public final class RegistryFixedCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;

    private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey) {
        return new RegistryFixedCodec<>(registryKey);
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> holder, DynamicOps<T> ops, T prefix) {
        return holder.unwrapKey().map(k -> ResourceLocation.CODEC.encode(k.location(), ops, prefix))
                .orElseGet(() -> DataResult.error(() -> "Elements from registry " + registryKey.location() + " can't be serialized to a value"));
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        if (!(ops instanceof RegistryOps<T> registryOps)) return DataResult.error(() -> "Can't access registry " + registryKey.location());
        return ResourceLocation.CODEC.decode(ops, input).flatMap(pair -> {
            ResourceLocation id = pair.getFirst();
            return registryOps.<E>lookup(registryKey)
                    .map(lookup -> lookup.get(ResourceKey.create(registryKey, id))
                            .<DataResult<Pair<Holder<E>, T>>>map(h -> DataResult.success(Pair.of(h, pair.getSecond())))
                            .orElseGet(() -> DataResult.error(() -> "Failed to get element " + id)))
                    .orElseGet(() -> DataResult.error(() -> "Can't find registry " + registryKey.location()));
        });
    }

    @Override
    public String toString() {
        return "RegistryFixedCodec[" + registryKey + "]";
    }
}
