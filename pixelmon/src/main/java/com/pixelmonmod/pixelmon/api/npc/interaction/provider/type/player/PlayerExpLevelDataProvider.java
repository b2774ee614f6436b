/*
 * Reads the experience level of the player stored under the player context key, and yields null
 * when the context holds no player. The provider has no settings, so its unit codec reads and
 * writes no fields and every instance behaves the same. type() links it to the registered provider
 * type that serialization dispatches on.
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
 * The experience level of the player in context.
 */
public class PlayerExpLevelDataProvider extends DataProvider<Number> {
    public static final MapCodec<PlayerExpLevelDataProvider> CODEC = MapCodec.<PlayerExpLevelDataProvider>unit(PlayerExpLevelDataProvider::new);

    protected PlayerExpLevelDataProvider() {
    }

    public static PlayerExpLevelDataProvider of() {
        return new PlayerExpLevelDataProvider();
    }

    @Override
    public Number get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The int level is boxed to fit the Number result, so null for a missing player stays
        // distinct from level 0.
        return player == null ? null : player.experienceLevel;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PLAYER_EXP_LEVEL;
    }
}
