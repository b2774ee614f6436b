// Stand-in for Minecraft's ServerGamePacketListenerImpl: the server end of a player's connection;
// applies the player's clicks, closes and commands, and hands mod payloads to their handlers.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    private final MinecraftServer server;
    private final Connection connection;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
        player.connection = this;
        connection.setListener(this);
    }

    @Override public Connection getConnection() { return connection; }

    public void send(Packet<?> packet) { send(packet, null); }

    public void send(Packet<?> packet, PacketSendListener listener) { connection.send(packet, listener); }

    public void send(CustomPacketPayload payload) { send(new ClientboundCustomPayloadPacket(payload)); }

    public void disconnect(Component reason) {
        connection.disconnect(reason);
    }

    /** The player's connection closed, by the server or by the client: the player leaves the server. */
    @Override
    public void onDisconnect(Component reason) {
        player.disconnect();
    }

    @Override
    public void handleContainerClick(ServerboundContainerClickPacket packet) {
        if (player.containerMenu.containerId != packet.getContainerId()) return;
        if (player.isSpectator()) {
            player.containerMenu.sendAllDataToRemote();
            return;
        }
        if (!player.containerMenu.stillValid(player) || !player.containerMenu.isValidSlotIndex(packet.getSlotNum())) return;
        // Applies the click without the game's state-id check, so a client with a stale view gets
        // only the changes, never the full resync the game sends.
        player.containerMenu.clicked(packet.getSlotNum(), packet.getButtonNum(), packet.getClickType(), player);
        player.containerMenu.broadcastChanges();
    }

    @Override
    public void handleContainerClose(ServerboundContainerClosePacket packet) {
        player.doCloseContainer();
    }

    @Override
    public void handleChatCommand(ServerboundChatCommandPacket packet) {
        // Runs the command as sent, while the game first rejects illegal characters and checks
        // signed arguments.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), packet.command());
    }

    /** A chat message goes to every player as "<name> message". */
    @Override
    public void handleChat(net.minecraft.network.protocol.game.ServerboundChatPacket packet) {
        // Broadcasts an unsigned system message with no validation, unlike the game's signed
        // player chat.
        server.getPlayerList().broadcastSystemMessage(
                net.minecraft.network.chat.Component.translatable("chat.type.text", player.getDisplayName(), packet.message()), false);
    }

    @Override
    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
        ServerGamePacketListenerImpl self = this;
        NetworkRegistry.handle(packet.payload(), new IPayloadContext() {
            @Override public PacketListener listener() { return self; }
            @Override public Player player() { return player; }
            @Override public PacketFlow flow() { return PacketFlow.SERVERBOUND; }
            @Override public void reply(CustomPacketPayload payload) { send(payload); }
        });
    }
}
