// Stand-in for Minecraft's net.minecraft.server.players.PlayerList (the online players, their saved data and the operators).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import com.mojang.logging.LogUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelResource;

public class PlayerList {
    private static final org.slf4j.Logger LOGGER = LogUtils.getLogger();
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Map<UUID, ServerStatsCounter> stats = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** A player joins: it is placed in its level and listed, is sent its inventory and the level's entities (as the entity trackers do). */
    public void placeNewPlayer(ServerPlayer player) {
        load(player);
        server.getProfileCache().add(player.getGameProfile());
        players.add(player);
        if (player.connection != null) player.initInventoryMenu();
        for (net.minecraft.world.entity.Entity entity : ((ServerLevel) player.level()).getAllEntities()) {
            if (player.connection != null && entity.getType() != null) player.connection.send(new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(entity));
        }
        // the players see each other, as the player list and the entity trackers tell them
        for (ServerPlayer other : players) {
            if (other == player || other.level() != player.level()) continue;
            if (player.connection != null) player.connection.send(new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(other));
            if (other.connection != null) other.connection.send(new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(player));
        }
        ((ServerLevel) player.level()).addFreshEntity(player);
    }

    /**
     * The player's own saved data, as the game's player storage keeps it in playerdata/<uuid>.dat; the stand-in keeps
     * the inventory (each stack through its codec) and the selected hotbar slot.
     */
    protected void save(ServerPlayer player) {
        CompoundTag tag = new CompoundTag();
        tag.put("Inventory", player.getInventory().save(new net.minecraft.nbt.ListTag()));
        tag.putInt("SelectedItemSlot", player.getInventory().selected);
        try {
            java.nio.file.Path dir = server.getWorldPath(LevelResource.PLAYER_DATA_DIR);
            java.nio.file.Files.createDirectories(dir);
            NbtIo.writeCompressed(tag, dir.resolve(player.getStringUUID() + ".dat"));
        } catch (java.io.IOException e) {
            LOGGER.error("Failed to save player data for {}", player.getName().getString(), e);
        }
    }

    /** Reads back what save wrote, when the player has saved data. */
    public void load(ServerPlayer player) {
        java.nio.file.Path file = server.getWorldPath(LevelResource.PLAYER_DATA_DIR).resolve(player.getStringUUID() + ".dat");
        if (!java.nio.file.Files.isRegularFile(file)) return;
        try {
            CompoundTag tag = NbtIo.readCompressed(file, net.minecraft.nbt.NbtAccounter.unlimitedHeap());
            player.getInventory().load(tag.getList("Inventory", net.minecraft.nbt.Tag.TAG_COMPOUND));
            player.getInventory().selected = tag.getInt("SelectedItemSlot");
        } catch (java.io.IOException e) {
            LOGGER.error("Failed to load player data for {}", player.getName().getString(), e);
        }
    }

    /** A player leaves: its data is saved and it leaves its level. */
    public void remove(ServerPlayer player) {
        save(player);
        players.remove(player);
        ((ServerLevel) player.level()).removeEntity(player);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public int getPlayerCount() {
        return players.size();
    }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public String[] getPlayerNamesArray() {
        return players.stream().map(p -> p.getGameProfile().getName()).toArray(String[]::new);
    }

    /** The player's statistics, read from world/stats/<uuid>.json the first time they are asked for. */
    public ServerStatsCounter getPlayerStats(Player player) {
        return stats.computeIfAbsent(player.getUUID(), uuid -> new ServerStatsCounter(server,
                server.getWorldPath(LevelResource.PLAYER_STATS_DIR).resolve(uuid + ".json").toFile()));
    }

    public void saveAll() {
        for (ServerPlayer player : players) save(player);
        for (ServerStatsCounter counter : stats.values()) counter.save();
    }

    public void op(GameProfile profile) {
        ops.add(profile.getId());
    }

    public void deop(GameProfile profile) {
        ops.remove(profile.getId());
    }

    public boolean isOp(GameProfile profile) {
        return ops.contains(profile.getId());
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        server.sendSystemMessage(message);
        for (ServerPlayer p : players) p.sendSystemMessage(message, overlay);
    }

    public MinecraftServer getServer() {
        return server;
    }
}
