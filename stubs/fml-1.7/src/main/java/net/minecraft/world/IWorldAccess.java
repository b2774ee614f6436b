// Stand-in for Minecraft 1.7.10's IWorldAccess: told of sounds, particles and entities coming and going.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public interface IWorldAccess {
    void func_72704_a(String sound, double x, double y, double z, float volume, float pitch);

    void func_72708_a(String particle, double x, double y, double z, double vx, double vy, double vz);

    void func_72703_a(Entity entity);

    void func_72709_b(Entity entity);
}
