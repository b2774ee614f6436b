// Stand-in for Minecraft 1.7.10's NBTTagShort: a short tag.
package net.minecraft.nbt;

/**
 * Equality here is identity; game tags compare values.
 */
public class NBTTagShort extends NBTBase.NBTPrimitive {
    private final short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    public byte func_74732_a() {
        return 2;
    }

    public NBTBase func_74737_b() {
        return new NBTTagShort(data);
    }

    public long func_150291_c() {
        return data;
    }

    public double func_150286_g() {
        return data;
    }

    public String toString() {
        return data + "s";
    }
}
