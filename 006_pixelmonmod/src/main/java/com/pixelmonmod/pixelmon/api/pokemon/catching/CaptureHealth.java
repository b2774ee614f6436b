/*
 * Holds the health figures and context for one capture attempt. It is built either from a live
 * entity or from a raid participant. The entity constructor reads current and max HP from the
 * entity and keeps its battle wrapper. The raid constructor leaves the entity and wrapper null and
 * sets the raid fields instead. Callers test hasEntity, hasWrapper or isRaid before they use the
 * nullable getters.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CaptureHealth {
    private final double currentHP;
    private final double maxHP;
    private final PixelmonEntity entity;
    private final PixelmonWrapper wrapper;
    private final boolean isRaid;
    private final RaidData.RaidPlayer raidPlayer;
    private final RaidData raid;

    public CaptureHealth(@Nonnull PixelmonEntity entity) {
        currentHP = entity.func_110143_aJ();
        maxHP = entity.func_110138_aP();
        this.entity = entity;
        this.wrapper = entity.getPixelmonWrapper();
        isRaid = false;
        raidPlayer = null;
        raid = null;
    }

    public CaptureHealth(@Nonnull RaidData.RaidPlayer raidPlayer, @Nonnull RaidData raid) {
        // Current HP is fixed at 1, so the HP factor in captureCalculation is close to 1; with a
        // max HP of 300 it is (900 - 2) / 900, about 0.998.
        currentHP = 1;
        maxHP = raidPlayer.possibleCatch.getMaxHealth();
        entity = null;
        // With no wrapper, statusEffectCheck always gives a raid target a status multiplier of 1.
        wrapper = null;
        isRaid = true;
        this.raidPlayer = raidPlayer;
        this.raid = raid;
    }

    public double getCurrentHP() {
        return currentHP;
    }

    public double getMaxHP() {
        return maxHP;
    }

    public boolean hasEntity() {
        return entity != null;
    }

    @Nullable
    public PixelmonEntity getEntity() {
        return entity;
    }

    public boolean hasWrapper() {
        return wrapper != null;
    }

    @Nullable
    public PixelmonWrapper getWrapper() {
        return wrapper;
    }

    public boolean isRaid() {
        return isRaid;
    }

    @Nullable
    public RaidData.RaidPlayer getRaidPlayer() {
        return raidPlayer;
    }

    @Nullable
    public RaidData getRaid() {
        return raid;
    }
}
