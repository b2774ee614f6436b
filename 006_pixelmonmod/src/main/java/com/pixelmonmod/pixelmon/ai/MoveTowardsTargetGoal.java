package com.pixelmonmod.pixelmon.ai;

import java.util.EnumSet;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.pathfinding.PathNodeType;

/**
 * This makes the Pixelmon follow their target
 */

public class MoveTowardsTargetGoal extends Goal
{
    private final MobEntity mob;
    private double speedModifier;
    private int timeToRecalcPath;
    private float oldWaterCost;

    public MoveTowardsTargetGoal(MobEntity entity, double speed)
    {
        this.mob = entity;
        this.speedModifier = speed;
        // Holding MOVE and LOOK means other goals that claim either flag cannot run alongside this
        // one.
        this.func_220684_a(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean func_75250_a()
    {
        if (this.mob.func_70638_az() == null)
        {
            return false;
        }
        /*
            returns true if the mob's currently attacked entity is not null. this way, we only execute this goal when we have a target
         */
        return true;
    }

    public void func_75249_e()
    {
        this.timeToRecalcPath = 0;
        // The previous WATER value is kept and restored by func_75251_c when the goal stops.
        this.oldWaterCost = this.mob.func_184643_a(PathNodeType.WATER);
        this.mob.func_184644_a(PathNodeType.WATER, 0.0F);
    }

    public void func_75251_c()
    {
        this.mob.func_184644_a(PathNodeType.WATER, this.oldWaterCost);
    }

    public void func_75246_d()
    {
        LivingEntity livingentity = this.mob.func_70638_az();

        // While func_110167_bD is true nothing happens, and the recalculation counter is not
        // decremented.
        if (livingentity != null && !this.mob.func_110167_bD())
        {
            // look at the entity we are following
            this.mob.func_70671_ap().func_75651_a(livingentity, 10.0F, (float)this.mob.func_70646_bf());

            // our goal here is to go to the entity
            if (--this.timeToRecalcPath <= 0)
            {
                // Starts at 0 from func_75249_e, so the first call recomputes at once; after that
                // only every 20th call does.
                this.timeToRecalcPath = 20;
                this.mob.func_70661_as().func_75497_a(livingentity, this.speedModifier);
            }
        }
    }
}
