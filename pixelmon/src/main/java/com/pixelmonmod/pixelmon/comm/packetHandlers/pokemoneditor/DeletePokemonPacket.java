/*
 * Server-side editor action that empties one slot of a named online player's party. The sender
 * must pass PokemonEditorPermission.check. The target is then looked up by UUID among online
 * players and the party slot is set to null. Finally, the sender receives an
 * UpdateSinglePokemonPacket for that slot with no Pokémon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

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
 * Removes the Pokémon in a slot of a player's party from the editor; the editor is sent the emptied slot.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DeletePokemonPacket extends AbstractPixelmonPacket {

    /**
     * The party owner, who may be someone other than the sender.
     */
    private UUID playerUUID;
    private int slot;

    public DeletePokemonPacket() {
        super(true);
    }

    public DeletePokemonPacket(UUID playerUUID, int slot) {
        super(true);
        this.playerUUID = playerUUID;
        this.slot = slot;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
        buffer.writeInt(this.slot);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
        this.slot = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        // A sender without permission is messaged by check, and nothing changes.
        if (!PokemonEditorPermission.check(sender)) {
            return;
        }
        ServerPlayer player = sender.getServer().getPlayerList().getPlayer(this.playerUUID);
        // A player who is not online is not found, and the request is dropped without a reply.
        if (player == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Setting null empties the slot.
        party.set(this.slot, null);
        NetworkHelper.sendPacket(sender, new UpdateSinglePokemonPacket(this.slot, null));
    }
}
