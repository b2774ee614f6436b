/*
 * Sends the rider's client-side position and yaw for a ridden Pokémon to the server. The server
 * applies them to the Pokémon entity the sender is riding.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Where the player's ridden Pokémon is, as the rider's client moved it.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdatePixelmonMovementPacket extends AbstractPixelmonPacket {
    private Vec3 position;
    private float yaw;

    public UpdatePixelmonMovementPacket() {
        super(true);
    }

    public UpdatePixelmonMovementPacket(Vec3 position, float yaw) {
        this();
        this.position = position;
        this.yaw = yaw;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The three doubles are read as x, y and z, then the float yaw, matching the write order
        // in encode.
        this.position = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        this.yaw = buffer.readFloat();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeDouble(this.position.x);
        buffer.writeDouble(this.position.y);
        buffer.writeDouble(this.position.z);
        buffer.writeFloat(this.yaw);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The update applies only if the sender rides a Pokémon entity and the new point is under
        // 10 blocks away, measured as a squared distance under 100. A move of 6 and 8 blocks on
        // two axes gives 36 + 64 = 100, which is not below 100, so it is rejected.
        if (player.getVehicle() instanceof PixelmonEntity mount && mount.position().distanceToSqr(this.position) < 100) {
            mount.setPos(this.position.x, this.position.y, this.position.z);
            mount.setYRot(this.yaw);
        }
    }
}
