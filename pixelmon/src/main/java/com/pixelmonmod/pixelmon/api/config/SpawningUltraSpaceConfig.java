/*
 * Holds four float settings for spawns in the Ultra Space, read from ultra_space.yml with the
 * initialisers as defaults; the getters return them unchanged and nothing here checks their
 * ranges.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

/**
 * The Ultra Space spawning settings, beside the general spawning settings in spawning/general.yml.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/spawning/ultra_space.yml")
public class SpawningUltraSpaceConfig extends AbstractYamlConfig {

    @Comment("Modifies the rarity of shiny Pokémon in the Ultra Space Dimension (shinyRate * ultraSpaceShinyModifier).\n")
    private float ultraSpaceShinyRateMultiplier = 0.5F;

    @Comment("Modifies the rarity of hidden abilities in the Ultra Space Dimension (hiddenAbilitySpawnRate * ultraSpaceHiddenAbilityModifier).\n")
    private float ultraSpaceHiddenAbilityMultiplier = 0.5F;

    @Comment("Modifies the rarity of the Gigantamax Factor in the Ultra Space Dimension (gigantamaxFactorRate * ultraSpaceGigantamaxFactorMultiplier).\n"
    + " -1 disables Gigantamax Factor spawns in Ultra Space.\n")
    private float ultraSpaceGigantamaxFactorMultiplier = -1F;

    @Comment("Modifies the rarity of horde battles in the Ultra Space.\n")
    private float ultraSpaceHordeSpawnRate = 0.4F;

    public float getUltraSpaceShinyRateMultiplier() {
        return ultraSpaceShinyRateMultiplier;
    }

    public float getUltraSpaceHiddenAbilityMultiplier() {
        return ultraSpaceHiddenAbilityMultiplier;
    }

    public float getUltraSpaceGigantamaxFactorMultiplier() {
        return ultraSpaceGigantamaxFactorMultiplier;
    }

    public float getUltraSpaceHordeSpawnRate() {
        return ultraSpaceHordeSpawnRate;
    }
}
