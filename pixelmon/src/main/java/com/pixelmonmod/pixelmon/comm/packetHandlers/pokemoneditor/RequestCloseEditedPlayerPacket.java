/*
 * Sent by the editor to the server. The server finds the edited player online by UUID and sends
 * them a CloseEditingPlayerPacket, which closes their EditedPlayerScreen. The packet carries only
 * the edited player's UUID.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent by the editing player when they stop editing another player's party; that player is told.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestCloseEditedPlayerPacket extends AbstractPixelmonPacket {

    /**
     * UUID of the player whose party was edited.
     */
    private UUID editedPlayer;

    public RequestCloseEditedPlayerPacket() {
        super(true);
    }

    public RequestCloseEditedPlayerPacket(UUID editedPlayer) {
        super(true);
        this.editedPlayer = editedPlayer;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.editedPlayer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.editedPlayer = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer editor = (ServerPlayer) context.player();
        ServerPlayer edited = editor.getServer().getPlayerList().getPlayer(this.editedPlayer);
        // Nothing is sent when that player is offline, or when the UUID is the sender's own,
        // because a player editing their own party has no other player to notify.
        if (edited != null && edited != editor) {
            NetworkHelper.sendPacket(edited, new CloseEditingPlayerPacket());
        }
    }
}
