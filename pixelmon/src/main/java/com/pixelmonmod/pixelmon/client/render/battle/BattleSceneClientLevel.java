/*
 * Builds a standalone client-side level from battle scene data so the scene can be drawn apart
 * from the world the player is in. The constructor attaches a dummy packet listener and its own
 * chunk cache, copies every scene block and block entity in, and moves the camera entity to the
 * "player_pos" marker if there is one. Entities placed into the scene are kept in a separate
 * identity set and merged in for rendering and id lookups. Time, weather, biome, shade and light
 * come from the scene's render settings, and time and weather fall back to the real client level
 * when they are not fixed.
 */
package com.pixelmonmod.pixelmon.client.render.battle;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneBlockData;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneData;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneRenderSettings;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneTimeSettings;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneWeatherSettings;
import com.pixelmonmod.pixelmon.api.dummy.BetterClientChunkCache;
import com.pixelmonmod.pixelmon.api.dummy.DummyClientPacketListener;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.phys.Vec3;

public class BattleSceneClientLevel extends ClientLevel {

    public static final ResourceLocation DEBUG_SCENE = ResourceLocationHelper.pixelmon("pumpkin_house");

    private final BattleSceneData sceneData;
    /**
     * Backed by an IdentityHashMap, so membership is by reference and adding the same instance
     * twice keeps one entry.
     */
    private final Set<Entity> sceneEntities = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Filled together with sceneEntityPositions by addPositionedSceneEntity and emptied with it by
     * clearSceneEntities.
     */
    private final Map<UUID, Vec3> originalEntityPositions = new HashMap<>();
    private final Map<UUID, Vec3> sceneEntityPositions = new HashMap<>();
    /**
     * Per-entity memory for sceneAnimationPosition; clearSceneEntities does not clear this map or
     * animationScenePositions.
     */
    private final Map<UUID, Vec3> animationWorldPositions = new HashMap<>();
    private final Map<UUID, Vec3> animationScenePositions = new HashMap<>();

    /**
     * Reads the registry access of Minecraft's current level, so a real client level must already
     * be loaded. The same 32 is later given to the replacement chunk cache.
     */
    public BattleSceneClientLevel(BattleSceneData sceneData) {
        super(
                DummyClientPacketListener.getInstance(),
                new ClientLevelData(Difficulty.EASY, false, true),
                Level.OVERWORLD,
                Minecraft.getInstance().level.registryAccess().holderOrThrow(BuiltinDimensionTypes.OVERWORLD),
                32,
                0,
                () -> Minecraft.getInstance().getProfiler(),
                Minecraft.getInstance().levelRenderer, false, 0L
        );
        // Assigned only after super returns, which is why renderSettings tolerates a null
        // sceneData and answers with the defaults.
        this.sceneData = sceneData;
        // Swaps out the chunk source made by super; this must come before loadScene so the scene
        // blocks are written into this cache.
        this.chunkSource = new BetterClientChunkCache(this, 32);

        // noinspection DataFlowIssue
        loadScene();
    }

    public ResourceLocation scene() {
        return this.sceneData.scene();
    }

    public BattleSceneRenderSettings renderSettings() {
        return this.sceneData == null ? BattleSceneRenderSettings.DEFAULT : this.sceneData.renderSettings();
    }

    /**
     * Returns null when this scene is itself installed as Minecraft's level, so the time and
     * weather fallbacks use super instead of calling back into this object forever.
     */
    private ClientLevel realClientLevel() {
        ClientLevel level = Minecraft.getInstance().level;
        return level == this ? null : level;
    }

    public BlockPos playerAnchor() {
        return this.sceneData.playerAnchor();
    }

    public List<BattleSceneMarker> markers() {
        return this.sceneData.markers();
    }

    public List<BattleSceneMarker> markers(String type) {
        return this.sceneData.markers(type);
    }

    public Optional<BattleSceneMarker> marker(String type) {
        return this.sceneData.marker(type);
    }

    public Optional<BattleSceneMarker> marker(String type, String id) {
        return this.sceneData.marker(type, id);
    }

    /**
     * Returns the state that was there before, so a caller can undo the change by calling again
     * with that value.
     */
    public BlockState setTemporaryBlock(BlockPos pos, BlockState state) {
        BlockState previous = this.getBlockState(pos);
        syncBlockState(pos, state, Vec3.ZERO);
        return previous;
    }

    public void addSceneEntity(Entity entity) {
        this.sceneEntities.add(entity);
    }

    /**
     * A second call for the same UUID overwrites both stored positions.
     */
    public void addPositionedSceneEntity(Entity entity, Vec3 originalPosition, Vec3 scenePosition) {
        this.addSceneEntity(entity);
        this.originalEntityPositions.put(entity.getUUID(), originalPosition);
        this.sceneEntityPositions.put(entity.getUUID(), scenePosition);
    }

    public Optional<Vec3> originalEntityPosition(UUID entityUUID) {
        return Optional.ofNullable(this.originalEntityPositions.get(entityUUID));
    }

    public Optional<Vec3> sceneEntityPosition(UUID entityUUID) {
        return Optional.ofNullable(this.sceneEntityPositions.get(entityUUID));
    }

