/*
 * Turns a rider's forward, strafe and jump input into the velocity of the Pokémon they ride,
 * computed on the server relative to the rider's facing. Nothing happens when the sender isn't
 * riding a PixelmonEntity.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The movement keys of a player riding a Pokémon, for the mount to follow.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RidingMovementPacket extends AbstractPixelmonPacket {
    private float forward;
    private float strafe;
    private boolean jump;

    public RidingMovementPacket() {
        super(true);
    }

    public RidingMovementPacket(float forward, float strafe, boolean jump) {
        this();
        this.forward = forward;
        this.strafe = strafe;
        this.jump = jump;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.forward = buffer.readFloat();
        this.strafe = buffer.readFloat();
        this.jump = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeFloat(this.forward);
        buffer.writeFloat(this.strafe);
        buffer.writeBoolean(this.jump);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (player.getVehicle() instanceof PixelmonEntity mount) {
            double yaw = Math.toRadians(player.getYRot());
            double speed = 0.25;
            // Inputs are clamped to the range -1 to 1, so a sent value of 5 acts as 1 and cannot
            // scale movement beyond full input.
            double forward = Math.max(-1.0, Math.min(1.0, this.forward));
            double strafe = Math.max(-1.0, Math.min(1.0, this.strafe));
            // The input is rotated by yaw: at yaw 0, forward 1 gives x 0 and z 0.25; at yaw 90
            // degrees it gives x -0.25 and z about 0.
            double x = (-Math.sin(yaw) * forward + Math.cos(yaw) * strafe) * speed;
            double z = (Math.cos(yaw) * forward + Math.sin(yaw) * strafe) * speed;
            mount.setYRot(player.getYRot());
            // A jump sets an upward speed of 0.5 only while the mount is on the ground; otherwise
            // the current vertical speed is kept, so a fall already underway continues.
            mount.setDeltaMovement(x, this.jump && mount.onGround() ? 0.5 : mount.getDeltaMovement().y, z);
        }
    }
}
