// Stand-in for Minecraft 1.7.10's DataWatcher: an entity's numbered values that the server shares with clients.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Entity field_151511_a;
    private final Map<Integer, Object> watchedObjects = new HashMap<Integer, Object>();
    private boolean objectChanged;

    public DataWatcher(Entity owner) {
        this.field_151511_a = owner;
    }

    public void func_75682_a(int id, Object value) {
        if (id > 31) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
        }
        if (watchedObjects.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        // Any value type is accepted here, whereas Minecraft's watcher throws for a type it cannot
        // send.
        watchedObjects.put(id, value);
    }

    public void func_75692_b(int id, Object value) {
        Object current = watchedObjects.get(id);
        if (current == null) {
            throw new IllegalArgumentException("Data value id " + id + " was never added");
        }
        if (!value.equals(current)) {
            watchedObjects.put(id, value);
            objectChanged = true;
        }
    }

    public byte func_75683_a(int id) {
        return (Byte) watchedObjects.get(id);
    }

    public int func_75679_c(int id) {
        return (Integer) watchedObjects.get(id);
    }

    public float func_111145_d(int id) {
        return (Float) watchedObjects.get(id);
    }

    public String func_75681_e(int id) {
        return (String) watchedObjects.get(id);
    }

}
