package com.pixelmonmod.pixelmon.config;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.spawning.CompositeSpawnCondition;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import com.pixelmonmod.pixelmon.api.spawning.util.SpawnConditionTypeAdapter;

import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;

/**
 * Holds the spawner config loaded from JSON, plus static helpers that read the current INSTANCE.
 * The map keys used by the getters below ("land", "water", "lava", "air", "seesSkyException") must
 * match the keys written by the defaults in load().
 */
public class BetterSpawnerConfig {
   /**
    * Stays null until load() runs, and is null again while load() is parsing. Every static helper
    * dereferences it without a check, so load() must run before any of them.
    */
   public static BetterSpawnerConfig INSTANCE = null;
   public static final String PATH = "config/pixelmon/BetterSpawnerConfig.json";
   /**
    * Maps each interval name to the epoch-millis time after which it may pass again. It is static
    * and not part of the JSON, so cooldowns survive a call to load() and are never written to the
    * file.
    */
   public static final HashMap<String, Long> intervalTimes = new HashMap();
   public CompositeSpawnCondition globalCompositeCondition = new CompositeSpawnCondition();
   /**
    * Interval length in seconds per name. A value of -1 blocks that interval permanently, and
    * names not listed here are never limited.
    */
   public HashMap<String, Integer> intervalSeconds = new HashMap();
   public HashMap<String, ArrayList<String>> blockCategories = new HashMap();
   public HashMap<String, ArrayList<String>> biomeCategories = new HashMap();

