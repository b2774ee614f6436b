/*
 * Sends a Pokémon edited on the client to the server, to be applied to the party of the player
 * whose UUID was in ServerStorageDisplay.editedPlayer. The inherited Pokémon and slot are encoded
 * first and the target UUID after them. On the server, the sender must pass the editor permission
 * check. The target's party is then updated, and the resulting slot is sent back to the sender
 * through PokemonEditorItem.updateSinglePokemon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdatePlayerPokemonPacket extends UpdateEditedPokemonPacket {
    private UUID playerUUID;

    public UpdatePlayerPokemonPacket() {}

    public UpdatePlayerPokemonPacket(Pokemon data) {
        super(data);
        // The target is captured when the packet is built, so a later change to editedPlayer does
        // not alter a packet already created.
        this.playerUUID = ServerStorageDisplay.editedPlayer;
    }

    public UpdatePlayerPokemonPacket(Pokemon data, int slot) {
        super(data, slot);
        this.playerUUID = ServerStorageDisplay.editedPlayer;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        super.encode(buffer);
        buffer.writeUUID(this.playerUUID);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads in the same order encode writes: parent fields first, then the UUID.
        super.decode(buffer);
        this.playerUUID = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        if (!PokemonEditorItem.checkPermission(sender)) return;

        // A target who is not in the server's player list yields null, and the edit is dropped
        // without a reply.
        ServerPlayer player = sender.getServer().getPlayerList().getPlayer(this.playerUUID);
        if (player != null) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            int slot = party.getSlot(this.data);
            // A slot of -1 means no slot was given. The Pokémon is added if the party does not
            // hold it yet, or written back to the slot where getSlot finds it.
            if (this.slot == -1) {
                if (slot == -1)
                    party.add(this.data);
                else
                    party.set(party.getSlot(this.data), this.data);
            }
            updatePokemon(this, player, party);
            // The slot is looked up again because add may have placed the Pokémon in a slot not
            // known before the call.
            PokemonEditorItem.updateSinglePokemon(sender, this.playerUUID, party.getSlot(this.data));
        }
    }
}
