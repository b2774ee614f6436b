/*
 * Carries a client-backed action to clients through the battle controller's packets. playOnClients
 * broadcasts one start packet holding a random animation ID, an optional group ID, the channel,
 * the action, and the user and target UUIDs and data snapshots. cleanUp broadcasts a stop packet
 * with the same ID at most once. It does so only if the start was sent and the action asks for it.
 * Both methods send nothing while the controller has communication disabled.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.client;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattleAnimationActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StopBattleAnimationActionPacket;

import java.util.Optional;
import java.util.UUID;

public class ClientBattleAnimationInstance extends BattleAnimationInstance {
    private final UUID animationId = UUID.randomUUID();
    private Optional<UUID> groupId = Optional.empty();
    /**
     * Defaults to an empty channel and no group; both setters turn null into these defaults.
     */
    private String channel = "";
    private boolean started;
    private boolean cleanedUp;

    public ClientBattleAnimationInstance(BattleAnimationAction action, BattleAnimationContext context) {
        super(action, context);
    }

    public UUID animationId() {
        return this.animationId;
    }

    public boolean started() {
        return this.started;
    }

    public void channel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    public void groupId(UUID groupId) {
        this.groupId = Optional.ofNullable(groupId);
    }

    public void playOnClients() {
        BattleController broadcaster = broadcastController();
        // The started flag limits broadcasting to one start packet however often tick runs. While
        // communication is disabled, started stays false, so a later call can still send.
        if (this.started || broadcaster.disableCommunication()) {
            return;
        }
        this.started = true;
        broadcaster.broadcastPacket(new StartBattleAnimationActionPacket(controller.battleIndex(), this.animationId,
                this.groupId, this.channel, this.action, pokemonUUID(this.user),
                pokemonUUID(this.target), pokemonData(this.user), pokemonData(this.target)));
    }

    @Override
    public void cleanUp() {
        // A repeated cleanUp returns early without resending or calling the superclass again.
        if (this.cleanedUp) {
            return;
        }
        this.cleanedUp = true;
        BattleController broadcaster = broadcastController();
        // A stop packet is sent only for an animation whose start was broadcast, and only if the
        // action's sendsStopPacket allows it.
        if (this.started && !broadcaster.disableCommunication()
                && this.action instanceof ClientBackedBattleAnimationAction clientAction
                && clientAction.sendsStopPacket()) {
            broadcaster.broadcastPacket(new StopBattleAnimationActionPacket(controller.battleIndex(), this.animationId));
        }
        super.cleanUp();
    }

    @Override
    public boolean isContextAlive() {
        // Always reports a live context, so the instance is never dropped for a dead context.
        return true;
    }

    private static Optional<UUID> pokemonUUID(PixelmonWrapper wrapper) {
        return wrapper == null ? Optional.empty() : Optional.of(wrapper.getPokemonUUID());
    }

    private static Optional<PixelmonClientData> pokemonData(PixelmonWrapper wrapper) {
        // Builds a fresh PixelmonClientData from the wrapper each time a start packet is made.
        return wrapper == null ? Optional.empty() : Optional.of(new PixelmonClientData(wrapper));
    }

    private BattleController broadcastController() {
        return this.controller;
    }
}
