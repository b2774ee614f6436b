/*
 * Decides when the client tells the server that a battle-animation acknowledgement request is
 * satisfied. request routes each packet in a fixed order. A registered channel handler takes it
 * over; a non-positive timeout acks at once; a packet naming an animation waits for that animation
 * unless it has already completed; otherwise the packet acks if its channel is idle and waits for
 * the channel if not. channelIdle and animationFinished flush the waiting lists, while tick ages
 * every waiting entry, forces an ack when its timeout is reached and decays the "recent
 * acknowledgement" counters read by the query methods. clear drops all waiting and recent state
 * without sending anything.
 */
package com.pixelmonmod.pixelmon.client.battles.animation;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationDebug;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.AcknowledgeBattleAnimationPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBattleAnimationAcknowledgePacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

public final class ClientBattleAnimationAcknowledgements {
    /**
     * Number of tick() calls an acknowledgement counts as "recent" after it is sent, both globally
     * and per channel.
     */
    private static final int RECENT_ACKNOWLEDGEMENT_TICKS = 10;

    private final ClientBattleAnimationSession session;
    /**
     * One handler per channel; registering again replaces the previous handler.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    /**
     * Requests waiting for their channel to go idle.
     */
    private final Map<String, List<PendingAcknowledgement>> pendingByChannel = new HashMap<>();
    /**
     * Requests waiting for a specific animation to finish, keyed by animation id.
     */
    private final Map<UUID, List<PendingAcknowledgement>> pendingByAnimation = new HashMap<>();
    /**
     * Per-channel countdowns; tick() removes an entry once it would reach zero, so only positive
     * values remain.
     */
    private final Map<String, Integer> recentAcknowledgementTicksByChannel = new HashMap<>();
    private int recentAcknowledgementTicks;
    /**
     * Last packet sent through acknowledge(packet); it is read only by waitingDiagnostics.
     */
    private RequestBattleAnimationAcknowledgePacket lastAcknowledged;

    ClientBattleAnimationAcknowledgements(ClientBattleAnimationSession session) {
        this.session = session;
    }

    public void register(String channel, Handler handler) {
        this.handlers.put(channel, handler);
    }

    public void unregister(String channel) {
        this.handlers.remove(channel);
    }

    public void request(RequestBattleAnimationAcknowledgePacket packet) {
        if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
            BattleAnimationDebug.log("CLIENT ack-request channel={} ack={} anim={} timeout={} channelIdle={}",
                    packet.channel(),
                    BattleAnimationDebug.shortId(packet.acknowledgementId()),
                    BattleAnimationDebug.shortId(packet.animationId()),
                    packet.timeoutTicks(),
                    this.session.actions().isChannelIdle(packet.channel()));
        // The handler check comes first, so a handled channel bypasses the timeout, animation and
        // idle logic entirely, and this class does not queue or time out requests it hands over.
        Handler handler = this.handlers.get(packet.channel());
        if (handler != null) {
            if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
                BattleAnimationDebug.log("CLIENT ack-delegate channel={} ack={} reason=handler",
                        packet.channel(), BattleAnimationDebug.shortId(packet.acknowledgementId()));
            handler.request(packet);
            return;
        }

        // This test must come before the waiting branches: PendingAcknowledgement never times out
        // when timeoutTicks is zero or negative, so such a request queued here could only leave on
        // channelIdle, animationFinished or clear.
        if (packet.timeoutTicks() <= 0) {
            if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
                BattleAnimationDebug.log("CLIENT ack-immediate channel={} ack={} reason=no_timeout",
                        packet.channel(), BattleAnimationDebug.shortId(packet.acknowledgementId()));
            acknowledge(packet);
            return;
        }
        Optional<UUID> animationId = packet.animationId();
        // A named animation takes precedence over channel idleness; an idle channel does not
        // release a request tied to an animation.
        if (animationId.isPresent()) {
            requestAnimationAcknowledgement(animationId.get(), packet);
            return;
        }
        if (this.session.actions().isChannelIdle(packet.channel())) {
            if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
                BattleAnimationDebug.log("CLIENT ack-immediate channel={} ack={} reason=channel_idle",
                        packet.channel(), BattleAnimationDebug.shortId(packet.acknowledgementId()));
            acknowledge(packet);
            return;
        }
        if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
            BattleAnimationDebug.log("CLIENT ack-pending-channel channel={} ack={}",
                    packet.channel(), BattleAnimationDebug.shortId(packet.acknowledgementId()));
        this.pendingByChannel
                .computeIfAbsent(packet.channel(), ignored -> new ArrayList<>())
                .add(new PendingAcknowledgement(packet));
    }

