/*
 * Gives the address that the player under the player context key is connected from, as text, or
 * null when the context has no player. It has no fields, so its unit codec encodes nothing, and
 * type() links it to its registered provider type.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.server.level.ServerPlayer;

/**
 * The IP address the player in context connects from.
 */
public class PlayerIPDataProvider extends DataProvider<String> {
    public static final MapCodec<PlayerIPDataProvider> CODEC = MapCodec.<PlayerIPDataProvider>unit(PlayerIPDataProvider::new);

    protected PlayerIPDataProvider() {
    }

    public static PlayerIPDataProvider of() {
        return new PlayerIPDataProvider();
    }

    @Override
    public String get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The address string comes straight from the player's connection as the server reports it.
        return player == null ? null : player.getIpAddress();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PLAYER_IP;
    }
}
