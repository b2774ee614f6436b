/*
 * Gives the UUID of the player under the player context key as a string, or null when there is no
 * player. It has no fields, so its unit codec encodes nothing, and type() names its registered
 * provider type.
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
 * The UUID of the player in context, as text.
 */
public class PlayerUUIDDataProvider extends DataProvider<String> {
    public static final MapCodec<PlayerUUIDDataProvider> CODEC = MapCodec.<PlayerUUIDDataProvider>unit(PlayerUUIDDataProvider::new);

    protected PlayerUUIDDataProvider() {
    }

    public static PlayerUUIDDataProvider of() {
        return new PlayerUUIDDataProvider();
    }

    @Override
    public String get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The UUID is in the standard hyphenated text form, so it compares directly with
        // UUID.toString values.
        return player == null ? null : player.getStringUUID();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PLAYER_UUID;
    }
}
