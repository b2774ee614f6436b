package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import javax.annotation.Nullable;
import java.util.UUID;

/**
 * A step of a battle shown to a player (a message, a health or status change, a switch). The
 * client's battle manager queues the steps as they arrive and runs them in order.
 */
public abstract class BattleTaskPacket extends AbstractPixelmonPacket {

    protected BattleTaskPacket() {
        super(true);
    }

    /**
     * The Pokémon the step is about, or null.
     */
    @Nullable
    public abstract UUID getPokemonID();

    /**
     * Runs the step; true while it is not finished, which holds back the steps after it.
     */
    public abstract boolean process(ClientBattleManager bm);

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.addBattleTask(this);
    }
}
