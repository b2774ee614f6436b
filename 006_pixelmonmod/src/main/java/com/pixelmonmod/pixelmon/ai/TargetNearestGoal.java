/*
 * Picks a living target for a Pokémon or NPC trainer to face and target, usually the player found
 * nearest within the target range. The start check reuses a remembered target or scans for a new
 * one. The start method hands that target to the owner, and each tick it is looked at and targeted
 * again. The continue check drops it once it dies, leaves range or gains the avoidance effect.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.player.PlayerEntity;

public class TargetNearestGoal extends TargetGoal {
    /** This is the target entity. */
    LivingEntity targetEntity;
    /**
     * Used only to order the nearby-entity list, so the first suitable entity in its order is
     * picked.
     */
    private TargetSorter targetSorter;

    public TargetNearestGoal(CreatureEntity entity, float targetRange, boolean checkSight) {
        this(entity, targetRange, checkSight, false);
    }

    public TargetNearestGoal(CreatureEntity entity, float targetRange, boolean checkSight, boolean onlyNearby) {
        super(entity, targetRange, checkSight, onlyNearby);
        this.targetDistance = targetRange;
        this.targetSorter = new TargetSorter(this, entity);
        // Marks the goal as using movement and looking, so goals that use the same flags do not
        // run alongside it.
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public void setTargetDistance(float targetDistance) {
        this.targetDistance = targetDistance;
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a() {
        if (taskOwner.func_70638_az() != null) {
            return false;
        } else {
            // A target kept from an earlier check lets the goal start again without rescanning,
            // while it is alive, in range and without the avoidance effect.
            if (this.targetEntity != null) {
                // Squared distance is compared with the squared range to avoid a square root: a
                // range of 10 allows a squared distance of up to 100.
                if (this.targetEntity.func_70089_S()
                        && taskOwner.func_70068_e(this.targetEntity) <= (double) (this.targetDistance * this.targetDistance)
                        && !this.targetEntity.func_70644_a(EffectRegistration.AVOIDANCE.get())) {
                    return true;
                }
                this.targetEntity = null;
            }
            if (taskOwner instanceof PixelmonEntity) {
                PixelmonEntity pokemon = (PixelmonEntity) taskOwner;
                // Any owner that is not a PixelmonEntity is cast to NPCTrainer, so the owner must
                // be one of the two types.
                if (pokemon.battleController != null || pokemon.hasOwner() || pokemon.getAggression() != Aggression.AGGRESSIVE
                        || !PixelmonConfigProxy.getGeneral().isEnableWildAggression())
                    return false;
            } else if (((NPCTrainer) taskOwner).battleController != null)
                return false;

            // A player found around the owner within the target distance is tried before any other
            // entity.
            PlayerEntity player = taskOwner.field_70170_p.func_217362_a(taskOwner, this.targetDistance);
            if (isSuitableTarget(player, false)) {
                this.targetEntity = player;
                return true;
            } else {
                // Trainers only ever target players.
                if (taskOwner instanceof NPCTrainer) {
                    return false;
                }
                if (taskOwner instanceof PixelmonEntity && ((PixelmonEntity) taskOwner).getOwner() == null) {
                    return false;
                }

                // The search box is the owner's bounding box extended by the target distance
                // horizontally and by 4 blocks vertically.
                List<LivingEntity> nearEntities = taskOwner.field_70170_p.func_217357_a(LivingEntity.class,
                        taskOwner.func_174813_aQ().func_72321_a((double) this.targetDistance, 4.0D, (double) this.targetDistance));
                Collections.sort(nearEntities, this.targetSorter);

                for (LivingEntity entity : nearEntities) {
                    if (isSuitableTarget(entity, false)) {
                        this.targetEntity = entity;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void func_75249_e() {
        taskOwner.func_70624_b(this.targetEntity);
    }

    /**
     * Keeps looking at and targeting the entity, unless the current target is a player with the avoidance effect.
     */
    @Override
    public void func_75246_d() {
        if (taskOwner.func_70638_az() instanceof PlayerEntity
                && taskOwner.func_70638_az().func_70644_a(EffectRegistration.AVOIDANCE.get())) {
            // Calls the parent's stop logic directly because this class's own override does
            // nothing.
            super.func_75251_c();
        } else {
            taskOwner.func_70671_ap().func_75651_a(this.targetEntity, 30.0F, 30.0F);
            taskOwner.func_70624_b(this.targetEntity);
        }
    }

    /**
     * Left empty so the remembered target survives a stop and can be reused by the next start
     * check.
     */
    @Override
    public void func_75251_c() {
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean func_75253_b() {
        // Uses the same three tests as the reuse check in the start method, so a target that stops
        // qualifying ends the goal.
        return this.targetEntity != null && this.targetEntity.func_70089_S()
                && taskOwner.func_70068_e(this.targetEntity) <= (double) (this.targetDistance * this.targetDistance)
                && !this.targetEntity.func_70644_a(EffectRegistration.AVOIDANCE.get());
    }
}
