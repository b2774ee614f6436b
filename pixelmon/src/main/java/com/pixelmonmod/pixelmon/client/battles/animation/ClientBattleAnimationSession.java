/*
 * Owns one ClientBattleAnimationActions and one ClientBattleAnimationAcknowledgements, each
 * constructed with a reference back to this session, and answers whether battle flow must still
 * wait on animations. Actions report their finishes through acknowledgements(), so both objects
 * live exactly as long as the session. tick runs actions before acknowledgements, so
 * acknowledgements reported by actions that finish in a tick are already present when the
 * acknowledgement tick runs.
 */
package com.pixelmonmod.pixelmon.client.battles.animation;

import java.util.ArrayList;
import java.util.List;

public final class ClientBattleAnimationSession {
    private final ClientBattleAnimationActions actions = new ClientBattleAnimationActions(this);
    private final ClientBattleAnimationAcknowledgements acknowledgements = new ClientBattleAnimationAcknowledgements(this);

    public ClientBattleAnimationActions actions() {
        return this.actions;
    }

    public ClientBattleAnimationAcknowledgements acknowledgements() {
        return this.acknowledgements;
    }

    public void tick() {
        this.tickActions();
        this.tickAcknowledgements();
    }

    public void tickActions() {
        this.actions.tick();
    }

    public void tickAcknowledgements() {
        this.acknowledgements.tick();
    }

    public void clear() {
        this.actions.clear();
        this.acknowledgements.clear();
    }

    /**
     * Active while any action runs, any acknowledgement is pending, or one was acknowledged
     * recently.
     */
    public boolean hasActiveBattleAnimations() {
        return this.actions.hasRunningActions()
                || this.acknowledgements.hasPendingAcknowledgements()
                || this.acknowledgements.hasRecentAcknowledgement();
    }

    /**
     * The same three checks, limited to message-blocking channels (battle UI channels other than
     * lanes).
     */
    public boolean hasActiveBattleMessageBlockingAnimations() {
        return this.actions.hasRunningBattleMessageBlockingAction()
                || this.acknowledgements.hasPendingAcknowledgementMatching(ClientBattleAnimationActions::isBattleMessageBlockingChannel)
                || this.acknowledgements.hasRecentAcknowledgementMatching(ClientBattleAnimationActions::isBattleMessageBlockingChannel);
    }

    /**
     * The same three checks, limited to task-blocking channels, which is every channel except
     * lanes.
     */
    public boolean hasActiveBattleTaskBlockingAnimations() {
        return this.actions.hasRunningBattleTaskBlockingAction()
                || this.acknowledgements.hasPendingAcknowledgementMatching(ClientBattleAnimationActions::isBattleTaskBlockingChannel)
                || this.acknowledgements.hasRecentAcknowledgementMatching(ClientBattleAnimationActions::isBattleTaskBlockingChannel);
    }

    public boolean hasRunningUiUpdateAction() {
        return this.actions.hasRunningUiUpdateAction();
    }

    /**
     * Matches the "battle_ui" channel and its "battle_ui:" subchannels through family matching.
     */
    public boolean hasRecentUiUpdateAcknowledgement() {
        return this.acknowledgements.hasRecentAcknowledgementOnAnyChannel(ClientBattleAnimationActions.UI_UPDATE_CHANNELS);
    }

    /**
     * Lines from running actions come first, followed by lines from acknowledgements.
     */
    public List<String> waitingDiagnostics() {
        ArrayList<String> diagnostics = new ArrayList<>();
        diagnostics.addAll(this.actions.waitingDiagnostics());
        diagnostics.addAll(this.acknowledgements.waitingDiagnostics());
        return diagnostics;
    }
}
