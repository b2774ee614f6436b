/*
 * Base for links driven by an entity value. apply makes sure the entity has a DeltaListener, reads
 * the delta for srcAxis from it, and hands that number to the subclass's applyImpl, which decides
 * what to add to the target module.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.DeltaListener;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public abstract class AbstractEntityLink implements IDeltaLink
{
    public final ModuleDeltaRelation target;
    public final DeltaListener.EnumEntityValue srcAxis;
    public final double floorValidSpeed, ceilingValidSpeed;
    protected double[] prevValues = new double[10];
    protected double currentDelta;

    public AbstractEntityLink(ModuleDeltaRelation target, DeltaListener.EnumEntityValue srcAxis, double floorValidSpeed, double ceilingValidSpeed)
    {
        this.target = target;
        this.srcAxis = srcAxis;
        this.floorValidSpeed = floorValidSpeed;
        this.ceilingValidSpeed = ceilingValidSpeed;
    }

    @Override
    public final void apply(EntityPixelmon entity)
    {
        // The listener is created on first use, so an entity that has never been animated gets one
        // here.
        if(entity.deltas == null)
        {
            entity.deltas = new DeltaListener(entity);
        }
        applyImpl(entity.deltas.getDelta(srcAxis));
    }

    protected abstract double deltaImpl(EntityPixelmon entity);
    protected abstract void applyImpl(double delta);

    /**
     * Both bounds are inclusive: floor 0 and ceiling 2 accept 0, 2 and every value between.
     */
    protected boolean isInRange(double speed)
    {
        return floorValidSpeed <= speed && speed <= ceilingValidSpeed;
    }
}
