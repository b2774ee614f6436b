/*
 * Reports the time of day, preferring a level stored under the level context key and falling back
 * to the level of the player in context. The provider has no settings, so the unit codec is empty.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.world;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * The time of day (0 to 23999 ticks) in the level of the context, or else of the player in context.
 */
public class WorldTimeDataProvider extends DataProvider<Number> {
    public static final MapCodec<WorldTimeDataProvider> CODEC = MapCodec.<WorldTimeDataProvider>unit(WorldTimeDataProvider::new);

    protected WorldTimeDataProvider() {
    }

    public static WorldTimeDataProvider of() {
        return new WorldTimeDataProvider();
    }

    @Override
    public Number get(StoredContext context) {
        Level level = context.getNullableContext(ContextKeys.LEVEL);
        // The player fallback is consulted only when no level was put in the context directly.
        if (level == null) {
            ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
            level = player == null ? null : player.level();
        }
        // The day time keeps counting across days, so the remainder gives the position within one
        // day; for example, 30000 becomes 6000. The result is boxed as a Long.
        return level == null ? null : level.getDayTime() % 24000L;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.WORLD_TIME;
    }
}
