/*
 * Mirrors RequestCloseEditedPlayerPacket in the other direction. The edited player names the
 * editor by UUID, and the server sends that editor a CloseEditedPlayerPacket, which clears the
 * editor's stored party and closes its editor screens.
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
 * Sent when a player whose party is being edited wants the editing to end; the editing player's editor closes.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestCloseEditingPlayerPacket extends AbstractPixelmonPacket {

    /**
     * UUID of the player doing the editing.
     */
    private UUID editingPlayer;

    public RequestCloseEditingPlayerPacket() {
        super(true);
    }

    public RequestCloseEditingPlayerPacket(UUID editingPlayer) {
        super(true);
        this.editingPlayer = editingPlayer;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.editingPlayer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.editingPlayer = buffer.readUUID();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ServerPlayer editor = player.getServer().getPlayerList().getPlayer(this.editingPlayer);
        // No packet goes out if the editor is offline or is the sender, so a player cannot close
        // their own editor this way.
        if (editor != null && editor != player) {
            NetworkHelper.sendPacket(editor, new CloseEditedPlayerPacket());
        }
    }
}