    /**
     * If the animation has not completed, the request waits even when that animation is not
     * running yet; the running flag appears only in the debug log.
     */
    private void requestAnimationAcknowledgement(UUID animationId, RequestBattleAnimationAcknowledgePacket packet) {
        // An animation that has already completed locally is acknowledged immediately
        if (this.session.actions().hasCompletedAction(animationId)) {
            if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
                BattleAnimationDebug.log("CLIENT ack-immediate channel={} ack={} anim={} reason=animation_already_completed",
                        packet.channel(), BattleAnimationDebug.shortId(packet.acknowledgementId()), BattleAnimationDebug.shortId(animationId));
            acknowledge(packet);
            return;
        }
        if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
            BattleAnimationDebug.log("CLIENT ack-pending-animation channel={} ack={} anim={} running={}",
                    packet.channel(),
                    BattleAnimationDebug.shortId(packet.acknowledgementId()),
                    BattleAnimationDebug.shortId(animationId),
                    this.session.actions().hasRunningAction(animationId));
        this.pendingByAnimation
                .computeIfAbsent(animationId, ignored -> new ArrayList<>())
                .add(new PendingAcknowledgement(packet));
    }

    public void channelIdle(String channel) {
        // Removing the list before acknowledging means each request is sent once, in the order it
        // was queued; a channel with nothing waiting does nothing.
        List<PendingAcknowledgement> pending = this.pendingByChannel.remove(channel);
        if (pending == null)
            return;
        for (PendingAcknowledgement acknowledgement : pending)
            acknowledge(acknowledgement.packet());
    }

    /**
     * The channel argument only decides whether to log; pending requests are looked up by
     * animation id alone.
     */
    public void animationFinished(UUID animationId, String channel) {
        List<PendingAcknowledgement> pending = this.pendingByAnimation.remove(animationId);
        if (BattleAnimationDebug.isBattleUiChannel(channel))
            BattleAnimationDebug.log("CLIENT ack-animation-finished channel={} anim={} pendingCount={}",
                    channel, BattleAnimationDebug.shortId(animationId), pending == null ? 0 : pending.size());
        if (pending == null)
            return;
        for (PendingAcknowledgement acknowledgement : pending)
            acknowledge(acknowledgement.packet());
    }

    public void acknowledge(RequestBattleAnimationAcknowledgePacket packet) {
        if (BattleAnimationDebug.isBattleUiChannel(packet.channel()))
            BattleAnimationDebug.log("CLIENT ack-send channel={} ack={} anim={}",
                    packet.channel(), BattleAnimationDebug.shortId(packet.acknowledgementId()), BattleAnimationDebug.shortId(packet.animationId()));
        // Sets the recent markers before sending, so the query methods see this channel as
        // recently acknowledged straight away.
        this.lastAcknowledged = packet;
        this.recentAcknowledgementTicks = RECENT_ACKNOWLEDGEMENT_TICKS;
        this.recentAcknowledgementTicksByChannel.put(packet.channel(), RECENT_ACKNOWLEDGEMENT_TICKS);
        this.acknowledge(packet.battleIndex(), packet.acknowledgementId());
    }

    /**
     * Sends the packet directly without updating lastAcknowledged or the recent countdowns, so
     * acknowledgements sent this way do not show up in hasRecentAcknowledgement or the
     * diagnostics.
     */
    public void acknowledge(int battleIndex, UUID acknowledgementId) {
        NetworkHelper.sendToServer(new AcknowledgeBattleAnimationPacket(battleIndex, acknowledgementId));
    }

