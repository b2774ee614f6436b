/*
 * Shows a client-side notice that a given player's battle can be spectated. The server sends only
 * that player's UUID, and the handler looks it up in the client's loaded level to build a
 * translated action-bar message that carries their display name.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the player that the battle of the player with this UUID can be watched.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ShowSpectateMessagePacket extends AbstractPixelmonPacket {
    private UUID playerUUID;

    public ShowSpectateMessagePacket() {
        super(true);
    }

    public ShowSpectateMessagePacket(UUID playerUUID) {
        this();
        this.playerUUID = playerUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Player player = Minecraft.getInstance().player;
        // The battling player is looked up in the client's own level, so the message is dropped
        // when no level is loaded or when this client does not know that player.
        Player battling = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getPlayerByUUID(this.playerUUID);
        if (player != null && battling != null) {
            // Passing true sends the text to the action bar rather than to chat; the translation
            // key gets the display name as its only argument.
            player.displayClientMessage(Component.translatable("pixelmon.battles.spectate", battling.getDisplayName()), true);
        }
    }
}
