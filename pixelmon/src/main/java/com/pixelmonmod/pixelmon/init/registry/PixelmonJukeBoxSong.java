package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.sounds.BattleMusicType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.JukeboxSong;

/**
 * The keys of the mod's jukebox songs. Each battle music kind has its own song and its own disc.
 */
public class PixelmonJukeBoxSong {

    public static final ResourceKey<JukeboxSong> POKECENTER = create("pokecenter");
    public static final ResourceKey<JukeboxSong> ULTRA_SPACE_AMBIENT = create("ultra_space_ambient");

    /**
     * One song per kind of battle music, in the order of the enum.
     */
    public static final Map<BattleMusicType, ResourceKey<JukeboxSong>> BATTLE_MUSIC;

    static {
        Map<BattleMusicType, ResourceKey<JukeboxSong>> map = new EnumMap<>(BattleMusicType.class);
        for (BattleMusicType music : BattleMusicType.values()) {
            map.put(music, create(music.name().toLowerCase(java.util.Locale.ROOT)));
        }
        BATTLE_MUSIC = Collections.unmodifiableMap(map);
    }

    private static ResourceKey<JukeboxSong> create(String name) {
        return ResourceKey.create(JukeboxSong.REGISTRY_KEY, ResourceLocationHelper.pixelmon(name));
    }
}
