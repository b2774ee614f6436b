package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.PokemonEditorPermission;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdateSinglePokemonPacket;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The operator tool for editing Pokemon.
 */
public class PokemonEditorItem extends PixelmonItem {
    public PokemonEditorItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }

    /**
     * Whether the player may use the editor; a player who may not is told so.
     */
    public static boolean checkPermission(ServerPlayer player) {
        return PokemonEditorPermission.check(player);
    }

    /**
     * Sends the editing player the edited player's party slot as it now is.
     */
    public static void updateSinglePokemon(ServerPlayer editor, UUID playerUUID, int slot) {
        NetworkHelper.sendPacket(editor, new UpdateSinglePokemonPacket(slot, StorageProxy.getPartyNow(playerUUID).get(slot)));
    }
}
