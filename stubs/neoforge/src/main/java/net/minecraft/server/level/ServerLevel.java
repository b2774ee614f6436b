// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (a server dimension with its data folder).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    /** The entity joins the level and is sent to the level's players (a player is not sent to itself). */
    @Override
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) {
        boolean added = super.addFreshEntity(entity);
        if (added && !(entity instanceof ServerPlayer) && entity.getType() != null) {
            for (ServerPlayer player : players()) {
                if (player.connection != null) player.connection.send(new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(entity));
            }
        }
        return added;
    }

    /** Sends the changed synced values of the level's entities to its players, as the entity trackers do each tick. */
    public void sendEntityDataChanges() {
        for (net.minecraft.world.entity.Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer || entity.getType() == null || !entity.getEntityData().isDirty()) continue;
            net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket packet = new net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket(entity.getId(), entity.getEntityData(), false);
            for (ServerPlayer player : players()) {
                if (player.connection != null) player.connection.send(packet);
            }
        }
    }

    private final net.minecraft.world.entity.ai.village.poi.PoiManager poiManager = new net.minecraft.world.entity.ai.village.poi.PoiManager();

    public net.minecraft.world.entity.ai.village.poi.PoiManager getPoiManager() {
        return poiManager;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    private static final net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager STRUCTURE_MANAGER = new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager();

    /** The level's data: its time, and the name of the server's world. */
    @Override
    public net.minecraft.world.level.storage.ServerLevelData getLevelData() {
        return new net.minecraft.world.level.storage.ServerLevelData() {
            @Override
            public long getDayTime() {
                return ServerLevel.this.getDayTime();
            }

            @Override
            public String getLevelName() {
                return server.storageSource.getLevelId();
            }
        };
    }

    /** The structures of the world and where they stand; read through the server's registries. */
    public net.minecraft.world.level.StructureManager structureManager() {
        return new net.minecraft.world.level.StructureManager(registryAccess());
    }

    /** The structure templates of the server's data. */
    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager getStructureManager() {
        return STRUCTURE_MANAGER;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public BlockPos getSharedSpawnPos() {
        return sharedSpawnPos;
    }

    public void setDefaultSpawnPos(BlockPos pos, float angle) {
        this.sharedSpawnPos = pos;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) list.add(p);
        return list;
    }

    @Override
    public ServerPlayer getPlayerByUUID(UUID uuid) {
        for (ServerPlayer p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    @Override
    public String toString() {
        return "ServerLevel[" + dimension().location() + "]";
    }


    /** Sends particles to the players who see them; the stand-in draws nothing, so none are sent. Returns how many players were sent them. */
    public <T extends net.minecraft.core.particles.ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        return 0;
    }

    private final it.unimi.dsi.fastutil.longs.LongSet forcedChunks = new it.unimi.dsi.fastutil.longs.LongOpenHashSet();

    /** Keeps the chunk loaded (add) or lets it unload again; returns whether that changed anything. */
    public boolean setChunkForced(int chunkX, int chunkZ, boolean add) {
        long key = net.minecraft.world.level.ChunkPos.asLong(chunkX, chunkZ);
        return add ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    public it.unimi.dsi.fastutil.longs.LongSet getForcedChunks() {
        return forcedChunks;
    }

    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }}
