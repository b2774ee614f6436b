/*
 * Walks an NPC in short straight steps to a random point around a home spot. tryStart picks the
 * target and sets RUNNING; each tickOrStop then takes one step until the NPC arrives, a player
 * comes within playerRange or it bumps into something, and at that point doStop sets STOPPED.
 */
package com.pixelmonmod.pixelmon.api.behaviour.behavior;

import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.phys.Vec3;

/**
 * Now and then (about once in 120 ticks) walks the NPC to a random spot within the range of where
 * it started, unless a player is near (it then stands to face them). Immovable NPCs stay put.
 */
public class RandomStroll implements BehaviorControl<NPC> {
    /**
     * Blocks moved per tick, and also the arrival tolerance.
     */
    private static final double STEP = 0.1;

    private final int range;
    private final double playerRange;
    /**
     * Taken from the NPC's position on the first successful start and never changed after.
     */
    private Vec3 home;
    private Vec3 target;
    private Behavior.Status status = Behavior.Status.STOPPED;

    public RandomStroll(int range, double playerRange) {
        this.range = range;
        this.playerRange = playerRange;
    }

    @Override
    public boolean tryStart(ServerLevel level, NPC npc, long gameTime) {
        if (npc.isImmovable() || level.getRandom().nextInt(120) != 0 || LookAtNearestPlayer.nearestPlayer(level, npc, this.playerRange) != null) {
            return false;
        }
        if (this.home == null) {
            this.home = npc.position();
        }
        // Offsets of -range to range on x and z: range 5 gives nextInt(11) - 5, so -5 to 5, while
        // range 0 targets home itself.
        this.target = this.home.add(level.getRandom().nextInt(this.range * 2 + 1) - this.range, 0, level.getRandom().nextInt(this.range * 2 + 1) - this.range);
        this.status = Behavior.Status.RUNNING;
        return true;
    }

    @Override
    public void tickOrStop(ServerLevel level, NPC npc, long gameTime) {
        Vec3 toTarget = new Vec3(this.target.x - npc.getX(), 0, this.target.z - npc.getZ());
        if (toTarget.length() <= STEP || LookAtNearestPlayer.nearestPlayer(level, npc, this.playerRange) != null) {
            this.doStop(level, npc, gameTime);
            return;
        }
        Vec3 step = toTarget.normalize().scale(STEP);
        // atan2 measures from +x, and subtracting 90 turns it into Minecraft yaw, where 0 faces
        // +z: a step (0, 0, 0.1) gives 90 - 90 = 0.
        float yaw = (float) (Math.toDegrees(Math.atan2(step.z, step.x)) - 90.0);
        npc.setYRot(yaw);
        npc.setYHeadRot(yaw);
        npc.move(MoverType.SELF, step);
        // move sets this when blocked, ending the stroll instead of pressing into the wall every
        // tick.
        if (npc.horizontalCollision) {
            this.doStop(level, npc, gameTime);
        }
    }

    @Override
    public Behavior.Status getStatus() {
        return this.status;
    }

    @Override
    public void doStop(ServerLevel level, NPC npc, long gameTime) {
        this.status = Behavior.Status.STOPPED;
    }

    @Override
    public String debugString() {
        return this.getClass().getSimpleName();
    }
}
