// Stand-in for Minecraft 1.7.10's Entity: id, position (on the stand-in world's flat ground), data watcher,
// save/load of the common tags, interaction hooks and sounds.
package net.minecraft.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import java.util.Random;
import java.util.UUID;

public abstract class Entity {
    private static int field_70152_a;
    private int field_145783_c;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70129_M;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public int field_70173_aa;
    protected Random field_70146_Z = new Random();
    protected DataWatcher field_70180_af;
    protected UUID field_96093_i;

    public Entity(World world) {
        this.field_145783_c = field_70152_a++;
        this.field_70170_p = world;
        this.field_96093_i = UUID.randomUUID();
        this.field_70180_af = new DataWatcher(this);
        this.field_70180_af.func_75682_a(0, Byte.valueOf((byte) 0));
        this.field_70180_af.func_75682_a(1, Short.valueOf((short) 300));
        this.func_70088_a();
    }

    protected abstract void func_70088_a();

    public int func_145782_y() {
        return field_145783_c;
    }

    public DataWatcher func_70096_w() {
        return field_70180_af;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    /** Moves by the given amounts; there are no blocks, only the world's flat ground to stand on. */
    public void func_70091_d(double dx, double dy, double dz) {
        this.field_70165_t += dx;
        this.field_70161_v += dz;
        double y = field_70163_u + dy;
        this.field_70122_E = y <= field_70170_p.getGroundLevel();
        this.field_70163_u = Math.max(y, field_70170_p.getGroundLevel());
    }

    public double func_70068_e(Entity other) {
        double dx = field_70165_t - other.field_70165_t;
        double dy = field_70163_u - other.field_70163_u;
        double dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    /**
     * Only the tick count advances here; Minecraft's update also keeps previous positions and
     * handles fire, water and the like.
     */
    public void func_70071_h_() {
        this.field_70173_aa++;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public void func_70103_a(byte state) {
    }

    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }

    public String func_70005_c_() {
        String name = EntityList.func_75621_b(this);
        return StatCollector.func_74838_a("entity." + (name == null ? "generic" : name) + ".name");
    }

    public void func_85030_a(String sound, float volume, float pitch) {
        field_70170_p.func_72956_a(this, sound, volume, pitch);
    }

    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.field_77994_a != 0 && stack.func_77973_b() != null) {
            // Minecraft also gives the dropped item a short pickup delay; none is set here.
            EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
            field_70170_p.func_72838_d(item);
            return item;
        }
        return null;
    }

    public boolean func_70039_c(NBTTagCompound tag) {
        String name = EntityList.func_75621_b(this);
        if (field_70128_L || name == null) {
            return false;
        }
        tag.func_74778_a("id", name);
        func_70109_d(tag);
        return true;
    }

    public void func_70109_d(NBTTagCompound tag) {
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTTagDouble(field_70165_t));
        pos.func_74742_a(new NBTTagDouble(field_70163_u));
        pos.func_74742_a(new NBTTagDouble(field_70161_v));
        tag.func_74782_a("Pos", pos);
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        tag.func_74782_a("Rotation", rotation);
        // Only position, rotation, ground flag and UUID are written here; Minecraft also saves
        // motion, fall distance, fire, air, dimension and more.
        tag.func_74757_a("OnGround", field_70122_E);
        tag.func_74772_a("UUIDMost", field_96093_i.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", field_96093_i.getLeastSignificantBits());
        func_70014_b(tag);
    }

    public void func_70020_e(NBTTagCompound tag) {
        NBTTagList pos = tag.func_150295_c("Pos", 6);
        NBTTagList rotation = tag.func_150295_c("Rotation", 5);
        func_70107_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2));
        this.field_70122_E = tag.func_74767_n("OnGround");
        if (tag.func_150297_b("UUIDMost", 4) && tag.func_150297_b("UUIDLeast", 4)) {
            this.field_96093_i = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        }
        if (rotation.func_74745_c() == 2) {
            this.field_70177_z = rotation.func_150308_e(0);
            this.field_70125_A = rotation.func_150308_e(1);
        }
        func_70037_a(tag);
    }

    protected abstract void func_70037_a(NBTTagCompound tag);

    protected abstract void func_70014_b(NBTTagCompound tag);

    public String toString() {
        // The layout differs from Minecraft's entity text, which also names the class and world
        // and prints coordinates with two decimals.
        return String.format("%s#%d (%.1f, %.1f, %.1f)", func_70005_c_(), field_145783_c, field_70165_t, field_70163_u, field_70161_v);
    }
}
