/*
 * Checks two things about DimensionRegistration. First, once the game has started, its chunk
 * generator codecs and cave carvers are in the built-in registries under pixelmon ids. Second, its
 * biome bootstrap registers ten biomes with the expected climate and sky. The bootstrap runs
 * against a minimal BootstrapContext that records each registered biome in order. Its lookups
 * return unbound holders, so the biomes can be built without any data loaded.
 */
package com.pixelmonmod.pixelmon.world.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.dimension.debug.PixelmonDebugChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldCaveCarver;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraDeepSeaChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraSpaceCaveCarver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.Test;

/**
 * 006's DimensionRegistration: its registers, put on the mod bus by the mod's start, and its biome bootstrap.
 */
class DimensionRegistrationTest {

    @Test
    void theStartRegistersTheGeneratorsAndCarvers() throws Exception {
        TestGame.get();
        // assertSame checks that the registry holds the generator's own CODEC object, not an equal
        // copy.
        assertSame(UltraDeepSeaChunkGenerator.CODEC, BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocationHelper.pixelmon("us_deep_sea")));
        assertSame(DrownedWorldChunkGenerator.CODEC, BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocationHelper.pixelmon("drowned_world")));
        assertSame(PixelmonDebugChunkGenerator.CODEC, BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocationHelper.pixelmon("debug_world")));
        assertInstanceOf(UltraSpaceCaveCarver.class, BuiltInRegistries.CARVER.get(ResourceLocationHelper.pixelmon("ultra_space_carver")));
        assertSame(DimensionRegistration.DROWNED_WORLD_CARVER.get(), BuiltInRegistries.CARVER.get(ResourceLocationHelper.pixelmon("drowned_world_carver")));
        // The carver is checked both by identity through the registry holder and by its class.
        assertInstanceOf(DrownedWorldCaveCarver.class, DimensionRegistration.DROWNED_WORLD_CARVER.get());
    }

    @Test
    void bootstrapRegistersTheTenBiomes() {
        Map<ResourceKey<Biome>, Biome> biomes = new LinkedHashMap<>();
        // A LinkedHashMap keeps the order of registration, which lets the test check which biome
        // came last.
        DimensionRegistration.bootstrap(new BootstrapContext<>() {
            @Override
            public Holder.Reference<Biome> register(ResourceKey<Biome> key, Biome value) {
                biomes.put(key, value);
                // Returns a holder bound to the value, as the bootstrap expects register to do.
                return new Holder.Reference<>(key, value);
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                // placed features and carvers are data as well: a lookup gives a key's holder, bound once they load
                return key -> Optional.of(new Holder.Reference<>(key, null));
            }
        });
        List<ResourceKey<Biome>> keys = new ArrayList<>(biomes.keySet());
        assertEquals(10, keys.size());
        // Index 9 is the tenth and last biome registered.
        assertEquals(DimensionRegistration.MOUNT_LANAKILA, keys.get(9));
        Biome lanakila = biomes.get(DimensionRegistration.MOUNT_LANAKILA);
        assertEquals(Biome.TemperatureModifier.FROZEN, lanakila.getModifiedClimateSettings().temperatureModifier());
        // calculateSkyColor(0.8f): the game's sky of temperature 0.8, 0x78A7FF
        assertEquals(0x78A7FF, lanakila.getSkyColor());
        assertFalse(biomes.get(DimensionRegistration.ULTRA_DESERT).hasPrecipitation());
        assertTrue(biomes.get(DimensionRegistration.ULTRA_FOREST).hasPrecipitation());
        // The warm drowned biome's base temperature is 1.2.
        assertEquals(1.2F, biomes.get(DimensionRegistration.DROWNED_WARM).getBaseTemperature());
    }
}
