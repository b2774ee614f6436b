/*
 * Keeps a ten-sample moving average of per-tick deltas for chosen values of one living entity. The
 * constructor and startListening allocate a DeltaMemory slot per value, indexed by its ordinal.
 * update pushes each allocated slot's current delta into its history. getDelta reads the averaged
 * result.
 */
package com.pixelmonmod.pixelmon.entities;

import net.minecraft.entity.EntityLiving;

public class DeltaListener {
    /**
     * Indexed by EnumEntityValue ordinal, so any constant with an ordinal above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected DeltaMemory[] storage = new DeltaMemory[7];

    public final EntityLiving entity;

    public DeltaListener(EntityLiving entity, EnumEntityValue ... readThese){
        this.entity = entity;
        for(EnumEntityValue axis : readThese)
            storage[axis.ordinal()] = new DeltaMemory(axis);
    }

    public boolean isListening(EnumEntityValue axis){
        return storage[axis.ordinal()] != null;
    }

    public void startListening(EnumEntityValue axis){
        if(!isListening(axis))
            storage[axis.ordinal()] = new DeltaMemory(axis);
    }

    public void update(){
        // Only slots 0 to 2 are refreshed here.
        for(int i = 0; i < 3; i++){
            if(storage[i] != null){
                 storage[i].storeDelta(storage[i].axis.getDelta(entity));
            }
        }
    }

    public double getDelta(EnumEntityValue axis){
        // A slot created on read has never stored a value, so this returns 0.0.
        if(storage[axis.ordinal()] == null){
            storage[axis.ordinal()] = new DeltaMemory(axis);
        }
        return storage[axis.ordinal()].result;
    }

    protected static class DeltaMemory{
        public final EnumEntityValue axis;
        protected float prevRot;
        protected float nowRot;
        public final double[] prevValues = new double[10];
        public double result;
        public DeltaMemory(EnumEntityValue axis){
            this.axis = axis;
        }

        // Stores the value and sets result to the average of the last ten values
        public void storeDelta(double value){
            result = value;
            for(int i = 9; i > 0; i--){
                prevValues[i] = prevValues[i-1];
                result += prevValues[i];
            }
            prevValues[0] = value;
            result /= 10;
        }
    }
}
