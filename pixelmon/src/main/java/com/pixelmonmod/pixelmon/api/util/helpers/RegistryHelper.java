package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collection;
import java.util.Locale;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Data Registry helper methods
 */
public class RegistryHelper {

    /**
     * Whether or not the two keys are equal
     * @param key1 The first key
     * @param key2 The second key
     * @return <code>true</code> if both keys are equal, <code>false</code> if not
     */
    public static boolean compareKeys(ResourceKey<?> key1, ResourceKey<?> key2) {
        // Both the registry name and the location are compared as strings with case ignored, so
        // keys that differ only in letter case count as equal. Neither key may be null.
        return key1.registry().toString().equalsIgnoreCase(key2.registry().toString()) && key1.location().toString().equalsIgnoreCase(key2.location().toString());
    }

    /**
     * Get a collection of all data registry values under the specific resource key
     * @param resourceKey The resource key
     * @return A collection of <code>T</code> results from the registry
     * @param <T> The type of registry entry
     */
    public static <T> Collection<T> getAll(ResourceKey<Registry<T>> resourceKey) {
        // registryOrThrow fails when the registry is not in the current access. Stream.toList
        // gives an unmodifiable list.
        return registryAccess().registryOrThrow(resourceKey).stream().toList();
    }

    /**
     * Get the key for the registry value by looking it up using this registry
     * @param resourceKey The Resource Key
     * @param t The value to look for
     * @return The ResourceLocation key for the value
     * @param <T> The type of value
     */
    public static <T> ResourceLocation getKey(ResourceKey<Registry<T>> resourceKey, T t) {
        // Registry.getKey returns null for a value that is not registered in this registry.
        return registryAccess().registryOrThrow(resourceKey).getKey(t);
    }

    /**
     * Get a specific registry key for the current registry.
     *
     * @param resourceKey The registry
     * @param resourceLocation The String key value
     * @return A ResourceKey matching the ResourceLocation
     * @param <T> The type of registry value
     */
    public static <T> ResourceKey<T> getKey(ResourceKey<Registry<T>> resourceKey, String resourceLocation) {
        // The string is only parsed into a location. Nothing is looked up, so the entry does not
        // have to exist.
        return getKey(resourceKey, ResourceLocationHelper.of(resourceLocation));
    }

    /**
     * Get a specific registry key for the current registry.
     *
     * @param resourceKey The registry
     * @param resourceLocation The ResourceLocation key value
     * @return A ResourceKey matching the ResourceLocation
     * @param <T> The type of registry value
     */
    public static <T> ResourceKey<T> getKey(ResourceKey<Registry<T>> resourceKey, ResourceLocation resourceLocation) {
        // This only builds the key. It does not check that the registry holds an entry for it.
        return ResourceKey.create(resourceKey, resourceLocation);
    }

    /**
     * Gets a translated component for the given item so that it can be localized.
     * @param holder The object registered to a {@link Registry}
     * @return The MutableComponent representation
     * @param <T> The object
     */
    public static <T> MutableComponent getTranslated(Holder<T> holder) {
        // unwrapKey().get() throws for a direct holder that carries no key. The component is
        // translatable using the translation key.
        return Component.translatable(getTranslationKey(holder.unwrapKey().get()));
    }

    /**
     * Gets a translated component for the given item so that it can be localized.
     * @param resourceKey The resource key to global lookup
     * @return The MutableComponent representation
     * @param <T> The object
     */
    public static <T> MutableComponent getTranslated(ResourceKey<T> resourceKey) {
        // The registry path is lowercased and its slashes become dots, then it is joined with the
        // location. For example, "worldgen/biome" with "minecraft:plains" gives
        // "worldgen.biome.minecraft.plains".
        return Component.translatable(Util.makeDescriptionId(resourceKey.registry().getPath().toLowerCase(Locale.ROOT).replace(
                "/", "."), resourceKey.location()));
    }

    /**
     * Gets the translation key for the given item so that it can be localized.
     * @param holder The object registered to a {@link Registry}
     * @return The translation key
     * @param <T> The object
     */
    public static <T> String getTranslationKey(Holder<T> holder) {
        // This throws for a holder without a key, the same as getTranslated(Holder).
        return getTranslationKey(holder.unwrapKey().get());
    }

