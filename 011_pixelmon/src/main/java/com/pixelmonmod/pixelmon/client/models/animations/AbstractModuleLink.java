/*
 * Holds the fields shared by links whose input is another module's delta on one rotation axis, and
 * the relation that receives the result.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

public abstract class AbstractModuleLink implements IDeltaLink {

    public final EnumRotation srcAxis;

    public final Module src;

    public final ModuleDeltaRelation target;

    public AbstractModuleLink(Module src, ModuleDeltaRelation target, EnumRotation srcAxis) {
        this.src = src;
        this.target = target;
        this.srcAxis = srcAxis;
    }
}
