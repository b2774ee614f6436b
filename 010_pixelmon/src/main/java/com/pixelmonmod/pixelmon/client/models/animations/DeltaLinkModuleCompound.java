/*
 * Drives all three rotation axes of a target module from one rotation axis of a source module.
 * Every angle given to the constructors is in degrees and is stored in radians. apply reads the
 * source delta and, if it lies in the valid band, maps it through GeometryHelper.lineSlider once
 * per axis, using the shared source range and that axis's own pair. It then adds the three results
 * in one call.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkModuleCompound extends AbstractModuleLink
{
    public final float floorValidRad, ceilingValidRad;
    public final float srcMin, srcMax, xA, xB, yA, yB, zA, zB;

    public DeltaLinkModuleCompound(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, float floorIgnoreDeg, float ceilingIgnoreDeg,
            float srcMin, float srcMax, float xDelta, float yDelta, float zDelta)
    {
        // In this shorter form each axis's first value is 0 and its second is the given delta, so
        // one number per axis is enough.
        this(src, target, srcAxis, floorIgnoreDeg, ceilingIgnoreDeg, srcMin, srcMax, 0, xDelta, 0, yDelta, 0, zDelta);
    }

    public DeltaLinkModuleCompound(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, float floorIgnoreDeg, float ceilingIgnoreDeg,
            float srcMin, float srcMax, float xMin, float xMax, float yMin, float yMax, float zMin, float zMax)
    {
        super(src, target, srcAxis);
        this.floorValidRad = floorIgnoreDeg * 0.017453292F;
        this.ceilingValidRad = ceilingIgnoreDeg * 0.017453292F;
        this.srcMin = srcMin * 0.017453292F;
        this.srcMax = srcMax * 0.017453292F;
        this.xA = xMin * 0.017453292F;
        this.xB = xMax * 0.017453292F;
        this.yA = yMin * 0.017453292F;
        this.yB = yMax * 0.017453292F;
        this.zA = zMin * 0.017453292F;
        this.zB = zMax * 0.017453292F;
    }

    @Override
    public void apply(EntityPixelmon entity)
    {
        float srcDelta = src.getDelta(srcAxis);
        // Source values outside the band add nothing to any axis.
        if(isInRange(srcDelta)){
            target.addDelta(
                    (float) GeometryHelper.lineSlider(srcDelta, srcMin, srcMax, xA, xB),
                    (float) GeometryHelper.lineSlider(srcDelta, srcMin, srcMax, yA, yB),
                    (float) GeometryHelper.lineSlider(srcDelta, srcMin, srcMax, zA, zB)
            );
        }
    }

    private boolean isInRange(float radians)
    {
        return floorValidRad <= radians && radians <= ceilingValidRad;
    }
}
