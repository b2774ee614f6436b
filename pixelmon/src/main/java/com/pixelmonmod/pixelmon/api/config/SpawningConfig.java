/*
 * Holds the spawning settings read from the YAML file at config/pixelmon/spawning.yml. Each
 * field's initializer is its default, each @Comment text documents its key, and nested
 * serializable classes group the wild spawning, boss, level-by-distance, PokéLoot and PokéStop
 * settings. Most methods are plain getters. Several dimension-aware getters scale a base rate by
 * an Ultra Space multiplier when the given dimension key is UltraSpace.WORLD. A static map of
 * deadlines, shared by all instances, gates tagged events: consumeInterval sets a deadline,
 * checkInterval tests it, and removeIntervalTime clears it. Generation filtering derives the
 * enabled generations 1 to 8 from the blocked list.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.config.adapter.PokeLootRateAdapter;
import com.pixelmonmod.pixelmon.api.config.adapter.PokemonSpecificationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The class annotations bind the fields to the YAML path and register the two adapter classes with
 * the serializer. Fields are filled from the file, and the initializers below remain as defaults
 * for keys it lacks.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/spawning.yml")
@Serializers({ PokeLootRateAdapter.class, PokemonSpecificationAdapter.class })
public class SpawningConfig extends AbstractYamlConfig {
    
    // Maps an interval tag to the epoch-millisecond time after which that tag opens again. Because
    // the map is static, a deadline set through one SpawningConfig instance is seen by every other
    // instance, including one created after the config is replaced.
    private static final Map<String, Long> INTERVAL_TIMES = new HashMap<>();

    @Comment("The minimum number of blocks away from the nearest player a Pokémon can be when despawned.\n")
    private int despawnRadius = 80;

    @Comment("Modifies the rarity of shiny Pokémon.\n")
    private float shinyRate = 4096.0F;

    @Comment("Modifies the rarity of shiny Pokémon in the Ultra Space Dimension (shinyRate * ultraSpaceShinyModifier).\n")
    private float ultraSpaceShinyRateMultiplier = 0.5F;

    @Comment("The amount the shiny charm will multiply the shiny chance\n")
    private float shinyCharmRateMultiplier = 3F;

    @Comment("Modifies the rarity of Pokémon with hidden abilities.\n")
    private float hiddenAbilityRate = 150;

    @Comment("Modifies the rarity of hidden abilities in the Ultra Space Dimension (hiddenAbilitySpawnRate * ultraSpaceHiddenAbilityModifier).\n")
    private float ultraSpaceHiddenAbilityMultiplier = 0.5F;

    @Comment("Modifies the rarity of horde battles in the Ultra Space.\n")
    private float ultraSpaceHordeSpawnRate = 0.4F;

    @Comment("How often (in ticks) on average a Legendary Pokémon attempts to spawn. The actual time interval ranges from 60% to 140% of the specified value in this setting. The chance of the spawn attempt succeeding is defined by the legendarySpawnChance setting.\n")
    private int legendarySpawnTicks = 25000;

    @Comment("The chance of a Legendary Pokémon spawn attempt succeeding (0-1) if a viable location has been found for one to spawn. The frequency of this spawn attempt is defined by the legendarySpawnTicks setting.\n")
    private float legendarySpawnChance = 0.3F;

    @Comment("A multiplier that speeds up legendary and mega boss spawning based on player count. ticks = spawnTicks / (1 + (number of players - 1) * spawnTicksPlayerMultiplier)\n")
    private float spawnTicksPlayerMultiplier = 0.01F;

    @Comment("If enabled, wild Pokémon and trainers will spawn closer to the level range of the player.\n"
            + "For example, a party where the highest level is 5 will never see Pokémon or trainers above level 15 unless through fishing.\n If the player has a Pokémon above level 39, only trainers are affected.\n")
    private boolean spawnLevelsCloserToPlayerLevels = true;

    @Comment("If enabled, the y-value of the position a Pokémon spawns at will effect the Pokémon level proportionately, such that lower y-values will have higher level Pokémon.\n")
    private boolean spawnLevelsIncreaseInCaves = true;

    @Comment("If enabled, the Ultra Space Pokemon will be set at a higher level than the maximum level in your party MaxPartyLevel * ultra-space-level-multiplier\n")
    private boolean spawnLevelsIncreaseInUltraSpace = true;

    @Comment("The max level multiplier when you're at a lower level in caves\n")
    private int caveMaxMultiplier = 4;

    @Comment("The maximum level multiplier when you're in Ultra Space.\n")
    private double ultraSpaceLevelMultiplier = 2.0;

    @Comment("Chance for a wild Pokemon to turn into a Ditto on capture.\n")
    private double transformToDittoOnCatch = 0.001;

    @Comment("Percentage chance for a Meltan to transform into Ditto on capture. 1 = 100%\n")
    private double meltanTransformChance = 0.75;

    @Comment("Chance for a Meltan to spawn with each opening. 1/X\n")
    private int meltanBoxSpawnRate = 300;

    @Comment("Maximum block distance away from the box that a Meltan could spawn.\n")
    private int meltanBoxSpawnRadius = 15;

    @Comment("Amount of Netherite Scraps to initially open the Mystery Box.\n")
    private int meltanBoxInitialScrapsCount = 4;

    @Comment("Multiplier for the amount of scraps needed per box opening after the first.\n")
    private double meltanBoxScrapsMultiplier = 1.8D;

    @Comment("Amount of time, in milliseconds, that it takes for the Mystery Box to open.\n")
    private long meltanBoxOpenDurationMillis = 100000;

    @Comment("Amount of time, in milliseconds, that it takes before the Mystery Box can be opened again.\n")
    private long meltanBoxCooldownDurationMillis = 3000000;

    @Comment("Pokemon which can transform to Ditto upon capture\n")
    private List<String> canTransformToDittoOnCatch = Lists.newArrayList("Pidgey", "Rattata", "Gastly", "Zubat", "Mankey", "Yanma", "Hoothoot", "Sentret", "Zigzagoon", "Gulpin", "Whismur", "Taillow", "Remoraid", "Starly");

    @Comment("Chance of a wild Pokémon spawning with the Gigantamax Factor (1/rate). 0 disables Gigantamax Factor spawns.\n")
    private float gigantamaxFactorRate = 512.0F;

    @Comment("Modifies the rarity of the Gigantamax Factor in the Ultra Space Dimension (gigantamaxFactorSpawnRate * ultraSpaceGigantamaxFactorModifier).\n"
    + " -1 disables Gigantamax Factor spawns in Ultra Space.\n")
    private float ultraSpaceGigantamaxFactorModifier = -1F;

    @Comment("Whether or not Legendary Pokémon will spawn naturally. This only affects Pokémon that use the Legendary spawn rate.\n")
    private boolean allowLegendarySpawn = true;

    @Comment("Number of ticks until legendaries will despawn.\n")
    private int legendaryDespawnTicks = 6000;

    @Comment("Whether or not a message will display when a Legendary Pokémon spawns.\n"
            + "The message also displays which biome the Pokémon spawned in.\n")
    private boolean displayLegendaryGlobalMessage = true;

    @Comment("Displays server-wide announcement 'A Legendary has spawned in a Max Raid Den in a <name> biome' when a Legendary spawns in one.\n")
    private boolean doLegendaryRaidEvent = true;

    @Comment("If set to true, Pokémon will spawn with the most recent moves in their level-up movepools. If false, Pokémon will spawn with random moves from their level-up movepools.\n")
    private boolean useRecentLevelMoves = false;

    @Comment("Whether or not wild Pokémon will despawn if the player flees from them or loses against them.\n")
    private boolean despawnOnFleeOrLoss = false;

    @Comment("Chance that a bell, at dawn, will start to ring. 1 = 100%.\n")
    private double bellSuccessChance = 0.01;

    @Comment("Range in blocks that Clear/Tidal Bells will seek out other bells.\n")
    private int bellInclusionRange = 10;

    @Comment("How long the effects of the Black/White Flute last for in seconds once used.\n")
    private int lureFluteDuration = 180;

    @Comment("By how many levels the Black/White Flute can affect spawns by.\n")
    private int lureFluteLevelModifier = 10;

    @Comment("Whether or not Pokémon from a specific generation can spawn. All generations enabled by default.\n")
    private List<Integer> blockedGenerations = Lists.newArrayList();

    @Comment("Allow Zygarde Cells to spawn randomly in the world.\n")
    private boolean spawnZygardeCells = true;

    // Has no @Comment, so no description is written beside this key. It is exposed only through
    // its getter.
    private int playerTrackingSpawnerSpawnCollectionRate = 100;

    // Each nested object is its own serializable section. These initializers supply an all-default
    // section when the file has none.
    private LevelDistance levelDistance = new LevelDistance();
    private WildSpawning wildSpawning = new WildSpawning();
    private BossSpawning bossSpawning = new BossSpawning();
    private PokeLoot pokeLoot = new PokeLoot();
    private PokeStop pokeStop = new PokeStop();
    // Built as an anonymous HashMap subclass whose instance initializer adds the default tags when
    // the config object is constructed. Each value is created from a specification string, such as
    // generation:1 or islegendary:true, unwrapped with get() and cast to PokemonSpecification.
    private Map<String, PokemonSpecification> autoTagSpecs = new HashMap<String,PokemonSpecification>(){{
        put("shiny",(PokemonSpecification)PokemonSpecificationProxy.create("shiny").get());
        put("gen1",(PokemonSpecification)PokemonSpecificationProxy.create("generation:1").get());
        put("gen2",(PokemonSpecification)PokemonSpecificationProxy.create("generation:2").get());
        put("gen3",(PokemonSpecification)PokemonSpecificationProxy.create("generation:3").get());
        put("gen4",(PokemonSpecification)PokemonSpecificationProxy.create("generation:4").get());
        put("gen5",(PokemonSpecification)PokemonSpecificationProxy.create("generation:5").get());
        put("gen6",(PokemonSpecification)PokemonSpecificationProxy.create("generation:6").get());
        put("gen7",(PokemonSpecification)PokemonSpecificationProxy.create("generation:7").get());
        put("gen8",(PokemonSpecification)PokemonSpecificationProxy.create("generation:8").get());
        put("legendary",(PokemonSpecification)PokemonSpecificationProxy.create("islegendary:true").get());
        put("nonlegendary",(PokemonSpecification)PokemonSpecificationProxy.create("islegendary:false").get());
    }};
    // Maps an interval tag to its cooldown in seconds and is read by checkInterval and
    // consumeInterval. The Map.of default is immutable and rejects null, and its containsKey(null)
    // throws, which is why checkInterval returns early on a null tag. The defaults are 400 seconds
    // (about 6.7 minutes) and 1200 seconds (20 minutes).
    private Map<String, Integer> intervalSeconds = Map.of(
            "wormhole_ultra_space", 400,
            "wormhole_overworld", 1200
    );
    // Entries are compared as exact strings with the text the matching is...Dimension(s) method
    // derives from the world, so they need the namespace:path form shown in the default.
    @Comment("Indicates which dimensions that all Pokemon will be aggressive.\n")
    private List<String> alwaysAggressiveDimensions = Lists.newArrayList("pixelmon:ultra_space");
    @Comment("Indicates which dimensions a Horde Battle may occur in.\n")
    private List<String> hordeBattleDimensions = Lists.newArrayList("pixelmon:ultra_space");
    @Comment("Indicates which dimensions that Pokemon spawning are disabled in.\n")
    private List<String> spawningDisabledDimensions = Lists.newArrayList();

    // The PokéLoot section: chest and grotto toggles, rate, loot mode and timed-loot period. It
    // has getters only; all values come from the file or the defaults.
    @ConfigSerializable
    public static class PokeLoot {

        @Comment("Whether or not visible PokéLoot chests spawn naturally.\n")
        private boolean spawnNormal = true;

        @Comment("Whether or not invisible PokéLoot chests spawn naturally.\n")
        private boolean spawnHidden = true;

        @Comment("Whether or not Hidden Grottos spawn naturally.\n")
        private boolean spawnGrotto = true;

        @Comment("The frequency at which PokéLoot chests spawn. The Different Modes are as Follows:\n"
                + "    - MINIMAL\n" + "    - NORMAL\n" + "    - MORE\n" + "    - EXTREME\n")
        private PokeLootRate spawnRate = PokeLootRate.NORMAL;

        @Comment("The default setting for how PokéLoot chests act once looted. The Different Modes are as Follows:\n"
                + "    - FCFS\n" + "    - PL\n" + "    - PU\n" + "    - TIMED\n")
        private EnumPokelootModes spawnMode = EnumPokelootModes.FCFS;

        @Comment("How often players can loot PokéLoot chests that are set to have timed loot. This value is in hours.\n")
        private int lootTime = 24;

        public boolean isSpawnNormal() {
            return this.spawnNormal;
        }

        public boolean isSpawnHidden() {
            return this.spawnHidden;
        }

        public boolean isSpawnGrotto() {
            return this.spawnGrotto;
        }

        public PokeLootRate getSpawnRate() {
            return this.spawnRate;
        }

        public EnumPokelootModes getSpawnMode() {
            return this.spawnMode;
        }

        public int getLootTime() {
            return this.lootTime;
        }

    }

    // The PokéStop section: an on/off switch and a per-stop loot period in hours.
    @ConfigSerializable
    public static class PokeStop {

        @Comment("Whether or not PokéStops spawn naturally.\n")
        private boolean enabled = true;

        @Comment("How often players can loot single PokéStop. This value is in hours.\n")
        private int lootTime = 24;

        public boolean isEnabled() {
            return this.enabled;
        }

        public int getLootTime() {
            return this.lootTime;
        }

    }

    // The boss section: base boss rarity with Ultra Space scaling, the mega-evolution rule, and
    // the attempt period and success chance.
    @ConfigSerializable
    public static class BossSpawning {
        @Comment("The rate of boss Pokémon in the wild (1/x) not including mega bosses.\n")
        private float bossRate = 256;

        @Comment("Modifies the rarity of bosses in the Ultra Space Dimension (bossRate * ultraSpaceBossModifier).\n")
        private float ultraSpaceBossModifier = 0.5F;

        @Comment("Whether bosses that spawn must Mega Evolve if they can.\n")
        private boolean bossesAlwaysMegaIfPossible = true;

        @Comment("How often (on average) a boss Pokémon will attempt to spawn.\n")
        private int bossSpawnTicks = 10000;

        @Comment("Chance that a Mega Boss spawn attempt will succeed. 1 = 100%\n")
        private float bossSpawnChance = 0.3F;

        /**
         * Returns the raw rate with no dimension scaling, the same result as passing null to the
         * overload below.
         */
        public float getBossRate() { return bossRate; }

        /**
         * Scales only when the key is the very UltraSpace.WORLD object, since it compares by
         * reference. The defaults give 256 * 0.5 = 128 there; a null or any other key yields the
         * unscaled rate.
         */
        public float getBossRate(ResourceKey<Level> dimension) {
            if (dimension != null) {
                if (dimension == UltraSpace.WORLD) {
                    return bossRate * ultraSpaceBossModifier;
                }
            }
            return this.bossRate;
        }

        public boolean isBossesAlwaysMegaIfPossible() {
            return bossesAlwaysMegaIfPossible;
        }

        public int getBossSpawnTicks() {
            return bossSpawnTicks;
        }

        public float getBossSpawnChance() {
            return bossSpawnChance;
        }
    }

    // The wild-spawning section: per-player entity limits, pass size and frequency, spawn
    // distances, motion lead, slice sizes and global caps.
    @ConfigSerializable
    public static class WildSpawning {
        @Comment("The maximum number of entities (NPC or Pokémon) that can spawn per player. Lower for better performance.\n")
        private int entitiesPerPlayer = 30;
    
        @Comment("The maximum number of spawns in a single spawn cycle for a single player.\n" +
                "Lower for slower spawning and better performance.\nValues above 5 are very unlikely to make a noticeable difference.\n")
        private int spawnsPerPass = 2;
    
        @Comment("The number of spawn passes made per minute. Decrease for better performance.\n")
        private float spawnFrequency = 60;
    
        @Comment("The minimum number of blocks between a spawned entity and an existing living entity.\n")
        private float minimumDistanceBetweenSpawns = 15;
    
        @Comment("The minimum distance from the player that entities may spawn. The lower this is, the closer entities will spawn to players.\n")
        private int minimumDistanceFromCentre = 18;
    
        @Comment("The maximum distance from the player that entities may spawn.\n")
        private int maximumDistanceFromCentre = 64;
    
        @Comment("How many ticks 'lead' the player tracking spawner will give players based on their motion. This tries to spawn at locations the player is about to be.\n")
        private float horizontalTrackFactor = 80;
    
        @Comment("How many ticks 'lead' the player tracking spawner will give players based on their vertical motion. Typically best as zero due to the interference jumping can cause.\n")
        private float verticalTrackFactor = 0;
    
        @Comment("The horizontal radius of the areas randomly selected near the player to do spawning in. Lower for better performance but less reliable spawning.\n")
        private int horizontalSliceRadius = 10;
    
        @Comment("The vertical radius of the areas randomly selected near the player to do spawning in.\n" +
                " Lower for better performance but less reliable spawning. Making this larger than the horizontal slice radius is a good idea.\n")
        private int verticalSliceRadius = 25;
    
        @Comment("The maximum number of Pokémon that can be naturally spawned in at once. This does not count fishing, Move Skills, commands, or legendary spawning\n")
        private int maximumSpawnedPokemon = 3000;
    
        @Comment("The maximum number of Flying Pokémon that can be naturally spawned in at once (soft limit). This does not count fishing, external moves, commands, or legendary spawning.\n")
        private int maximumSpawnedFlyingPokemon = 500; 
    
        @Comment("The maximum number of Flying Pokémon that can spawn per player. Lower for better performance.\n")
        private int maximumSpawnedFlyingPokemonPerPlayer = 45; 

        public int getEntitiesPerPlayer() {
            return entitiesPerPlayer;
        }

        public int getSpawnsPerPass() {
            return spawnsPerPass;
        }

        public float getSpawnFrequency() {
            return spawnFrequency;
        }

        public float getMinimumDistanceBetweenSpawns() {
            return minimumDistanceBetweenSpawns;
        }

        public int getMinimumDistanceFromCentre() {
            return minimumDistanceFromCentre;
        }

        public int getMaximumDistanceFromCentre() {
            return maximumDistanceFromCentre;
        }

        public float getHorizontalTrackFactor() {
            return horizontalTrackFactor;
        }

        public float getVerticalTrackFactor() {
            return verticalTrackFactor;
        }

        public int getHorizontalSliceRadius() {
            return horizontalSliceRadius;
        }

        public int getVerticalSliceRadius() {
            return verticalSliceRadius;
        }

        public int getMaximumSpawnedPokemon() {
            return maximumSpawnedPokemon;
        }

        public int getMaximumSpawnedFlyingPokemon() {
            return maximumSpawnedFlyingPokemon;
        }

        public int getMaximumSpawnedFlyingPokemonPerPlayer() {
            return maximumSpawnedFlyingPokemonPerPlayer;
        }
    }

    // Per the comments, with spawnLevelsByDistance on, 30 blocks per level would reach the
    // 60-level cap at 1800 blocks from spawn.
    @ConfigSerializable
    public static class LevelDistance {
        @Comment("If enabled, wild Pokémon levels will increase as the distance from the world spawn point increases.\n" +
                "If disabled, wild Pokémon will spawn with varying levels regardless of the distance from the world spawn point.\n")
        private boolean spawnLevelsByDistance = false;
    
        @Comment("The maximum level that Pokémon can spawn at when the spawnLevelsByDistance option is enabled.\n")
        private int maxLevelByDistance = 60;
    
        @Comment("If the spawnLevelsByDistance setting is enabled, this setting determines the rate (in block distance)\n" +
                "that wild Pokémon levels increase according to the distance from the world spawn point.\n")
        private int distancePerLevel = 30;

        public boolean isSpawnLevelsByDistance() {
            return spawnLevelsByDistance;
        }

        public int getMaxLevelByDistance() {
            return maxLevelByDistance;
        }

        public int getDistancePerLevel() {
            return distancePerLevel;
        }
    }

    public int getDespawnRadius() {
        return despawnRadius;
    }
    
    public float getShinyRate() {
        // Delegates with a null key, so the result is always the unscaled shinyRate.
        return this.getShinyRate((ResourceKey<Level>)null);
    }
    
    public float getShinyCharmMultiplier() { return this.shinyCharmRateMultiplier;}

    // The key is compared by reference with UltraSpace.WORLD. The defaults give 2048 there; null
    // or any other dimension returns shinyRate as stored.
    public float getShinyRate(ResourceKey<Level> dimension) {
        if (dimension != null) {
            if (dimension == UltraSpace.WORLD) {
                return shinyRate * ultraSpaceShinyRateMultiplier;
            }
        }
        return shinyRate;
    }

    public int getLegendarySpawnTicks() {
        return legendarySpawnTicks;
    }

    public float getLegendarySpawnChance() {
        return legendarySpawnChance;
    }

    public float getSpawnTicksPlayerMultiplier() {
        return spawnTicksPlayerMultiplier;
    }

    public boolean isSpawnLevelsCloserToPlayerLevels() {
        return spawnLevelsCloserToPlayerLevels;
    }

    public boolean isSpawnLevelsIncreaseInCaves() {
        return spawnLevelsIncreaseInCaves;
    }

    /**
     * Check an interval
     * 
     * @param interval An interval tag
     * @return true means that the user should be allowed to spawn something due to this interval, false means that this interval is blocking them
     */
    public boolean checkInterval(String interval) {
        // null should disable intervals
        if (interval == null) {
            return true;
        }

        // An interval that isn't configured can always be allowed
        if (!this.intervalSeconds.containsKey(interval)) {
            return true;
        }

        // If the value is -1, this interval always blocks
        if (this.intervalSeconds.get(interval) == -1) {
            // The -1 check runs before any stored deadline is read, so such a tag stays blocked
            // whatever consumeInterval or removeIntervalTime did.
            return false;
        }
        // Reads the deadline written by consumeInterval. Because the map is static, a deadline set
        // through any instance applies here.
        Long last = INTERVAL_TIMES.get(interval);

        // This interval has not been consumed yet
        if (last == null || !this.intervalSeconds.containsKey(interval)) {
            return true;
        }
        // The tag opens only once the clock is strictly past the deadline. Consuming
        // wormhole_overworld at time T stores T + 1200000, and checks return false until the
        // current time exceeds that.
        return last < System.currentTimeMillis();
    }

    // Writes a deadline only for tags present in intervalSeconds; any other tag is ignored, and
    // checkInterval lets such tags through anyway. Calling again restarts the cooldown from the
    // current time. The seconds value is multiplied by 1000 as an int before being added to the
    // long clock value.
    public void consumeInterval(String interval) {
        if (this.intervalSeconds.containsKey(interval)) {
            INTERVAL_TIMES.put(interval, System.currentTimeMillis() + this.intervalSeconds.get(interval) * 1000);
        }
    }

    public int getCaveMaxMultiplier() {
        return caveMaxMultiplier;
    }

    public double getUltraSpaceLevelMultiplier() {
        return ultraSpaceLevelMultiplier;
    }

    public double getTransformToDittoOnCatch() {
        return transformToDittoOnCatch;
    }

    public double getMeltanTransformChance() {
        return meltanTransformChance;
    }

    public int getMeltanBoxSpawnRate() { return meltanBoxSpawnRate; }

    public int getMeltanBoxSpawnRadius() { return meltanBoxSpawnRadius; }

    public int getMeltanBoxInitialScrapsCount() { return meltanBoxInitialScrapsCount; }

    public double getMeltanBoxScrapsMultiplier() { return meltanBoxScrapsMultiplier; }

    public long getMeltanBoxOpenDurationMillis() {
        return meltanBoxOpenDurationMillis;
    }

    public long getMeltanBoxCooldownDurationMillis() {
        return meltanBoxCooldownDurationMillis;
    }

    public List<String> getCanTransformToDittoOnCatch() {
        return canTransformToDittoOnCatch;
    }

    @Deprecated
    public float getHiddenAbilityRate() {
        // Passes a null key, so the result is always the unscaled hiddenAbilityRate.
        return this.getHiddenAbilityRate((ResourceKey<Level>)null);
    }

    @Deprecated
    public float getHiddenAbilityRate(ResourceKey<Level> dimension) {
        if (dimension != null) {
            if (dimension == UltraSpace.WORLD) {
                return hiddenAbilityRate * ultraSpaceHiddenAbilityMultiplier;
            }
        }
        return hiddenAbilityRate;
    }

    // Returns false before any random draw when the form has no hidden abilities, so the rates
    // matter only for forms that have one. Unlike the rate getters, this compares the dimension
    // with Objects.equals, so an equal but distinct key also counts as Ultra Space.
    public boolean shouldHaveHiddenAbility(Stats form, @Nullable ResourceKey<Level> dimension) {
        if (!form.getAbilities().hasHiddenAbilities()) return false;
        if (dimension != null && Objects.equals(dimension, UltraSpace.WORLD)) {
            return shouldHaveHiddenAbility(hiddenAbilityRate * ultraSpaceHiddenAbilityMultiplier);
        }
        return shouldHaveHiddenAbility(hiddenAbilityRate);
    }

    // Draws with probability 1/rate through RandomHelper. A rate of 150 gives about 0.0067, 75
    // gives about 0.0133, and 1 gives 1.0.
    public boolean shouldHaveHiddenAbility(float rate) {
        return RandomHelper.getRandomChance(1.0F / rate);
    }

    public float getGigantamaxFactorRate() {
        return gigantamaxFactorRate;
    }

    // Scales only for the UltraSpace.WORLD object, compared by reference; every other key,
    // including null, gets the base rate.
    public float getGigantamaxFactorRate(ResourceKey<Level> dimension) {
        if (dimension != null) {
            if (dimension == UltraSpace.WORLD) {
                // The sentinel passes through unchanged, so callers see -1 rather than -1 * 512 =
                // -512.
                if (ultraSpaceGigantamaxFactorModifier == -1F) {return -1F;}
                return ultraSpaceGigantamaxFactorModifier * gigantamaxFactorRate;
            }
        }
        return gigantamaxFactorRate;
    }

    public boolean isAllowLegendarySpawn() { return allowLegendarySpawn; }

    public int getLegendaryDespawnTicks() { return legendaryDespawnTicks; }

    public boolean isDisplayLegendaryGlobalMessage() { return displayLegendaryGlobalMessage; }

    public boolean isDoLegendaryRaidEvent() { return doLegendaryRaidEvent; }

    public boolean isUseRecentLevelMoves() { return useRecentLevelMoves; }

    public boolean isDespawnOnFleeOrLoss() { return despawnOnFleeOrLoss; }

    public double getBellSuccessChance() { return bellSuccessChance; }

    public int getBellInclusionRange() { return bellInclusionRange; }

    public int getLureFluteDuration() { return lureFluteDuration; }

    public int getLureFluteLevelModifier() { return lureFluteLevelModifier; }

    // Returns the live list, so edits by callers change which generations isGenerationEnabled
    // reports.
    public List<Integer> getBlockedGenerations() { return blockedGenerations;}

    // The int is boxed to Integer for contains, so matching is by numeric value.
    public boolean isGenerationEnabled(int generation) {
        return !blockedGenerations.contains(generation);
    }

    // True only when every generation from 1 to 8 appears in the blocked list.
    public boolean allGenerationsDisabled() {
        // The bound i < 9 covers generations 1 through 8. With an empty list, generation 1 is
        // enabled and the loop returns false on its first step.
        for (int i = 1; i < 9; i++) {
            if (isGenerationEnabled(i)) {
                return false;
            }
        }
        return true;
    }

    // Tests emptiness only. A list holding only numbers outside 1 to 8 makes this false even
    // though all eight generations are enabled, and getRandomEnabledGeneration then takes its
    // list-building path.
    public boolean allGenerationsEnabled() { return blockedGenerations.isEmpty(); }

    // Picks one enabled generation from 1 to 8. The two early checks consult the config returned
    // by PixelmonConfigProxy.getSpawning(), while the list below is built from this instance's
    // blocked list. When every generation is blocked, it throws IllegalStateException, which
    // callers must expect.
    public int getRandomEnabledGeneration() {
        if (PixelmonConfigProxy.getSpawning().allGenerationsEnabled()) {
            // Draws straight from the range 1 to 8 without building a list.
            return RandomHelper.getRandomNumberBetween(1, 8);
        }
        if (PixelmonConfigProxy.getSpawning().allGenerationsDisabled()) {
            throw new IllegalStateException();
        }
        List<Integer> generations = new ArrayList<>();
        for (int i = 1; i < 9; i++) {
            if (isGenerationEnabled(i)) {
                generations.add(i);
            }
        }
        // Example: with blocked [2, 5] the list is [1, 3, 4, 6, 7, 8]. The index is drawn with
        // bounds 0 and 5, and index 5 yields generation 8.
        return generations.get(RandomHelper.getRandomNumberBetween(0, generations.size() - 1));
    }

    public boolean isSpawnZygardeCells() { return spawnZygardeCells; }

    public LevelDistance getLevelDistance() { return this.levelDistance; }

    public WildSpawning getWildSpawning() { return this.wildSpawning; }

    public BossSpawning getBossSpawning() { return this.bossSpawning; }

    public PokeLoot getPokeLoot() {
        return this.pokeLoot;
    }

    public PokeStop getPokeStop() {
        return this.pokeStop;
    }

    public boolean isSpawnLevelsIncreaseInUltraSpace() {
        return spawnLevelsIncreaseInUltraSpace;
    }

    public float getUltraSpaceHordeSpawnRate() {
        return ultraSpaceHordeSpawnRate;
    }

    // Derives a string from the world on each call and tests exact membership in the configured
    // list; unlisted strings return false. With the default list, only the string
    // pixelmon:ultra_space matches.
    public boolean isAlwaysAggressiveDimensions(Level world) {
        return alwaysAggressiveDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    // Uses the same exact string matching as the aggressive-dimension check, against
    // hordeBattleDimensions.
    public boolean isHordeBattleDimensions(Level world) {
        return hordeBattleDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    // The default list is empty, so this returns false for every world until entries are
    // configured.
    public boolean isSpawningDisabledDimension(Level world) {
        return spawningDisabledDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public int getPlayerTrackingSpawnerSpawnCollectionRate() {
        return playerTrackingSpawnerSpawnCollectionRate;
    }

    // Returns the live map built at construction or loaded from the file; changes by callers alter
    // the config's state.
    public Map<String, PokemonSpecification> getAutoTagSpecs() {
        return autoTagSpecs;
    }

    // Forgets the deadline for a tag, so the next checkInterval returns true unless the tag is
    // configured as -1. Removing a tag with no stored deadline changes nothing.
    public void removeIntervalTime(String tag) {
        INTERVAL_TIMES.remove(tag);
    }
}
