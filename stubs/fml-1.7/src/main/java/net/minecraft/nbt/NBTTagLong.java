// Stand-in for Minecraft 1.7.10's NBTTagLong: a long tag.
package net.minecraft.nbt;

/**
 * Equality here is identity; game tags compare values.
 */
public class NBTTagLong extends NBTBase.NBTPrimitive {
    private final long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    public byte func_74732_a() {
        return 4;
    }

    public NBTBase func_74737_b() {
        return new NBTTagLong(data);
    }

    public long func_150291_c() {
        return data;
    }

    public double func_150286_g() {
        return data;
    }

    public String toString() {
        return data + "L";
    }
}
