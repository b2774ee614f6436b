// Stand-in for FML 1.7.10's EntityRegistry: global entity ids (with spawn egg colours) and mod entity
// registrations with their tracking range, update frequency and velocity flag.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

import java.util.HashMap;
import java.util.Map;

public class EntityRegistry {
    public static class EntityRegistration {
        public final Object mod;
        public final Class<? extends Entity> entityClass;
        public final String entityName;
        public final int modId;
        public final int trackingRange;
        public final int updateFrequency;
        public final boolean sendsVelocityUpdates;

        EntityRegistration(Object mod, Class<? extends Entity> entityClass, String entityName, int modId,
                           int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
            this.mod = mod;
            this.entityClass = entityClass;
            this.entityName = entityName;
            this.modId = modId;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }
    }

    private static final Map<Class<? extends Entity>, EntityRegistration> registrations = new HashMap<Class<? extends Entity>, EntityRegistration>();

    public static void registerGlobalEntityID(Class<? extends Entity> entityClass, String entityName, int id, int backgroundEggColour, int foregroundEggColour) {
        if (EntityList.field_75626_c.containsKey(entityClass)) {
            return;
        }
        if (EntityList.field_75623_d.containsKey(id)) {
            throw new IllegalArgumentException("Entity id " + id + " is already in use");
        }
        EntityList.func_75614_a(entityClass, entityName, id, backgroundEggColour, foregroundEggColour);
    }

    public static int findGlobalUniqueEntityId() {
        for (int id = 255; id >= 0; id--) {
            if (!EntityList.field_75623_d.containsKey(id)) {
                return id;
            }
        }
        throw new RuntimeException("Unable to find a free global entity id");
    }

    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
                                         int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // This stub builds the name from the active mod's id and keeps the mod argument only in
        // the registration. FML builds it from the id of the mod that is passed in.
        if (!EntityList.field_75626_c.containsKey(entityClass)) {
            String name = FMLCommonHandler.instance().getActiveModId() + "." + entityName;
            EntityList.field_75626_c.put(entityClass, name);
            EntityList.field_75625_b.put(name, entityClass);
        }
        registrations.put(entityClass, new EntityRegistration(mod, entityClass, entityName, id, trackingRange, updateFrequency, sendsVelocityUpdates));
    }

    public static void reset() {
        registrations.clear();
    }
}
