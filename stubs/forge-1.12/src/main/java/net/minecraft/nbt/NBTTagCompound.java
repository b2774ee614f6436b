// Stand-in for Minecraft 1.12.2's NBTTagCompound: named values (flags and bytes, ints, longs, strings, lists,
// compounds) that read back what was stored, with the host's defaults for missing keys.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /** getKeySet */
    public Set<String> func_150296_c() {
        return values.keySet();
    }

    /** setBoolean (stored as a byte) */
    public void func_74757_a(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return values.get(key) instanceof Number && ((Number) values.get(key)).byteValue() != 0;
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    /** getInteger */
    public int func_74762_e(String key) {
        return values.get(key) instanceof Number ? ((Number) values.get(key)).intValue() : 0;
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    /** getLong */
    public long func_74763_f(String key) {
        return values.get(key) instanceof Number ? ((Number) values.get(key)).longValue() : 0L;
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    /** getString */
    public String func_74779_i(String key) {
        return values.get(key) instanceof String ? (String) values.get(key) : "";
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    /** getTagList: an empty list where the key holds no list of that type. */
    public NBTTagList func_150295_c(String key, int type) {
        Object v = values.get(key);
        if (v instanceof NBTTagList && (((NBTTagList) v).tags.isEmpty() || ((NBTTagList) v).tags.get(0).func_74732_a() == type))
            return (NBTTagList) v;
        return new NBTTagList();
    }

    /** getCompoundTag: an empty compound where the key holds none. */
    public NBTTagCompound func_74775_l(String key) {
        return values.get(key) instanceof NBTTagCompound ? (NBTTagCompound) values.get(key) : new NBTTagCompound();
    }
}
