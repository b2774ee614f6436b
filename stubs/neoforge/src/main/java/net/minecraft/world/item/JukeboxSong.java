// Stand-in for Minecraft's JukeboxSong: a song a jukebox plays (its sound, length and comparator output).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record JukeboxSong(ResourceLocation soundEvent, float lengthInSeconds, int comparatorOutput) {
    public static final ResourceKey<Registry<JukeboxSong>> REGISTRY_KEY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("jukebox_song"));
}
