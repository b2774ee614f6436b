// Stand-in for Minecraft 1.7.10's EntityLiving: AI task lists and the navigator, run each tick when the AI is enabled.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityAITasks field_70714_bg;
    public EntityAITasks field_70715_bh;
    private PathNavigate field_70699_by;
    private EntityLivingBase field_70696_bz;
    protected PathEntity field_70786_d;

    public EntityLiving(World world) {
        super(world);
        this.field_70714_bg = new EntityAITasks();
        this.field_70715_bh = new EntityAITasks();
        this.field_70699_by = new PathNavigate(this, world);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    public PathNavigate func_70661_as() {
        return field_70699_by;
    }

    public void func_70624_b(EntityLivingBase target) {
        this.field_70696_bz = target;
    }

    public void func_70778_a(PathEntity path) {
        this.field_70786_d = path;
    }

    public boolean func_70650_aV() {
        return false;
    }

    public void func_70636_d() {
        if (func_70650_aV()) {
            func_70619_bc();
        }
        super.func_70636_d();
    }

    protected void func_70619_bc() {
        // Only the two task lists and the navigator run here; Minecraft's AI tick also updates
        // senses and the move, look and jump helpers.
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
    }

    public final boolean func_130002_c(EntityPlayer player) {
        // Leads are not handled here; Minecraft checks leashing before this hand-off.
        return func_70085_c(player);
    }

    protected boolean func_70085_c(EntityPlayer player) {
        return false;
    }
}
