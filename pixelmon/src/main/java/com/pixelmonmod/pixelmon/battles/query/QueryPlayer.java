/*
 * Pairs a participant with their current response state, which starts at NONE and is changed by
 * BattleQuery as answers and rule proposals arrive.
 */
package com.pixelmonmod.pixelmon.battles.query;

import net.minecraft.server.level.ServerPlayer;

public class QueryPlayer {

    private final ServerPlayer player;
    private BattleQueryResponseState state = BattleQueryResponseState.NONE;

    public QueryPlayer(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public BattleQueryResponseState getState() {
        return this.state;
    }

    public void setState(BattleQueryResponseState state) {
        this.state = state;
    }

}
