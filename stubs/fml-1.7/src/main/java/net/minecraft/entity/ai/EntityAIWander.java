// Stand-in for Minecraft 1.7.10's EntityAIWander: about once in 120 checks, walks to a random spot within 10 blocks.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityAIWander extends EntityAIBase {
    private final EntityLiving field_75457_a;
    private double field_75455_b;
    private double field_75456_c;
    private double field_75453_d;
    private final double field_75454_e;

    public EntityAIWander(EntityLiving entity, double speed) {
        this.field_75457_a = entity;
        this.field_75454_e = speed;
        this.func_75248_a(1);
    }

    public boolean func_75250_a() {
        if (field_75457_a.func_70681_au().nextInt(120) != 0) {
            return false;
        }
        // Vanilla first refuses when the entity's age is 100 or more, and picks a reachable target
        // that may change height.
        this.field_75455_b = field_75457_a.field_70165_t + field_75457_a.func_70681_au().nextInt(21) - 10;
        this.field_75456_c = field_75457_a.field_70163_u;
        this.field_75453_d = field_75457_a.field_70161_v + field_75457_a.func_70681_au().nextInt(21) - 10;
        return true;
    }

    public boolean func_75253_b() {
        return !field_75457_a.func_70661_as().func_75500_f();
    }

    public void func_75249_e() {
        field_75457_a.func_70661_as().func_75492_a(field_75455_b, field_75456_c, field_75453_d, field_75454_e);
    }
}
