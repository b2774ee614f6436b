/*
 * Draws a ring of purple dust particles around an entity on the client, found by the network id
 * the server sends. Nothing is drawn if no world is loaded or the id matches no entity.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.joml.Vector3f;

/**
 * Shows the arcanery effect (a burst of enchant particles) around an entity.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SummonParticleArcaneryPacket extends AbstractPixelmonPacket {
    /**
     * Dust colour is given as RGB in the range 0 to 1, here a purple at scale 1. It is a constant,
     * so one instance is shared by every packet.
     */
    private static final DustParticleOptions ARCANE = new DustParticleOptions(new Vector3f(0.6F, 0.2F, 0.9F), 1.0F);

    private int entityId;

    public SummonParticleArcaneryPacket() {
        super(true);
    }

    public SummonParticleArcaneryPacket(int entityId) {
        this();
        this.entityId = entityId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Entity entity = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getEntity(this.entityId);
        if (entity == null) {
            return;
        }
        // Twenty particles are spaced 2π/20 apart, one block out from the entity's position and
        // one block up, each drifting upward at 0.1. For example, i = 5 gives angle π/2, which
        // puts that particle at x + 0, z + 1.
        for (int i = 0; i < 20; i++) {
            double angle = Math.PI * 2 * i / 20;
            Minecraft.getInstance().level.addParticle(ARCANE, entity.getX() + Math.cos(angle), entity.getY() + 1, entity.getZ() + Math.sin(angle), 0, 0.1, 0);
        }
    }
}
