/*
 * Reads world settings from dimensions.yml: two fossil pools kept as plain strings and two
 * per-random-tick chances. The getters hand back the loaded values as they are; nothing here
 * checks the names or clamps the chances.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import java.util.List;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

/**
 * World settings: which fossils the common and rare fossil drops pick from, and how Tumblestone
 * blocks grow and come back after being broken.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/dimensions.yml")
public class DimensionsConfig extends AbstractYamlConfig {

    @Comment("The fossils (lower-case names, e.g. helix) a common fossil drop picks from.\n")
    private List<String> commonFossils = List.of("helix", "dome", "root", "claw", "skull", "armor", "cover", "plume", "jaw", "sail", "bird", "fish", "drake", "dino");

    @Comment("The fossils (lower-case names) a rare fossil drop picks from.\n")
    private List<String> rareFossils = List.of("old_amber");

    @Comment("The chance (0 to 1) on each random tick that a Tumblestone grows one stage.\n")
    private float tumblestoneGrowthChance = 0.2F;

    @Comment("The chance (0 to 1) on each random tick that a fully broken Tumblestone is restored.\n")
    private float tumblestoneRestoreChance = 0.1F;

    public List<String> getCommonFossils() {
        return commonFossils;
    }

    public List<String> getRareFossils() {
        return rareFossils;
    }

    public float getTumblestoneGrowthChance() {
        return tumblestoneGrowthChance;
    }

    public float getTumblestoneRestoreChance() {
        return tumblestoneRestoreChance;
    }
}
