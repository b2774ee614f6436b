/*
 * Gives the name of the current game mode of the player under the player context key, or null when
 * there is none. It has no settings: the unit codec carries no fields, and type() names the
 * registered type used to serialize it.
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
 * The game mode of the player in context, by its name ("survival", "creative", ...).
 */
public class PlayerGameModeDataProvider extends DataProvider<String> {
    public static final MapCodec<PlayerGameModeDataProvider> CODEC = MapCodec.<PlayerGameModeDataProvider>unit(PlayerGameModeDataProvider::new);

    protected PlayerGameModeDataProvider() {
    }

    public static PlayerGameModeDataProvider of() {
        return new PlayerGameModeDataProvider();
    }

    @Override
    public String get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The name comes from the player's game-mode manager through the mode enum's getName, so
        // anything that compares against it must use exactly that spelling.
        return player == null ? null : player.gameMode.getGameModeForPlayer().getName();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PLAYER_GAME_MODE;
    }
}
