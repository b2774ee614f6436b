// Stand-in for Minecraft 1.7.10's NBTTagByte: a byte tag.
package net.minecraft.nbt;

/**
 * Equality here is identity; game tags compare values.
 */
public class NBTTagByte extends NBTBase.NBTPrimitive {
    private final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    public byte func_74732_a() {
        return 1;
    }

    public NBTBase func_74737_b() {
        return new NBTTagByte(data);
    }

    public long func_150291_c() {
        return data;
    }

    public double func_150286_g() {
        return data;
    }

    public String toString() {
        return data + "b";
    }
}
