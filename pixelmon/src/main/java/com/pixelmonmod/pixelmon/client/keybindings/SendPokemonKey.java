/*
 * Handles the send-out key on the client. The key press calls sendPokemon, which acts only when no
 * screen is open and a level is loaded. It stops if the selected party Pokémon is already on the
 * team of a battle that has not ended. Otherwise, for a Pokémon that is not an egg, it preloads
 * its palette models, hides any toast and sends the selected slot to the server in a KeyPacket.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;

public class SendPokemonKey extends PixelmonKeyMapping {
    public SendPokemonKey() {
        super("key.sendpokemon", 82, "key.categories.pixelmon");
    }

    @Override
    protected void handleKeyPress() {
        sendPokemon();
    }

    public static void sendPokemon() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null && mc.level != null) {
            Pokemon pokemon = ClientStorageManager.party().getSelectedPokemon();
            // With no selected Pokémon, or once the battle has ended, the team check is skipped. A
            // match by UUID drops the press, so a Pokémon already in battle is not sent again.
            if (pokemon != null && !ClientProxy.battleManager.battleEnded()) {
                for (UUID uuid : ClientProxy.battleManager.teamPokemon) {
                    if (pokemon.getUUID().equals(uuid)) {
                        return;
                    }
                }
            }

            if (pokemon != null && !pokemon.isEgg()) {
                pokemon.getPalette().preloadModels();
                if (ClientProxy.getToast() != null) {
                    ClientProxy.getToast().hide();
                }

                // Only the slot index is sent, read again from the party, not the Pokémon itself.
                NetworkHelper.sendToServer(new KeyPacket(ClientStorageManager.party().getSelectedSlot()));
            }

        }
    }
}
