// Stand-in for Minecraft 1.7.10's NBTTagDouble: a double tag.
package net.minecraft.nbt;

/**
 * Equality here is identity; game tags compare values.
 */
public class NBTTagDouble extends NBTBase.NBTPrimitive {
    private final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    public byte func_74732_a() {
        return 6;
    }

    public NBTBase func_74737_b() {
        return new NBTTagDouble(data);
    }

    public long func_150291_c() {
        return (long) data;
    }

    public double func_150286_g() {
        return data;
    }

    public String toString() {
        return data + "d";
    }
}
