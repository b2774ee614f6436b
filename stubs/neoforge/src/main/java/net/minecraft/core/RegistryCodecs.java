// Stand-in for Minecraft's net.minecraft.core.RegistryCodecs: a set of one registry's entries, written
// as a list of ids, a single id, or "#namespace:tag".
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Decodes a "#"-prefixed string as a tag and anything else as one id or a list of ids. Unlike
 * Minecraft, a tag here is made from its key alone, without being resolved through the registry in
 * the ops.
 */
public class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        return homogeneousList(registryKey, false);
    }

    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey, boolean forceList) {
        Codec<Holder<E>> element = RegistryFixedCodec.create(registryKey);
        Codec<List<Holder<E>>> list = forceList ? element.listOf() : Codec.either(element.listOf(), element).xmap(
                e -> e.map(l -> l, List::of), l -> l.size() == 1 ? Either.right(l.get(0)) : Either.left(l));
        Codec<TagKey<E>> tag = Codec.STRING.comapFlatMap(s -> s.startsWith("#")
                        ? ResourceLocation.read(s.substring(1)).map(id -> TagKey.create(registryKey, id))
                        : DataResult.error(() -> "Not a tag id"),
                t -> "#" + t.location());
        return Codec.either(tag, list).xmap(
                e -> e.map(HolderSet.Named::new, HolderSet::direct),
                set -> set.unwrapKey().<Either<TagKey<E>, List<Holder<E>>>>map(Either::left).orElseGet(() -> Either.right(set.stream().toList())));
    }
}
