/*
 * Holds the PokéDollar settings, read from pokedollars.yml with the field initialiser as the
 * default.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/pokedollars.yml")
public class PokeDollarsConfig extends AbstractYamlConfig {

    @Comment("The multiplier of the PokéDollars won in a battle while a Pokémon holding an Amulet Coin takes part.\n")
    private int amuletCoinMultiplier = 2;

    public int getAmuletCoinMultiplier() {
        return amuletCoinMultiplier;
    }
}
