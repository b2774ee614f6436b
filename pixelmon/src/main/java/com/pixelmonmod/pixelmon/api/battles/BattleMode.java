/*
 * Names each state the battle interface can be in, from waiting and the main menu through bag,
 * move, target and switch choices.
 */
package com.pixelmonmod.pixelmon.api.battles;

public enum BattleMode {
    WAITING,
    MAIN_MENU,
    CHOOSE_POKEMON,
    CHOOSE_BAG,
    USE_BAG,
    CHOOSE_ATTACK,
    APPLY_TO_POKEMON,
    YES_NO_REPLACE_MOVE,
    YES_NO_FORFEIT,
    ENFORCED_SWITCH,
    LEVEL_UP,
    REPLACE_ATTACK,
    REPLACE_ATTACK_EXTERNAL,
    CHOOSE_TARGETS,
    CHOOSE_RELEARN_MOVE,
    CHOOSE_TUTOR,
    CHOOSE_ETHER,
    MEGA_EVOLUTION,
    ENFORCED_REVIVE
}
