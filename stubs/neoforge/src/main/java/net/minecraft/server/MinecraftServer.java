// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: a server over one world folder, with
// its levels (overworld, nether, end), players, registries, commands and data packs. The console is
// its own command source: what it is told goes to the log.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;

public class MinecraftServer implements CommandSource, java.util.concurrent.Executor {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final LevelStorageSource.LevelStorageAccess storageSource;
    private final Path serverDirectory;
    private final RegistryAccess.Frozen registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final net.minecraft.server.players.GameProfileCache profileCache = new net.minecraft.server.players.GameProfileCache();
    private final PlayerList playerList;
    private final PackRepository packRepository;
    private final boolean dedicated;
    private final Thread serverThread;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final GameRules gameRules = new GameRules();
    private Commands commands;
    private int tickCount;
    private volatile boolean running = true;

    public MinecraftServer(Path serverDirectory, String levelName, RegistryAccess registryAccess, Collection<String> modIds, boolean dedicated) {
        this.serverDirectory = serverDirectory;
        this.storageSource = new LevelStorageSource.LevelStorageAccess(serverDirectory.resolve(levelName));
        this.registryAccess = registryAccess instanceof RegistryAccess.Frozen frozen ? frozen : new RegistryAccess.ImmutableRegistryAccess(registryAccess.registries().toList());
        this.reloadableRegistries = new ReloadableServerRegistries.Holder(this.registryAccess);
        this.dedicated = dedicated;
        this.serverThread = Thread.currentThread();
        this.playerList = new PlayerList(this);
        this.packRepository = new PackRepository(() -> modIds, storageSource.getLevelPath(LevelResource.DATAPACK_DIR).toFile());
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            File data = storageSource.getDimensionPath(key).resolve("data").toFile();
            data.mkdirs();
            levels.put(key, new ServerLevel(this, key, new DimensionDataStorage(data)));
        }
        this.packRepository.reload();
    }

    /** Builds the command dispatcher (this posts the command registration event, as the game does). */
    public void loadCommands(Commands commands) {
        this.commands = commands;
    }

    private final ReloadableServerRegistries.Holder reloadableRegistries;

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public Set<ResourceKey<Level>> levelKeys() {
        return levels.keySet();
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public net.minecraft.server.players.GameProfileCache getProfileCache() {
        return profileCache;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** A world played by one player on its own integrated server. */
    public boolean isSingleplayer() {
        return !dedicated;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public PackRepository getPackRepository() {
        return packRepository;
    }

    public Path getServerDirectory() {
        return serverDirectory;
    }

    public Path getWorldPath(LevelResource resource) {
        return storageSource.getLevelPath(resource);
    }

    public File getFile(String name) {
        return serverDirectory.resolve(name).toFile();
    }

    public boolean isDedicatedServer() {
        return dedicated;
    }

    public int getOperatorUserPermissionLevel() {
        // Fixed at 4 in this stub, whereas the game's dedicated server takes the operator level
        // from its server properties.
        return 4;
    }

    public int getProfilePermissions(GameProfile profile) {
        // Every op gets the full operator level here, while the game uses the permission level
        // stored in that op's list entry when one is set.
        return playerList.isOp(profile) ? getOperatorUserPermissionLevel() : 0;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** One server tick: queued tasks run, then each level's time advances and its block entities tick; ServerTickEvent.Pre/Post around it. */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        runAllTasks();
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.tickTime();
            level.tickEntities();
            level.tickBlockEntities();
            level.sendEntityDataChanges();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else tasks.add(task);
    }

    public void runAllTasks() {
        Runnable r;
        while ((r = tasks.poll()) != null) r.run();
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    public boolean isRunning() {
        return running;
    }

    public void halt(boolean wait) {
        // The wait flag is ignored in this stub, which only clears the running flag; the game's
        // server also joins its server thread when asked to wait.
        running = false;
    }

    /** Saves the world: each level (posting LevelEvent.Save), each player's file, then level.dat with the world time. */
    public boolean saveEverything() {
        for (ServerLevel level : levels.values()) NeoForge.EVENT_BUS.post(new LevelEvent.Save(level));
        saveBlocks();
        saveEntities();
        File playerDir = storageSource.getLevelPath(LevelResource.PLAYER_DATA_DIR).toFile();
        playerDir.mkdirs();
        for (ServerPlayer player : playerList.getPlayers()) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player, playerDir, player.getStringUUID()));
        }
        playerList.saveAll();
        CompoundTag data = new CompoundTag();
        data.putString("LevelName", storageSource.getLevelId());
        data.putLong("Time", overworld().getGameTime());
        data.putLong("DayTime", overworld().getDayTime());
        data.putLong("LastPlayed", System.currentTimeMillis());
        CompoundTag root = new CompoundTag();
        root.put("Data", data);
        try {
            NbtIo.writeCompressed(root, storageSource.getLevelPath(LevelResource.LEVEL_DATA_FILE));
            return true;
        } catch (IOException e) {
            LOGGER.error("Failed to save level.dat", e);
            return false;
        }
    }

    /**
     * Each level's entities, kept with the world as the game's chunk storage keeps them (in the stand-in one file per
     * dimension, entities.dat): all but players, those that should not be saved and those of a type that is not saved.
     */
    private void saveEntities() {
        for (Map.Entry<ResourceKey<Level>, ServerLevel> level : levels.entrySet()) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (net.minecraft.world.entity.Entity entity : level.getValue().getAllEntities()) {
                if (entity instanceof net.minecraft.world.entity.player.Player || !entity.shouldBeSaved() || entity.getType() == null || !entity.getType().canSerialize()) continue;
                CompoundTag tag = entity.saveWithoutId(new CompoundTag());
                tag.putString("id", net.minecraft.world.entity.EntityType.getKey(entity.getType()).toString());
                list.add(tag);
            }
            CompoundTag root = new CompoundTag();
            root.put("Entities", list);
            try {
                NbtIo.writeCompressed(root, storageSource.getDimensionPath(level.getKey()).resolve("entities.dat"));
            } catch (IOException e) {
                LOGGER.error("Failed to save the entities of {}", level.getKey().location(), e);
            }
        }
    }

    /** Each level's placed blocks and their block entities, kept as the game's chunk storage keeps them (in the stand-in blocks.dat in the dimension's folder). */
    private void saveBlocks() {
        for (Map.Entry<ResourceKey<Level>, ServerLevel> level : levels.entrySet()) {
            try {
                NbtIo.writeCompressed(level.getValue().saveBlocks(registryAccess), storageSource.getDimensionPath(level.getKey()).resolve("blocks.dat"));
            } catch (IOException e) {
                LOGGER.error("Failed to save the blocks of {}", level.getKey().location(), e);
            }
        }
    }

    /** Reads back into each level the blocks and block entities the last save kept, as the game loads its chunks. */
    public void loadBlocks() {
        for (Map.Entry<ResourceKey<Level>, ServerLevel> level : levels.entrySet()) {
            Path file = storageSource.getDimensionPath(level.getKey()).resolve("blocks.dat");
            if (!file.toFile().isFile()) continue;
            try {
                level.getValue().loadBlocks(NbtIo.readCompressed(file, net.minecraft.nbt.NbtAccounter.unlimitedHeap()), registryAccess);
            } catch (IOException e) {
                LOGGER.error("Failed to load the blocks of {}", level.getKey().location(), e);
            }
        }
    }

    /** Reads back into each level the entities the last save kept, as the game loads them with their chunks. */
    public void loadEntities() {
        for (Map.Entry<ResourceKey<Level>, ServerLevel> level : levels.entrySet()) {
            Path file = storageSource.getDimensionPath(level.getKey()).resolve("entities.dat");
            if (!file.toFile().isFile()) continue;
            try {
                net.minecraft.nbt.ListTag list = NbtIo.readCompressed(file, net.minecraft.nbt.NbtAccounter.unlimitedHeap()).getList("Entities", net.minecraft.nbt.Tag.TAG_COMPOUND);
                for (int i = 0; i < list.size(); i++) {
                    net.minecraft.world.entity.EntityType.create(list.getCompound(i), level.getValue()).ifPresent(level.getValue()::addFreshEntity);
                }
            } catch (IOException e) {
                LOGGER.error("Failed to load the entities of {}", level.getKey().location(), e);
            }
        }
    }

    /** Stops the server as the game does: the stopping event, players leave, the world is saved, levels unload, the stopped event. */
    public void stopServer() {
        running = false;
        LOGGER.info("Stopping server");
        ServerLifecycleHooks.handleServerStopping(this);
        LOGGER.info("Saving players");
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        }
        LOGGER.info("Saving worlds");
        saveEverything();
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) playerList.remove(player);
        for (ServerLevel level : levels.values()) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        ServerLifecycleHooks.handleServerStopped(this);
    }

    public CommandSourceStack createCommandSourceStack() {
        ServerLevel overworld = overworld();
        // The console source stands at the origin here, whereas the game places it at the
        // overworld's shared spawn position.
        return new CommandSourceStack(this, Vec3.ZERO, overworld, 4, "Server", Component.literal("Server"), this, null);
    }

    @Override
    public void sendSystemMessage(Component message) {
        LOGGER.info(message.getString());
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

    public List<String> getPlayerNames() {
        // Gives a new mutable list of names here, whereas the game's method returns an array of
        // them.
        List<String> names = new ArrayList<>();
        playerList.getPlayers().forEach(p -> names.add(p.getGameProfile().getName()));
        return names;
    }
}
