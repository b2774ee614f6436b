// Stand-in for Minecraft's net.minecraft.resources.RegistryFileCodec: a registry entry written as its
// id, or (when allowed) inline as the element itself.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

/**
 * Here encode writes the id of any holder that has a key, whatever the ops, and decode sends any
 * id to RegistryFixedCodec, which fails without RegistryOps. Minecraft's codec checks for
 * RegistryOps first and otherwise encodes and decodes the element inline.
 */
public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;
    private final Codec<E> elementCodec;
    private final boolean allowInline;

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec, boolean allowInline) {
        this.registryKey = registryKey;
        this.elementCodec = elementCodec;
        this.allowInline = allowInline;
    }

    public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return create(registryKey, elementCodec, true);
    }

    public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec, boolean allowInline) {
        return new RegistryFileCodec<>(registryKey, elementCodec, allowInline);
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> holder, DynamicOps<T> ops, T prefix) {
        return holder.unwrapKey().map(k -> ResourceLocation.CODEC.encode(k.location(), ops, prefix))
                .orElseGet(() -> elementCodec.encode(holder.value(), ops, prefix));
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        DataResult<Pair<ResourceLocation, T>> id = ResourceLocation.CODEC.decode(ops, input);
        if (id.isError()) {
            if (!allowInline) return DataResult.error(() -> "Inline definitions not allowed here");
            return elementCodec.decode(ops, input).map(p -> p.mapFirst(Holder::direct));
        }
        return RegistryFixedCodec.create(registryKey).decode(ops, input);
    }

    @Override
    public String toString() {
        return "RegistryFileCodec[" + registryKey + " " + elementCodec + "]";
    }
}
