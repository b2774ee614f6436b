// Stand-in for Minecraft 1.7.10's PathNavigate: walks the entity along its path at speed times its movement speed
// attribute per tick; no path is found to a point farther away than the follow range.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/**
 * Each update moves the entity only in x and z, straight at the path's end point, never changing
 * its height, and it snaps onto that point once it is within one step and marks the path finished;
 * Minecraft instead searches a block path and steers the entity through its move helper.
 */
public class PathNavigate {
    private final EntityLiving field_75515_a;
    private PathEntity field_75514_c;
    private double field_75511_d;

    public PathNavigate(EntityLiving entity, World world) {
        this.field_75515_a = entity;
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        return func_75484_a(pathTo(x, y, z), speed);
    }

    public boolean func_75497_a(Entity target, double speed) {
        return func_75484_a(pathTo(target.field_70165_t, target.field_70163_u, target.field_70161_v), speed);
    }

    private PathEntity pathTo(double x, double y, double z) {
        double dx = x - field_75515_a.field_70165_t;
        double dz = z - field_75515_a.field_70161_v;
        double range = field_75515_a.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
        return dx * dx + dz * dz > range * range ? null : new PathEntity(x, y, z);
    }

    public boolean func_75484_a(PathEntity path, double speed) {
        this.field_75514_c = path;
        this.field_75511_d = speed;
        return path != null;
    }

    public boolean func_75500_f() {
        return field_75514_c == null || field_75514_c.func_75879_b();
    }

    public void func_75499_g() {
        this.field_75514_c = null;
    }

    public void func_75501_e() {
        if (func_75500_f()) {
            return;
        }
        double dx = field_75514_c.x - field_75515_a.field_70165_t;
        double dz = field_75514_c.z - field_75515_a.field_70161_v;
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = field_75511_d * field_75515_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
        if (distance <= step) {
            field_75515_a.func_70091_d(dx, 0.0D, dz);
            field_75514_c.finish();
        } else {
            field_75515_a.func_70091_d(dx / distance * step, 0.0D, dz / distance * step);
            field_75515_a.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        }
    }
}
