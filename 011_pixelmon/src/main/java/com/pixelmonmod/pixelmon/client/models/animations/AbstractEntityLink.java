/*
 * Drives a model part from a value read off the entity itself. apply reads the entity's delta for
 * srcAxis and hands it to the subclass's applyImpl, which decides what to add to the target
 * relation.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.DeltaListener;
import com.pixelmonmod.pixelmon.entities.EnumEntityValue;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

public abstract class AbstractEntityLink implements IDeltaLink {

    public final ModuleDeltaRelation target;

    public final EnumEntityValue srcAxis;

    public final double floorValidSpeed;

    public final double ceilingValidSpeed;

    public AbstractEntityLink(ModuleDeltaRelation target, EnumEntityValue srcAxis, double floorValidSpeed, double ceilingValidSpeed) {
        this.target = target;
        this.srcAxis = srcAxis;
        this.floorValidSpeed = floorValidSpeed;
        this.ceilingValidSpeed = ceilingValidSpeed;
    }

    @Override
    public final void apply(Entity2HasModel entity) {
        // The listener is created on first use and kept on the entity, so every entity link on
        // that entity reads the same one.
        if (entity.deltas == null) {
            entity.deltas = new DeltaListener(entity);
        }
        this.applyImpl(entity.deltas.getDelta(this.srcAxis));
    }

    protected abstract double deltaImpl(Entity2HasModel pixelmon);

    protected abstract void applyImpl(double delta);

    /**
     * Both bounds are inclusive, and NaN never passes.
     */
    protected boolean isInRange(double speed) {
        return floorValidSpeed <= speed && speed <= ceilingValidSpeed;
    }
}
