// Stand-in for Minecraft 1.7.10's EntityLivingBase: health, attributes, death, and the per-tick living update
// (gravity onto the flat ground; walking is done by the navigator).
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class EntityLivingBase extends Entity {
    private Map<IAttribute, IAttributeInstance> attributeMap;
    protected boolean field_70729_aU;

    public EntityLivingBase(World world) {
        super(world);
        this.func_110147_ax();
        this.func_70606_j(this.func_110138_aP());
    }

    protected void func_70088_a() {
        this.field_70180_af.func_75682_a(6, Float.valueOf(1.0F));
    }

    protected void func_110147_ax() {
        func_110140_aT(SharedMonsterAttributes.field_111267_a);
        func_110140_aT(SharedMonsterAttributes.field_111263_d);
    }

    protected IAttributeInstance func_110140_aT(IAttribute attribute) {
        if (attributeMap == null) {
            attributeMap = new HashMap<IAttribute, IAttributeInstance>();
        }
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        attributeMap.put(attribute, instance);
        return instance;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributeMap.get(attribute);
    }

    public Random func_70681_au() {
        return field_70146_Z;
    }

    public final float func_110143_aJ() {
        return field_70180_af.func_111145_d(6);
    }

    public void func_70606_j(float health) {
        field_70180_af.func_75692_b(6, Float.valueOf(Math.max(0.0F, Math.min(health, func_110138_aP()))));
    }

    public final float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    protected void func_70665_d(DamageSource source, float amount) {
        // Vanilla first reduces the amount by armor, potion effects and absorption; this stub
        // subtracts it unchanged.
        func_70606_j(func_110143_aJ() - amount);
    }

    public void func_70645_a(DamageSource source) {
        // Vanilla's death handling also drops loot and credits the killer; this stub only sets the
        // flag and broadcasts the status.
        this.field_70729_aU = true;
        field_70170_p.func_72960_a(this, (byte) 3);
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70128_L) {
            func_70636_d();
        }
    }

    public void func_70636_d() {
        // Vanilla's living update also runs jumping, AI and heading-based movement; this stub only
        // applies gravity.
        field_70181_x = field_70122_E ? 0.0D : (field_70181_x - 0.08D) * 0.98D;
        func_70091_d(0.0D, field_70181_x, 0.0D);
    }

    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74776_a("HealF", func_110143_aJ());
    }

    public void func_70037_a(NBTTagCompound tag) {
        if (tag.func_150297_b("HealF", 99)) {
            func_70606_j(tag.func_74760_g("HealF"));
        }
    }
}