    /**
     * Gets the translation key for the given item so that it can be localized.
     * @param resourceKey The resource key to global lookup
     * @return The translation key
     * @param <T> The object
     */
    public static <T> String getTranslationKey(ResourceKey<T> resourceKey) {
        // This must stay in the same format as getTranslated(ResourceKey), or the two will produce
        // different keys for one entry.
        return Util.makeDescriptionId(resourceKey.registry().getPath().toLowerCase(Locale.ROOT).replace(
                "/", "."), resourceKey.location());
    }

    /**
     * Helper to get an item from the registry.
     *
     * @param registryKey The underlying registry to look in.
     * @param resourceLocation The ID
     * @return A Nullable item
     * @param <T> The type
     */
    public static <T> T get(ResourceKey<Registry<T>> registryKey, ResourceLocation resourceLocation) {
        return get(registryKey, ResourceKey.create(registryKey, resourceLocation));
    }

    /**
     * Helper to get an item from the registry.
     *
     * @param registryKey The underlying registry to look in.
     * @param resourceKey The ID
     * @return A Nullable item
     * @param <T> The type
     */
    public static <T> T get(ResourceKey<Registry<T>> registryKey, ResourceKey<T> resourceKey) {
        // Optional.get throws when the registry itself is missing. A missing entry gives null
        // instead.
        return registryAccess().registry(registryKey).get().get(resourceKey);
    }

    /**
     * Gets the holder of a given registry element
     * @param registryKey The registry key
     * @param key the item
     * @return A Holder
     * @param <T> The object
     */
    public static <T> Holder<T> getHolder(ResourceKey<Registry<T>> registryKey, T key) {
        // The value is found through its key, so it must be registered in this registry.
        return getHolder(registryKey, getKey(registryKey, key));
    }

    /**
     * Gets a holder from a registry
     * @param registryKey a resource key to a {@link Registry}
     * @param resourceLocation a key in that registry
     * @return A Holder for this object
     * @param <T> The object
     */
    public static <T> Holder<T> getHolder(ResourceKey<Registry<T>> registryKey, ResourceLocation resourceLocation) {
        return getHolder(registryKey, ResourceKey.create(registryKey, resourceLocation));
    }

    /**
     * Gets a holder from a registry
     * @param registryKey a resource key to a {@link Registry}
     * @param resourceKey a key in that registry
     * @return A Holder for this object
     * @param <T> The object
     */
    @Nullable
    public static <T> Holder<T> getHolder(ResourceKey<Registry<T>> registryKey, ResourceKey<T> resourceKey) {
        // Unlike getAll and getTag, this returns null instead of throwing when the registry or the
        // entry is absent.
        Optional<Registry<T>> optionalRegistry = registryAccess().registry(registryKey);
        if (optionalRegistry.isEmpty()) return null;
        Optional<Holder.Reference<T>> optionalHolder = optionalRegistry.get().getHolder(resourceKey);
        if (optionalHolder.isEmpty()) return null;

        return optionalHolder.get();
    }

    /**
     * Gets a holder from a registry, using a tag key as the name of the ResourceLocation
     * @param registryKey a resource key to a {@link Registry}
     * @param tagKey a key in that registry plus a tag name
     * @return A HolderSet that is "named", i.e. holds a TagKey
     * @param <T> The object
     */
    public static <T> HolderSet<T> getTag(ResourceKey<Registry<T>> registryKey, TagKey<T> tagKey) {
        // This throws when the registry is missing or the tag is not bound in it.
        return registryAccess().registryOrThrow(registryKey).getTag(tagKey).orElseThrow();
    }

    /**
     * Gets the access to the un-modifiable frozen registry
     * @return The frozen registry
     */
    public static RegistryAccess.Frozen registryAccess() {
        // A running server is checked first, so server-side code in singleplayer reads the
        // server's registries.
        if (ServerLifecycleHooks.getCurrentServer() != null) {
            return ServerRegistryHelper.getRegistryAccess();
        } else if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            return ServerRegistryHelper.getRegistryAccess();
        }

        return ClientRegistryHelper.getRegistryAccess();
    }
}
