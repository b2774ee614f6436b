/*
 * Breeding and day care settings; the field initialisers are the defaults, written to the file
 * under dashed keys such as allow-breeding.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/breeding.yml")
public class BreedingConfig extends AbstractYamlConfig {

    @Comment("Whether the day care takes Pokémon to breed; when off, using it only tells the player it is disabled.\n")
    private boolean allowBreeding = true;

    @Comment("The number of day care boxes a player has before any more are unlocked.\n")
    private int defaultDayCareAmount = 1;

    @Comment("The multiplier of the breeding time while the Oval Charm is active (0.5 halves it).\n")
    private double ovalCharmMultiplier = 0.5;

    @Comment("The seconds an egg takes to breed in a day care box (before the Oval Charm).\n")
    private long breedingTime = 30 * 60;

    public boolean isAllowBreeding() {
        return allowBreeding;
    }

    public int getDefaultDayCareAmount() {
        return defaultDayCareAmount;
    }

    public double getOvalCharmMultiplier() {
        return ovalCharmMultiplier;
    }

    public long getBreedingTime() {
        return breedingTime;
    }
}
