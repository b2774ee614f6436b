package com.pixelmonmod.pixelmon.api.battles;

/**
 * Why a battle ended. An abnormal end is one that did not come from the battle itself (an error,
 * a command, a player leaving, an entity vanishing).
 */
public enum BattleEndCause {
    NORMAL(false),
    FLEE(false),
    FORFEIT(false),
    POKE_BALL_CAPTURE(false),
    FORCE(true),
    COMMAND(true),
    BATTLE_ERROR(true),
    PLAYER_QUIT(true),
    PLAYER_LOGIN(true),
    ENTITY_DEATH(true),
    ENTITY_DESPAWN(true);

    private final boolean abnormal;

    BattleEndCause(boolean abnormal) {
        this.abnormal = abnormal;
    }

    public boolean abnormal() {
        return this.abnormal;
    }
}
