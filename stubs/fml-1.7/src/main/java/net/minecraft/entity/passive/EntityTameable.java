// Stand-in for Minecraft 1.7.10's EntityTameable: the tamed/sitting flags (watcher 16) and the owner's UUID (watcher 17).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import java.util.UUID;

public abstract class EntityTameable extends EntityAgeable {
    public EntityTameable(World world) {
        super(world);
    }

    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_75682_a(16, Byte.valueOf((byte) 0));
        this.field_70180_af.func_75682_a(17, "");
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74778_a("OwnerUUID", func_152113_b() == null ? "" : func_152113_b());
        tag.func_74757_a("Sitting", func_70906_o());
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // Vanilla falls back to converting a legacy Owner name tag when OwnerUUID is absent; this
        // stub reads only OwnerUUID.
        String owner = tag.func_74779_i("OwnerUUID");
        if (owner.length() > 0) {
            func_152115_b(owner);
            func_70903_f(true);
        }
        // Vanilla also passes the flag to the pet's sitting AI task; this stub has no such task.
        func_70904_g(tag.func_74767_n("Sitting"));
    }

    protected void func_70908_e(boolean tamed) {
        String particle = tamed ? "heart" : "smoke";
        for (int i = 0; i < 7; ++i) {
            field_70170_p.func_72869_a(particle,
                    field_70165_t + (field_70146_Z.nextFloat() * field_70130_N * 2.0F) - field_70130_N,
                    field_70163_u + 0.5D + (field_70146_Z.nextFloat() * field_70131_O),
                    field_70161_v + (field_70146_Z.nextFloat() * field_70130_N * 2.0F) - field_70130_N,
                    field_70146_Z.nextGaussian() * 0.02D, field_70146_Z.nextGaussian() * 0.02D, field_70146_Z.nextGaussian() * 0.02D);
        }
    }

    public void func_70103_a(byte state) {
        if (state == 7) {
            func_70908_e(true);
        } else if (state == 6) {
            func_70908_e(false);
        } else {
            super.func_70103_a(state);
        }
    }

    public boolean func_70909_n() {
        return (field_70180_af.func_75683_a(16) & 4) != 0;
    }

    public void func_70903_f(boolean tamed) {
        byte flags = field_70180_af.func_75683_a(16);
        field_70180_af.func_75692_b(16, Byte.valueOf((byte) (tamed ? flags | 4 : flags & -5)));
    }

    public boolean func_70906_o() {
        return (field_70180_af.func_75683_a(16) & 1) != 0;
    }

    public void func_70904_g(boolean sitting) {
        byte flags = field_70180_af.func_75683_a(16);
        field_70180_af.func_75692_b(16, Byte.valueOf((byte) (sitting ? flags | 1 : flags & -2)));
    }

    public String func_152113_b() {
        return field_70180_af.func_75681_e(17);
    }

    public void func_152115_b(String ownerUuid) {
        field_70180_af.func_75692_b(17, ownerUuid);
    }

    public EntityLivingBase func_70902_q() {
        try {
            UUID uuid = UUID.fromString(func_152113_b());
            return field_70170_p.func_152378_a(uuid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
