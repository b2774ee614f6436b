// Stand-in for Minecraft 1.7.10's NBTTagInt: a int tag.
package net.minecraft.nbt;

/**
 * Equality here is identity; game tags compare values.
 */
public class NBTTagInt extends NBTBase.NBTPrimitive {
    private final int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    public byte func_74732_a() {
        return 3;
    }

    public NBTBase func_74737_b() {
        return new NBTTagInt(data);
    }

    public long func_150291_c() {
        return data;
    }

    public double func_150286_g() {
        return data;
    }

    public String toString() {
        return data + "";
    }
}
