/*
 * Drives all three rotation axes of a target relation from one source module's rotation delta.
 * Every angle is taken in degrees and stored in radians. While the source delta lies within the
 * valid band, each axis gets its own GeometryHelper.lineSlider result over the same source bounds,
 * and all three are added in a single addDelta call.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;
import com.pixelmonmod.pixelmon.util.helpers.GeometryHelper;

public class DeltaLinkModuleCompound extends AbstractModuleLink {

    public final float floorValidRad;

    public final float ceilingValidRad;

    public final float srcMin;

    public final float srcMax;

    public final float xA;

    public final float xB;

    public final float yA;

    public final float yB;

    public final float zA;

    public final float zB;

    public DeltaLinkModuleCompound(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, float floorIgnoreDeg,
                                   float ceilingIgnoreDeg, float srcMin, float srcMax, float xDelta, float yDelta, float zDelta) {
        // In this short form each axis pair runs from 0 to the given delta, and the two angles
        // named as ignore bounds are used as the valid band.
        this(src, target, srcAxis, floorIgnoreDeg, ceilingIgnoreDeg, srcMin, srcMax,
                0f, xDelta, 0f, yDelta, 0f, zDelta);
    }

    public DeltaLinkModuleCompound(Module src, ModuleDeltaRelation target, EnumRotation srcAxis, float floorValidDeg,
                                   float ceilingValidDeg, float srcA, float srcB, float xA, float xB, float yA, float yB, float zA, float zB) {
        super(src, target, srcAxis);
        // Multiplying by the degree-to-radian factor turns, for example, 45 degrees into about
        // 0.7854.
        this.floorValidRad = floorValidDeg * 0.017453292f;
        this.ceilingValidRad = ceilingValidDeg * 0.017453292f;
        this.srcMin = srcA * 0.017453292f;
        this.srcMax = srcB * 0.017453292f;
        this.xA = xA * 0.017453292f;
        this.xB = xB * 0.017453292f;
        this.yA = yA * 0.017453292f;
        this.yB = yB * 0.017453292f;
        this.zA = zA * 0.017453292f;
        this.zB = zB * 0.017453292f;
    }

    @Override
    public void apply(Entity2HasModel pixelmon) {
        float srcDelta = this.src.getDelta(this.srcAxis);
        // The pixelmon argument is not read. Outside the band, no delta is added.
        if (this.isInRange(srcDelta)) {
            this.target.addDelta((float) GeometryHelper.lineSlider(srcDelta, this.srcMin, this.srcMax, this.xA, this.xB),
                    (float) GeometryHelper.lineSlider(srcDelta, this.srcMin, this.srcMax, this.yA, this.yB),
                    (float) GeometryHelper.lineSlider(srcDelta, this.srcMin, this.srcMax, this.zA, this.zB));
        }
    }

    private boolean isInRange(float radians) {
        return this.floorValidRad <= radians && radians <= this.ceilingValidRad;
    }
}
