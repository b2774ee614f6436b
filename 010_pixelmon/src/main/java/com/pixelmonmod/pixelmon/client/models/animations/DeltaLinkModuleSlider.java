/*
 * Maps one rotation axis of a source module onto a rotation axis of a target through two ranges,
 * all given in degrees and stored in radians. Within the valid band, the source delta goes through
 * GeometryHelper.slider with srcMin and srcMax. That result then goes through inverseSlider with
 * targetMin and targetMax, and the outcome is added to the target axis.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkModuleSlider extends AbstractModuleLink
{
    protected final EnumRotation targetAxis;
    protected final float floorValidRad, ceilingValidRad, srcMin, srcMax, targetMin, targetMax;
    protected boolean halt = true;

    public DeltaLinkModuleSlider(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, EnumRotation targetAxis, float floorIgnoreDeg, float ceilingIgnoreDeg,
            float srcMin, float srcMax, float targetMin, float targetMax)
    {
        super(src, target, srcAxis);
        this.targetAxis = targetAxis;
        this.floorValidRad = floorIgnoreDeg * 0.017453292F;
        this.ceilingValidRad = ceilingIgnoreDeg * 0.017453292F;
        this.srcMin = srcMin * 0.017453292F;
        this.srcMax = srcMax * 0.017453292F;
        this.targetMin = targetMin * 0.017453292F;
        this.targetMax = targetMax * 0.017453292F;
    }

    @Override
    public void apply(EntityPixelmon entity)
    {
        float delta = src.getDelta(srcAxis);
        // Outside the valid band the link still calls addDelta, but with 0.
        delta = isInRange(delta) ? (float) GeometryHelper.inverseSlider(GeometryHelper.slider(delta, srcMin, srcMax), targetMin, targetMax) : 0;
        target.addDelta(delta, targetAxis);
    }

    private boolean isInRange(float radians)
    {
        return floorValidRad <= radians && radians <= ceilingValidRad;
    }
}
