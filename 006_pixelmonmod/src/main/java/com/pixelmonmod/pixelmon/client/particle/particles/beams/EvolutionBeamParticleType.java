/*
 * Defines the beam particle type by passing the false flag and
 * EvolutionBeamParticleData.DESERIALIZER to ParticleType, and returns the data's CODEC from
 * func_230522_e_.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import com.mojang.serialization.Codec;

import net.minecraft.particles.ParticleType;

public class EvolutionBeamParticleType extends ParticleType<EvolutionBeamParticleData> {

   private static boolean ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER = false;

   public EvolutionBeamParticleType() {
      super(ALWAYS_SHOW_REGARDLESS_OF_DISTANCE_FROM_PLAYER, EvolutionBeamParticleData.DESERIALIZER);
   }

   public Codec<EvolutionBeamParticleData> func_230522_e_() {
      return EvolutionBeamParticleData.CODEC;
   }

}
