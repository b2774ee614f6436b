/*
 * Copies one axis of a source module's rotation delta to one axis of the target. The value is
 * scaled by factor after the zero offset is subtracted, but only while the source lies within the
 * valid band.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

public class DeltaLinkModuleSimple extends AbstractModuleLink {

    public float factor;

    public float floorValidRad;

    public float ceilingValidRad;

    public float zero;

    public final EnumRotation targetAxis;

    public DeltaLinkModuleSimple(Module src, ModuleDeltaRelation target,
                                 EnumRotation srcAxis, EnumRotation targetAxis, float factor, float floorValidDeg, float ceilingValidDeg) {
        this(src, target, srcAxis, targetAxis, factor, floorValidDeg, ceilingValidDeg, 0);
    }

    public DeltaLinkModuleSimple(Module src, ModuleDeltaRelation target,
                                 EnumRotation srcAxis, EnumRotation targetAxis, float factor, float floorValidDeg, float ceilingValidDeg, float zero) {
        super(src, target, srcAxis);
        this.targetAxis = targetAxis;
        this.factor = factor;
        this.floorValidRad = floorValidDeg * 0.017453292f;
        this.ceilingValidRad = ceilingValidDeg * 0.017453292f;
        // zero is given in degrees like the band and is stored in radians.
        this.zero = zero * 0.017453292f;
    }

    @Override
    public void apply(Entity2HasModel pixelmon) {
        float delta = this.src.getDelta(this.srcAxis);
        // Example: with zero at 10 degrees (0.1745), factor 0.5 and a source of 30 degrees
        // (0.5236), the link adds 0.1745, about 10 degrees. Outside the band it adds 0.
        delta = this.isInRange(delta) ? (delta - zero) * factor : 0f;
        this.target.addDelta(delta, this.targetAxis);
    }

    private boolean isInRange(float radians) {
        return this.floorValidRad <= radians && radians <= this.ceilingValidRad;
    }
}
