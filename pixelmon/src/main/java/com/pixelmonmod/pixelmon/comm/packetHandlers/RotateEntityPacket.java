/*
 * Sends an entity id with a yaw and pitch to the client, which applies them to that entity in its
 * level; living entities also turn their head to the yaw.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Turns an entity on the client to the given facing.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RotateEntityPacket extends AbstractPixelmonPacket {
    private int entityId;
    private float yaw;
    private float pitch;

    public RotateEntityPacket() {
        super(true);
    }

    public RotateEntityPacket(int entityId, float yaw, float pitch) {
        this();
        this.entityId = entityId;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // With no level, or with an id that isn't loaded on this client, entity is null and the
        // body rotation is left alone.
        Entity entity = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getEntity(this.entityId);
        if (entity != null) {
            entity.setYRot(this.yaw);
            entity.setXRot(this.pitch);
        }
        // The pattern match is false for null, so no second null check is needed here.
        if (entity instanceof LivingEntity living) {
            living.setYHeadRot(this.yaw);
        }
    }
}
