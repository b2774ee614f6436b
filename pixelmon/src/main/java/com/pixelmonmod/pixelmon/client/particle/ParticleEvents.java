package com.pixelmonmod.pixelmon.client.particle;

/**
 * Client particle bookkeeping shared by the particle classes.
 */
public class ParticleEvents {
    /**
     * How many ParticleArcanery quads the last dispatch drew (custom-rendered ones not counted).
     */
    public static int arcaneryParticleCount;
}
