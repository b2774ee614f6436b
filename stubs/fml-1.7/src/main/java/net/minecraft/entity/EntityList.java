// Stand-in for Minecraft 1.7.10's EntityList: entity names and ids, spawn eggs, and creating an entity from its saved tag.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntityList {
    public static Map<String, Class<? extends Entity>> field_75625_b = new HashMap<String, Class<? extends Entity>>();
    public static Map<Class<? extends Entity>, String> field_75626_c = new HashMap<Class<? extends Entity>, String>();
    public static Map<Integer, Class<? extends Entity>> field_75623_d = new HashMap<Integer, Class<? extends Entity>>();
    public static Map<Integer, int[]> field_75627_a = new LinkedHashMap<Integer, int[]>();

    public static void func_75614_a(Class<? extends Entity> entityClass, String name, int id, int eggBackground, int eggForeground) {
        field_75625_b.put(name, entityClass);
        field_75626_c.put(entityClass, name);
        field_75623_d.put(id, entityClass);
        // Egg colours are kept as a two-int array, where Minecraft keeps an egg info object.
        field_75627_a.put(id, new int[] {eggBackground, eggForeground});
    }

    public static String func_75621_b(Entity entity) {
        return field_75626_c.get(entity.getClass());
    }

    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Class<? extends Entity> entityClass = field_75625_b.get(tag.func_74779_i("id"));
        if (entityClass == null) {
            return null;
        }
        Entity entity;
        try {
            entity = entityClass.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            // Minecraft prints the failure and yields null; this stub throws instead.
            throw new RuntimeException("Cannot create entity " + entityClass.getName(), e);
        }
        entity.func_70020_e(tag);
        return entity;
    }

    public static void reset() {
        field_75625_b.clear();
        field_75626_c.clear();
        field_75623_d.clear();
        field_75627_a.clear();
    }
}
