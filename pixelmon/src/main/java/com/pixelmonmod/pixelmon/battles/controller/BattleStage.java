package com.pixelmonmod.pixelmon.battles.controller;

/**
 * The step a battle is at: participants pick their actions, the actions are carried out, and the
 * turn ends.
 */
public enum BattleStage {
    PICKACTION,
    DOACTION,
    ENDTURN
}
