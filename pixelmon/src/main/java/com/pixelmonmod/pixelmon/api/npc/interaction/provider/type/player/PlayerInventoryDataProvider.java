/*
 * Hands back the inventory of the player under the player context key, or null without one. It has
 * no settings, so the unit codec is empty and all instances are the same; type() returns the
 * registered type that dispatching uses.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.world.entity.player.Inventory;

import net.minecraft.server.level.ServerPlayer;

/**
 * The inventory of the player in context.
 */
public class PlayerInventoryDataProvider extends DataProvider<Inventory> {
    public static final MapCodec<PlayerInventoryDataProvider> CODEC = MapCodec.<PlayerInventoryDataProvider>unit(PlayerInventoryDataProvider::new);

    protected PlayerInventoryDataProvider() {
    }

    public static PlayerInventoryDataProvider of() {
        return new PlayerInventoryDataProvider();
    }

    @Override
    public Inventory get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // This is the player's live inventory object, not a snapshot, so whatever changes it
        // changes the player's real items.
        return player == null ? null : player.getInventory();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PLAYER_INVENTORY;
    }
}