    public boolean hasPendingAcknowledgements() {
        return !this.pendingByChannel.isEmpty() || !this.pendingByAnimation.isEmpty();
    }

    /**
     * Channel-keyed lists are matched on their key and counted only when non-empty;
     * animation-keyed entries are matched on each packet's own channel, using the channel-family
     * rule from ClientBattleAnimationActions.
     */
    public boolean hasPendingAcknowledgementOnAnyChannel(Collection<String> channels) {
        for (var entry : this.pendingByChannel.entrySet())
            if (ClientBattleAnimationActions.matchesAnyChannelFamily(entry.getKey(), channels) && !entry.getValue().isEmpty())
                return true;
        for (List<PendingAcknowledgement> pending : this.pendingByAnimation.values())
            for (PendingAcknowledgement acknowledgement : pending)
                if (ClientBattleAnimationActions.matchesAnyChannelFamily(acknowledgement.packet().channel(), channels))
                    return true;
        return false;
    }

    /**
     * Works the same way as the channel-family check, but tests each channel name with the given
     * predicate.
     */
    public boolean hasPendingAcknowledgementMatching(Predicate<String> channelPredicate) {
        for (var entry : this.pendingByChannel.entrySet())
            if (channelPredicate.test(entry.getKey()) && !entry.getValue().isEmpty())
                return true;
        for (List<PendingAcknowledgement> pending : this.pendingByAnimation.values())
            for (PendingAcknowledgement acknowledgement : pending)
                if (channelPredicate.test(acknowledgement.packet().channel()))
                    return true;
        return false;
    }

    /**
     * Waiting requests are discarded without any acknowledgement being sent; registered handlers
     * are kept.
     */
    public void clear() {
        this.pendingByChannel.clear();
        this.pendingByAnimation.clear();
        this.recentAcknowledgementTicksByChannel.clear();
        this.recentAcknowledgementTicks = 0;
        this.lastAcknowledged = null;
    }

    public boolean hasRecentAcknowledgement() {
        return this.recentAcknowledgementTicks > 0;
    }

    public boolean hasRecentAcknowledgementOnAnyChannel(Collection<String> channels) {
        for (var entry : this.recentAcknowledgementTicksByChannel.entrySet())
            if (ClientBattleAnimationActions.matchesAnyChannelFamily(entry.getKey(), channels) && entry.getValue() > 0)
                return true;
        return false;
    }

    public boolean hasRecentAcknowledgementMatching(Predicate<String> channelPredicate) {
        for (var entry : this.recentAcknowledgementTicksByChannel.entrySet())
            if (channelPredicate.test(entry.getKey()) && entry.getValue() > 0)
                return true;
        return false;
    }

    /**
     * Counters decay before the pending lists are aged, so an acknowledgement forced by a timeout
     * during this call starts with the full 10 ticks. For example, a per-channel value of 10
     * becomes 9, 8 and so on, and on the tenth call it would reach 0 and is removed.
     */
    public void tick() {
        if (this.recentAcknowledgementTicks > 0)
            this.recentAcknowledgementTicks--;
        // Iterates over a copy because entries are removed from the map inside the loop.
        for (var entry : List.copyOf(this.recentAcknowledgementTicksByChannel.entrySet())) {
            int ticks = entry.getValue() - 1;
            if (ticks <= 0)
                this.recentAcknowledgementTicksByChannel.remove(entry.getKey());
            else
                this.recentAcknowledgementTicksByChannel.put(entry.getKey(), ticks);
        }
        tickPendingByChannel();
        tickPendingByAnimation();
    }

