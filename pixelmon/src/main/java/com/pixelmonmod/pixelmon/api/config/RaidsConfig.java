/*
 * Supplies raid and den settings loaded from the YAML file in @ConfigPath, with per-star lookups
 * that index lists by star count minus one. When a list is shorter than the requested star count,
 * the rate lookups fall back to the spawning config, the drop count falls back to 5, and the ball
 * and catch checks fall back to allowing it. A star count of -1 makes both permission checks
 * return false.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.Arrays;
import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/raids.yml")
public class RaidsConfig extends AbstractYamlConfig {

    /**
     * Index 0 holds the one-star value, matching the stars - 1 lookup below; lengthening the list
     * adds star levels that would otherwise use the spawning config.
     */
    @Comment("Shiny rates per raid star level\n")
    private List<Float> raidShinyChances = Arrays.asList(
        4096f,
        4096f,
        2048f,
        1024f,
        1024f
    );

    @Comment("HA rates per raid star level.\n")
    private List<Float> raidHAChances = Arrays.asList(
        150f,
        125f,
        100f,
        75f,
        50f
    );

    @Comment("Gigantamax Factor rates per raid star level.\n")
    private List<Float> raidGigantamaxFactorChances = Arrays.asList(
        512f,
        512f,
        512f,
        256f,
        128f
    );

    @Comment("Chance of a den spawning per chunk.\n")
    private float denSpawnChanceModifier = 0.3f;

    @Comment("Time of day (in ticks) when dens attempt to respawn their boss.\n")
    private int denRespawnTime = 100;

    @Comment("Chance of a den respawning their boss when the den respawn time is hit.\n")
    private float denRespawnChance = 0.75f;

    @Comment("Weights of each star level appearing in raids.\n")
    private List<Integer> denStarWeights = Arrays.asList(
        19,
        12,
        9,
        3,
        1
    );

    @Comment("Whether raids can have legendaries.\n")
    private boolean raidHaveLegendaries = true;

    @Comment("Whether raids can have Ultra Beasts.\n")
    private boolean raidHaveUltraBeasts = true;

    @Comment("Star levels at which Master Balls/Park Balls cannot be used.\n")
    private List<Boolean> raidMasterBallBlock = Arrays.asList(false, false, false, false, false);
    
    @Comment("Star levels at which only the leader of the raid has a catch attempt.\n")
    private List<Boolean> raidOnlyLeaderCanCatch = Arrays.asList(false, false, false, false, false);

    @Comment("Species which can never appear in raids.\n")
    private List<String> raidBlacklist =
            Arrays.asList(
                    "MissingNo"
            );

    @Comment("Whether or not dens can be broken with repeat pickaxe hits.\n")
    private boolean raidDensBreakable = true;

    /**
     * Callers must pass stars of 1 or more, because the size check only guards the upper end. For
     * example, stars 3 gives index 2 and the default 2048, while stars 6 gives index 5, which is
     * not below size 5, so the spawning shiny rate is returned.
     */
    public float getRaidShinyRate(int stars) {
        int i = stars - 1;
        return raidShinyChances.size() > i ? raidShinyChances.get(i) : PixelmonConfigProxy.getSpawning().getShinyRate();
    }

    public float getRaidHARate(int stars) {
        int i = stars - 1;
        return raidHAChances.size() > i ? raidHAChances.get(i) : PixelmonConfigProxy.getSpawning().getHiddenAbilityRate();
    }

    public float getRaidGigantamaxFactorRate(int stars) {
        int i = stars - 1;
        return raidGigantamaxFactorChances.size() > i ? raidGigantamaxFactorChances.get(i) : PixelmonConfigProxy.getSpawning().getGigantamaxFactorRate();
    }
    
    /**
     * Reads the per-star list from the general drops config, not from this file; stars 5 reads
     * index 4, and a list shorter than that yields 5.
     */
    public int getRaidDropCount(int stars) {
    	int i = stars - 1;
        return PixelmonConfigProxy.getGeneral().getDrops().getDenStarDrops().size() > i ? PixelmonConfigProxy.getGeneral().getDrops().getDenStarDrops().get(i) : 5;
    }

    public float getDenSpawnChanceModifier() {
        return this.denSpawnChanceModifier;
    }

    public int getDenRespawnTime() {
        return this.denRespawnTime;
    }

    public float getDenRespawnChance() {
        return this.denRespawnChance;
    }

    /**
     * Returns the stored list itself, so caller changes alter this config; the default list from
     * Arrays.asList is fixed-size, so calling add or remove on it throws.
     */
    public List<Integer> getDenStarWeights() {
        return this.denStarWeights;
    }

    public boolean isRaidHaveLegendaries() {
        return this.raidHaveLegendaries;
    }

    public boolean isRaidHaveUltraBeasts() {
        return this.raidHaveUltraBeasts;
    }

    /**
     * The list stores blocks, so the result is negated: stars 2 reads index 1, which is false by
     * default, and returns true; star counts past the end of the list also return true.
     */
    public boolean getRaidCanUseMaster(int stars) {
    	if (stars == -1) {
    		return false;
    	}
    	int i = stars - 1;
    	return raidMasterBallBlock.size() > i ? !raidMasterBallBlock.get(i) : true;
    }
    
    /**
     * Same lookup as getRaidCanUseMaster, applied to the leader-only list, including the -1 case
     * that returns false.
     */
    public boolean getRaidCanAllCatch(int stars) {
    	if (stars == -1) {
    		return false;
    	}
    	int i = stars - 1;
    	return raidOnlyLeaderCanCatch.size() > i ? !raidOnlyLeaderCanCatch.get(i) : true;
    }

    public List<String> getRaidBlacklist() {
        return this.raidBlacklist;
    }
    
    public boolean isRaidDensBreakable() {
        return this.raidDensBreakable;
    }
}
