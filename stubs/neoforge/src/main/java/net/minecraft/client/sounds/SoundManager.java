// Stand-in for Minecraft's SoundManager: no sound device; keeps the sounds it was asked to play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
    }

    /** Stops the one sound. */
    public void stop(SoundInstance sound) {
        played.remove(sound);
    }

    public List<SoundInstance> played() {
        return played;
    }
}
