package com.pixelmonmod.pixelmon.world.dimension;

import com.pixelmonmod.pixelmon.world.dimension.debug.PixelmonDebugChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldCaveCarver;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraDeepSeaChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraSpaceCaveCarver;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.core.HolderGetter;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.BiomeSpecialEffects.GrassColorModifier;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.resources.ResourceKey;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.mojang.serialization.MapCodec;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Both DeferredRegisters only queue suppliers. Nothing of theirs is built until the matching
 * registry event runs them. The biomes are data in 1.21: bootstrap builds them for a data
 * generator, and nothing in the mod runs one.
 */
public class DimensionRegistration
{
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = DeferredRegister.create(Registries.CHUNK_GENERATOR, "pixelmon");
    public static final DeferredRegister<WorldCarver<?>> WORLD_CARVERS = DeferredRegister.create(Registries.CARVER, "pixelmon");
    public static final ResourceKey<Biome> ULTRA_DESERT = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("ultra_desert"));
    public static final ResourceKey<Biome> ULTRA_DEEP_SEA = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("ultra_deep_sea"));
    public static final ResourceKey<Biome> DROWNED_CRIMSON = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("drowned_crimson"));
    public static final ResourceKey<Biome> DROWNED_WARM = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("drowned_warm"));
    public static final ResourceKey<Biome> DROWNED_DARK = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("drowned_dark"));
    public static final ResourceKey<Biome> ULTRA_FOREST = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("ultra_forest"));
    public static final ResourceKey<Biome> ULTRA_JUNGLE = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("ultra_jungle"));
    public static final ResourceKey<Biome> ULTRA_CRATER = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("ultra_crater"));
    public static final ResourceKey<Biome> ULTRA_PLANT = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("ultra_plant"));
    
    /**
     * ConfiguredCarvers resolves these with get(), so both carvers must be registered before that
     * class loads.
     */
    public static final DeferredHolder<WorldCarver<?>, UltraSpaceCaveCarver> ULTRA_SPACE_CARVER = WORLD_CARVERS.register("ultra_space_carver", () -> new UltraSpaceCaveCarver(CaveCarverConfiguration.CODEC));    
    public static final DeferredHolder<WorldCarver<?>, DrownedWorldCaveCarver> DROWNED_WORLD_CARVER = WORLD_CARVERS.register("drowned_world_carver", () -> new DrownedWorldCaveCarver(CaveCarverConfiguration.CODEC));
    
    public static void bootstrap(BootstrapContext<Biome> context) {
        HolderGetter<PlacedFeature> placed = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<ConfiguredWorldCarver<?>> carvers = context.lookup(Registries.CONFIGURED_CARVER);
    	// Registers each biome under its key, MOUNT_LANAKILA last. Ambience colours are packed
    	// 0xRRGGBB ints: 6082303 is 0x5CCEFF and 13100272 is 0xC7E4F0. Its two 1.16 features,
    	// Features.field_243964_x and field_243776_B, sat in raw stage index 0, the first Decoration
    	// value; which 1.21 placed features they are cannot be told for certain, so none is added.
    	context.register(ULTRA_DESERT, new Biome.BiomeBuilder()
                    .temperature(0.9F)
                    .downfall(0.4F)
                    .hasPrecipitation(false)
                    .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
                    .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
                    .build())
                    .specialEffects((new BiomeSpecialEffects.Builder())
                    .skyColor(6082303)
                    .fogColor(6082303)
                    .waterColor(6082303)
                    .waterFogColor(6082303)
                    .grassColorOverride(6082303)
                    .foliageColorOverride(13100272)
                    .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
                    .build())
                    .build()); 
    	// Every ambience colour here is 35, i.e. 0x000023.
    	context.register(ULTRA_DEEP_SEA, new Biome.BiomeBuilder()
	            .temperature(0.2F)
	            .downfall(0.4F)
	            .hasPrecipitation(true)
	            .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
	            .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers)
	    		.addFeature(Decoration.UNDERGROUND_STRUCTURES.ordinal(), placed.getOrThrow(CavePlacements.MONSTER_ROOM))) // Features.field_243797_W, the monster room
	            .build())
	            .specialEffects((new BiomeSpecialEffects.Builder())
	    		.skyColor(35)
	            .fogColor(35)
	            .waterColor(35)
	            .waterFogColor(35)
	            .grassColorOverride(35)
	            .foliageColorOverride(35)
	            .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
	            .build())
	            .build()); 
    	
    	
    	// The three drowned biomes differ in temperature and ambience: colours,
    	// the mood-sound tick delay (2000, 3000, 750) and particle probability (0.318, 0.07,
    	// 0.035).
    	context.register(DROWNED_CRIMSON, new Biome.BiomeBuilder()
	            .temperature(1.0F)
	            .downfall(0.4F)
	            .hasPrecipitation(false)
	            .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
	            .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
	            .build())
	            .specialEffects((new BiomeSpecialEffects.Builder())
	            .skyColor(5966848)
	            .fogColor(6950400)
	            .waterColor(9502720)
	            .waterFogColor(9507072)
	            .grassColorOverride(12189696)
	            .foliageColorOverride(12189696)
	            .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
	            .ambientMoodSound(new AmbientMoodSettings(SoundEvents.AMBIENT_CAVE, 2000, 8, 2.0))
	            .ambientParticle(new AmbientParticleSettings(ParticleTypes.DRIPPING_LAVA, 0.318F))
	            .build())
	            .build()); 

    	context.register(DROWNED_WARM, new Biome.BiomeBuilder()
	            .temperature(1.2F)
	            .downfall(0.4F)
	            .hasPrecipitation(false)
	            .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
	            .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
	            .build())
	            .specialEffects((new BiomeSpecialEffects.Builder())
	            .skyColor(12054521)
	            .fogColor(4445678)
	            .waterColor(4445678)
	            .waterFogColor(270131)
	            .grassColorOverride(2093568)
	            .foliageColorOverride(2093568)
	            .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
	            .ambientMoodSound(new AmbientMoodSettings(SoundEvents.AMBIENT_CAVE, 3000, 8, 2.0))
	            .ambientParticle(new AmbientParticleSettings(ParticleTypes.BUBBLE, 0.07F))
	            .build())
	            .build()); 
    	
    	// Every ambience colour is 0, which is black.
    	context.register(DROWNED_DARK, new Biome.BiomeBuilder()
	            .temperature(0.8F)
	            .downfall(0.4F)
	            .hasPrecipitation(false)
	            .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
	            .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
	            .build())
	            .specialEffects((new BiomeSpecialEffects.Builder())
	            .skyColor(0)
	            .fogColor(0)
	            .waterColor(0)
	            .waterFogColor(0)
	            .grassColorOverride(0)
	            .foliageColorOverride(0)
	            .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
	            .ambientMoodSound(new AmbientMoodSettings(SoundEvents.AMBIENT_CAVE, 750, 8, 2.0))
	            .ambientParticle(new AmbientParticleSettings(ParticleTypes.SOUL, 0.035F)) // 1.16 ParticleTypes.field_239812_C_
	            .build())
	            .build()); 
    	
    	context.register(ULTRA_FOREST, new Biome.BiomeBuilder()
                .temperature(0.25F)
                .downfall(0.2F)
                .hasPrecipitation(true)
                .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
                .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
                .build())
                .specialEffects((new BiomeSpecialEffects.Builder())
                .skyColor(6468119)
                .fogColor(1942823)
                .waterColor(10018946)
                .waterFogColor(1942823)
                .grassColorOverride(1942823)
                .foliageColorOverride(1942823)
                .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
                .build())
                .build()); 

    	context.register(ULTRA_JUNGLE, new Biome.BiomeBuilder()
                .temperature(0.75F)
                .downfall(0.2F)
                .hasPrecipitation(true)
                .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
                .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
                .build())
                .specialEffects((new BiomeSpecialEffects.Builder())
                .skyColor(11136116)
                .fogColor(11136116)
                .waterColor(11136116)
                .waterFogColor(8561768)
                .grassColorOverride(9291870)
                .foliageColorOverride(11136116)
                .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
                .build())
                .build()); 
    	
    	// Of its three 1.16 features, one in each of three stages, only the monster room has a 1.21
    	// placed feature that can be told for certain.
    	context.register(ULTRA_CRATER, new Biome.BiomeBuilder()
                .temperature(0.9F)
                .downfall(0.01F)
                .hasPrecipitation(true)
                .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
                .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers)
                	  // LAKES: Features.field_243789_O, a lake; 1.21 has no water lake, and which it is cannot be told for certain
                	  // VEGETAL_DECORATION: Features.field_243833_af, which cannot be told for certain
                	  .addFeature(Decoration.UNDERGROUND_STRUCTURES.ordinal(), placed.getOrThrow(CavePlacements.MONSTER_ROOM)))
                .build())
                .specialEffects((new BiomeSpecialEffects.Builder())
                .skyColor(16051211)
                .fogColor(16051211)
                .waterColor(907601)
                .waterFogColor(907601)
                .grassColorOverride(16051211)
                .foliageColorOverride(16051211)
                .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
                .build())
                .build()); 
    	
    	context.register(ULTRA_PLANT, new Biome.BiomeBuilder()
                .temperature(-0.1F)
                .downfall(0.01F)
                .hasPrecipitation(true)
                .mobSpawnSettings(new MobSpawnSettings.Builder().creatureGenerationProbability(0.0F).build())
                .generationSettings((new BiomeGenerationSettings.Builder(placed, carvers))
                .build())
                .specialEffects((new BiomeSpecialEffects.Builder())
                .skyColor(601196)
                .fogColor(5542904)
                .waterColor(4159204)
                .waterFogColor(4159204)
                .grassColorOverride(329011)
                .foliageColorOverride(329011)
                .grassColorModifier(GrassColorModifier.NONE) // grass_color_modifier
                .build())
                .build());     	
    	
        context.register(MOUNT_LANAKILA, createMountLanakila(placed, carvers));
    }

    static {
        // Chunk generator codecs are queued into CHUNK_GENERATOR at class load and registered by the
        // registry event. These names must be unique there. A saved world using one of these
        // generators looks it up by name, so renaming one breaks loading.
        CHUNK_GENERATOR.register("us_deep_sea", () -> UltraDeepSeaChunkGenerator.CODEC);
        CHUNK_GENERATOR.register("drowned_world", () -> DrownedWorldChunkGenerator.CODEC);
		CHUNK_GENERATOR.register("debug_world", () -> PixelmonDebugChunkGenerator.CODEC);
    	
    }
    
	/**
	 * Registered last by bootstrap, with the biome createMountLanakila builds.
	 * PixelmonBiomeGeneration reads it.
	 */
	public static final ResourceKey<Biome> MOUNT_LANAKILA = ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon("mount_lanakila"));
	
    /**
     * Builds a new Biome on each call. bootstrap calls it with the lookups of the placed
     * features and carvers.
     */
    public static Biome createMountLanakila(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        BiomeGenerationSettings.Builder generationSettings = (new BiomeGenerationSettings.Builder(placedFeatures, worldCarvers));

        // Features within one stage keep the order they are added in. Reordering these calls
        // changes the generated terrain for a given seed.
        // Which 1.21 BiomeDefaultFeatures methods these fourteen 1.16 calls are cannot be told for
        // certain, so they stay as comments and the biome gets none of their features.
        // DefaultBiomeFeatures.func_243729_am(generationSettings);
        // DefaultBiomeFeatures.func_243750_j(generationSettings);
        // DefaultBiomeFeatures.func_243738_d(generationSettings);
        
        // DefaultBiomeFeatures.func_243730_an(generationSettings);

        // DefaultBiomeFeatures.func_243758_r(generationSettings);
        // DefaultBiomeFeatures.func_243733_b(generationSettings);
        
        // DefaultBiomeFeatures.func_243748_i(generationSettings);
        // DefaultBiomeFeatures.func_243717_aa(generationSettings);
        // DefaultBiomeFeatures.func_243754_n(generationSettings);
        
        // DefaultBiomeFeatures.func_243727_ak(generationSettings);
        // DefaultBiomeFeatures.func_243732_ap(generationSettings);
        // DefaultBiomeFeatures.func_243752_l(generationSettings);
        // DefaultBiomeFeatures.func_243751_k(generationSettings);
        // DefaultBiomeFeatures.func_243753_m(generationSettings);
        
        MobSpawnSettings.Builder spawnBuilder = (new MobSpawnSettings.Builder()).creatureGenerationProbability(0.0F);

        // Only some ambience colours are set. The sky colour is computed rather than fixed.
        BiomeSpecialEffects effects = (new BiomeSpecialEffects.Builder())
                
                .waterColor(4159204)
                .waterFogColor(329011)
                .fogColor(12638463)
                .skyColor(calculateSkyColor(0.8f))
                .ambientMoodSound(AmbientMoodSettings.LEGACY_CAVE_SETTINGS) // ambientMoodSettings
                .grassColorModifier(GrassColorModifier.NONE)
                .build();

        // Only this biome sets a temperature modifier, FROZEN; with precipitation it snows, as 1.16's SNOW rain type did.
        Biome.BiomeBuilder biomeBuilder = (new Biome.BiomeBuilder())
        		.temperatureAdjustment(Biome.TemperatureModifier.FROZEN).temperature(-0.5F).downfall(0.6F).hasPrecipitation(true)
                .mobSpawnSettings(spawnBuilder.build())
                .generationSettings(generationSettings.build())
                .specialEffects(effects);

        return biomeBuilder.build();
    }
    /**
     * Example for 0.8: 0.8 / 3 ≈ 0.267. That gives 0.622 - 0.013 ≈ 0.609 and 0.5 + 0.027 ≈ 0.527,
     * passed with 1.0 to build the packed colour int.
     */
    private static int calculateSkyColor(float temperature) {
        float scaledTemperature = temperature / 3.0F;
        // The clamp only changes inputs outside -3..3.
        scaledTemperature = Mth.clamp(scaledTemperature, -1.0F, 1.0F);
        return Mth.hsvToRgb(0.62222224F - scaledTemperature * 0.05F, 0.5F + scaledTemperature * 0.1F, 1.0F);
    }
}
