/*
 * Sends a particle type id, a position and a repeat count to the client, which spawns that many
 * particles of the type at one spot with zero velocity. The id is written as a resource location
 * and looked up in the built-in particle registry on arrival, and the three coordinates travel as
 * doubles.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Plays a particle effect at a position in the client's level.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PlayParticleSystemPacket extends AbstractPixelmonPacket {
    private ResourceLocation particle;
    private Vec3 position;
    private int count;

    public PlayParticleSystemPacket() {
        super(true);
    }

    public PlayParticleSystemPacket(ResourceLocation particle, Vec3 position, int count) {
        this();
        this.particle = particle;
        this.position = position;
        this.count = count;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.particle = buffer.readResourceLocation();
        // Java evaluates arguments left to right, so the three reads give x, y and z in the order
        // encode writes them.
        this.position = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        this.count = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.particle);
        buffer.writeDouble(this.position.x);
        buffer.writeDouble(this.position.y);
        buffer.writeDouble(this.position.z);
        buffer.writeInt(this.count);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // With no level loaded there is nowhere to spawn particles, so the packet does nothing.
        if (Minecraft.getInstance().level == null) {
            return;
        }
        ParticleType<?> type = BuiltInRegistries.PARTICLE_TYPE.get(this.particle);
        // Only particle types that are themselves ParticleOptions pass this check; any other type
        // is skipped silently.
        if (type instanceof ParticleOptions options) {
            // A count of zero or below spawns nothing, and a count of 5 adds five particles
            // stacked at the same point.
            for (int i = 0; i < this.count; i++) {
                Minecraft.getInstance().level.addParticle(options, this.position.x, this.position.y, this.position.z, 0, 0, 0);
            }
        }
    }
}
