package com.pixelmonmod.pixelmon.api.config;

/**
 * What a battle that ends without a proper conclusion counts as (battle config
 * force-end-battle-result).
 */
public enum ForceBattleEndResult {
    /** The battler with more Pokémon left (then more HP left) wins. */
    WINNER,
    /** The battle is a draw. */
    DRAW,
    /** The battle ended abnormally. */
    ABNORMAL
}
