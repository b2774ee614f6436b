/*
 * On each walk call, calcDeltas zeroes six accumulators, then every link adds into them through
 * the addDelta methods in insertion order. walk then writes start value plus sum for each channel.
 * Rotation sums use the inherited xrD, yrD and zrD fields, and location sums use the fields
 * declared here. Because the start pose is fixed in the constructor, a part cannot be rebased
 * later without building a new relation.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.model.ModelRenderer;

/**
 * Sums the contributions of all its links each frame and writes them to one model part. Rotations
 * and locations are offset from the start pose.
 */
public class ModuleDeltaRelation extends Module {

    public IModulized part;

    /**
     * Links are kept in insertion order, and a link added twice contributes twice per frame.
     */
    protected ArrayList<IDeltaLink> links = new ArrayList<>();

    protected float xrStart, yrStart, zrStart;

    protected float xLD, yLD, zLD;

    protected float xLStart, yLStart, zLStart;

    /**
     * The rest rotation and location are captured once here. Later writes are these values plus
     * the frame's summed delta.
     */
    public ModuleDeltaRelation(IModulized target) {
        this.part = getModulizableFrom(target);
        this.xrStart = this.part.getValue(EnumGeomData.xrot);
        this.yrStart = this.part.getValue(EnumGeomData.yrot);
        this.zrStart = this.part.getValue(EnumGeomData.zrot);
        this.xLStart = this.part.getValue(EnumGeomData.xloc);
        this.yLStart = this.part.getValue(EnumGeomData.yloc);
        this.zLStart = this.part.getValue(EnumGeomData.zloc);
    }

    /**
     * Wraps a plain renderer so it can be read and written through the same channel interface.
     */
    public ModuleDeltaRelation(ModelRenderer target) {
        this(new ModulizedRenderWrapper(target));
    }

    /**
     * Returns this so construction and linking can be chained.
     */
    public ModuleDeltaRelation addLinks(IDeltaLink... links) {
        Collections.addAll(this.links, links);
        return this;
    }

    @Override
    public void walk(Entity2HasModel pixelmon, float f, float f1, float f2, float f3, float f4) {
        this.calcDeltas(pixelmon);
        // A channel whose summed delta is exactly zero is not written, so the part keeps whatever
        // value it last held rather than returning to its start value.
        if (this.xrD != 0) {
            this.part.setValue(this.xrD + this.xrStart, EnumGeomData.xrot);
        }
        if (this.yrD != 0) {
            this.part.setValue(this.yrD + this.yrStart, EnumGeomData.yrot);
        }
        if (this.zrD != 0) {
            this.part.setValue(this.zrD + this.zrStart, EnumGeomData.zrot);
        }
        if (xLD != 0) {
            this.part.setValue(xLD + this.xLStart, EnumGeomData.xloc);
        }
        if (yLD != 0) {
            this.part.setValue(yLD + this.yLStart, EnumGeomData.yloc);
        }
        if (zLD != 0) {
            this.part.setValue(zLD + this.zLStart, EnumGeomData.zloc);
        }
    }

    public void addDelta(float value, EnumRotation axis) {
        // A null axis throws NullPointerException from the switch.
        switch (axis) {
            case x:
                this.xrD += value;
                break;
            case y:
                this.yrD += value;
                break;
            case z:
                this.zrD += value;
                break;
        }
    }

    public void addDelta(float value, EnumGeomData dim) {
        switch (dim) {
            case xrot:
                this.xrD += value;
                break;
            case yrot:
                this.yrD += value;
                break;
            case zrot:
                this.zrD += value;
                break;
            case xloc:
                this.xLD += value;
                break;
            case yloc:
                this.yLD += value;
                break;
            case zloc:
                this.zLD += value;
                break;
        }
    }

    /**
     * Adds to the three rotation sums at once; addDeltaLoc does the same for location.
     */
    public void addDelta(float x, float y, float z) {
        this.xrD += x;
        this.yrD += y;
        this.zrD += z;
    }

    public void addDeltaLoc(float x, float y, float z) {
        this.xLD += x;
        this.yLD += y;
        this.zLD += z;
    }

    /**
     * Flying poses get no link output from this relation.
     */
    @Override
    public void fly(Entity2HasModel pixelmon, float f, float f1, float f2, float f3, float f4) {}

    protected void calcDeltas(Entity2HasModel pixelmon) {
        // The sums must be cleared first, or each frame would add onto the previous frame's
        // totals.
        this.xrD = 0;
        this.yrD = 0;
        this.zrD = 0;
        this.xLD = 0;
        this.yLD = 0;
        this.zLD = 0;
        for (IDeltaLink link : this.links) {
            link.apply(pixelmon);
        }
    }

}
