// Stand-in for Minecraft 1.7.10's EntityAIFollowOwner: a tamed pet farther than minDist from its owner walks to
// it (re-pathing every 10 ticks) until within maxDist; when no path reaches an owner 12 or more blocks away, the
// pet is put down next to the owner.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.MathHelper;

public class EntityAIFollowOwner extends EntityAIBase {
    private final EntityTameable field_75338_d;
    private EntityLivingBase field_75339_e;
    private final double field_75336_f;
    private final PathNavigate field_75337_g;
    private int field_75343_h;
    private final float field_75340_b;
    private final float field_75341_c;

    public EntityAIFollowOwner(EntityTameable pet, double speed, float minDist, float maxDist) {
        this.field_75338_d = pet;
        this.field_75336_f = speed;
        this.field_75337_g = pet.func_70661_as();
        this.field_75341_c = minDist;
        this.field_75340_b = maxDist;
        this.func_75248_a(3);
    }

    public boolean func_75250_a() {
        EntityLivingBase owner = field_75338_d.func_70902_q();
        if (owner == null || field_75338_d.func_70906_o()) {
            return false;
        }
        if (field_75338_d.func_70068_e(owner) < (double) (field_75341_c * field_75341_c)) {
            return false;
        }
        this.field_75339_e = owner;
        return true;
    }

    public boolean func_75253_b() {
        return !field_75337_g.func_75500_f()
                && field_75338_d.func_70068_e(field_75339_e) > (double) (field_75340_b * field_75340_b)
                && !field_75338_d.func_70906_o();
    }

    public void func_75249_e() {
        this.field_75343_h = 0;
    }

    public void func_75251_c() {
        this.field_75339_e = null;
        field_75337_g.func_75499_g();
    }

    public void func_75246_d() {
        // Vanilla also turns the pet to face its owner every tick, before this check.
        if (field_75338_d.func_70906_o() || --field_75343_h > 0) {
            return;
        }
        field_75343_h = 10;
        if (!field_75337_g.func_75497_a(field_75339_e, field_75336_f) && field_75338_d.func_70068_e(field_75339_e) >= 144.0D) {
            int x = MathHelper.func_76128_c(field_75339_e.field_70165_t) - 2;
            int z = MathHelper.func_76128_c(field_75339_e.field_70161_v) - 2;
            // Vanilla searches the rim of the 5x5 area around the owner for solid ground with free
            // space above, and skips leashed pets; this stub always lands on the x-2, z-2 corner
            // without checking.
            field_75338_d.func_70012_b(x + 0.5F, field_75339_e.field_70163_u, z + 0.5F, field_75338_d.field_70177_z, field_75338_d.field_70125_A);
            field_75337_g.func_75499_g();
        }
    }
}
