/*
 * Particle type for DustParticleOptions that hands out that class's map codec and stream codec, so
 * the options can be read from data and synced over the network.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.dust;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class DustParticleType extends ParticleType<DustParticleOptions>{

	/**
	 * Its only use is as the boolean passed to the ParticleType constructor.
	 */
	private static boolean showRegardlessOfDistance = false;
	
	public DustParticleType() {
		super(showRegardlessOfDistance);
	}

	public MapCodec<DustParticleOptions> codec() {
        return DustParticleOptions.CODEC;
    }

    public StreamCodec<? super RegistryFriendlyByteBuf, DustParticleOptions> streamCodec() {
        return DustParticleOptions.STREAM_CODEC;
    }
	
}
