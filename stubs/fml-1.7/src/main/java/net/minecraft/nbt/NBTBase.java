// Stand-in for Minecraft 1.7.10's NBTBase: a named-binary-tag value with its type id.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    /** Numeric tags: the value as a number (NBTBase.NBTPrimitive in the host). */
    public abstract static class NBTPrimitive extends NBTBase {
        public abstract long func_150291_c();

        public abstract double func_150286_g();

        public int func_150287_d() {
            return (int) func_150291_c();
        }

        public short func_150289_e() {
            return (short) func_150291_c();
        }

        public byte func_150290_f() {
            return (byte) func_150291_c();
        }

        public float func_150288_h() {
            return (float) func_150286_g();
        }
    }
}
