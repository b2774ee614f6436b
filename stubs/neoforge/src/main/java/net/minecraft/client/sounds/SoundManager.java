// Stand-in for Minecraft's SoundManager: no sound device; keeps the sounds it was asked to play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    private final List<SimpleSoundInstance> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        played.add(sound);
    }

    /** Stops every sound playing; with no sound device, nothing is playing. */
    public void stop() {
    }

    public List<SimpleSoundInstance> played() {
        return played;
    }
}
