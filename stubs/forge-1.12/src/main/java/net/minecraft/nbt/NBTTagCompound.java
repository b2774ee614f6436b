// Stand-in for Minecraft 1.12.2's NBTTagCompound: named values (here strings and booleans) stored and read back.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** setString */
    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }

    /** getString: "" when absent */
    public String func_74779_i(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }

    /** getBoolean: false when absent */
    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
