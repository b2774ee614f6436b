/*
 * Tags another log action with a lane number, taking that action's turn as its own.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;

public class LaneSpecificBattleLogAction extends BattleAction {

    private final int lane;
    private final BattleAction action;

    public LaneSpecificBattleLogAction(int lane, BattleAction action) {
        super(action.turn());
        this.lane = lane;
        this.action = action;
    }

    public int lane() { return this.lane; }
    public BattleAction action() { return this.action; }

    @Override
    public boolean appendLog(StringBuilder builder) {
        // Renders into a scratch builder first so that, when the inner action hides itself,
        // nothing, not even the lane header, reaches the caller's builder.
        StringBuilder rep = new StringBuilder();
        if (!action.appendLog(rep)) {
            return false;
        }
        // The header sits on its own line before the inner text.
        builder.append("[Lane #").append(lane).append("]").append(System.lineSeparator());
        builder.append(rep);
        return true;
    }
}
