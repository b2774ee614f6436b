// Stand-in for Minecraft's ParticleEngine: holds the live particles, ticks them with the client
// and drops the removed ones (nothing is drawn).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();

    public void add(Particle particle) {
        this.particles.add(particle);
    }

    public void tick() {
        for (Particle particle : new ArrayList<>(this.particles)) {
            particle.tick();
        }
        this.particles.removeIf(particle -> !particle.isAlive());
    }

    /** The live particles (stand-in's view for tests and the console). */
    public List<Particle> particles() {
        return List.copyOf(this.particles);
    }

    public void clearParticles() {
        this.particles.clear();
    }
}
