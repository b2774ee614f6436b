/*
 * Acts as a brain behaviour for an NPC without extending Behavior. Starting and ticking both
 * search for the nearest non-spectator player in range, face the NPC toward that player and mark
 * the behaviour RUNNING. When no player is in range, the behaviour stops.
 */
package com.pixelmonmod.pixelmon.api.behaviour.behavior;

import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

/**
 * Turns the NPC's head and body to the nearest player within the range, for as long as one is there.
 */
public class LookAtNearestPlayer implements BehaviorControl<NPC> {
    private final double range;
    private Behavior.Status status = Behavior.Status.STOPPED;

    public LookAtNearestPlayer(double range) {
        this.range = range;
    }

    @Override
    public boolean tryStart(ServerLevel level, NPC npc, long gameTime) {
        // Starting does a full tick, so the NPC turns toward the player on the tick the behaviour
        // starts, and it only starts when a player is found.
        this.tickOrStop(level, npc, gameTime);
        return this.status == Behavior.Status.RUNNING;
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

    @Override
    public void tickOrStop(ServerLevel level, NPC npc, long gameTime) {
        ServerPlayer nearest = nearestPlayer(level, npc, this.range);
        if (nearest == null) {
            this.doStop(level, npc, gameTime);
            return;
        }
        double dx = nearest.getX() - npc.getX();
        double dz = nearest.getZ() - npc.getZ();
        // atan2 measures the angle from the +x axis, and subtracting 90 turns it into Minecraft
        // yaw, where 0 faces +z: dx 0, dz 5 gives 90 - 90 = 0.
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        npc.setYRot(yaw);
        npc.setYHeadRot(yaw);
        npc.setYBodyRot(yaw);
        this.status = Behavior.Status.RUNNING;
    }

    static ServerPlayer nearestPlayer(ServerLevel level, NPC npc, double range) {
        ServerPlayer nearest = null;
        // Squared distances avoid a square root, and range 8 gives a limit of 64. With <=, the
        // later of two equally near players wins.
        double best = range * range;
        for (ServerPlayer player : level.players()) {
            double distance = player.distanceToSqr(npc);
            if (!player.isSpectator() && distance <= best) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }
}
