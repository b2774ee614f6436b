/*
 * Queues one particle type, coloured dust, in a deferred register under the pixelmon namespace,
 * giving it the id pixelmon:dust.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.particle.particles.dust.DustParticleOptions;
import com.pixelmonmod.pixelmon.client.particle.particles.dust.DustParticleType;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's particle types.
 */
public class ParticleRegistration {
    /**
     * Until this register is attached to the mod bus and its registry event fires, DUST.get()
     * throws.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, "pixelmon");

    /**
     * Coloured dust with its own lifetime.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<DustParticleOptions>> DUST = PARTICLES_TYPES.register("dust", DustParticleType::new);
}
