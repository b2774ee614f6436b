/*
 * Gives the name of the player under the player context key, or null when the context has no
 * player. The provider takes no settings: its unit codec encodes nothing, and type() links it to
 * the registered provider type.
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
 * The name of the player in context.
 */
public class PlayerNameDataProvider extends DataProvider<String> {
    public static final MapCodec<PlayerNameDataProvider> CODEC = MapCodec.<PlayerNameDataProvider>unit(PlayerNameDataProvider::new);

    protected PlayerNameDataProvider() {
    }

    public static PlayerNameDataProvider of() {
        return new PlayerNameDataProvider();
    }

    @Override
    public String get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The name is read from the game profile, which makes it the account name rather than any
        // custom display name.
        return player == null ? null : player.getGameProfile().getName();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PLAYER_NAME;
    }
}
