/*
 * Holds the settings for items such as bottle caps, lures, photos, spawners, editors, chisels and
 * Mega Stones, mapped to the YAML file named in @ConfigPath. Each field's initializer is the value
 * the object holds before any loading. Plain getters expose the values and do no checks.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.concurrent.TimeUnit;

@ConfigSerializable
@ConfigPath("config/pixelmon/items.yml")
public class ItemConfig extends AbstractYamlConfig {
    /**
     * No range check exists here, so any int from the file, even a negative one, is returned
     * unchanged by the getter.
     */
    @Comment("At what level bottlecaps can be used on a Pokemon.\n")
    private int bottleCapLevel = 50;

    @Comment("Determines if the player can take multiple photos of a single Pokemon\n")
    private boolean multiplePhotosOfSamePokemon = true;

    @Comment("How many ticks it will take for a lure to expire on average.\n")
    private int averageLureExpiryTicks = 17920;

    @Comment("Whether or not players have to be ops to edit Pixelmon spawners. If this option is disabled, any player in Creative mode can edit spawners.\n")
    private boolean spawnersOpOnly = true;

    @Comment("If set to true, must be opped to use the NPC Editor. If false, must be in Creative mode.\n")
    private boolean npcEditorOpOnly = true;

    @Comment("Whether or not players can use Pokémon editors. When disabled client-side, this will prevent other players from using Pokémon editors on the player with the setting disabled.\n")
    private boolean allowPokemonEditors = true;

    @Comment("Whether or not players can place statues using a Chisel.\n")
    private boolean allowChisels = true;

    /**
     * TimeUnit gives 90 × 60,000 = 5,400,000 ms as the default.
     */
    @Comment("The default amount of time in milliseconds that a Mega Stone will give to a Pokemon for\noutside of battle Mega Evolution.\n")
    private long defaultMegaStoneTime = TimeUnit.MINUTES.toMillis(90);

    /**
     * Read as the comment says, the default cooldown would be 5,400,000 × 3.0 = 16,200,000 ms, or
     * 270 minutes.
     */
    @Comment("The multiplier of a Mega Stone's time to use as its cooldown.\n")
    private double megaStoneCooldownMultiplier = 3.0;

    public int getBottleCapLevel() {
        return bottleCapLevel;
    }

    public boolean isMultiplePhotosOfSamePokemon() {
        return multiplePhotosOfSamePokemon;
    }

    public int getAverageLureExpiryTicks() {
        return averageLureExpiryTicks;
    }

    public boolean isSpawnersOpOnly() {
        return spawnersOpOnly;
    }

    public boolean isNpcEditorOpOnly() {
        return npcEditorOpOnly;
    }

    public boolean isAllowPokemonEditors() {
        return allowPokemonEditors;
    }

    public boolean isAllowChisels() {
        return allowChisels;
    }

    /**
     * The value is a long, so durations past Integer.MAX_VALUE milliseconds (about 24.8 days)
     * still fit.
     */
    public long getDefaultMegaStoneTime() {
        return defaultMegaStoneTime;
    }

    public double getMegaStoneCooldownMultiplier() {
        return megaStoneCooldownMultiplier;
    }
}