   public static void load() {
      try {
         // Every SpawnCondition, whether read from the file or written as the default file, goes
         // through SpawnConditionTypeAdapter.
         Gson gson = (new GsonBuilder()).setPrettyPrinting().registerTypeAdapter(SpawnCondition.class, new SpawnConditionTypeAdapter()).create();
         File file = new File("config/pixelmon/BetterSpawnerConfig.json");
         // Creates the config directory so the default file can be written on a first run.
         file.getParentFile().mkdirs();
         // Cleared first, so a failed reload falls back to defaults instead of keeping the
         // previous config.
         INSTANCE = null;

         try {
            if (file.exists()) {
               // Gson returns null for an empty file. An empty file therefore takes the same
               // default path as a parse error.
               INSTANCE = (BetterSpawnerConfig)gson.fromJson(new FileReader("config/pixelmon/BetterSpawnerConfig.json"), BetterSpawnerConfig.class);
            }
         } catch (Exception e) {
            // Parse errors are swallowed here so the defaults below still get built.
            e.printStackTrace();
         }

         // Missing or unparseable config: fall back to the built-in defaults
         if (INSTANCE == null) {
            INSTANCE = new BetterSpawnerConfig();
            SpawnCondition overallSpawnCondition = new SpawnCondition();
            // The default global condition allows dimension 0 only.
            overallSpawnCondition.dimensions = Lists.newArrayList(new Integer[]{0});
            INSTANCE.globalCompositeCondition = new CompositeSpawnCondition(Lists.newArrayList(new SpawnCondition[]{overallSpawnCondition}), Lists.newArrayList());
            // Entries are registry-name strings compared by text. Ids from other mods can be
            // listed whether or not that mod is loaded, and the same id may appear in several
            // categories.
            INSTANCE.blockCategories.put("land", Lists.newArrayList(new String[]{Blocks.field_150405_ch.getRegistryName().toString(), Blocks.field_150406_ce.getRegistryName().toString(), Blocks.field_192442_dQ.getRegistryName().toString(), Blocks.field_192438_dM.getRegistryName().toString(), Blocks.field_192439_dN.getRegistryName().toString(), Blocks.field_192436_dK.getRegistryName().toString(), Blocks.field_192434_dI.getRegistryName().toString(), Blocks.field_192440_dO.getRegistryName().toString(), Blocks.field_192430_dE.getRegistryName().toString(), Blocks.field_192432_dG.getRegistryName().toString(), Blocks.field_192429_dD.getRegistryName().toString(), Blocks.field_192428_dC.getRegistryName().toString(), Blocks.field_192433_dH.getRegistryName().toString(), Blocks.field_192437_dL.getRegistryName().toString(), Blocks.field_192441_dP.getRegistryName().toString(), Blocks.field_192435_dJ.getRegistryName().toString(), Blocks.field_192427_dB.getRegistryName().toString(), Blocks.field_192431_dF.getRegistryName().toString(), Blocks.field_150349_c.getRegistryName().toString(), Blocks.field_150346_d.getRegistryName().toString(), Blocks.field_150348_b.getRegistryName().toString(), Blocks.field_150392_bi.getRegistryName().toString(), Blocks.field_150354_m.getRegistryName().toString(), Blocks.field_150351_n.getRegistryName().toString(), Blocks.field_150391_bh.getRegistryName().toString(), Blocks.field_150433_aE.getRegistryName().toString(), Blocks.field_150424_aL.getRegistryName().toString(), Blocks.field_150425_aM.getRegistryName().toString(), Blocks.field_150432_aD.getRegistryName().toString(), Blocks.field_185778_de.getRegistryName().toString(), Blocks.field_150403_cj.getRegistryName().toString(), Blocks.field_150322_A.getRegistryName().toString(), Blocks.field_150347_e.getRegistryName().toString(), Blocks.field_150341_Y.getRegistryName().toString(), "biomesoplenty:ash_block", "biomesoplenty:dirt", "biomesoplenty:dried_sand", "biomesoplenty:grass"}));
            INSTANCE.blockCategories.put("air", Lists.newArrayList(new String[]{Blocks.field_150350_a.getRegistryName().toString(), Blocks.field_150329_H.getRegistryName().toString(), Blocks.field_150431_aC.getRegistryName().toString(), Blocks.field_150328_O.getRegistryName().toString(), Blocks.field_150327_N.getRegistryName().toString(), PixelmonBlocks.pixelmonGrassBlock.getRegistryName().toString(), PixelmonBlocks.pokeGrassBlock.getRegistryName().toString(), "biomesoplenty:double_plant", "biomesoplenty:flower_0", "biomesoplenty:flower_1", "biomesoplenty:mushroom", "biomesoplenty:plant_0", "biomesoplenty:plant_1"}));
            INSTANCE.blockCategories.put("water", Lists.newArrayList(new String[]{Blocks.field_150355_j.getRegistryName().toString(), "biomesoplenty:coral", "biomesoplenty:hot_spring_water", "biomesoplenty:seaweed"}));
            INSTANCE.blockCategories.put("lava", Lists.newArrayList(new String[]{Blocks.field_150353_l.getRegistryName().toString()}));
            INSTANCE.blockCategories.put("seesSkyException", Lists.newArrayList(new String[]{Blocks.field_150362_t.getRegistryName().toString(), Blocks.field_150361_u.getRegistryName().toString(), Blocks.field_150359_w.getRegistryName().toString(), Blocks.field_150399_cn.getRegistryName().toString(), Blocks.field_150397_co.getRegistryName().toString(), Blocks.field_150410_aZ.getRegistryName().toString(), PixelmonBlocks.hiddenCube.getRegistryName().toString(), "biomesoplenty:leaves_0", "biomesoplenty:leaves_1", "biomesoplenty:leaves_2", "biomesoplenty:leaves_3", "biomesoplenty:leaves_4", "biomesoplenty:leaves_5"}));
            INSTANCE.blockCategories.put("high grass", Lists.newArrayList(new String[]{Blocks.field_150329_H.getRegistryName().toString(), PixelmonBlocks.pixelmonGrassBlock.getRegistryName().toString(), PixelmonBlocks.pokeGrassBlock.getRegistryName().toString()}));
            INSTANCE.blockCategories.put("beach", Lists.newArrayList(new String[]{Blocks.field_150354_m.getRegistryName().toString(), Blocks.field_150435_aG.getRegistryName().toString(), "biomesoplenty:white_sand"}));
            INSTANCE.biomeCategories.put("oceanic", Lists.newArrayList(new String[]{Biomes.field_76771_b.getRegistryName().toString(), Biomes.field_150575_M.getRegistryName().toString(), Biomes.field_76776_l.getRegistryName().toString(), "biomesoplenty:coral_reef", "biomesoplenty:kelp_forest"}));
            INSTANCE.biomeCategories.put("arid", Lists.newArrayList(new String[]{Biomes.field_76769_d.getRegistryName().toString(), Biomes.field_76786_s.getRegistryName().toString(), Biomes.field_185442_R.getRegistryName().toString(), "biomesoplenty:outback", "biomesoplenty:shrubland"}));
            INSTANCE.biomeCategories.put("mountainous", Lists.newArrayList(new String[]{Biomes.field_76770_e.getRegistryName().toString(), Biomes.field_76783_v.getRegistryName().toString(), Biomes.field_150580_W.getRegistryName().toString(), Biomes.field_185443_S.getRegistryName().toString(), Biomes.field_185434_af.getRegistryName().toString(), "biomesoplenty:alps", "biomesoplenty:crag", "biomesoplenty:highland", "biomesoplenty:mountain", "biomesoplenty:overgrown_cliffs"}));
            INSTANCE.biomeCategories.put("freezing", Lists.newArrayList(new String[]{Biomes.field_150584_S.getRegistryName().toString(), Biomes.field_150579_T.getRegistryName().toString(), Biomes.field_150577_O.getRegistryName().toString(), Biomes.field_76777_m.getRegistryName().toString(), Biomes.field_76776_l.getRegistryName().toString(), Biomes.field_185431_ac.getRegistryName().toString(), Biomes.field_76775_o.getRegistryName().toString(), Biomes.field_76774_n.getRegistryName().toString(), Biomes.field_185445_W.getRegistryName().toString(), "biomesoplenty:alps", "biomesoplenty:alps_foothills", "biomesoplenty:cold_desert", "biomesoplenty:coniferous_forest", "biomesoplenty:crag", "biomesoplenty:snowy_coniferous_forest", "biomesoplenty:snowy_forest", "biomesoplenty:tundra", "biomesoplenty:glacier"}));
            INSTANCE.biomeCategories.put("freezing mountains", Lists.newArrayList(new String[]{Biomes.field_76775_o.getRegistryName().toString(), Biomes.field_150579_T.getRegistryName().toString(), "biomesoplenty:alps", "biomesoplenty:crag"}));
            INSTANCE.biomeCategories.put("mesas", Lists.newArrayList(new String[]{Biomes.field_150589_Z.getRegistryName().toString(), Biomes.field_150608_ab.getRegistryName().toString(), Biomes.field_150607_aa.getRegistryName().toString(), Biomes.field_185437_ai.getRegistryName().toString(), Biomes.field_185439_ak.getRegistryName().toString(), Biomes.field_185438_aj.getRegistryName().toString()}));
            INSTANCE.biomeCategories.put("savannas", Lists.newArrayList(new String[]{Biomes.field_150588_X.getRegistryName().toString(), Biomes.field_150587_Y.getRegistryName().toString(), Biomes.field_185435_ag.getRegistryName().toString(), Biomes.field_185436_ah.getRegistryName().toString(), "biomesoplenty:brushland", "biomesoplenty:lush_desert", "biomesoplenty:outback", "biomesoplenty:xeric_shrubland"}));
            INSTANCE.biomeCategories.put("jungles", Lists.newArrayList(new String[]{Biomes.field_76782_w.getRegistryName().toString(), Biomes.field_150574_L.getRegistryName().toString(), Biomes.field_76792_x.getRegistryName().toString(), Biomes.field_185446_X.getRegistryName().toString(), Biomes.field_185447_Y.getRegistryName().toString(), "biomesoplenty:eucalyptus_forest", "biomesoplenty:overgrown_cliffs", "biomesoplenty:rainforest", "biomesoplenty:tropical_rainforest", "biomesoplenty:tropical_island"}));
            INSTANCE.biomeCategories.put("flowery", Lists.newArrayList(new String[]{Biomes.field_185441_Q.getRegistryName().toString(), Biomes.field_185444_T.getRegistryName().toString(), "biomesoplenty:cherry_blossom_grove", "biomesoplenty:flower_field", "biomesoplenty:lavender_fields"}));
            INSTANCE.biomeCategories.put("swamps", Lists.newArrayList(new String[]{Biomes.field_76780_h.getRegistryName().toString(), Biomes.field_150599_m.getRegistryName().toString(), "biomesoplenty:bayou", "biomesoplenty:bog", "biomesoplenty:dead_swamp", "biomesoplenty:fen", "biomesoplenty:land_of_lakes", "biomesoplenty:lush_swamp", "biomesoplenty:mangrove", "biomesoplenty:marsh", "biomesoplenty:moor", "biomesoplenty:quagmire", "biomesoplenty:wetland"}));
            INSTANCE.biomeCategories.put("taigas", Lists.newArrayList(new String[]{Biomes.field_76768_g.getRegistryName().toString(), Biomes.field_76784_u.getRegistryName().toString(), Biomes.field_150590_f.getRegistryName().toString()}));
            INSTANCE.biomeCategories.put("redwoods", Lists.newArrayList(new String[]{Biomes.field_150578_U.getRegistryName().toString(), Biomes.field_150581_V.getRegistryName().toString(), Biomes.field_185432_ad.getRegistryName().toString(), Biomes.field_185433_ae.getRegistryName().toString(), "biomesoplenty:redwood_forest"}));
            INSTANCE.biomeCategories.put("birches", Lists.newArrayList(new String[]{Biomes.field_150583_P.getRegistryName().toString(), Biomes.field_150582_Q.getRegistryName().toString(), Biomes.field_185448_Z.getRegistryName().toString(), Biomes.field_185429_aa.getRegistryName().toString()}));
            INSTANCE.biomeCategories.put("forests", Lists.newArrayList(new String[]{Biomes.field_76767_f.getRegistryName().toString(), Biomes.field_76785_t.getRegistryName().toString(), Biomes.field_185444_T.getRegistryName().toString(), Biomes.field_150585_R.getRegistryName().toString(), Biomes.field_185430_ab.getRegistryName().toString(), "biomesoplenty:boreal_forest", "biomesoplenty:maple_woods", "biomesoplenty:orchard", "biomesoplenty:seasonal_forest", "biomesoplenty:woodland"}));
            INSTANCE.biomeCategories.put("mushroom", Lists.newArrayList(new String[]{Biomes.field_76789_p.getRegistryName().toString(), Biomes.field_76788_q.getRegistryName().toString(), "biomesoplenty:fungi_forest"}));
            INSTANCE.biomeCategories.put("plains", Lists.newArrayList(new String[]{Biomes.field_76772_c.getRegistryName().toString(), Biomes.field_185441_Q.getRegistryName().toString(), "biomesoplenty:chaparral", "biomesoplenty:grassland", "biomesoplenty:grove", "biomesoplenty:prairie", "biomesoplenty:steppe"}));
            INSTANCE.biomeCategories.put("hills", Lists.newArrayList(new String[]{Biomes.field_150582_Q.getRegistryName().toString(), Biomes.field_150579_T.getRegistryName().toString(), Biomes.field_76786_s.getRegistryName().toString(), Biomes.field_76785_t.getRegistryName().toString(), Biomes.field_76792_x.getRegistryName().toString(), Biomes.field_185429_aa.getRegistryName().toString(), Biomes.field_150581_V.getRegistryName().toString(), Biomes.field_76784_u.getRegistryName().toString(), "biomesoplenty:boreal_forest", "biomesoplenty:grassland", "biomesoplenty:highland", "biomesoplenty:moor"}));
            INSTANCE.biomeCategories.put("beaches", Lists.newArrayList(new String[]{Biomes.field_76787_r.getRegistryName().toString(), Biomes.field_150577_O.getRegistryName().toString(), Biomes.field_150576_N.getRegistryName().toString()}));
            INSTANCE.biomeCategories.put("freezing forests", Lists.newArrayList(new String[]{Biomes.field_150584_S.getRegistryName().toString(), Biomes.field_150579_T.getRegistryName().toString(), Biomes.field_185431_ac.getRegistryName().toString(), "biomesoplenty:boreal_forest", "biomesoplenty:coniferous_forest", "biomesoplenty:fen", "biomesoplenty:snowy_coniferous_forest"}));
            INSTANCE.biomeCategories.put("all forests", Lists.newArrayList(new String[]{Biomes.field_76767_f.getRegistryName().toString(), Biomes.field_76785_t.getRegistryName().toString(), Biomes.field_185444_T.getRegistryName().toString(), Biomes.field_150585_R.getRegistryName().toString(), Biomes.field_185430_ab.getRegistryName().toString(), Biomes.field_76768_g.getRegistryName().toString(), Biomes.field_76784_u.getRegistryName().toString(), Biomes.field_150590_f.getRegistryName().toString(), Biomes.field_150578_U.getRegistryName().toString(), Biomes.field_150581_V.getRegistryName().toString(), Biomes.field_185432_ad.getRegistryName().toString(), Biomes.field_185433_ae.getRegistryName().toString(), Biomes.field_150583_P.getRegistryName().toString(), Biomes.field_150582_Q.getRegistryName().toString(), Biomes.field_185448_Z.getRegistryName().toString(), Biomes.field_185429_aa.getRegistryName().toString()}));
            INSTANCE.biomeCategories.put("mountainous forests", Lists.newArrayList(new String[]{Biomes.field_150580_W.getRegistryName().toString(), Biomes.field_185434_af.getRegistryName().toString()}));
            INSTANCE.biomeCategories.put("nether", Lists.newArrayList(new String[]{"biomesoplenty:corrupted_sands", "biomesoplenty:fungi_forest", "biomesoplenty:phantasmagoric_inferno", "biomesoplenty:polar_chasm", "biomesoplenty:visceral_heap", "biomesoplenty:undergarden"}));
            INSTANCE.biomeCategories.put("magical", Lists.newArrayList(new String[]{"biomesoplenty:cherry_blossom_grove", "biomesoplenty:lavender_field", "biomesoplenty:mystic_grove", "biomesoplenty:sacred_springs"}));
            INSTANCE.biomeCategories.put("evil", Lists.newArrayList(new String[]{"biomesoplenty:dead_forest", "biomesoplenty:dead_swamp", "biomesoplenty:ominous_woods", "biomesoplenty:wasteland"}));
            // Defaults are written only when no file exists. A user file that fails to parse is
            // left untouched, and the defaults are used only in memory for this session.
            if (!file.exists()) {
               String defaultConfig = gson.toJson(INSTANCE);
               PrintWriter pw = new PrintWriter(file);
               pw.write(defaultConfig);
               pw.flush();
               pw.close();
            } else {
               Pixelmon.LOGGER.error("Could not parse the BetterSpawnerConfig.json. Check it in a JSON parser. Using default options.");
            }
         }
      } catch (Exception e) {
         // Covers failures outside the parse, such as writing the default file. INSTANCE may still
         // have been set above.
         e.printStackTrace();
      }

   }

