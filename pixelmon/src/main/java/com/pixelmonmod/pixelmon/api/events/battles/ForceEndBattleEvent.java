/*
 * Fired with a cause before a battle is forced to end. It implements ICancellableEvent, so a
 * listener can cancel it. getPlayers reads the battle's players from the controller when called.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleForceEndCause;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class ForceEndBattleEvent extends BattleEvent implements ICancellableEvent {

    protected final BattleForceEndCause cause;

    public ForceEndBattleEvent(BattleController bc, BattleForceEndCause cause) {
        super(bc);
        this.cause = cause;
    }

    /**
     * Asks the controller each time rather than storing a list.
     */
    public List<Player> getPlayers() {
        return getBattleController().getPlayerEntities();
    }
}
