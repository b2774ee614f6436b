/*
 * Checks one permission node, decoded from "permission", for the player under ContextKeys.PLAYER.
 * get has three outcomes: null when the context has no player, otherwise true or false as
 * PlayerHelper.hasPermission reports.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.server.level.ServerPlayer;

/**
 * Whether the player in context has the permission node.
 */
public class HasPermissionDataProvider extends DataProvider<Boolean> {
    public static final MapCodec<HasPermissionDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("permission").forGetter(provider -> provider.permission)
    ).apply(instance, HasPermissionDataProvider::new));

    protected String permission;

    protected HasPermissionDataProvider(String permission) {
        this.permission = permission;
    }

    public static HasPermissionDataProvider of(String permission) {
        return new HasPermissionDataProvider(permission);
    }

    @Override
    public Boolean get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Null rather than false when there is no player, so callers can tell "no player" apart
        // from "player lacks the node".
        return player == null ? null : PlayerHelper.hasPermission(player, this.permission);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.HAS_PERMISSION;
    }
}