   // An interval set to -1 never passes; unknown or unused intervals always pass
   public static boolean checkInterval(String name) {
      if (name == null) {
         return true;
      } else if (!INSTANCE.intervalSeconds.containsKey(name)) {
         return true;
      } else if (INSTANCE.intervalSeconds.get(name) == -1) {
         return false;
      } else {
         // Nothing is recorded until consumeInterval runs, so an interval never consumed passes.
         Long value = intervalTimes.get(name);
         // Passes only once the current time is strictly past the stored deadline.
         return value != null && INSTANCE.intervalSeconds.containsKey(name) ? value < System.currentTimeMillis() : true;
      }
   }

   /**
    * Starts the cooldown for a configured interval. Names without configured seconds, including
    * null, record nothing and keep passing checkInterval.
    */
   public static void consumeInterval(String name) {
      if (INSTANCE.intervalSeconds.containsKey(name)) {
         // The deadline is computed in long arithmetic, so large second counts do not overflow
         // int. Example: 300 seconds consumed at time T ms gives a deadline of T + 300000. For -1
         // the stored time is meaningless, because checkInterval rejects -1 before reading it.
         intervalTimes.put(name, System.currentTimeMillis() + (long)INSTANCE.intervalSeconds.get(name) * 1000L);
      }

   }

