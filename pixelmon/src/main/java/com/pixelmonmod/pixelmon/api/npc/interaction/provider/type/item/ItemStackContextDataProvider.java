/*
 * Reads an ItemStack from the stored context under a key. Missing entries and values of other
 * classes both give null. Unlike the constant provider, the found stack is returned without
 * copying it here.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.world.item.ItemStack;

import net.minecraft.resources.ResourceLocation;

/**
 * The item stack kept in the context under the key (the interaction item by default). A key without a namespace is in the mod's.
 */
public class ItemStackContextDataProvider extends DataProvider<ItemStack> {
    /**
     * Only of(String) adds the mod's namespace to a bare key; the codec parses key strings with
     * ResourceLocation.CODEC as they stand.
     */
    public static final MapCodec<ItemStackContextDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, ItemStackContextDataProvider::new));

    protected ResourceLocation key;

    protected ItemStackContextDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static ItemStackContextDataProvider of() {
        return new ItemStackContextDataProvider(ContextKeys.ITEM.key());
    }

    public static ItemStackContextDataProvider of(ResourceLocation key) {
        return new ItemStackContextDataProvider(key);
    }

    public static ItemStackContextDataProvider of(String key) {
        // A colon marks the key as namespaced and sends it to ResourceLocationHelper.of; a bare
        // key such as "held" goes through ResourceLocationHelper.pixelmon.
        return new ItemStackContextDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public ItemStack get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // A non-ItemStack value under the key, such as a BlockState, gives null just like a
        // missing entry.
        return value instanceof ItemStack found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONTEXT_ITEM;
    }
}
