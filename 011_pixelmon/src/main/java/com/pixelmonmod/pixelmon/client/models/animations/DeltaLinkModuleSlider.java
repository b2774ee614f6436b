/*
 * Re-maps one rotation axis of a source module onto one axis of the target. While the source delta
 * lies within the valid band, it is passed to GeometryHelper.slider with the source bounds, and
 * that result goes to inverseSlider with the target bounds. All angles are given in degrees and
 * stored in radians.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkModuleSlider extends AbstractModuleLink {

    protected final EnumRotation targetAxis;

    protected final float floorValidRad;

    protected final float ceilingValidRad;

    protected final float srcMin;

    protected final float srcMax;

    protected final float targetMin;

    protected final float targetMax;

    protected boolean halt = true;

    public DeltaLinkModuleSlider(Module src, ModuleDeltaRelation target, EnumRotation srcAxis,
                                 EnumRotation targetAxis, float floorValidDeg, float ceilingValidDeg,
                                 float srcMin, float srcMax, float targetMin, float targetMax) {
        super(src, target, srcAxis);
        this.targetAxis = targetAxis;
        // Every bound is converted with the same degree-to-radian factor, so 180 becomes about
        // 3.1416.
        this.floorValidRad = floorValidDeg * 0.017453292f;
        this.ceilingValidRad = ceilingValidDeg * 0.017453292f;
        this.srcMin = srcMin * 0.017453292f;
        this.srcMax = srcMax * 0.017453292f;
        this.targetMin = targetMin * 0.017453292f;
        this.targetMax = targetMax * 0.017453292f;
    }

    @Override
    public void apply(Entity2HasModel pixelmon) {
        float delta = this.src.getDelta(this.srcAxis);
        // Outside the band, the link contributes 0 to the target axis.
        delta = (float) (this.isInRange(delta) ? GeometryHelper.inverseSlider(GeometryHelper.slider(delta, this.srcMin, this.srcMax),
                this.targetMin, this.targetMax) : 0);
        this.target.addDelta(delta, this.targetAxis);
    }

    private boolean isInRange(float radians) {
        return this.floorValidRad <= radians && radians <= this.ceilingValidRad;
    }
}
