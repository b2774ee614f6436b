/*
 * A module that animates one model part by summing contributions from its links. At construction
 * it records the part's starting rotation and location. On each walk call it first clears the six
 * deltas and lets every link add to them through the addDelta overloads. It then writes start plus
 * delta back to the part. Links are added with addLinks and are applied in insertion order.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.model.ModelRenderer;

public class ModuleDeltaRelation extends Module
{
    public IModulized part;
    protected ArrayList<IDeltaLink> links = new ArrayList<>();
    /**
     * The rotation deltas xrD, yrD and zrD come from the parent class; xLD, yLD and zLD are their
     * location counterparts.
     */
    protected float xrStart, yrStart, zrStart, xLD, yLD, zLD;
    protected float xLStart, yLStart, zLStart;

    public ModuleDeltaRelation(IModulized target)
    {
        // The start values are read once here, so later changes to the part's base pose are not
        // picked up as the baseline.
        part = Module.getModulizableFrom(target);
        xrStart = part.getValue(IModulized.EnumGeomData.xrot);
        yrStart = part.getValue(IModulized.EnumGeomData.yrot);
        zrStart = part.getValue(IModulized.EnumGeomData.zrot);
        xLStart = part.getValue(IModulized.EnumGeomData.xloc);
        yLStart = part.getValue(IModulized.EnumGeomData.yloc);
        zLStart = part.getValue(IModulized.EnumGeomData.zloc);
    }

    public ModuleDeltaRelation(ModelRenderer target) {
        this((IModulized)new ModulizedRenderWrapper(target));
    }

    /**
     * Returns this so that link registration can be chained onto construction.
     */
    public ModuleDeltaRelation addLinks(IDeltaLink... links){
        Collections.addAll(this.links, links);
        return this;
    }

    @Override
    public void walk(EntityPixelmon entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        calcDeltas(entity);
        // Only axes whose summed delta is non-zero are written. For example, xrD 0.2 with xrStart
        // 0.1 sets the part's x rotation to 0.3, while a delta of exactly 0 leaves that value as
        // it is.
        if(xrD != 0)
            part.setValue(xrD + xrStart, IModulized.EnumGeomData.xrot);
        if(yrD != 0)
            part.setValue(yrD + yrStart, IModulized.EnumGeomData.yrot);
        if(zrD != 0)
            part.setValue(zrD + zrStart, IModulized.EnumGeomData.zrot);
        if(xLD != 0)
            part.setValue(xLD + xLStart, IModulized.EnumGeomData.xloc);
        if(yLD != 0)
            part.setValue(yLD + yLStart, IModulized.EnumGeomData.yloc);
        if(zLD != 0)
            part.setValue(zLD + zLStart, IModulized.EnumGeomData.zloc);
    }

    @Override
    public void fly(EntityPixelmon entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {

    }

    public void addDelta(float value, EnumRotation axis)
    {
        switch (axis)
        {
            case x:
                xrD += value;
                break;
            case y:
                yrD += value;
                break;
            case z:
                zrD += value;
                break;
        }
    }

    public void addDelta(float value, IModulized.EnumGeomData dim){
        switch (dim){
            case xrot:
                xrD += value;
                break;
            case yrot:
                yrD += value;
                break;
            case zrot:
                zrD += value;
                break;
            case xloc:
                xLD += value;
                break;
            case yloc:
                yLD += value;
                break;
            case zloc:
                zLD += value;
                break;
        }
    }

    public void addDelta(float x, float y, float z){
        this.xrD += x;
        this.yrD += y;
        this.zrD += z;
    }

    public void addDeltaLoc(float x, float y, float z){
        this.xLD += x;
        this.yLD += y;
        this.zLD += z;
    }

    protected void calcDeltas(EntityPixelmon entity){
        // Clearing first keeps contributions from piling up across frames, since every addDelta
        // overload adds rather than sets.
        xrD = 0; yrD = 0; zrD = 0; xLD = 0; yLD = 0; zLD = 0;
        for(IDeltaLink link : links){
            link.apply(entity);
        }
    }
}
