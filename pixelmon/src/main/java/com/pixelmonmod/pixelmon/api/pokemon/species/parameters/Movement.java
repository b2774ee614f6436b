package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;

import javax.annotation.Nullable;

/**
 * How a form moves about: whether it can fly, swim or be ridden.
 */
public class Movement {

    protected boolean canFly;
    protected boolean canSurf;
    protected boolean canRideShoulder;
    protected boolean canBeRidden;
    /** How the form flies when ridden; null for a form that cannot be flown. */
    @Nullable
    protected MountedFlyingParameters mountedFlying;

    public Movement(boolean canFly, boolean canSurf, boolean canRideShoulder, boolean canBeRidden) {
        this.canFly = canFly;
        this.canSurf = canSurf;
        this.canRideShoulder = canRideShoulder;
        this.canBeRidden = canBeRidden;
    }

    public boolean canFly() {
        return this.canFly;
    }

    public boolean canSurf() {
        return this.canSurf;
    }

    public boolean canRideShoulder() {
        return this.canRideShoulder;
    }

    public boolean canBeRidden() {
        return this.canBeRidden;
    }

    @Nullable
    public MountedFlyingParameters getMountedFlyingParameters() {
        return this.mountedFlying;
    }
}
