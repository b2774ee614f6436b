package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Saves a Pokémon from the editor into a player's party. Slot -1 puts it where the Pokémon with its id is, or
 * into the first free slot; the editor is sent the slot as it now is.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdatePlayerPokemonPacket extends AbstractPixelmonPacket {

    private UUID playerUUID;
    private int slot;
    private Pokemon data;

    public UpdatePlayerPokemonPacket() {
        super(true);
    }

    public UpdatePlayerPokemonPacket(UUID playerUUID, int slot, Pokemon data) {
        super(true);
        this.playerUUID = playerUUID;
        this.slot = slot;
        this.data = data;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
        buffer.writeInt(this.slot);
        this.data.writeToByteBuffer(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
        this.slot = buffer.readInt();
        this.data = PokemonFactory.create(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        if (!PokemonEditorPermission.check(sender)) {
            return;
        }
        ServerPlayer player = sender.getServer().getPlayerList().getPlayer(this.playerUUID);
        if (player == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        int slot = this.slot;
        if (slot == -1) {
            slot = party.getSlot(this.data.getUUID());
        }
        if (slot == -1) {
            if (!party.add(this.data)) {
                return;
            }
            slot = party.getSlot(this.data.getUUID());
        } else {
            party.set(slot, this.data);
        }
        NetworkHelper.sendPacket(sender, new UpdateSinglePokemonPacket(slot, party.get(slot)));
    }
}
