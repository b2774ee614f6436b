/*
 * Holds the spawner configuration: a global composite spawn condition, interval lengths in seconds
 * keyed by name, and named lists of block and biome registry ids. load() reads the JSON file into
 * the static INSTANCE, or builds defaults when the file is missing or unreadable, and keeps the
 * serialized result in storedJson so it can be sent to clients. The two-argument load replaces
 * both from received JSON instead of the file. Every static helper reads INSTANCE, so a load must
 * run first or they throw NullPointerException. checkInterval and consumeInterval share
 * intervalTimes, which maps an interval name to the millisecond time at which it opens again.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.spawning.CompositeSpawnCondition;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BetterSpawnerConfig {
   /**
    * The single live config; null until a load runs and replaced as a whole on each load, so
    * holding on to an old reference would miss reloads.
    */
   public static BetterSpawnerConfig INSTANCE = null;
   public static final String PATH = "config/pixelmon/BetterSpawnerConfig.json";
   /**
    * Static and never cleared by load, so deadlines survive reloads; each value is an
    * epoch-millisecond time after which checkInterval passes again for that name.
    */
   public static final HashMap<String, Long> intervalTimes = new HashMap();
   /**
    * Set at the end of each file load and by the two-argument load; getStoredJson returns null
    * before either has run.
    */
   private static String storedJson;
   public CompositeSpawnCondition globalCompositeCondition = new CompositeSpawnCondition();
   /**
    * Seconds per named interval; a value of -1 makes checkInterval fail for that name every time.
    */
   public HashMap<String, Integer> intervalSeconds = new HashMap();
   /**
    * Category name to registry id strings such as "minecraft:sand", matched against
    * BuiltInRegistries keys rendered with toString.
    */
   public HashMap<String, ArrayList<String>> blockCategories = new HashMap();
   public HashMap<String, ArrayList<String>> biomeCategories = new HashMap();

   public static void load() {
      try {
         // Derived from the SpawnSet Gson so spawn-condition types read and write the same way
         // here; pretty printing only affects the written file.
         Gson gson = SpawnSet.GSON.newBuilder().setPrettyPrinting().create();
         File file = new File("config/pixelmon/BetterSpawnerConfig.json");
         // Creates config/pixelmon when absent so the default file can be written; the boolean
         // result is ignored.
         file.getParentFile().mkdirs();
         // Cleared first so that a failed or empty parse leaves null and takes the default path
         // instead of keeping the previous config.
         INSTANCE = null;

         try {
            if (file.exists()) {
               try (FileReader reader = new FileReader("config/pixelmon/BetterSpawnerConfig.json")) {
                  // Gson returns null for an empty file, which also falls through to the defaults
                  // below.
                  INSTANCE = gson.fromJson(reader, BetterSpawnerConfig.class);
               }
            }
         } catch (Exception e) {
            // A parse or read failure is only printed; INSTANCE stays null and the defaults are
            // used.
            e.printStackTrace();
         }

         // Missing or unparseable config: fall back to the built-in defaults
         if (INSTANCE == null) {
            INSTANCE = new BetterSpawnerConfig();
            // The default global condition restricts spawning to the overworld dimension only,
            // with an empty second list.
            SpawnCondition overallSpawnCondition = new SpawnCondition();
            overallSpawnCondition.dimensions = Lists.newArrayList(new String[]{"minecraft:overworld"});
            INSTANCE.globalCompositeCondition = new CompositeSpawnCondition(Lists.newArrayList(new SpawnCondition[]{overallSpawnCondition}), Lists.newArrayList());
            // Default block categories follow; "land", "air", "water", "lava" and
            // "seesSkyException" are the ones read by the named getters below, so the others are
            // reached only through getBlockCategory.
            INSTANCE.blockCategories.put("land", Lists.newArrayList(new String[]{"minecraft:terracotta", "minecraft:white_terracotta", "minecraft:orange_terracotta", "minecraft:magenta_terracotta", "minecraft:light_blue_terracotta", "minecraft:yellow_terracotta", "minecraft:lime_terracotta", "minecraft:pink_terracotta", "minecraft:gray_terracotta", "minecraft:light_gray_terracotta", "minecraft:cyan_terracotta", "minecraft:purple_terracotta", "minecraft:blue_terracotta", "minecraft:brown_terracotta", "minecraft:green_terracotta", "minecraft:red_terracotta", "minecraft:black_terracotta", "minecraft:black_glazed_terracotta", "minecraft:blue_glazed_terracotta", "minecraft:brown_glazed_terracotta", "minecraft:cyan_glazed_terracotta", "minecraft:gray_glazed_terracotta", "minecraft:green_glazed_terracotta", "minecraft:light_blue_glazed_terracotta", "minecraft:lime_glazed_terracotta", "minecraft:magenta_glazed_terracotta", "minecraft:orange_glazed_terracotta", "minecraft:pink_glazed_terracotta", "minecraft:purple_glazed_terracotta", "minecraft:red_glazed_terracotta", "minecraft:light_gray_glazed_terracotta", "minecraft:white_glazed_terracotta", "minecraft:yellow_glazed_terracotta", "minecraft:grass_block", "minecraft:dirt", "minecraft:coarse_dirt", "minecraft:podzol", "minecraft:stone", "minecraft:granite", "minecraft:polished_granite", "minecraft:diorite", "minecraft:polished_diorite", "minecraft:andesite", "minecraft:polished_andesite", "minecraft:lily_pad", "minecraft:sand", "minecraft:red_sand", "minecraft:gravel", "minecraft:mycelium", "minecraft:snow_block", "minecraft:netherrack", "minecraft:soul_sand", "minecraft:ice", "minecraft:frosted_ice", "minecraft:packed_ice", "minecraft:sandstone", "minecraft:chiseled_sandstone", "minecraft:cut_sandstone", "minecraft:cobblestone", "minecraft:mossy_cobblestone", "biomesoplenty:ash_block", "biomesoplenty:dirt", "biomesoplenty:dried_sand", "biomesoplenty:grass"}));
            INSTANCE.blockCategories.put("air", Lists.newArrayList(new String[]{"minecraft:air", "minecraft:short_grass", "minecraft:fern", "minecraft:snow", "minecraft:poppy", "minecraft:blue_orchid", "minecraft:allium", "minecraft:azure_bluet", "minecraft:red_tulip", "minecraft:orange_tulip", "minecraft:white_tulip", "minecraft:pink_tulip", "minecraft:oxeye_daisy", "minecraft:dandelion", "pixelmon:pixelmon_grass", "pixelmon:poke_grass", "biomesoplenty:double_plant", "biomesoplenty:flower_0", "biomesoplenty:flower_1", "biomesoplenty:mushroom", "biomesoplenty:plant_0", "biomesoplenty:plant_1"}));
            INSTANCE.blockCategories.put("water", Lists.newArrayList(new String[]{"minecraft:water", "biomesoplenty:coral", "biomesoplenty:hot_spring_water", "biomesoplenty:seaweed"}));
            INSTANCE.blockCategories.put("lava", Lists.newArrayList(new String[]{"minecraft:lava"}));
            INSTANCE.blockCategories.put("seesSkyException", Lists.newArrayList(new String[]{"minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves", "minecraft:jungle_leaves", "minecraft:acacia_leaves", "minecraft:dark_oak_leaves", "minecraft:glass", "minecraft:white_stained_glass", "minecraft:orange_stained_glass", "minecraft:magenta_stained_glass", "minecraft:light_blue_stained_glass", "minecraft:yellow_stained_glass", "minecraft:lime_stained_glass", "minecraft:pink_stained_glass", "minecraft:gray_stained_glass", "minecraft:light_gray_stained_glass", "minecraft:cyan_stained_glass", "minecraft:purple_stained_glass", "minecraft:blue_stained_glass", "minecraft:brown_stained_glass", "minecraft:green_stained_glass", "minecraft:red_stained_glass", "minecraft:black_stained_glass", "minecraft:white_stained_glass_pane", "minecraft:orange_stained_glass_pane", "minecraft:magenta_stained_glass_pane", "minecraft:light_blue_stained_glass_pane", "minecraft:yellow_stained_glass_pane", "minecraft:lime_stained_glass_pane", "minecraft:pink_stained_glass_pane", "minecraft:gray_stained_glass_pane", "minecraft:light_gray_stained_glass_pane", "minecraft:cyan_stained_glass_pane", "minecraft:purple_stained_glass_pane", "minecraft:blue_stained_glass_pane", "minecraft:brown_stained_glass_pane", "minecraft:green_stained_glass_pane", "minecraft:red_stained_glass_pane", "minecraft:black_stained_glass_pane", "minecraft:glass_pane", "pixelmon:hidden_cube", "biomesoplenty:leaves_0", "biomesoplenty:leaves_1", "biomesoplenty:leaves_2", "biomesoplenty:leaves_3", "biomesoplenty:leaves_4", "biomesoplenty:leaves_5"}));
            INSTANCE.blockCategories.put("high grass", Lists.newArrayList(new String[]{"minecraft:short_grass", "minecraft:fern", "pixelmon:pixelmon_grass", "pixelmon:poke_grass"}));
            INSTANCE.blockCategories.put("beach", Lists.newArrayList(new String[]{"minecraft:sand", "minecraft:red_sand", "minecraft:clay", "biomesoplenty:white_sand"}));
            // Default biome categories; an id may appear in several, e.g. "minecraft:snowy_taiga"
            // is in "freezing", "freezing mountains", "hills" and "freezing forests".
            INSTANCE.biomeCategories.put("oceanic", Lists.newArrayList(new String[]{"minecraft:ocean", "minecraft:deep_ocean", "minecraft:frozen_ocean", "biomesoplenty:coral_reef", "biomesoplenty:kelp_forest"}));
            INSTANCE.biomeCategories.put("arid", Lists.newArrayList(new String[]{"minecraft:desert", "biomesoplenty:outback", "biomesoplenty:shrubland"}));
            INSTANCE.biomeCategories.put("mountainous", Lists.newArrayList(new String[]{"minecraft:windswept_hills", "minecraft:windswept_forest", "minecraft:windswept_gravelly_hills", "biomesoplenty:alps", "biomesoplenty:crag", "biomesoplenty:highland", "biomesoplenty:mountain", "biomesoplenty:overgrown_cliffs"}));
            INSTANCE.biomeCategories.put("freezing", Lists.newArrayList(new String[]{"minecraft:snowy_taiga", "minecraft:snowy_beach", "minecraft:frozen_river", "minecraft:frozen_ocean", "minecraft:snowy_plains", "minecraft:ice_spikes", "biomesoplenty:alps", "biomesoplenty:alps_foothills", "biomesoplenty:cold_desert", "biomesoplenty:coniferous_forest", "biomesoplenty:crag", "biomesoplenty:snowy_coniferous_forest", "biomesoplenty:snowy_forest", "biomesoplenty:tundra", "biomesoplenty:glacier"}));
            INSTANCE.biomeCategories.put("freezing mountains", Lists.newArrayList(new String[]{"minecraft:snowy_plains", "minecraft:snowy_taiga", "biomesoplenty:alps", "biomesoplenty:crag"}));
            INSTANCE.biomeCategories.put("mesas", Lists.newArrayList(new String[]{"minecraft:badlands", "minecraft:wooded_badlands", "minecraft:eroded_badlands"}));
            INSTANCE.biomeCategories.put("savannas", Lists.newArrayList(new String[]{"minecraft:savanna", "minecraft:savanna_plateau", "minecraft:windswept_savanna", "biomesoplenty:brushland", "biomesoplenty:lush_desert", "biomesoplenty:outback", "biomesoplenty:xeric_shrubland"}));
            INSTANCE.biomeCategories.put("jungles", Lists.newArrayList(new String[]{"minecraft:jungle", "minecraft:sparse_jungle", "biomesoplenty:eucalyptus_forest", "biomesoplenty:overgrown_cliffs", "biomesoplenty:rainforest", "biomesoplenty:tropical_rainforest", "biomesoplenty:tropical_island"}));
            INSTANCE.biomeCategories.put("flowery", Lists.newArrayList(new String[]{"minecraft:sunflower_plains", "minecraft:flower_forest", "biomesoplenty:cherry_blossom_grove", "biomesoplenty:flower_field", "biomesoplenty:lavender_fields"}));
            INSTANCE.biomeCategories.put("swamps", Lists.newArrayList(new String[]{"minecraft:swamp", "biomesoplenty:bayou", "biomesoplenty:bog", "biomesoplenty:dead_swamp", "biomesoplenty:fen", "biomesoplenty:land_of_lakes", "biomesoplenty:lush_swamp", "biomesoplenty:mangrove", "biomesoplenty:marsh", "biomesoplenty:moor", "biomesoplenty:quagmire", "biomesoplenty:wetland"}));
            INSTANCE.biomeCategories.put("taigas", Lists.newArrayList(new String[]{"minecraft:taiga"}));
            INSTANCE.biomeCategories.put("redwoods", Lists.newArrayList(new String[]{"minecraft:old_growth_pine_taiga", "minecraft:old_growth_spruce_taiga", "biomesoplenty:redwood_forest"}));
            INSTANCE.biomeCategories.put("birches", Lists.newArrayList(new String[]{"minecraft:birch_forest", "minecraft:old_growth_birch_forest"}));
            INSTANCE.biomeCategories.put("forests", Lists.newArrayList(new String[]{"minecraft:forest", "minecraft:flower_forest", "minecraft:dark_forest", "biomesoplenty:boreal_forest", "biomesoplenty:maple_woods", "biomesoplenty:orchard", "biomesoplenty:seasonal_forest", "biomesoplenty:woodland"}));
            INSTANCE.biomeCategories.put("mushroom", Lists.newArrayList(new String[]{"minecraft:mushroom_fields", "biomesoplenty:fungi_forest"}));
            INSTANCE.biomeCategories.put("plains", Lists.newArrayList(new String[]{"minecraft:plains", "minecraft:sunflower_plains", "biomesoplenty:chaparral", "biomesoplenty:grassland", "biomesoplenty:grove", "biomesoplenty:prairie", "biomesoplenty:steppe"}));
            INSTANCE.biomeCategories.put("hills", Lists.newArrayList(new String[]{"minecraft:birch_forest", "minecraft:snowy_taiga", "minecraft:desert", "minecraft:forest", "minecraft:jungle", "minecraft:old_growth_birch_forest", "minecraft:old_growth_pine_taiga", "minecraft:taiga", "biomesoplenty:boreal_forest", "biomesoplenty:grassland", "biomesoplenty:highland", "biomesoplenty:moor"}));
            INSTANCE.biomeCategories.put("beaches", Lists.newArrayList(new String[]{"minecraft:beach", "minecraft:snowy_beach", "minecraft:stony_shore"}));
            INSTANCE.biomeCategories.put("freezing forests", Lists.newArrayList(new String[]{"minecraft:snowy_taiga", "biomesoplenty:boreal_forest", "biomesoplenty:coniferous_forest", "biomesoplenty:fen", "biomesoplenty:snowy_coniferous_forest"}));
            INSTANCE.biomeCategories.put("all forests", Lists.newArrayList(new String[]{"minecraft:forest", "minecraft:flower_forest", "minecraft:dark_forest", "minecraft:taiga", "minecraft:old_growth_pine_taiga", "minecraft:old_growth_spruce_taiga", "minecraft:birch_forest", "minecraft:old_growth_birch_forest"}));
            INSTANCE.biomeCategories.put("mountainous forests", Lists.newArrayList(new String[]{"minecraft:windswept_forest", "minecraft:windswept_gravelly_hills"}));
            INSTANCE.biomeCategories.put("nether", Lists.newArrayList(new String[]{"biomesoplenty:corrupted_sands", "biomesoplenty:fungi_forest", "biomesoplenty:phantasmagoric_inferno", "biomesoplenty:polar_chasm", "biomesoplenty:visceral_heap", "biomesoplenty:undergarden"}));
            INSTANCE.biomeCategories.put("magical", Lists.newArrayList(new String[]{"biomesoplenty:cherry_blossom_grove", "biomesoplenty:lavender_field", "biomesoplenty:mystic_grove", "biomesoplenty:sacred_springs"}));
            INSTANCE.biomeCategories.put("evil", Lists.newArrayList(new String[]{"biomesoplenty:dead_forest", "biomesoplenty:dead_swamp", "biomesoplenty:ominous_woods", "biomesoplenty:wasteland"}));
            // Defaults are written only when no file exists; a present but unparseable file is
            // left as it is so its contents are not overwritten, and an error is logged instead.
            if (!file.exists()) {
               String defaultConfig = gson.toJson(INSTANCE);
               // The writer is closed explicitly rather than by try-with-resources, so an
               // exception from write goes to the outer catch with the file left open.
               PrintWriter pw = new PrintWriter(file);
               pw.write(defaultConfig);
               pw.flush();
               pw.close();
            } else {
               Pixelmon.LOGGER.error("Could not parse the BetterSpawnerConfig.json. Check it in a JSON parser. Using default options.");
            }
         }
         // Serialized from INSTANCE, not copied from the file, so clients receive exactly the
         // config in use, defaults included when the file was broken.
         storedJson = gson.toJson(INSTANCE);
      } catch (Exception e) {
         // Any failure here is only printed; INSTANCE is left as far as it got, which is the
         // parsed config or the defaults if they were already assigned.
         e.printStackTrace();
      }

   }

   /**
    * Takes the config the server sent (SyncSpawningPacket) in place of the file's.
    */
   public static void load(Gson gson, JsonElement json) {
      // Used on the receiving side; storedJson keeps the received text as given rather than
      // re-serializing the parsed object.
      INSTANCE = gson.fromJson(json, BetterSpawnerConfig.class);
      storedJson = json.toString();
   }

   /**
    * The JSON of the loaded config, as sent to clients.
    */
   public static String getStoredJson() {
      return storedJson;
   }

   // An interval set to -1 never passes; unknown or unused intervals always pass
   public static boolean checkInterval(String name) {
      // A null name means no interval applies, so it passes.
      if (name == null) {
         return true;
      } else if (!INSTANCE.intervalSeconds.containsKey(name)) {
         return true;
      } else if (INSTANCE.intervalSeconds.get(name) == -1) {
         return false;
      } else {
         // No entry means the interval was never consumed and passes; otherwise it passes once the
         // clock is past the deadline. Example: "rare" at 30 seconds consumed at 1,000,000 ms
         // stores 1,030,000, so a check at 1,020,000 fails and one at 1,030,001 passes.
         Long value = intervalTimes.get(name);
         return value != null && INSTANCE.intervalSeconds.containsKey(name) ? value < System.currentTimeMillis() : true;
      }
   }

   public static void consumeInterval(String name) {
      // Only configured names are recorded; an unknown or null name leaves intervalTimes
      // unchanged, matching checkInterval passing such names.
      if (INSTANCE.intervalSeconds.containsKey(name)) {
         // Multiplied as long so large second counts do not overflow int; the new deadline
         // replaces any earlier one whether or not it had passed.
         intervalTimes.put(name, System.currentTimeMillis() + (long)INSTANCE.intervalSeconds.get(name) * 1000L);
      }

   }

   /**
    * Returns whatever list the config holds under "land", or null if a loaded file omits that
    * category; getBlockCategory is the variant that never returns null.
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

   public static ArrayList<String> getBlockCategory(String category) {
      // A missing category yields a fresh empty list each call that is not stored, so adding to it
      // does not change the config.
      return INSTANCE.blockCategories.containsKey(category) ? INSTANCE.blockCategories.get(category) : new ArrayList();
   }

   public static boolean doesBlockSeeSky(BlockState state) {
      if (state == null) {
         return false;
      } else {
         // A block sees sky when it does not block motion, or when its registry id is in "air" or
         // "seesSkyException"; e.g. oak leaves block motion but are listed as an exception, so
         // they return true. The lists are consulted only for motion-blocking blocks, and both
         // categories must exist in the config for those.
         return !state.blocksMotion() || getAirBlocks().contains(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString()) || getSeesSkyExceptionBlocks().contains(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
      }
   }
}
