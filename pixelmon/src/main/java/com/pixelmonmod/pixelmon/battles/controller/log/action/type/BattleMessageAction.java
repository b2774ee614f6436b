/*
 * A log entry holding a plain battle message, written as "Battle Message: " plus the text;
 * appendLog always reports it as written.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;

import net.minecraft.network.chat.Component;

public class BattleMessageAction extends BattleAction {

    protected final String message;

    public BattleMessageAction(int turn, String message) {
        super(turn);
        this.message = message;
    }

    /**
     * A Component is flattened with getString when the action is created.
     */
    public BattleMessageAction(int turn, Component message) {
        this(turn, message.getString());
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append("Battle Message: ").append(this.message);
        return true;
    }

    public String getMessage() {
        return message;
    }

}
