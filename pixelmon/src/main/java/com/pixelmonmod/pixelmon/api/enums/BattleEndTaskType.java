package com.pixelmonmod.pixelmon.api.enums;

/**
 * When a task waiting for a player's battle to end runs: always after the next battle end, or at once when
 * the player is not battling.
 */
public enum BattleEndTaskType {
    ALWAYS_QUEUE,
    QUEUE_IF_BATTLE_OTHERWISE_RUN
}
