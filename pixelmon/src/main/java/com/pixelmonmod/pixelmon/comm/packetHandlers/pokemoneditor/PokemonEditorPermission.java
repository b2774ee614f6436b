package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * The permission the Pokémon editor's server side checks before it changes anyone's Pokémon.
 */
public final class PokemonEditorPermission {
    static final String NODE = "pixelmon.pokemoneditor.use";

    private PokemonEditorPermission() {
    }

    /**
     * Whether the player may edit; a player who may not is told so.
     */
    public static boolean check(ServerPlayer player) {
        if (PlayerHelper.hasPermission(player, NODE)) {
            return true;
        }
        player.sendSystemMessage(Component.translatable("pixelmon.general.needop"));
        return false;
    }
}
