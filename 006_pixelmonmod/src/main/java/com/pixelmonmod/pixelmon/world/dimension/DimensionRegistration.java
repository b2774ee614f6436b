package com.pixelmonmod.pixelmon.world.dimension;

import com.pixelmonmod.pixelmon.world.dimension.debug.PixelmonDebugChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldCaveCarver;
import com.pixelmonmod.pixelmon.world.dimension.drowned.generator.DrownedWorldChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraDeepSeaChunkGenerator;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator.UltraSpaceCaveCarver;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.surfacebuilders.UltraCraterSurfaceBuilder;

import net.minecraft.block.Blocks;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.Biome.Category;
import net.minecraft.world.biome.Biome.RainType;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.biome.BiomeAmbience.GrassColorModifier;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.DefaultBiomeFeatures;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.biome.MoodSoundAmbience;
import net.minecraft.world.biome.ParticleEffectAmbience;
import net.minecraft.world.gen.GenerationStage.Decoration;
import net.minecraft.world.gen.carver.WorldCarver;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.ProbabilityConfig;
import net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilders;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilderConfig;
import net.minecraftforge.common.world.ForgeWorldType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All four DeferredRegisters only queue suppliers. Nothing below is built until the matching
 * registry event runs them.
 */
@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DimensionRegistration
{
    public static final DeferredRegister<ForgeWorldType> WORLD_TYPE = DeferredRegister.create(ForgeRegistries.WORLD_TYPES, "pixelmon");
    public static final DeferredRegister<WorldCarver<?>> WORLD_CARVERS = DeferredRegister.create(ForgeRegistries.WORLD_CARVERS, "pixelmon");
    public static final DeferredRegister<SurfaceBuilder<?>> SURFACE_BUILDERS = DeferredRegister.create(ForgeRegistries.SURFACE_BUILDERS, "pixelmon");
    public static final DeferredRegister<Biome> BIOMES = DeferredRegister.create(ForgeRegistries.BIOMES, "pixelmon");
    
    /**
     * ConfiguredCarvers resolves these with get(), so both carvers must be registered before that
     * class loads.
     */
    public static final RegistryObject<UltraSpaceCaveCarver> ULTRA_SPACE_CARVER = WORLD_CARVERS.register("ultra_space_carver", () -> new UltraSpaceCaveCarver(ProbabilityConfig.field_236576_b_));    
    public static final RegistryObject<DrownedWorldCaveCarver> DROWNED_WORLD_CARVER = WORLD_CARVERS.register("drowned_world_carver", () -> new DrownedWorldCaveCarver(ProbabilityConfig.field_236576_b_));
    
    public static final RegistryObject<SurfaceBuilder<SurfaceBuilderConfig>> ULTRA_CRATER_SURFACE_BUILDER = SURFACE_BUILDERS.register("ultra_crater_surface_builder", () -> new UltraCraterSurfaceBuilder(SurfaceBuilderConfig.field_237203_a_));
    
    static {
    	// Runs at class load, before the MOUNT_LANAKILA initializer, since static initializers run
    	// in textual order. The RegistryObjects returned here are dropped, so these biomes can
    	// only be looked up by name. Ambience colours are packed 0xRRGGBB ints: 6082303 is
    	// 0x5CCEFF and 13100272 is 0xC7E4F0. Both features use raw stage index 0, the first
    	// Decoration value, and run in the order added.
    	BIOMES.register("ultra_desert", () -> new Biome.Builder()
            		.func_205421_a(0.1F)
                    .func_205420_b(0.2F)
                    .func_205414_c(0.9F)
                    .func_205417_d(0.4F)
                    .func_205415_a(RainType.NONE)
                    .func_205419_a(Category.DESERT)
                    .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
                    .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.ULTRA_DESERT_SURFACE_BUILDER)
                    .func_242510_a(0, () -> Features.field_243964_x)
                    .func_242510_a(0, () -> Features.field_243776_B))
                    .func_242508_a())
                    .func_235097_a_((new BiomeAmbience.Builder())
                    .func_242539_d(6082303)
                    .func_235239_a_(6082303)
                    .func_235246_b_(6082303)
                    .func_235248_c_(6082303)
                    .func_242541_f(6082303)
                    .func_242540_e(13100272)
                    .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
                    .func_235238_a_())
                    .func_242455_a()); 
    	// Every ambience colour here is 35, i.e. 0x000023. Surface builders and features are
    	// passed as suppliers, so the SurfaceBuilders fields are read only when the biome is
    	// built, not at class load.
    	BIOMES.register("ultra_deep_sea", () -> new Biome.Builder()
				.func_205421_a(-0.2F)
	            .func_205420_b(0.4F)
	            .func_205414_c(0.2F)
	            .func_205417_d(0.4F)
	            .func_205415_a(RainType.RAIN)
	            .func_205419_a(Category.MESA)
	            .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
	            .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.DEEP_SEA_SURFACE_BUILDER)
	    		.func_242510_a(Decoration.UNDERGROUND_STRUCTURES.ordinal(), () -> Features.field_243797_W))
	            .func_242508_a())
	            .func_235097_a_((new BiomeAmbience.Builder())
	    		.func_242539_d(35)
	            .func_235239_a_(35)
	            .func_235246_b_(35)
	            .func_235248_c_(35)
	            .func_242541_f(35)
	            .func_242540_e(35)
	            .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
	            .func_235238_a_())
	            .func_242455_a()); 
    	
    	
    	// The three drowned biomes share one surface builder and differ only in ambience: colours,
    	// the mood-sound tick delay (2000, 3000, 750) and particle probability (0.318, 0.07,
    	// 0.035).
    	BIOMES.register("drowned_crimson", () -> new Biome.Builder()
				.func_205421_a(0.0F)
	            .func_205420_b(0.5F)
	            .func_205414_c(1.0F)
	            .func_205417_d(0.4F)
	            .func_205415_a(RainType.NONE)
	            .func_205419_a(Category.OCEAN)
	            .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
	            .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.DROWNED_WORLD_SURFACE_BUILDER))
	            .func_242508_a())
	            .func_235097_a_((new BiomeAmbience.Builder())
	            .func_242539_d(5966848)
	            .func_235239_a_(6950400)
	            .func_235246_b_(9502720)
	            .func_235248_c_(9507072)
	            .func_242541_f(12189696)
	            .func_242540_e(12189696)
	            .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
	            .func_235243_a_(new MoodSoundAmbience(SoundEvents.field_187674_a, 2000, 8, 2.0))
	            .func_235244_a_(new ParticleEffectAmbience(ParticleTypes.field_197617_j, 0.318F))
	            .func_235238_a_())
	            .func_242455_a()); 

    	BIOMES.register("drowned_warm", () -> new Biome.Builder()
				.func_205421_a(0.0F)
	            .func_205420_b(0.5F)
	            .func_205414_c(1.2F)
	            .func_205417_d(0.4F)
	            .func_205415_a(RainType.NONE)
	            .func_205419_a(Category.OCEAN)
	            .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
	            .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.DROWNED_WORLD_SURFACE_BUILDER))
	            .func_242508_a())
	            .func_235097_a_((new BiomeAmbience.Builder())
	            .func_242539_d(12054521)
	            .func_235239_a_(4445678)
	            .func_235246_b_(4445678)
	            .func_235248_c_(270131)
	            .func_242541_f(2093568)
	            .func_242540_e(2093568)
	            .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
	            .func_235243_a_(new MoodSoundAmbience(SoundEvents.field_187674_a, 3000, 8, 2.0))
	            .func_235244_a_(new ParticleEffectAmbience(ParticleTypes.field_197612_e, 0.07F))
	            .func_235238_a_())
	            .func_242455_a()); 
    	
    	// Every ambience colour is 0, which is black.
    	BIOMES.register("drowned_dark", () -> new Biome.Builder()
				.func_205421_a(0.0F)
	            .func_205420_b(0.5F)
	            .func_205414_c(0.8F)
	            .func_205417_d(0.4F)
	            .func_205415_a(RainType.NONE)
	            .func_205419_a(Category.OCEAN)
	            .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
	            .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.DROWNED_WORLD_SURFACE_BUILDER))
	            .func_242508_a())
	            .func_235097_a_((new BiomeAmbience.Builder())
	            .func_242539_d(0)
	            .func_235239_a_(0)
	            .func_235246_b_(0)
	            .func_235248_c_(0)
	            .func_242541_f(0)
	            .func_242540_e(0)
	            .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
	            .func_235243_a_(new MoodSoundAmbience(SoundEvents.field_187674_a, 750, 8, 2.0))
	            .func_235244_a_(new ParticleEffectAmbience(ParticleTypes.field_239812_C_, 0.035F))
	            .func_235238_a_())
	            .func_242455_a()); 
    	
    	// ultra_forest and ultra_jungle share ULTRA_JUNGLE_SURFACE_BUILDER.
    	BIOMES.register("ultra_forest", () -> new Biome.Builder()
    			.func_205421_a(-0.05F)
                .func_205420_b(0.09F)
                .func_205414_c(0.25F)
                .func_205417_d(0.2F)
                .func_205415_a(RainType.RAIN)
                .func_205419_a(Category.FOREST)
                .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
                .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.ULTRA_JUNGLE_SURFACE_BUILDER))
                .func_242508_a())
                .func_235097_a_((new BiomeAmbience.Builder())
                .func_242539_d(6468119)
                .func_235239_a_(1942823)
                .func_235246_b_(10018946)
                .func_235248_c_(1942823)
                .func_242541_f(1942823)
                .func_242540_e(1942823)
                .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
                .func_235238_a_())
                .func_242455_a()); 

    	BIOMES.register("ultra_jungle", () -> new Biome.Builder()
    			.func_205421_a(-0.4F)
                .func_205420_b(0.8F)
                .func_205414_c(0.75F)
                .func_205417_d(0.2F)
                .func_205415_a(RainType.RAIN)
                .func_205419_a(Category.JUNGLE)
                .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
                .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.ULTRA_JUNGLE_SURFACE_BUILDER))
                .func_242508_a())
                .func_235097_a_((new BiomeAmbience.Builder())
                .func_242539_d(11136116)
                .func_235239_a_(11136116)
                .func_235246_b_(11136116)
                .func_235248_c_(8561768)
                .func_242541_f(9291870)
                .func_242540_e(11136116)
                .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
                .func_235238_a_())
                .func_242455_a()); 
    	
    	// orElse falls back to SurfaceBuilder.field_215396_G if ULTRA_CRATER_SURFACE_BUILDER holds
    	// nothing. Either way it gets one config that uses the same block state for all three
    	// layers. The three features sit in different stages, so their order here does not decide
    	// placement order.
    	BIOMES.register("ultra_crater", () -> new Biome.Builder()
    			.func_205421_a(0.1F)
                .func_205420_b(0.9F)
                .func_205414_c(0.9F)
                .func_205417_d(0.01F)
                .func_205415_a(RainType.RAIN)
                .func_205419_a(Category.JUNGLE)
                .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
                .func_242457_a((new BiomeGenerationSettings.Builder()
                	  .func_242519_a(() -> ULTRA_CRATER_SURFACE_BUILDER.orElse(SurfaceBuilder.field_215396_G)
                              .func_242929_a(new SurfaceBuilderConfig(Blocks.field_196836_iG.func_176223_P(), Blocks.field_196836_iG.func_176223_P(), Blocks.field_196836_iG.func_176223_P())))
                	  .func_242510_a(Decoration.LAKES.ordinal(), () -> Features.field_243789_O)
                	  .func_242510_a(Decoration.VEGETAL_DECORATION.ordinal(), () -> Features.field_243833_af)
                	  .func_242510_a(Decoration.UNDERGROUND_STRUCTURES.ordinal(), () -> Features.field_243797_W))
                .func_242508_a())
                .func_235097_a_((new BiomeAmbience.Builder())
                .func_242539_d(16051211)
                .func_235239_a_(16051211)
                .func_235246_b_(907601)
                .func_235248_c_(907601)
                .func_242541_f(16051211)
                .func_242540_e(16051211)
                .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
                .func_235238_a_())
                .func_242455_a()); 
    	
    	BIOMES.register("ultra_plant", () -> new Biome.Builder()
    			.func_205421_a(0.0F)
                .func_205420_b(0.0F)
                .func_205414_c(-0.1F)
                .func_205417_d(0.01F)
                .func_205415_a(RainType.RAIN)
                .func_205419_a(Category.SAVANNA)
                .func_242458_a(new MobSpawnInfo.Builder().func_242572_a(0.0F).func_242577_b())
                .func_242457_a((new BiomeGenerationSettings.Builder().func_242519_a(() -> SurfaceBuilders.ULTRA_PLANT_SURFACE_BUILDER))
                .func_242508_a())
                .func_235097_a_((new BiomeAmbience.Builder())
                .func_242539_d(601196)
                .func_235239_a_(5542904)
                .func_235246_b_(4159204)
                .func_235248_c_(4159204)
                .func_242541_f(329011)
                .func_242540_e(329011)
                .func_242537_a(GrassColorModifier.NONE) // grass_color_modifier
                .func_235238_a_())
                .func_242455_a());     	
    	
        // Chunk generator codecs go straight into a vanilla registry at class load, not through a
        // DeferredRegister. These names must be unique there. A saved world using one of these
        // generators looks it up by name, so renaming one breaks loading.
        Registry.func_218325_a(Registry.field_239690_aB_, "pixelmon:us_deep_sea", UltraDeepSeaChunkGenerator.CODEC);
        Registry.func_218325_a(Registry.field_239690_aB_, "pixelmon:drowned_world", DrownedWorldChunkGenerator.CODEC);
		Registry.func_218325_a(Registry.field_239690_aB_, "pixelmon:debug_world", PixelmonDebugChunkGenerator.CODEC);
    	
    }
    
	/**
	 * Declared after the static block, so it is queued last into BIOMES. Unlike the others it
	 * keeps its RegistryObject, which PixelmonBiomeGeneration reads.
	 */
	public static final RegistryObject<Biome> MOUNT_LANAKILA = BIOMES.register("mount_lanakila", DimensionRegistration::createMountLanakila);
	
    /**
     * Builds a new Biome on each call. The supplier above calls it when the biome registry event
     * fires.
     */
    public static Biome createMountLanakila() {
        BiomeGenerationSettings.Builder generationSettings = (new BiomeGenerationSettings.Builder()).func_242517_a(ConfiguredSurfaceBuilders.field_244178_j);

        // Features within one stage keep the order they are added in. Reordering these calls
        // changes the generated terrain for a given seed.
        DefaultBiomeFeatures.func_243729_am(generationSettings);
        DefaultBiomeFeatures.func_243750_j(generationSettings);
        DefaultBiomeFeatures.func_243738_d(generationSettings);
        
        DefaultBiomeFeatures.func_243730_an(generationSettings);

        DefaultBiomeFeatures.func_243758_r(generationSettings);
        DefaultBiomeFeatures.func_243733_b(generationSettings);
        
        DefaultBiomeFeatures.func_243748_i(generationSettings);
        DefaultBiomeFeatures.func_243717_aa(generationSettings);
        DefaultBiomeFeatures.func_243754_n(generationSettings);
        
        DefaultBiomeFeatures.func_243727_ak(generationSettings);
        DefaultBiomeFeatures.func_243732_ap(generationSettings);
        DefaultBiomeFeatures.func_243752_l(generationSettings);
        DefaultBiomeFeatures.func_243751_k(generationSettings);
        DefaultBiomeFeatures.func_243753_m(generationSettings);
        
        MobSpawnInfo.Builder spawnBuilder = (new MobSpawnInfo.Builder()).func_242572_a(0.0F).func_242577_b();

        // Only some ambience colours are set. The sky colour is computed rather than fixed.
        BiomeAmbience effects = (new BiomeAmbience.Builder())
                
                .func_235246_b_(4159204)
                .func_235248_c_(329011)
                .func_235239_a_(12638463)
                .func_242539_d(calculateSkyColor(0.8f))
                .func_235243_a_(MoodSoundAmbience.field_235027_b_) // ambientMoodSettings
                .func_242537_a(GrassColorModifier.NONE)
                .func_235238_a_();

        // Only this biome sets a temperature modifier, FROZEN, alongside the SNOW rain type.
        Biome.Builder biomeBuilder = (new Biome.Builder())
        		.func_205421_a(0.5F).func_205420_b(0.99F).func_242456_a(Biome.TemperatureModifier.FROZEN).func_205414_c(-0.5F).func_205417_d(0.6F).func_205415_a(Biome.RainType.SNOW).func_205419_a(Biome.Category.ICY)
                .func_242458_a(spawnBuilder)
                .func_242457_a(generationSettings.func_242508_a())
                .func_235097_a_(effects);

        return biomeBuilder.func_242455_a();
    }
    /**
     * Example for 0.8: 0.8 / 3 ≈ 0.267. That gives 0.622 - 0.013 ≈ 0.609 and 0.5 + 0.027 ≈ 0.527,
     * passed with 1.0 to build the packed colour int.
     */
    private static int calculateSkyColor(float p_244206_0_) {
        float lvt_1_1_ = p_244206_0_ / 3.0F;
        // The clamp only changes inputs outside -3..3.
        lvt_1_1_ = MathHelper.func_76131_a(lvt_1_1_, -1.0F, 1.0F);
        return MathHelper.func_181758_c(0.62222224F - lvt_1_1_ * 0.05F, 0.5F + lvt_1_1_ * 0.1F, 1.0F);
    }
}
