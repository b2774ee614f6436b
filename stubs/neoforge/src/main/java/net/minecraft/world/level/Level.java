// Stand-in for Minecraft's net.minecraft.world.level.Level (a dimension: its key, entities, time).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    protected final List<Entity> entities = new ArrayList<>();
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> blocks = new java.util.HashMap<>();
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> biomes = new java.util.HashMap<>();
    private final net.minecraft.world.ticks.LevelTicks<net.minecraft.world.level.block.Block> blockTicks = new net.minecraft.world.ticks.LevelTicks<>();
    /** Fluid ticks are kept; the stand-in level has no flowing fluids to run them. */
    private final net.minecraft.world.ticks.LevelTicks<net.minecraft.world.level.material.Fluid> fluidTicks = new net.minecraft.world.ticks.LevelTicks<>();
    private long gameTime;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** dimension, under its obfuscated name. */
    public ResourceKey<Level> m_46472_() {
        return dimension();
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public abstract MinecraftServer getServer();

    public RegistryAccess registryAccess() {
        return getServer().registryAccess();
    }

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public long dayTime() { return dayTime; }

    public net.minecraft.world.level.storage.LevelData getLevelData() {
        return this::getDayTime;
    }

    /** Night from dusk (13000) until dawn (23000) of each day; dimensions without a sky have none. */
    public boolean isNight() {
        long time = dayTime % 24000L;
        return dimensionType().hasSkyLight() && time >= 13000L && time < 23000L;
    }

    /** The overworld has a sky, the nether a ceiling, the end neither. */
    public net.minecraft.world.level.dimension.DimensionType dimensionType() {
        if (dimension().equals(NETHER)) {
            return new net.minecraft.world.level.dimension.DimensionType(false, true, 0, 256);
        }
        if (dimension().equals(END)) {
            return new net.minecraft.world.level.dimension.DimensionType(false, false, 0, 256);
        }
        return new net.minecraft.world.level.dimension.DimensionType(true, false, -64, 384);
    }

    /** The light at the block, the sky's dimmed at night. */
    public int getMaxLocalRawBrightness(net.minecraft.core.BlockPos pos) {
        int sky = getBrightness(LightLayer.SKY, pos) - (isNight() ? 11 : 0);
        return Math.max(Math.max(sky, 0), getBrightness(LightLayer.BLOCK, pos));
    }
    public void setDayTime(long time) { this.dayTime = time; }

    /** One game tick of world time. */
    public void tickTime() {
        gameTime++;
        dayTime++;
        blockTicks.runDue(gameTime, (pos, block) -> {
            net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
            if (state.is(block) && this instanceof net.minecraft.server.level.ServerLevel server) state.tick(server, pos, random);
        });
    }

    @Override
    public net.minecraft.world.ticks.LevelTickAccess<net.minecraft.world.level.block.Block> getBlockTicks() {
        return blockTicks;
    }

    @Override
    public void scheduleTick(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block, int delay) {
        blockTicks.schedule(pos, block, gameTime + delay);
    }

    @Override
    public void scheduleTick(net.minecraft.core.BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay) {
        fluidTicks.schedule(pos, fluid, gameTime + delay);
    }

    /** Tells the blocks on the six sides that the block at the position changed. */
    public void updateNeighborsAt(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block) {
        for (net.minecraft.core.Direction direction : net.minecraft.core.Direction.values()) {
            net.minecraft.core.BlockPos neighbor = pos.relative(direction);
            net.minecraft.world.level.block.state.BlockState state = getBlockState(neighbor);
            state.handleNeighborChanged(this, neighbor, block, pos, false);
        }
    }

    /** Tells the comparators beside the position that its signal changed; the stand-in has no comparators. */
    public void updateNeighbourForOutputSignal(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block) {
    }

    /** Sends the block event (id, param) to the block at the position when it is still that block. */
    public void blockEvent(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.Block block, int id, int param) {
        net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
        if (state.is(block)) state.triggerEvent(this, pos, id, param);
    }

    /** One tick of every block entity whose block gives it a ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (net.minecraft.world.level.block.entity.BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            net.minecraft.world.level.block.state.BlockState state = getBlockState(blockEntity.getBlockPos());
            if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
                net.minecraft.world.level.block.entity.BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }

    /** One tick of every entity in the level (those removed meanwhile are skipped). */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved() && entities.contains(entity)) entity.tick();
        }
    }

    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        entity.setLevel(this);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    /** The entities of the class whose position lies in the box. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB box) {
        List<T> list = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && box.contains(e.position())) list.add(type.cast(e));
        return list;
    }

    /** The entities other than the given one whose boxes meet the box and that pass the filter. */
    public List<Entity> getEntities(@javax.annotation.Nullable Entity except, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) list.add(e);
        return list;
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public List<? extends Player> players() {
        List<Player> list = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) list.add(p);
        return list;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public static final int MAX_BUILD_HEIGHT = 320;

    /**
     * Follows the ray in small steps and stops at the first block that is not air (a fluid only
     * when the context lets fluids stop it); a miss when it reaches its end.
     */
    public net.minecraft.world.phys.BlockHitResult clip(ClipContext context) {
        net.minecraft.world.phys.Vec3 from = context.getFrom();
        net.minecraft.world.phys.Vec3 to = context.getTo();
        net.minecraft.world.phys.Vec3 delta = to.subtract(from);
        double length = delta.length();
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        net.minecraft.core.BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            net.minecraft.world.phys.Vec3 point = from.add(delta.scale((double) i / steps));
            net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.containing(point.x, point.y, point.z);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
            boolean fluid = !state.getFluidState().isEmpty();
            if (!state.isAir() && (!fluid || context.fluid() != ClipContext.Fluid.NONE)) {
                return new net.minecraft.world.phys.BlockHitResult(point, net.minecraft.core.Direction.getNearest(-delta.x, -delta.y, -delta.z), pos, i == 0);
            }
        }
        return net.minecraft.world.phys.BlockHitResult.miss(to, net.minecraft.core.Direction.getNearest(delta.x, delta.y, delta.z), net.minecraft.core.BlockPos.containing(to.x, to.y, to.z));
    }

    /** The block at the position; air where nothing was placed. */
    @Override
    public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = blocks.get(pos);
        return state == null ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : state;
    }

    /** Places a block; a block with a block entity gets a new one there, which joins this level. */
    public boolean setBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        pos = pos.immutable();
        net.minecraft.world.level.block.state.BlockState old = getBlockState(pos);
        // On a server the old block's onRemove runs (it may drop its contents); a new state of the same block keeps its block entity.
        if (!isClientSide) old.onRemove(this, pos, state, false);
        net.minecraft.world.level.block.entity.BlockEntity kept = blockEntities.remove(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (kept != null && old.is(state.getBlock())) {
            kept.setBlockState(state);
            blockEntities.put(pos, kept);
        } else if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
            net.minecraft.world.level.block.entity.BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    /** A world event (sound and particles on clients, e.g. 2001 = block broken with the state id as data); the stand-in has no clients to show it. */
    public void levelEvent(int type, net.minecraft.core.BlockPos pos, int data) {
    }

    /** Breaks the block: it becomes air (drops are not modelled by the stand-in). */
    public boolean destroyBlock(net.minecraft.core.BlockPos pos, boolean dropBlock) {
        if (getBlockState(pos).isAir()) return false;
        return setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean setBlockAndUpdate(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean isEmptyBlock(net.minecraft.core.BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** True when only air lies above the position, up to the build height. */
    private static final net.minecraft.world.level.dimension.DimensionType DIMENSION_TYPE =
            new net.minecraft.world.level.dimension.DimensionType(true, false, -64, 384);

    /** The stand-in level keeps all its blocks, so each of its chunks counts as loaded. */
    public net.minecraft.world.level.chunk.ChunkSource getChunkSource() {
        Level level = this;
        return new net.minecraft.world.level.chunk.ChunkSource() {
            @Override
            public Level getLevel() {
                return level;
            }

            @Override
            public net.minecraft.world.level.chunk.LevelChunk getChunk(int x, int z, net.minecraft.world.level.chunk.status.ChunkStatus status, boolean requireChunk) {
                return new net.minecraft.world.level.chunk.LevelChunk(level, new ChunkPos(x, z));
            }
        };
    }

    public net.minecraft.world.level.chunk.LevelChunk getChunk(int x, int z) {
        return getChunkSource().getChunk(x, z, true);
    }

    /** The block entities in a chunk. */
    public java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> blockEntitiesIn(ChunkPos chunk) {
        java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> result = new java.util.HashMap<>();
        blockEntities.forEach((pos, blockEntity) -> {
            if (pos.getX() >> 4 == chunk.x && pos.getZ() >> 4 == chunk.z) result.put(pos, blockEntity);
        });
        return result;
    }

    /** Plays a sound for this side only; the stand-in has no sound device, so it is dropped. */
    public void playLocalSound(double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source,
            float volume, float pitch, boolean distanceDelay) {
    }

    private float rainLevel;
    private float thunderLevel;

    public float getRainLevel(float partialTick) { return rainLevel; }

    public void setRainLevel(float level) { this.rainLevel = net.minecraft.util.Mth.clamp(level, 0.0F, 1.0F); }

    /** Thunder only shows while it rains. */
    public float getThunderLevel(float partialTick) { return thunderLevel * getRainLevel(partialTick); }

    public void setThunderLevel(float level) { this.thunderLevel = net.minecraft.util.Mth.clamp(level, 0.0F, 1.0F); }

    public boolean isRaining() { return getRainLevel(1.0F) > 0.2F; }

    public boolean isThundering() { return getThunderLevel(1.0F) > 0.9F; }

    /** The light at a position: the stand-in keeps no light map, so sky light is full where the sky is seen, block light that of the block there. */
    public int getBrightness(LightLayer layer, net.minecraft.core.BlockPos pos) {
        return layer == LightLayer.SKY ? (canSeeSky(pos) ? 15 : 0) : getBlockState(pos).getBlock().getLightEmission(getBlockState(pos), this, pos);
    }

    /**
     * The level's placed blocks and their block entities as the game's chunk storage keeps them: each block's state (its
     * name and property values) at its position, each block entity through its own save, with its id and position.
     */
    public net.minecraft.nbt.CompoundTag saveBlocks(net.minecraft.core.HolderLookup.Provider registries) {
        net.minecraft.nbt.ListTag states = new net.minecraft.nbt.ListTag();
        blocks.forEach((pos, state) -> {
            net.minecraft.nbt.CompoundTag block = net.minecraft.nbt.NbtUtils.writeBlockState(state);
            block.putIntArray("Pos", new int[]{pos.getX(), pos.getY(), pos.getZ()});
            states.add(block);
        });
        net.minecraft.nbt.ListTag saved = new net.minecraft.nbt.ListTag();
        for (net.minecraft.world.level.block.entity.BlockEntity blockEntity : blockEntities.values()) saved.add(blockEntity.saveWithFullMetadata(registries));
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        tag.put("Blocks", states);
        tag.put("block_entities", saved);
        return tag;
    }

    /** Reads back what saveBlocks wrote, as chunks are loaded: the states are set as they were (no block is placed anew), the block entities load their data. */
    public void loadBlocks(net.minecraft.nbt.CompoundTag tag, net.minecraft.core.HolderLookup.Provider registries) {
        net.minecraft.nbt.ListTag states = tag.getList("Blocks", net.minecraft.nbt.Tag.TAG_COMPOUND);
        for (int i = 0; i < states.size(); i++) {
            int[] pos = states.getCompound(i).getIntArray("Pos");
            net.minecraft.world.level.block.state.BlockState state = net.minecraft.nbt.NbtUtils.readBlockState(net.minecraft.core.registries.BuiltInRegistries.BLOCK.asLookup(), states.getCompound(i));
            if (pos.length == 3 && !state.isAir()) blocks.put(new net.minecraft.core.BlockPos(pos[0], pos[1], pos[2]), state);
        }
        net.minecraft.nbt.ListTag saved = tag.getList("block_entities", net.minecraft.nbt.Tag.TAG_COMPOUND);
        for (int i = 0; i < saved.size(); i++) {
            net.minecraft.nbt.CompoundTag data = saved.getCompound(i);
            net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(data.getInt("x"), data.getInt("y"), data.getInt("z"));
            net.minecraft.world.level.block.entity.BlockEntity blockEntity = net.minecraft.world.level.block.entity.BlockEntity.loadStatic(pos, getBlockState(pos), data, registries);
            if (blockEntity != null) setBlockEntity(blockEntity);
        }
    }

    public void setBlockEntity(net.minecraft.world.level.block.entity.BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos().immutable(), blockEntity);
    }

    public boolean canSeeSky(net.minecraft.core.BlockPos pos) {
        for (net.minecraft.core.BlockPos p = pos.above(); p.getY() < MAX_BUILD_HEIGHT; p = p.above()) {
            if (!getBlockState(p).isAir()) return false;
        }
        return true;
    }

    /** The biome set at the place; a place given none is in the plains, the game's biome registry's holder. */
    public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(net.minecraft.core.BlockPos pos) {
        net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome = biomes.get(pos);
        return biome != null ? biome : registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(net.minecraft.world.level.biome.Biomes.PLAINS);
    }

    public void setBiome(net.minecraft.core.BlockPos pos, net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome) {
        biomes.put(pos, biome);
    }


    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity> blockEntities = new java.util.HashMap<>();
    private final net.minecraft.world.level.lighting.LevelLightEngine lightEngine = new net.minecraft.world.level.lighting.LevelLightEngine();

    @Override
    public net.minecraft.world.level.block.entity.BlockEntity getBlockEntity(net.minecraft.core.BlockPos pos) {
        return blockEntities.get(pos.immutable());
    }

    /** Tells clients a block changed; the stand-in's clients read the level directly, so nothing is sent. */
    public void sendBlockUpdated(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState oldState, net.minecraft.world.level.block.state.BlockState newState, int flags) {
    }

    public net.minecraft.world.level.lighting.LevelLightEngine getLightEngine() {
        return lightEngine;
    }

    /** Plays a sound at a position; the stand-in has no sound device, so it is dropped. */
    public void playSound(Player player, net.minecraft.core.BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    /** Plays a sound at a point; dropped like the other. */
    public void playSound(Player player, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    public void removeBlockEntity(net.minecraft.core.BlockPos pos) {
        blockEntities.remove(pos.immutable());
    }

    /** Whether the state could be placed at the position without an entity standing in it. */
    @Override
    public boolean isUnobstructed(net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        for (Entity entity : entities) {
            if (Math.floor(entity.getX()) == pos.getX() && Math.floor(entity.getY()) == pos.getY() && Math.floor(entity.getZ()) == pos.getZ()) {
                return false;
            }
        }
        return true;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    /** One above the highest block height of the level (the overworld's). */
    public int getMaxBuildHeight() {
        return 320;
    }

    /** Particles are not drawn here; each one asked for is recorded. */
    public final List<net.minecraft.core.particles.ParticleOptions> addedParticles = new ArrayList<>();

    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        addedParticles.add(particle);
    }

    /** Sounds are not played here; each one asked for is recorded. */
    public final List<net.minecraft.sounds.SoundEvent> playedLocalSounds = new ArrayList<>();

    /** Sends an entity status byte (e.g. 60: death smoke) to the clients that see the entity; the stand-in tracks no client copies, so none is sent. */
    public void broadcastEntityEvent(Entity entity, byte state) {
    }

    /** Whether the position is inside the world border's outer limit (30,000,000 blocks) and the build height range. */
    public static boolean isInSpawnableBounds(net.minecraft.core.BlockPos pos) {
        return pos.getY() >= -20000000 && pos.getY() < 20000000 && pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000;
    }}