    /**
     * If the entity still sits within 0.01 blocks (squared distance under 1.0E-4) of where the
     * last call put it, the offset is added to the stored world position rather than the current
     * one, so repeated calls do not stack offsets. Example: entity at (10,64,10) with offset
     * (5,0,0) returns (15,64,10); if the entity is then moved there, the next call with the same
     * offset returns (15,64,10) again, not (20,64,10).
     */
    public Vec3 sceneAnimationPosition(Entity entity, Vec3 offset) {
        UUID entityUUID = entity.getUUID();
        Vec3 currentPosition = entity.position();
        Vec3 previousScenePosition = this.animationScenePositions.get(entityUUID);
        Vec3 worldPosition = currentPosition;

        if (previousScenePosition != null && previousScenePosition.distanceToSqr(currentPosition) < 1.0E-4) {
            worldPosition = this.animationWorldPositions.getOrDefault(entityUUID, currentPosition);
        }

        Vec3 scenePosition = worldPosition.add(offset);
        this.animationWorldPositions.put(entityUUID, worldPosition);
        this.animationScenePositions.put(entityUUID, scenePosition);
        return scenePosition;
    }

    public void clearSceneEntities() {
        this.sceneEntities.clear();
        this.originalEntityPositions.clear();
        this.sceneEntityPositions.clear();
    }

    /**
     * Copies the level's own entities into a fresh list and appends the scene entities after them.
     */
    @Override
    public Iterable<Entity> entitiesForRendering() {
        List<Entity> entities = new ArrayList<>();

        for (Entity entity : super.entitiesForRendering()) {
            entities.add(entity);
        }

        entities.addAll(this.sceneEntities);
        return entities;
    }

    /**
     * Entities known to the level win; otherwise the scene set is scanned linearly, and null comes
     * back if nothing has that id.
     */
    @Override
    public Entity getEntity(int id) {
        Entity entity = super.getEntity(id);
        if (entity != null) {
            return entity;
        }

        for (Entity sceneEntity : this.sceneEntities) {
            if (sceneEntity.getId() == id) {
                return sceneEntity;
            }
        }

        return null;
    }

    /**
     * A block entity is created only when the block has NBT and its state supports one; a null
     * result from loadStatic is skipped.
     */
    private void loadScene() {
        for (BattleSceneBlockData block : this.sceneData.blocks()) {
            syncBlockState(block.pos(), block.state(), Vec3.ZERO);

            if (block.nbt() != null && block.state().hasBlockEntity()) {
                BlockEntity blockEntity = BlockEntity.loadStatic(block.pos(), block.state(), block.nbt(), this.registryAccess());
                if (blockEntity != null) {
                    this.setBlockEntity(blockEntity);
                }
            }
        }

        marker("player_pos").ifPresent(marker -> Minecraft.getInstance().cameraEntity.setPos(marker.position()));
    }

    @Override
    public Vec3 getSkyColor(Vec3 pos, float partialTick) {
        return super.getSkyColor(pos, partialTick);
    }

    /**
     * A fixed time mode returns the configured time; otherwise the real level's time is used, or
     * super's while this scene is Minecraft's level.
     */
    @Override
    public long getDayTime() {
        BattleSceneTimeSettings time = this.renderSettings().time();

        if (time.mode().fixed()) {
            return time.time();
        }

        ClientLevel realLevel = this.realClientLevel();
        return realLevel != null ? realLevel.getDayTime() : super.getDayTime();
    }

    /**
     * Same fixed-or-fallback rule as getDayTime, applied to rain.
     */
    @Override
    public float getRainLevel(float partialTick) {
        BattleSceneWeatherSettings weather = this.renderSettings().weather();

        if (weather.mode().fixed()) {
            return weather.weather().rainLevel();
        }

        ClientLevel realLevel = this.realClientLevel();
        return realLevel != null ? realLevel.getRainLevel(partialTick) : super.getRainLevel(partialTick);
    }

    @Override
    public float getThunderLevel(float partialTick) {
        BattleSceneWeatherSettings weather = this.renderSettings().weather();

        if (weather.mode().fixed()) {
            return weather.weather().thunderLevel();
        }

        ClientLevel realLevel = this.realClientLevel();
        return realLevel != null ? realLevel.getThunderLevel(partialTick) : super.getThunderLevel(partialTick);
    }

    /**
     * Goes through the overridden getRainLevel, so a fixed weather setting also decides whether it
     * counts as raining above 0.2.
     */
    @Override
    public boolean isRaining() {
        return this.getRainLevel(1.0F) > 0.2F;
    }

    /**
     * Thundering is true only above 0.9, taken from the overridden getThunderLevel.
     */
    @Override
    public boolean isThundering() {
        return this.getThunderLevel(1.0F) > 0.9F;
    }

    /**
     * Every position reports plains, looked up in Minecraft's current level's registry, so that
     * level must exist.
     */
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return Minecraft.getInstance().level.registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.PLAINS);
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return Minecraft.getInstance().level.registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.PLAINS);
    }

    /**
     * The face direction is ignored; every face gets the single shade value from the render
     * settings.
     */
    public float getShade(Direction direction, boolean shade) {
        return this.renderSettings().shade();
    }

    public float getShade(float normalX, float normalY, float normalZ, boolean shade) {
        return this.renderSettings().shade();
    }

    /**
     * Light is constant across the scene: one configured value per light layer, whatever the
     * position.
     */
    @Override
    public int getBrightness(LightLayer lightType, BlockPos blockPos) {
        return lightType == LightLayer.SKY ? this.renderSettings().skyLight() : this.renderSettings().blockLight();
    }

    /**
     * Sky light is reduced by amount but never falls below block light. Example: blockLight 4,
     * skyLight 15: amount 11 gives max(4, 4) = 4, amount 5 gives 10.
     */
    public int getRawBrightness(BlockPos blockPos, int amount) {
        return Math.max(this.renderSettings().blockLight(), this.renderSettings().skyLight() - amount);
    }

}
