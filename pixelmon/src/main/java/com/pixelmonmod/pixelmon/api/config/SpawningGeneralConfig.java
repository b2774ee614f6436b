/*
 * Holds the general spawning settings read from a YAML file and answers spawn-time questions from
 * them: shiny and hidden-ability rolls, Gigantamax rates, generation filtering, per-dimension
 * lists and timed cooldowns. Several rates are scaled by the Ultra Space settings from
 * PixelmonConfigProxy when the given dimension is UltraSpace.WORLD. Cooldowns work as a pair of
 * calls: checkInterval reports whether a named interval may fire now, and consumeInterval stamps
 * the next allowed time into a static map that every instance shares. removeIntervalTime clears
 * one tag from that map.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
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

@ConfigSerializable
@ConfigPath("config/pixelmon/spawning/general.yml")
@Serializers(PokemonSpecificationAdapter.class)
public class SpawningGeneralConfig extends AbstractYamlConfig {

    /**
     * Maps an interval tag to the epoch-millisecond time after which it may fire again. Being
     * static, it is shared by every instance of this config rather than stored per object.
     */
    private static final Map<String, Long> INTERVAL_TIMES = new HashMap<>();

    @Comment("The minimum number of blocks away from the nearest player a Pokémon can be when despawned.\n")
    private int despawnRadius = 80;

    /**
     * Used as one in N: with the default 4096, isShiny rolls a 1/4096 chance. Zero or less turns
     * shinies off.
     */
    @Comment("Modifies the rarity of shiny Pokémon.\n")
    private float shinyRate = 4096f;

    @Comment("The amount the shiny charm will multiply the shiny chance\n")
    private float shinyCharmRateMultiplier = 3f;
    
    @Comment("Modifies the rarity of Pokémon with hidden abilities.\n")
    private float hiddenAbilityRate = 150f;

    @Comment("If enabled, wild Pokémon and trainers will spawn closer to the level range of the player.\n" +
            "For example, a party where the highest level is 5 will never see Pokémon or trainers above level 15 unless through fishing.\n")
    private boolean spawnLevelsCloserToPlayerLevels = true;

    @Comment("If enabled, the y-value of the position a Pokémon spawns at will affect the Pokémon level proportionately, such that lower y-values will have higher level Pokémon.\n")
    private boolean spawnLevelsIncreaseInCaves = true;

    @Comment("If enabled, the Ultra Space Pokémon will be set at a higher level than the maximum level in your party MaxPartyLevel * ultra-space-level-multiplier\n")
    private boolean spawnLevelsIncreaseInUltraSpace = true;
    
    @Comment("The max level multiplier when you're at a lower level in caves\n")
    private int caveMaxMultiplier = 4;

    @Comment("Chance for a wild Pokémon to turn into a Ditto on capture.\n")
    private double transformToDittoOnCatch = 0.001;
    
    @Comment("Pokémon which can transform to Ditto upon capture\n")
    private List<String> canTransformToDittoOnCatch = Lists.newArrayList("Pidgey", "Rattata", "Gastly", "Zubat", "Mankey", "Yanma", "Hoothoot", "Sentret", "Zigzagoon", "Gulpin", "Whismur", "Taillow", "Remoraid", "Starly");

    @Comment("Chance of a wild Pokémon spawning with the Gigantamax Factor (1/rate). 0 disables Gigantamax Factor spawns.\n")
    private float gigantamaxFactorRate = 512f;

    @Comment("If set to true, Pokémon will spawn with the most recent moves in their level-up movepools. If false, Pokémon will spawn with random moves from their level-up movepools.\n")
    private boolean useRecentLevelMoves = false;

    @Comment("Whether or not wild Pokémon will despawn if the player flees from them or loses against them.\n")
    private boolean despawnOnFleeOrLoss = false;

    @Comment("How long the effects of the Black/White Flute last for in seconds once used.\n")
    private int lureFluteDuration = 180;

    @Comment("By how many levels the Black/White Flute can affect spawns by.\n")
    private int lureFluteLevelModifier = 10;

    @Comment("Whether or not Pokémon from a specific generation can spawn. All generations enabled by default.\n")
    private List<Integer> blockedGenerations = Lists.newArrayList();
    
    @Comment("The rate at which the player tracking spawner will refresh the spawns around the player.\n" +
             "\n" +
             "If you're on a server you want this number to be higher. This will mean less spawns per player but is important\n" +
             "as it will impact your server's performance if too low.\n" +
             "\n" +
             "For single player the performance is irrelevant as you're just the one player.\n")
    private int playerTrackingSpawnerSpawnCollectionRate = 2;

    /**
     * Each tag maps to a specification parsed when the config object is constructed, using the
     * same spec strings a user would write, such as "generation:1" or "islegendary:true".
     */
    private Map<String, PokemonSpecification> autoTagSpecs = new HashMap<String, PokemonSpecification>() {{
        put("shiny", PokemonSpecificationProxy.create("shiny").get());
        put("gen1", PokemonSpecificationProxy.create("generation:1").get());
        put("gen2", PokemonSpecificationProxy.create("generation:2").get());
        put("gen3", PokemonSpecificationProxy.create("generation:3").get());
        put("gen4", PokemonSpecificationProxy.create("generation:4").get());
        put("gen5", PokemonSpecificationProxy.create("generation:5").get());
        put("gen6", PokemonSpecificationProxy.create("generation:6").get());
        put("gen7", PokemonSpecificationProxy.create("generation:7").get());
        put("gen8", PokemonSpecificationProxy.create("generation:8").get());
        put("legendary", PokemonSpecificationProxy.create("islegendary:true").get());
        put("nonlegendary", PokemonSpecificationProxy.create("islegendary:false").get());
    }};

    /**
     * consumeInterval treats each value as seconds. For example, "wormhole_ultra_space" is 20 * 20
     * = 400, so after consumption it waits 400,000 ms. A value of -1 makes checkInterval always
     * return false for that tag. Map.of builds an immutable map, so it cannot be changed at
     * runtime.
     */
    private Map<String, Integer> intervalSeconds = Map.of(
            "wormhole_ultra_space", 20 * 20,
            "wormhole_overworld", 60 * 20
    );

    @Comment("Indicates which dimensions that all Pokémon will be aggressive.\n")
    private List<String> alwaysAggressiveDimensions = Lists.newArrayList("pixelmon:ultra_space");
    
    @Comment("Indicates which dimensions a Horde Battle may occur in.\n")
    private List<String> hordeBattleDimensions = Lists.newArrayList("pixelmon:ultra_space");

    @Comment("Indicates which dimensions that Pokémon spawning are disabled in.\n")
    private List<String> spawningDisabledDimensions = Lists.newArrayList();


    public int getDespawnRadius() {
        return despawnRadius;
    }

    public float getShinyRate() {
        return getShinyRate(null);
    }
    
    public float getShinyCharmMultiplier() {
        return shinyCharmRateMultiplier;
    }

    /**
     * Because the rate is one in N, a larger result makes shinies rarer. For example, base 4096
     * with an Ultra Space multiplier of 0.5 gives 2048, which doubles the chance. A null dimension
     * falls through to the base rate.
     */
    public float getShinyRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return shinyRate * PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceShinyRateMultiplier();
        }
        return shinyRate;
    }

    public boolean isShiny() {
        return isShiny(null);
    }

    /**
     * The check for a rate of zero or less returns false before dividing, so a disabled rate never
     * becomes an infinite or negative chance.
     */
    public boolean isShiny(ResourceKey<Level> dimension) {
        float shinyRate = getShinyRate(dimension);
        if (shinyRate <= 0) return false;
        return RandomHelper.getRandomChance(1.0f / shinyRate);
    }

    public boolean isSpawnLevelsCloserToPlayerLevels() {
        return spawnLevelsCloserToPlayerLevels;
    }

    public boolean isSpawnLevelsIncreaseInCaves() {
        return spawnLevelsIncreaseInCaves;
    }

    /**
     * Returns true for a null tag, a tag missing from intervalSeconds, or a tag that has never
     * been consumed. It returns false for a tag configured as -1. Otherwise it returns true only
     * once the current time has passed the stored deadline.
     */
    public boolean checkInterval(String interval) {
        if (interval == null) {
            return true;
        }
        if (!intervalSeconds.containsKey(interval)) {
            return true;
        }
        if (intervalSeconds.get(interval) == -1) {
            return false;
        }
        Long last = INTERVAL_TIMES.get(interval);
        if (last == null || !intervalSeconds.containsKey(interval)) {
            return true;
        }
        return last < System.currentTimeMillis();
    }

    /**
     * Tags missing from intervalSeconds are ignored here, so checkInterval keeps treating them as
     * always open. For example, "wormhole_overworld" stores now + 1200 * 1000 ms, a 20-minute
     * wait.
     */
    public void consumeInterval(String interval) {
        if (intervalSeconds.containsKey(interval)) {
            INTERVAL_TIMES.put(interval, System.currentTimeMillis() + (intervalSeconds.get(interval) * 1000));
        }
    }

    public int getCaveMaxMultiplier() {
        return caveMaxMultiplier;
    }

    public double getTransformToDittoOnCatch() {
        return transformToDittoOnCatch;
    }

    public List<String> getCanTransformToDittoOnCatch() {
        return canTransformToDittoOnCatch;
    }

    @Deprecated
    public float getHiddenAbilityRate() {
        return getHiddenAbilityRate(null);
    }

    @Deprecated
    public float getHiddenAbilityRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return hiddenAbilityRate * PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceHiddenAbilityMultiplier();
        }
        return hiddenAbilityRate;
    }
    
    /**
     * Returns false without rolling when the form has no hidden abilities, so no random draw is
     * spent on forms that lack them. In Ultra Space the base rate of 150 is multiplied by the
     * Ultra Space hidden-ability multiplier before the roll.
     */
    public boolean shouldHaveHiddenAbility(Stats form, @Nullable ResourceKey<Level> dimension) {
        if (!form.getAbilities().hasHiddenAbilities()) return false;
        
        if (dimension != null && Objects.equals(dimension, UltraSpace.WORLD)) {
            return shouldHaveHiddenAbility(hiddenAbilityRate * PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceHiddenAbilityMultiplier());
        }
        
        return shouldHaveHiddenAbility(hiddenAbilityRate);
    }
    
    /**
     * Rolls a 1/rate chance. For example, 150 gives about 0.67%.
     */
    public boolean shouldHaveHiddenAbility(float rate) {
        return RandomHelper.getRandomChance(1f / rate);
    }

    public float getGigantamaxFactorRate() {
        return gigantamaxFactorRate;
    }

    /**
     * A multiplier of -1 is passed through unchanged as -1 instead of being multiplied, which
     * would give -512. Any other multiplier scales the base rate; for example, 2 × 512 = 1024,
     * which is a 1/1024 chance.
     */
    public float getGigantamaxFactorRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            if(PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceGigantamaxFactorMultiplier() == -1) {
            	return -1;
            }
            return PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceGigantamaxFactorMultiplier() * gigantamaxFactorRate;
        }
        return gigantamaxFactorRate;
    }

    public boolean isUseRecentLevelMoves() {
        return useRecentLevelMoves;
    }

    public boolean isDespawnOnFleeOrLoss() {
        return despawnOnFleeOrLoss;
    }

    public int getLureFluteDuration() {
        return lureFluteDuration;
    }

    public int getLureFluteLevelModifier() {
        return lureFluteLevelModifier;
    }
    
    public List<Integer> getBlockedGenerations() {
        return blockedGenerations;
    }
    
    /**
     * blockedGenerations holds generation numbers, and a generation counts as enabled when its
     * number is absent from that list.
     */
    public boolean isGenerationEnabled(int generation) {
        return !blockedGenerations.contains(generation);
    }
    
    /**
     * Compares the entry count with the eight generations, 1 to 8, that getRandomEnabledGeneration
     * picks from.
     */
    public boolean allGenerationsDisabled() {
        return blockedGenerations.size() == 8;
    }
    
    public boolean allGenerationsEnabled() {
        return blockedGenerations.isEmpty();
    }
    
    /**
     * The all-enabled and all-disabled flags are read through PixelmonConfigProxy.getSpawning()
     * rather than from this instance. If every generation is blocked, it throws
     * IllegalStateException. Otherwise it collects the enabled generations and picks one by index.
     * For example, with 2 and 5 blocked, the list is [1, 3, 4, 6, 7, 8] and the index is drawn
     * from 0 to 5.
     */
    public int getRandomEnabledGeneration() {
        if(PixelmonConfigProxy.getSpawning().allGenerationsEnabled()) {
            return RandomHelper.getRandomNumberBetween(1, 8);
        } else if (PixelmonConfigProxy.getSpawning().allGenerationsDisabled()) {
            throw new IllegalStateException();
        }
        List<Integer> generations = new ArrayList<>();
        // The upper bound of 9 makes the loop cover generations 1 through 8.
        for(int i = 1; i < 9; i++) {
            if(isGenerationEnabled(i)) {
                generations.add(i);
            }
        }
        return generations.get(RandomHelper.getRandomNumberBetween(0, generations.size() - 1));
    }
    
    public boolean isSpawnLevelsIncreaseInUltraSpace() {
        return spawnLevelsIncreaseInUltraSpace;
    }

    /**
     * Matches the dimension's id in its namespace:path string form, such as
     * "pixelmon:ultra_space", so list entries must be written the same way. The two methods below
     * use the same matching.
     */
    public boolean isAlwaysAggressiveDimensions(Level world) {
        return alwaysAggressiveDimensions.contains(world.dimension().location().toString());
    }
    
    public boolean isHordeBattleDimensions(Level world) {
        return hordeBattleDimensions.contains(world.dimension().location().toString());
    }

    public boolean isSpawningDisabledDimension(Level world) {
        return spawningDisabledDimensions.contains(world.dimension().location().toString());
    }

    public int getPlayerTrackingSpawnerSpawnCollectionRate() {
        return playerTrackingSpawnerSpawnCollectionRate;
    }

    public Map<String, PokemonSpecification> getAutoTagSpecs() {
        return autoTagSpecs;
    }

    /**
     * Dropping the stored deadline makes checkInterval return true for this tag right away, unless
     * the tag is configured as -1.
     */
    public void removeIntervalTime(String tag) {
        INTERVAL_TIMES.remove(tag);
    }
}
