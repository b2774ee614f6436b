/*
 * Holds a fixed snapshot of a capture target's HP and battle context. It is built from one of
 * three sources: a live entity, a Pokemon object, or a raid participant with its raid. Every field
 * is final and set once by the chosen constructor. The has methods tell callers whether the
 * nullable entity and wrapper exist. CaptureMethod reads the HP values and wrapper from it to
 * compute the capture value, and reads the raid player for raid pre-checks.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData.RaidPlayer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class CaptureHealth {

    @Nonnull
    private final Pokemon pokemon;
    /**
     * Both HP values are copied when the object is built, so later damage is not seen here.
     * captureCalculation replaces them with the wrapper's live HP whenever a wrapper is present.
     */
    private final double currentHP;
    private final double maxHP;
    private final PixelmonEntity entity;
    private final PixelmonWrapper wrapper;
    private final boolean isRaid;
    private final RaidPlayer raidPlayer;
    private final RaidData raid;

    /**
     * HP is read from the entity itself, and the wrapper is whatever the entity currently reports.
     */
    public CaptureHealth(@Nonnull PixelmonEntity entity) {
        this.pokemon = entity.getPokemon();
        this.currentHP = entity.getHealth();
        this.maxHP = entity.getMaxHealth();
        this.entity = entity;
        this.wrapper = entity.getPixelmonWrapper();
        this.isRaid = false;
        this.raidPlayer = null;
        this.raid = null;
    }

    public CaptureHealth(@Nonnull Pokemon pokemon) {
        this.pokemon = pokemon;
        this.currentHP = pokemon.getHealth();
        this.maxHP = pokemon.getMaxHealth();
        this.entity = pokemon.getEntity();
        // An empty Optional is stored as null, so hasWrapper returns false and statusEffectCheck
        // gives no status bonus.
        this.wrapper = pokemon.getPixelmonWrapper().orElse(null);
        this.isRaid = false;
        this.raidPlayer = null;
        this.raid = null;
    }

    /**
     * Raid captures always use a current HP of 1, take max HP from the raid player's
     * possibleCatch, and have no entity or wrapper. With a max HP of 100, the HP factor in
     * captureCalculation is (300 - 2) / 300, about 0.993.
     */
    public CaptureHealth(@Nonnull RaidPlayer raidPlayer, @Nonnull RaidData raid) {
        this.pokemon = raid.getPokemon();
        this.currentHP = 1.0;
        this.maxHP = raidPlayer.possibleCatch.getMaxHealth();
        this.entity = null;
        this.wrapper = null;
        this.isRaid = true;
        this.raidPlayer = raidPlayer;
        this.raid = raid;
    }

    @NotNull
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public double getCurrentHP() {
        return this.currentHP;
    }

    public double getMaxHP() {
        return this.maxHP;
    }

    public boolean hasEntity() {
        return this.entity != null;
    }

    @Nullable
    public PixelmonEntity getEntity() {
        return this.entity;
    }

    public boolean hasWrapper() {
        return this.wrapper != null;
    }

    @Nullable
    public PixelmonWrapper getWrapper() {
        return this.wrapper;
    }

    public boolean isRaid() {
        return this.isRaid;
    }

    @Nullable
    public RaidPlayer getRaidPlayer() {
        return this.raidPlayer;
    }

    @Nullable
    public RaidData getRaid() {
        return this.raid;
    }
}
