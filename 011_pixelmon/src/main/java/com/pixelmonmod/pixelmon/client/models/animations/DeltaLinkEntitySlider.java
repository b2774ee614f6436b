/*
 * Maps an entity value, read through the entity's DeltaListener, onto one rotation or location
 * channel of a target relation. It adds a GeometryHelper.lineSlider result only while the value
 * lies within the valid speed band.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.EnumEntityValue;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkEntitySlider extends AbstractEntityLink {

    public final EnumGeomData targetDimension;

    public final double srcA;

    public final double srcB;

    public final float targetA;

    public final float targetB;

    public DeltaLinkEntitySlider(ModuleDeltaRelation target, EnumEntityValue srcAxis, EnumGeomData targetDimension,
                                 double floorValidSpeed, double ceilingValidSpeed, double srcA, double srcB, float targetA, float targetB) {
        super(target, srcAxis, floorValidSpeed, ceilingValidSpeed);
        this.targetDimension = targetDimension;
        this.srcA = srcA;
        this.srcB = srcB;
        // For rotation dimensions the target bounds are given in degrees and converted to radians,
        // so 90 becomes about 1.5708. Location bounds and the source bounds stay as given.
        this.targetA = targetDimension.isRotation() ? targetA * 0.017453292f : targetA;
        this.targetB = targetDimension.isRotation() ? targetB * 0.017453292f : targetB;
    }

    @Override
    protected double deltaImpl(Entity2HasModel pixelmon) {
        return pixelmon.deltas.getDelta(this.srcAxis);
    }

    @Override
    public void applyImpl(double delta) {
        // Outside the band, nothing is added.
        if (this.isInRange(delta)) {
            float change = (float) GeometryHelper.lineSlider(delta, this.srcA, this.srcB, this.targetA, this.targetB);
            this.target.addDelta(change, this.targetDimension);
        }
    }
}
