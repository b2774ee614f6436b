/*
 * Builds an EvolutionBeamParticle from an EvolutionBeamParticleData plus the spawn position and
 * velocity, and gives each new particle the sprite set supplied at construction.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

import javax.annotation.Nullable;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.world.ClientWorld;

public class EvolutionBeamParticleFactory implements IParticleFactory<EvolutionBeamParticleData> {

   private final IAnimatedSprite sprites;

   public EvolutionBeamParticleFactory(IAnimatedSprite sprite) {
      this.sprites = sprite;
   }

   @Nullable
   @Override
   public Particle func_199234_a(EvolutionBeamParticleData evolutionBeamParticleData, ClientWorld world, double xPos, double yPos, double zPos, double xVelocity, double yVelocity, double zVelocity) {
      // The constructor takes beams and lifetime before the velocities, and tint and diameter
      // after them, so the data getters are placed in those slots here.
      EvolutionBeamParticle newParticle = new EvolutionBeamParticle(world, xPos, yPos, zPos, evolutionBeamParticleData.getBeams(), evolutionBeamParticleData.getLifetime(), xVelocity, yVelocity, zVelocity, evolutionBeamParticleData.getTint(), evolutionBeamParticleData.getDiameter(), this.sprites);
      // The sprite set goes to the particle both through the constructor and through
      // func_217568_a.
      newParticle.func_217568_a(this.sprites);
      return newParticle;
   }
}
