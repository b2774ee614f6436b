// Stand-in for Minecraft's SoundInstance: a sound the sound manager plays or stops.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