   /**
    * This getter and the four below return the live list from the config, so changes to it alter
    * the config in memory. If a loaded file lacks the key, they return null.
    */
   public static ArrayList<String> getLandBlocks() {
      return INSTANCE.blockCategories.get("land");
   }

   public static ArrayList<String> getWaterBlocks() {
      return INSTANCE.blockCategories.get("water");
   }

   public static ArrayList<String> getLavaBlocks() {
      return INSTANCE.blockCategories.get("lava");
   }

   public static ArrayList<String> getAirBlocks() {
      return INSTANCE.blockCategories.get("air");
   }

   public static ArrayList<String> getSeesSkyExceptionBlocks() {
      return INSTANCE.blockCategories.get("seesSkyException");
   }

   /**
    * Returns a fresh empty list for an unknown category, so callers never get null here. Changes
    * to that empty list are not kept.
    */
   public static ArrayList<String> getBlockCategory(String category) {
      return INSTANCE.blockCategories.containsKey(category) ? INSTANCE.blockCategories.get(category) : new ArrayList();
   }

   /**
    * A null state never sees the sky. Otherwise the state sees the sky when the material test
    * fails, or when its block's registry name is in the "air" or "seesSkyException" category.
    */
   public static boolean doesBlockSeeSky(IBlockState state) {
      if (state == null) {
         return false;
      } else {
         // The two category lookups run only when the material test passes. In that case the
         // loaded config must contain both the "air" and "seesSkyException" keys.
         return !state.func_185904_a().func_76230_c() || getAirBlocks().contains(state.func_177230_c().getRegistryName().toString()) || getSeesSkyExceptionBlocks().contains(state.func_177230_c().getRegistryName().toString());
      }
   }
}
