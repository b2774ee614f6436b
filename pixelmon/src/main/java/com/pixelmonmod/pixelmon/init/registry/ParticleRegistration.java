package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.client.particle.particles.dust.DustParticleOptions;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's particle types.
 */
public class ParticleRegistration {
    public static final DeferredRegister<ParticleType<?>> PARTICLES_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, "pixelmon");

    /**
     * Coloured dust with its own lifetime; read and sent with the codecs of its options.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<DustParticleOptions>> DUST = PARTICLES_TYPES.register("dust", () -> new ParticleType<DustParticleOptions>(false) {
        @Override
        public MapCodec<DustParticleOptions> codec() {
            return DustParticleOptions.CODEC;
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, DustParticleOptions> streamCodec() {
            return DustParticleOptions.STREAM_CODEC;
        }
    });
}
