/*
 * Reads a ServerPlayer from the stored context under a key. Unlike the item and block-state
 * providers, it has no no-argument of with a default key, so a key is always needed. A missing
 * entry or a value of another class gives null.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.server.level.ServerPlayer;

import net.minecraft.resources.ResourceLocation;

/**
 * The player kept in the context under the key. A key without a namespace is in the mod's.
 */
public class PlayerContextDataProvider extends DataProvider<ServerPlayer> {
    /**
     * Only of(String) adds the mod's namespace to a bare key; the codec parses key strings with
     * ResourceLocation.CODEC as they stand.
     */
    public static final MapCodec<PlayerContextDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, PlayerContextDataProvider::new));

    protected ResourceLocation key;

    protected PlayerContextDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static PlayerContextDataProvider of(ResourceLocation key) {
        return new PlayerContextDataProvider(key);
    }

    public static PlayerContextDataProvider of(String key) {
        // A colon marks the key as namespaced and sends it to ResourceLocationHelper.of; a bare
        // key such as "target" goes through ResourceLocationHelper.pixelmon.
        return new PlayerContextDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public ServerPlayer get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // Any value that is not a ServerPlayer, including other entities or players of other
        // classes, gives null here.
        return value instanceof ServerPlayer found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONTEXT_PLAYER;
    }
}
