package com.pixelmonmod.pixelmon.sounds;

/**
 * The kinds of battle music; each has its sound (pixelmon.music.battle.<kind>), its jukebox song and its disc.
 */
public enum BattleMusicType {
    WILD_BATTLE,
    TRAINER_BATTLE,
    LEGENDARY_BATTLE
}
