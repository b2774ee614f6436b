/*
 * Four world states whose numeric meta is simply their declaration order, with a string form taken
 * from the constant name.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import net.minecraft.util.IStringSerializable;

public enum EnumWorldState implements IStringSerializable{
    day,
    dusk,
    dawn,
    night;

    @Override
    public String func_176610_l(){
        return this.toString();
    }
    public int getMeta(){
        return this.ordinal();
    }
    /**
     * Any meta outside 0..3 throws ArrayIndexOutOfBoundsException, and reordering the constants
     * changes every stored meta value.
     */
    public static EnumWorldState fromMeta(int meta){
        return EnumWorldState.values()[meta];
    }

}
