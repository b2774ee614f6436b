// Stand-in for Minecraft's ClientPacketListener: the client end of the connection; opens menu
// screens, applies container contents and hands mod payloads to their handlers.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.minecraft.core.RegistryAccess;

/**
 * These handlers run on the thread that calls them, while Minecraft's container handlers first
 * move onto the client thread with PacketUtils.ensureRunningOnSameThread.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final Connection connection;

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
        connection.setListener(this);
    }

    @Override public Connection getConnection() { return connection; }

    public Minecraft getMinecraft() { return minecraft; }

    private final java.util.Map<java.util.UUID, PlayerInfo> playerInfos = new java.util.concurrent.ConcurrentHashMap<>();

    /** The player-list entry of the player, made from its profile while the player is in the client's level; null otherwise. */
    public PlayerInfo getPlayerInfo(java.util.UUID uuid) {
        // Minecraft only returns entries that its player-info packets filled in and never builds
        // one from a player in the level.
        PlayerInfo info = playerInfos.get(uuid);
        if (info == null && minecraft.level != null) {
            Player player = minecraft.level.getPlayerByUUID(uuid);
            if (player != null) info = playerInfos.computeIfAbsent(uuid, id -> new PlayerInfo(player.getGameProfile(), false));
        }
        return info;
    }

    public void send(Packet<?> packet) { connection.send(packet); }

    /** The registries the server sent: the in-process server's. */
    public net.minecraft.core.RegistryAccess registryAccess() {
        // Minecraft returns the registries received on joining, not null when no level is loaded.
        return minecraft.level != null ? minecraft.level.registryAccess() : null;
    }

    public void send(CustomPacketPayload payload) { send(new ServerboundCustomPayloadPacket(payload)); }

    public void sendChat(String message) { send(new net.minecraft.network.protocol.game.ServerboundChatPacket(message)); }

    public void sendCommand(String command) { send(new ServerboundChatCommandPacket(command)); }

    @Override
    public void handleOpenScreen(ClientboundOpenScreenPacket packet) {
        MenuScreens.create(packet.getType(), minecraft, packet.getContainerId(), packet.getTitle());
    }

    @Override
    public void handleContainerClose(ClientboundContainerClosePacket packet) {
        minecraft.player.clientSideCloseContainer();
    }

    @Override
    public void handleContainerContent(ClientboundContainerSetContentPacket packet) {
        Player player = minecraft.player;
        if (packet.getContainerId() == 0) player.inventoryMenu.initializeContents(packet.getStateId(), packet.getItems(), packet.getCarriedItem());
        else if (packet.getContainerId() == player.containerMenu.containerId)
            player.containerMenu.initializeContents(packet.getStateId(), packet.getItems(), packet.getCarriedItem());
    }

    @Override
    public void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet) {
        Player player = minecraft.player;
        // Id -2 is not handled here: it is ignored unless it equals the open menu's id, while
        // Minecraft writes that slot straight into the player's inventory.
        if (packet.getContainerId() == -1) player.containerMenu.setCarried(packet.getItem());
        else if (packet.getContainerId() == 0) player.inventoryMenu.setItem(packet.getSlot(), packet.getStateId(), packet.getItem());
        else if (packet.getContainerId() == player.containerMenu.containerId)
            player.containerMenu.setItem(packet.getSlot(), packet.getStateId(), packet.getItem());
    }

    @Override
    public void handleContainerSetData(ClientboundContainerSetDataPacket packet) {
        Player player = minecraft.player;
        if (packet.getContainerId() == player.containerMenu.containerId) player.containerMenu.setData(packet.getId(), packet.getValue());
    }

    /** The server's entity joins the client's level as a copy of the type's entity (another player: a remote player) with the server's id, place and values. */
    @Override
    public void handleAddEntity(net.minecraft.network.protocol.game.ClientboundAddEntityPacket packet) {
        if (minecraft.level == null) return;
        // another player: a remote player of its profile
        if (packet.getProfile() != null) {
            net.minecraft.client.player.RemotePlayer remote = new net.minecraft.client.player.RemotePlayer(minecraft.level, packet.getProfile());
            remote.setId(packet.getId());
            remote.setPos(packet.getX(), packet.getY(), packet.getZ());
            minecraft.level.addEntity(remote);
            return;
        }
        net.minecraft.world.entity.EntityType.byString(packet.getType().toString()).ifPresent(type -> {
            net.minecraft.world.entity.Entity entity = type.create(minecraft.level);
            if (entity == null) return;
            entity.setId(packet.getId());
            entity.setUUID(packet.getUUID());
            // Unlike Minecraft's recreateFromPacket, this does not apply the packet's rotation and
            // motion.
            entity.setPos(packet.getX(), packet.getY(), packet.getZ());
            packet.getData().applyTo(entity.getEntityData());
            minecraft.level.addEntity(entity);
        });
    }

    @Override
    public void handleSetEntityData(net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket packet) {
        net.minecraft.world.entity.Entity entity = minecraft.level == null ? null : minecraft.level.getEntity(packet.getId());
        if (entity != null) packet.applyTo(entity.getEntityData());
    }

    @Override
    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        ClientPacketListener self = this;
        NetworkRegistry.handle(packet.payload(), new IPayloadContext() {
            @Override public PacketListener listener() { return self; }
            @Override public Player player() { return minecraft.player; }
            @Override public PacketFlow flow() { return PacketFlow.CLIENTBOUND; }
            @Override public void reply(CustomPacketPayload payload) { send(payload); }
        });
    }}
