/*
 * Static server-side world utilities: finding a level by name, measuring fluid columns, casting
 * rays from the eyes, gathering block entities and testing structure membership. The two chunk
 * event handlers keep a per-dimension index from packed chunk position to the structures that
 * chunk references. Load fills the index and unload drops entries. insideStructure reads only that
 * index, so it answers false for any chunk not currently recorded. Structure lookups by name are
 * memoized in a second concurrent map.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "pixelmon")
public class WorldHelper {
    /**
     * Maps a dimension key to packed ChunkPos longs, then to the structures that chunk references;
     * the outer map is concurrent, the inner fastutil maps are not.
     */
    private static final Map<ResourceKey<Level>, Long2ObjectOpenHashMap<List<Structure>>> STRUCTURES = Maps.newConcurrentMap();
    /**
     * Keyed by the lowercased name, so "Village" and "village" share one entry; a name that
     * resolves to no structure yields null, which a concurrent map does not store, so it is looked
     * up again on every call.
     */
    private static final Map<String, Structure> CACHED_STRUCTURES = Maps.newConcurrentMap();

    /**
     * Finds a minecraft world with that name if it exists.
     *
     * @param name the name of the world to find
     * @return the minecraft world
     */
    public static Optional<Level> findLevel(String name) {
        // Needs a running server, since levels come from the current server instance; the first
        // level whose stored name matches, ignoring case, is returned.
        for (ServerLevel allLevel : ServerLifecycleHooks.getCurrentServer().getAllLevels()) {
            if (((ServerLevelData)allLevel.getLevelData()).getLevelName().equalsIgnoreCase(name)) {
                return Optional.ofNullable(allLevel);
            }
        }
        return Optional.empty();
    }

    /**
     * Helper method to get an entity by its UUID.
     *
     * @param world the world to search in
     * @param uuid  the UUID of the entity to find
     * @param clazz the class of the entity (use the identifier <T>)
     * @return the entity, or null if none was found
     */
    public static <T extends Entity> T getEntityByUUID(ServerLevel world, UUID uuid, Class<T> clazz) {
        return (T)world.getEntity(uuid);
    }

    /**
     * Counts water or lava blocks starting at pos and moving upward; two water blocks topped by
     * air give 2, and a non-fluid pos gives 0.
     */
    public static int getWaterDepth(BlockPos pos, Level worldObj) {
        int count = 0;
        while (worldObj.getBlockState(pos).getBlock() == Blocks.WATER || worldObj.getBlockState(pos).getBlock() == Blocks.LAVA) {
            pos = pos.above();
            count++;
        }
        return count;
    }

    public static void spawnRedstoneParticle(Level world, double posX, double posY, double posZ, double r, double g, double b) {
        // Uses the dust particle with scale 1 and zero velocity, narrowing r, g and b to floats
        // for its colour.
        world.addParticle(new DustParticleOptions(new Vector3f((float)r, (float)g, (float)b), 1.0F), posX, posY, posZ, 0, 0, 0);
    }
    
    @Nullable
    public static HitResult rayTraceEyes(LivingEntity entity, double length) {
        // Starts at eye height rather than the feet, so the ray follows where the entity looks.
        Vec3 startPos = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        // The look vector is unit length, so scaling each component by length puts the end point
        // length blocks away.
        Vec3 endPos = startPos.add(new Vec3(entity.getLookAngle().x * length, entity.getLookAngle().y * length, entity.getLookAngle().z * length));
        // Stops on block collision shapes and on any fluid, source or flowing, with the entity
        // itself as the clip context.
        return entity.level().clip(new ClipContext(startPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, entity));
    }

    @SubscribeEvent
    public static void onLoad(ChunkEvent.Load event) {
        // Client-side loads are skipped, so the index holds only server chunks.
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        Long2ObjectOpenHashMap<List<Structure>> dimensionStructures = STRUCTURES.computeIfAbsent(((ServerLevel)event.getLevel()).dimension(), unused -> new Long2ObjectOpenHashMap<>());
        // The chunk position packed into a long matches the key that insideStructure builds with
        // ChunkPos.asLong(pos).
        List<Structure> structureStarts = dimensionStructures.computeIfAbsent(event.getChunk().getPos().toLong(), ___ -> Lists.newCopyOnWriteArrayList());
        // Only the referenced structures are stored, not their bounds, so membership is per chunk:
        // any block in a referencing chunk counts as inside.
        structureStarts.addAll(List.copyOf(event.getChunk().getAllReferences().keySet()));
    }

    @SubscribeEvent
    public static void onUnload(ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        Long2ObjectOpenHashMap<List<Structure>> dimensionStructures = STRUCTURES.computeIfAbsent(((ServerLevel)event.getLevel()).dimension(), unused -> new Long2ObjectOpenHashMap<>());
        // Removing the entry makes insideStructure return false for this chunk until it loads
        // again.
        dimensionStructures.remove(event.getChunk().getPos().toLong());
    }

    public static boolean insideStructure(ServerLevel world, String structure, BlockPos pos) {
        // Resolved through the level's structure registry, and the registry key is built from the
        // name as passed, not the lowercased cache key.
        Structure value = CACHED_STRUCTURES.computeIfAbsent(structure.toLowerCase(Locale.ROOT), s -> {
            return world.structureManager().registryAccess().registry(Registries.STRUCTURE).get().get(ResourceLocationHelper.of(structure));
        });
        // Names with no registered structure return false instead of failing.
        if (value == null) {
            return false;
        }

        Long2ObjectOpenHashMap<List<Structure>> dimensionStructures = STRUCTURES.computeIfAbsent(world.dimension(), unused -> new Long2ObjectOpenHashMap<>());
        // A chunk that is absent from the index, or has no references, falls through to false.
        List<Structure> structureStarts = dimensionStructures.get(ChunkPos.asLong(pos));
        if (structureStarts != null && !structureStarts.isEmpty()) {
            for (Structure structureStart : structureStarts) {
                if (Objects.equals(structureStart, value)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public static List<BlockEntity> getBlockEntitiesWithinAABB(Level world, AABB aabb) {
        // Pads the box by 2 blocks on each side before converting to chunk coordinates; for minX 0
        // and maxX 10 the range runs from floor(-2/16) = -1 up to but excluding ceil(12/16) = 1,
        // so chunks -1 and 0 are visited.
        int minChunkX = Mth.floor((aabb.minX - 2.0D) / 16.0D);
        int maxChunkX = Mth.ceil((aabb.maxX + 2.0D) / 16.0D);
        int minChunkZ = Mth.floor((aabb.minZ - 2.0D) / 16.0D);
        int maxChunkZ = Mth.ceil((aabb.maxZ + 2.0D) / 16.0D);
        List<BlockEntity> list = Lists.newArrayList();

        for(int chunkX = minChunkX; chunkX < maxChunkX; ++chunkX) {
            for(int chunkZ = minChunkZ; chunkZ < maxChunkZ; ++chunkZ) {
                // Passing false fetches the chunk without loading it, so only loaded chunks
                // contribute, and all of their block entities are added, including those outside
                // the box.
                if (world.getChunkSource().getChunk(chunkX, chunkZ, false) != null) {
                    list.addAll(world.getChunk(chunkX, chunkZ).getBlockEntities().values());
                }
            }
        }

        return list;
    }
}
