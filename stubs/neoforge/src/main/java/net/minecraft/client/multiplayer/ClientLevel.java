// Stand-in for Minecraft's ClientLevel: the world as the client sees it (its dimension and registries).
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;

    public ClientLevel(RegistryAccess registryAccess) {
        this(Level.OVERWORLD, registryAccess);
    }

    public ClientLevel(ResourceKey<Level> dimension) {
        this(dimension, null);
    }

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, true);
        this.registryAccess = registryAccess;
        this.chunkSource = new ClientChunkCache(this, 0);
        this.levelData = new ClientLevelData(net.minecraft.world.Difficulty.NORMAL, false, false);
    }

    protected ClientChunkCache chunkSource;
    private final ClientLevelData levelData;

    /** The host's constructor: the level the connection joined, of the given dimension type. */
    public ClientLevel(ClientPacketListener connection, ClientLevelData levelData, ResourceKey<Level> dimension,
            net.minecraft.core.Holder<net.minecraft.world.level.dimension.DimensionType> dimensionType, int viewDistance, int simulationDistance,
            java.util.function.Supplier<net.minecraft.util.profiling.ProfilerFiller> profiler, net.minecraft.client.renderer.LevelRenderer levelRenderer,
            boolean isDebug, long biomeZoomSeed) {
        super(dimension, true);
        this.registryAccess = connection == null ? null : connection.registryAccess();
        this.levelData = levelData;
        this.chunkSource = new ClientChunkCache(this, viewDistance);
    }

    public ClientLevelData getLevelData() { return levelData; }

    @Override
    public ClientChunkCache getChunkSource() { return chunkSource; }

    /** Plays a sound at a position for this client only; the stand-in has no sound device, so it is dropped. */
    public void playLocalSound(double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source,
            float volume, float pitch, boolean distanceDelay) {
    }

    /** Sets a block as the server told it (the position the player predicted from is not used by the stand-in). */
    public void syncBlockState(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.phys.Vec3 playerPos) {
        setBlock(pos, state, 19);
    }

    /** The sky's colour at a position: day blue, dimmed toward night and by rain. */
    public net.minecraft.world.phys.Vec3 getSkyColor(net.minecraft.world.phys.Vec3 pos, float partialTick) {
        float time = (getDayTime() % 24000L) / 24000.0F;
        float brightness = net.minecraft.util.Mth.clamp((float) Math.cos(2 * Math.PI * (time - 0.25F)) * 2.0F + 0.5F, 0.0F, 1.0F);
        brightness *= 1.0F - getRainLevel(partialTick) * 0.75F;
        return new net.minecraft.world.phys.Vec3(0.47 * brightness, 0.65 * brightness, 1.0 * brightness);
    }

    /** The client's copy of the level's settings. */
    public static class ClientLevelData implements net.minecraft.world.level.storage.LevelData {
        private long dayTime;
        private final boolean hardcore;
        private final boolean isFlat;
        private net.minecraft.world.Difficulty difficulty;

        public ClientLevelData(net.minecraft.world.Difficulty difficulty, boolean hardcore, boolean isFlat) {
            this.difficulty = difficulty;
            this.hardcore = hardcore;
            this.isFlat = isFlat;
        }

        public net.minecraft.world.Difficulty getDifficulty() { return difficulty; }

        @Override
        public long getDayTime() { return dayTime; }

        public void setDayTime(long dayTime) { this.dayTime = dayTime; }

        public void setDifficulty(net.minecraft.world.Difficulty difficulty) { this.difficulty = difficulty; }

        public boolean isHardcore() { return hardcore; }

        public boolean isFlat() { return isFlat; }
    }

    /** An entity the server sent (or the client made) joins the client's world. */
    public void addEntity(net.minecraft.world.entity.Entity entity) {
        addFreshEntity(entity);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /** The entities the client has loaded. */
    public net.minecraft.world.level.entity.LevelEntityGetter<net.minecraft.world.entity.Entity> getEntities() {
        return new net.minecraft.world.level.entity.LevelEntityGetter<>() {
            public net.minecraft.world.entity.Entity get(int id) { return getEntity(id); }

            public net.minecraft.world.entity.Entity get(java.util.UUID uuid) { return getEntity(uuid); }

            public Iterable<net.minecraft.world.entity.Entity> getAll() { return getAllEntities(); }
        };
    }

    /** The loaded entities, for the renderer. */
    public Iterable<net.minecraft.world.entity.Entity> entitiesForRendering() {
        return getAllEntities();
    }

    /** The client has no server of its own. */
    @Override
    public net.minecraft.server.MinecraftServer getServer() {
        return null;
    }
}
