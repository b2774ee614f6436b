// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on the server. What the
// player is told is kept in order and handed to the listener the stand-in client installs (the console).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public net.minecraft.server.network.ServerGamePacketListenerImpl connection;
    private boolean disconnected;
    private int containerCounter;
    private final net.minecraft.world.inventory.ContainerSynchronizer synchronizer = new net.minecraft.world.inventory.ContainerSynchronizer() {
        @Override public void sendInitialData(net.minecraft.world.inventory.AbstractContainerMenu menu, net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> items, net.minecraft.world.item.ItemStack carried, int[] data) {
            connection.send(new net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket(menu.containerId, menu.incrementStateId(), items, carried));
            for (int i = 0; i < data.length; i++) connection.send(new net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket(menu.containerId, i, data[i]));
        }

        @Override public void sendSlotChange(net.minecraft.world.inventory.AbstractContainerMenu menu, int slot, net.minecraft.world.item.ItemStack stack) {
            connection.send(new net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket(menu.containerId, menu.incrementStateId(), slot, stack));
        }

        @Override public void sendCarriedChange(net.minecraft.world.inventory.AbstractContainerMenu menu, net.minecraft.world.item.ItemStack stack) {
            connection.send(new net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket(-1, menu.incrementStateId(), -1, stack));
        }

        @Override public void sendDataChange(net.minecraft.world.inventory.AbstractContainerMenu menu, int id, int value) {
            connection.send(new net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket(menu.containerId, id, value));
        }
    };
    private final List<Component> received = new ArrayList<>();
    private Consumer<Component> messageListener = m -> { };
    private String ipAddress = "127.0.0.1";
    private long lastActionTime = System.currentTimeMillis();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }

    /** The connection ended: the player leaves the server's list. */
    public void disconnect() {
        disconnected = true;
        server.getPlayerList().remove(this);
    }

    /** Opens a menu: the client is sent the open-screen packet, then the menu's contents. */
    @Override
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        net.minecraft.world.inventory.AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return java.util.OptionalInt.empty();
        connection.send(new net.minecraft.network.protocol.game.ClientboundOpenScreenPacket(menu.containerId, menu.getType(), provider.getDisplayName()));
        initMenu(menu);
        containerMenu = menu;
        return java.util.OptionalInt.of(containerCounter);
    }

    public void initMenu(net.minecraft.world.inventory.AbstractContainerMenu menu) {
        menu.setSynchronizer(synchronizer);
    }

    /** The player's own inventory is sent to its client, and from then on what changes in it (the game does this as the player joins). */
    public void initInventoryMenu() {
        initMenu(inventoryMenu);
    }

    /** Each tick the open menu (the inventory when none is) sends its client what changed, as the game's player tick does. */
    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
    }

    @Override
    public void closeContainer() {
        connection.send(new net.minecraft.network.protocol.game.ClientboundContainerClosePacket(containerMenu.containerId));
        doCloseContainer();
    }

    public void doCloseContainer() {
        containerMenu.removed(this);
        inventoryMenu.broadcastChanges();
        containerMenu = inventoryMenu;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /** The player did something (counts against the idle timeout). */
    public void resetLastActionTime() {
        lastActionTime = System.currentTimeMillis();
    }

    public long getLastActionTime() {
        return lastActionTime;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        received.add(message);
        messageListener.accept(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(message, actionBar);
    }

    /** The messages this player has been sent, oldest first (what its client would show). */
    public List<Component> getReceivedMessages() {
        return received;
    }

    public void setMessageListener(Consumer<Component> listener) {
        this.messageListener = listener;
    }

    public ServerStatsCounter getStats() {
        return server.getPlayerList().getPlayerStats(this);
    }

    @Override
    public void awardStat(Stat<?> stat, int increment) {
        getStats().increment(this, stat, increment);
    }

    @Override
    public void resetStat(Stat<?> stat) {
        getStats().setValue(this, stat, 0);
    }

    public boolean hasPermissions(int level) {
        return server.getProfilePermissions(getGameProfile()) >= level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), serverLevel(), server.getProfilePermissions(getGameProfile()),
                getName().getString(), getDisplayName(), server, this);
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    @Override
    public boolean shouldInformAdmins() {
        return true;
    }

    /** Called when the player crafted items from a recipe; the game triggers the recipe's advancement criteria here, which the stand-in does not keep. */
    public void triggerRecipeCrafted(net.minecraft.world.item.crafting.RecipeHolder<?> recipe, List<net.minecraft.world.item.ItemStack> items) {
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == net.minecraft.world.level.GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == net.minecraft.world.level.GameType.CREATIVE;
    }

    public void setCreative(boolean creative) {
        gameMode.changeGameModeForPlayer(creative ? net.minecraft.world.level.GameType.CREATIVE : net.minecraft.world.level.GameType.SURVIVAL);
    }

    /** The address the player connects from; the stand-in's players play on this machine. */
    public String getIpAddress() {
        return ipAddress;
    }

    private net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> respawnDimension = net.minecraft.world.level.Level.OVERWORLD;
    private net.minecraft.core.BlockPos respawnPosition;

    /** The bed or anchor position the player respawns at; null when none is set. */
    public net.minecraft.core.BlockPos getRespawnPosition() { return respawnPosition; }
    public net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> getRespawnDimension() { return respawnDimension; }
    public void setRespawnPosition(net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension, net.minecraft.core.BlockPos position, float angle, boolean forced, boolean sendMessage) {
        if (position == null) {
            this.respawnDimension = net.minecraft.world.level.Level.OVERWORLD;
            this.respawnPosition = null;
        } else {
            this.respawnDimension = dimension;
            this.respawnPosition = position;
        }
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != level()) {
            ((ServerLevel) level()).removeEntity(this);
            setLevel(level);
            level.addFreshEntity(this);
        }
        setPos(new Vec3(x, y, z));
    }}
