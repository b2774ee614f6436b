/*
 * Maps an entity value onto one geometry dimension of a target module. When the value lies inside
 * the valid speed range, it is passed with the source pair and the target pair to
 * GeometryHelper.lineSlider, and the result is added to that dimension's delta.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.DeltaListener;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkEntitySlider extends AbstractEntityLink
{
    public final IModulized.EnumGeomData targetDimension;
    public final double srcA, srcB;
    public final float targetA, targetB;

    public DeltaLinkEntitySlider(ModuleDeltaRelation target, DeltaListener.EnumEntityValue srcAxis, IModulized.EnumGeomData targetDimension, double floorValidSpeed, double ceilingValidSpeed, double srcA, double srcB, float targetA, float targetB)
    {
        super(target, srcAxis, floorValidSpeed, ceilingValidSpeed);
        this.targetDimension = targetDimension;
        this.srcA = srcA;
        // srcA and srcB stay in the entity value's own units; only the targets are converted, so a
        // rotation target of 90 becomes about 1.5708.
        this.srcB = srcB;
        // rotation targets are given in degrees and stored in radians
        this.targetA = targetDimension.isRotation() ? targetA * 0.017453292F : targetA;
        this.targetB = targetDimension.isRotation() ? targetB * 0.017453292F : targetB;
    }

    @Override
    protected double deltaImpl(EntityPixelmon entity)
    {
        return entity.deltas.getDelta(srcAxis);
    }

    @Override
    public void applyImpl(double delta)
    {
        // Outside the range nothing is added, so the dimension keeps only what other links
        // contribute.
        if(isInRange(delta)){
            float change = (float) GeometryHelper.lineSlider(delta, srcA, srcB, targetA, targetB);
            target.addDelta(change, targetDimension);
        }
    }
}
