/*
 * Copies one rotation axis of a source module onto one rotation axis of a target, offset by zero
 * and scaled by factor. This happens only while the source lies within the valid band; otherwise
 * the link adds 0.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class DeltaLinkModuleSimple extends AbstractModuleLink
{
    public float factor, floorValidRad, ceilingValidRad;
    public float zero;
    public final EnumRotation targetAxis;

    public DeltaLinkModuleSimple(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, EnumRotation targetAxis, float factor, float floorIgnoreDeg, float ceilingIgnoreDeg)
    {
        // zero defaults to 0, so in this form the source is only scaled.
        this(src, target, srcAxis, targetAxis, factor, floorIgnoreDeg, ceilingIgnoreDeg, 0f);
    }

    public DeltaLinkModuleSimple(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, EnumRotation targetAxis, float factor, float floorIgnoreDeg, float ceilingIgnoreDeg, float zero)
    {
        super(src, target, srcAxis);
        this.targetAxis = targetAxis;
        this.factor = factor;
        this.floorValidRad = floorIgnoreDeg * 0.017453292F;
        this.ceilingValidRad = ceilingIgnoreDeg * 0.017453292F;
        this.zero = zero * 0.017453292F;
    }

    @Override
    public void apply(EntityPixelmon entity)
    {
        float delta = src.getDelta(srcAxis);
        // For example, zero 10°, factor 0.5 and a source of 30° give (0.5236 − 0.1745) × 0.5 ≈
        // 0.1745 rad, which adds 10° to the target.
        delta = isInRange(delta) ? (delta - zero) * factor : 0;
        target.addDelta(delta, targetAxis);
    }

    private boolean isInRange(float radians)
    {
        return floorValidRad <= radians && radians <= ceilingValidRad;
    }
}
