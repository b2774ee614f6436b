// Stand-in for Minecraft 1.7.10's World: entities by id, players, ticking, sounds/particles/entity states handed to
// the world's listeners. The ground is flat and empty; nothing is below getGroundLevel(). The client and the
// integrated server share this one world here, so an entity state change reaches the entity directly.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Adding an entity puts it in the entity list and the id map, and a player also goes in the player
 * list; then every listener is told. Removal only marks the entity dead and drops it from the
 * player list, so it stays in the entity list and id map until the next tick's second pass unloads
 * it and tells the listeners. The positional sound call ignores its distance-delay flag.
 */
public class World {
    public final boolean field_72995_K;
    public Random field_73012_v;
    public List<Entity> field_72996_f = new ArrayList<Entity>();
    public List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    protected List<IWorldAccess> field_73021_x = new ArrayList<IWorldAccess>();
    private final Map<Integer, Entity> entitiesById = new HashMap<Integer, Entity>();
    private final double groundLevel;
    private long totalWorldTime;

    public World(boolean remote, long seed, double groundLevel) {
        this.field_72995_K = remote;
        this.field_73012_v = new Random(seed);
        this.groundLevel = groundLevel;
    }

    public double getGroundLevel() {
        return groundLevel;
    }

    public long func_82737_E() {
        return totalWorldTime;
    }

    public void func_72954_a(IWorldAccess access) {
        field_73021_x.add(access);
    }

    public boolean func_72838_d(Entity entity) {
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        field_72996_f.add(entity);
        entitiesById.put(entity.func_145782_y(), entity);
        for (IWorldAccess access : field_73021_x) {
            access.func_72703_a(entity);
        }
        return true;
    }

    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        if (entity instanceof EntityPlayer) {
            field_73010_i.remove(entity);
        }
    }

    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    public EntityPlayer func_152378_a(UUID uuid) {
        for (EntityPlayer player : field_73010_i) {
            if (uuid.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }

    public void func_72960_a(Entity entity, byte state) {
        entity.func_70103_a(state);
    }

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
        for (IWorldAccess access : field_73021_x) {
            access.func_72704_a(sound, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, volume, pitch);
        }
    }

    public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        for (IWorldAccess access : field_73021_x) {
            access.func_72704_a(sound, x, y, z, volume, pitch);
        }
    }

    public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {
        for (IWorldAccess access : field_73021_x) {
            access.func_72708_a(particle, x, y, z, vx, vy, vz);
        }
    }

    /** One world tick: every loaded entity updates, then the dead ones are unloaded. */
    public void func_72835_b() {
        totalWorldTime++;
        for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
        }
        for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
            if (entity.field_70128_L) {
                field_72996_f.remove(entity);
                entitiesById.remove(entity.func_145782_y());
                for (IWorldAccess access : field_73021_x) {
                    access.func_72709_b(entity);
                }
            }
        }
    }
}
