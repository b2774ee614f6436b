/*
 * Holds the settings of one dust particle: a colour vector, a scale kept by the base class, and a
 * lifetime. CODEC maps them to the fields "color", "scale" and "lifetime". STREAM_CODEC writes
 * them to the network in that same order. Both rebuild the options through the three-argument
 * constructor, and getType links them to the registered dust particle type.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.dust;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.ParticleRegistration;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ScalableParticleOptionsBase;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

public class DustParticleOptions extends ScalableParticleOptionsBase {
    /**
     * SCALE is the base class's scale codec. The group order must match the constructor's
     * parameters (colour, scale, lifetime) for apply to work.
     */
    public static final MapCodec<DustParticleOptions> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(ExtraCodecs.VECTOR3F.fieldOf("color").forGetter((options) -> options.color), SCALE.fieldOf("scale").forGetter(ScalableParticleOptionsBase::getScale), Codec.INT.fieldOf("lifetime").forGetter((options) -> options.lifetime)).apply(instance, DustParticleOptions::new));
    /**
     * Reading and writing sides both use this order, so a change here must keep matching the
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DustParticleOptions> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VECTOR3F, (options) -> options.color, ByteBufCodecs.FLOAT, ScalableParticleOptionsBase::getScale, ByteBufCodecs.INT, (options) -> options.lifetime, DustParticleOptions::new);
    private final Vector3f color;
    private final int lifetime;

    public DustParticleOptions(Vector3f color, float scale, int lifetime) {
        super(scale);
        this.color = color;
        this.lifetime = lifetime;
    }

    public ParticleType<DustParticleOptions> getType() {
        return ParticleRegistration.DUST.get();
    }

    /**
     * Returns the stored JOML vector itself, so changing it changes these options.
     */
    public Vector3f getColor() {
        return this.color;
    }

    public int getLifetime() {
        return this.lifetime;
    }
}
