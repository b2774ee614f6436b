package com.pixelmonmod.pixelmon.api.rules;

import net.minecraft.world.level.GameRules;

/**
 * Pixelmon's game rules. init() registers them; it must run once, before any server starts.
 */
public class PixelmonGameRules {

    /**
     * Battle speed: battles count this many times 20 ticks per second. The default of 1 matches
     * the game's 20 ticks per second.
     */
    public static GameRules.Key<GameRules.IntegerValue> BATTLE_TICK_RATE;

    public static void init() {
        BATTLE_TICK_RATE = GameRules.register("battleTickRate", GameRules.Category.MISC, GameRules.IntegerValue.create(1));
    }
}