    /**
     * Counts waiting requests per channel across both maps. For example, two channel-waiting
     * requests on "x" and one animation-waiting request whose packet is on "x" give the line "ack
     * pending: x x3". The "ack sent" line appears only while the global recent countdown is
     * positive.
     */
    public List<String> waitingDiagnostics() {
        ArrayList<String> diagnostics = new ArrayList<>();
        HashMap<String, Integer> pendingCounts = new HashMap<>();
        for (var entry : this.pendingByChannel.entrySet())
            pendingCounts.merge(entry.getKey(), entry.getValue().size(), Integer::sum);
        for (List<PendingAcknowledgement> pending : this.pendingByAnimation.values())
            for (PendingAcknowledgement acknowledgement : pending)
                pendingCounts.merge(acknowledgement.packet().channel(), 1, Integer::sum);
        for (var entry : pendingCounts.entrySet())
            diagnostics.add("ack pending: " + entry.getKey() + " x" + entry.getValue());
        if (this.lastAcknowledged != null && this.recentAcknowledgementTicks > 0)
            diagnostics.add("ack sent: " + this.lastAcknowledged.channel()
                    + " b=" + this.lastAcknowledged.battleIndex()
                    + " id=" + shortId(this.lastAcknowledged.acknowledgementId()));
        return diagnostics;
    }

    /**
     * Uses the first eight characters of the UUID's standard string form, which is its first hex
     * group.
     */
    private static String shortId(UUID id) {
        return id.toString().substring(0, 8);
    }

    private void tickPendingByChannel() {
        // Emptied lists are removed from the map so that hasPendingAcknowledgements and the
        // diagnostics stop reporting the channel.
        for (var entry : List.copyOf(this.pendingByChannel.entrySet())) {
            entry.getValue().removeIf(acknowledgement -> {
                if (acknowledgement.tickAndTimedOut()) {
                    if (BattleAnimationDebug.isBattleUiChannel(acknowledgement.packet().channel()))
                        BattleAnimationDebug.log("CLIENT ack-timeout-channel channel={} ack={}",
                                acknowledgement.packet().channel(), BattleAnimationDebug.shortId(acknowledgement.packet().acknowledgementId()));
                    acknowledge(acknowledgement.packet());
                    return true;
                }
                return false;
            });
            if (entry.getValue().isEmpty())
                this.pendingByChannel.remove(entry.getKey());
        }
    }

    /**
     * Timed-out animation ids are collected and stopped only after the loop has finished. An id is
     * added once for each of its requests that timed out, so stop can be called more than once for
     * the same animation.
     */
    private void tickPendingByAnimation() {
        ArrayList<UUID> timedOutAnimations = new ArrayList<>();
        for (var entry : List.copyOf(this.pendingByAnimation.entrySet())) {
            entry.getValue().removeIf(acknowledgement -> {
                if (acknowledgement.tickAndTimedOut()) {
                    timedOutAnimations.add(entry.getKey());
                    if (BattleAnimationDebug.isBattleUiChannel(acknowledgement.packet().channel()))
                        BattleAnimationDebug.log("CLIENT ack-timeout-animation channel={} ack={} anim={}",
                                acknowledgement.packet().channel(),
                                BattleAnimationDebug.shortId(acknowledgement.packet().acknowledgementId()),
                                BattleAnimationDebug.shortId(entry.getKey()));
                    acknowledge(acknowledgement.packet());
                    return true;
                }
                return false;
            });
            if (entry.getValue().isEmpty())
                this.pendingByAnimation.remove(entry.getKey());
        }
        timedOutAnimations.forEach(this.session.actions()::stop);
    }

    /**
     * Callback that takes over every acknowledgement request on its registered channel; this class
     * sends nothing for such requests, so the handler is responsible for acknowledging them.
     */
    @FunctionalInterface
    public interface Handler {
        void request(RequestBattleAnimationAcknowledgePacket packet);
    }

    /**
     * Wraps a waiting request with the number of tick() calls it has been waiting.
     */
    private static final class PendingAcknowledgement {
        private final RequestBattleAnimationAcknowledgePacket packet;
        private int ticks;

        private PendingAcknowledgement(RequestBattleAnimationAcknowledgePacket packet) {
            this.packet = packet;
        }

        private RequestBattleAnimationAcknowledgePacket packet() {
            return this.packet;
        }

        /**
         * The counter is incremented before the comparison. With a timeout of 3, the request times
         * out on the third tick() after it was queued; a non-positive timeout never times out.
         */
        private boolean tickAndTimedOut() {
            this.ticks++;
            return this.packet.timeoutTicks() > 0 && this.ticks >= this.packet.timeoutTicks();
        }
    }
}
