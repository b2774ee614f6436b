/*
 * Runs one battle animation on the server as a timeline of scheduled actions spread over named
 * channels. Each tick() asks the scheduler to start due actions, advances running actions and
 * their client acknowledgements, asks the scheduler to start queued actions, and then moves its
 * own clock forward. A started action stays in the running list until its animation has finished
 * and its acknowledgement is complete, so its channel stays busy while clients catch up. The
 * scheduler gets the same channel-busy test, isLocalChannelBusy, as a callback, and a cancel from
 * the client coordinator ends the whole timeline.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationAudience;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationDebug;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.ScheduledBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge.ClientAcknowledgementState;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BattleAnimationTimeline implements ActiveBattleAnimation {
    private final BattleAnimationContext animationContext;
    private final BattleAnimationAudience audience;
    private final BattleAnimationChannelScheduler scheduler;
    private final BattleAnimationClientCoordinator clientCoordinator;
    /**
     * Stamped on every client instance this timeline starts, and kept by copy() so copies share
     * it.
     */
    private final UUID groupId;
    /**
     * Started actions in start order. An entry stays here after its animation ends until its
     * acknowledgement completes, and any entry marks its channel busy.
     */
    private final List<RunningBattleAnimationAction> running = new ArrayList<>();
    /**
     * Set when the coordinator cancels the timeline. From then on isFinished returns true and
     * blocksBattle returns false.
     */
    private boolean cancelled;

    /**
     * Fractional part of a tick carried from one advanceAnimationTicks call to the next.
     */
    private double tickAccumulator;

    /**
     * Timeline clock in 20-per-second units, whatever the battle tick rate. It is passed to the
     * scheduler to decide which actions are due.
     */
    private int ticks;

    /**
     * Gives the timeline a fresh random group id, whereas copy() passes the existing one on.
     */
    public BattleAnimationTimeline(BattleAnimationContext context, BattleAnimation animation) {
        this(context, animation.audience(), animation.markers(), animation.actions(), UUID.randomUUID());
    }

    public BattleAnimationTimeline(BattleAnimationContext animationContext, BattleAnimationAudience audience, Map<String, Integer> markers, List<ScheduledBattleAnimationAction> schedule, UUID groupId) {
        this.animationContext = animationContext;
        this.audience = audience;
        // animationContext is assigned first because controller() reads it here.
        this.scheduler = new BattleAnimationChannelScheduler(this.controller(), markers, schedule);
        this.clientCoordinator = new BattleAnimationClientCoordinator(controller(), animationContext.rootController());
        this.groupId = groupId;
    }

    @Override
    public BattleController controller() {
        return this.animationContext.controller();
    }

    @Override
    public PixelmonWrapper user() {
        return this.animationContext.user();
    }

    @Override
    public PixelmonWrapper target() {
        return this.animationContext.target();
    }

    @Override
    public Attack attack() {
        return this.animationContext.attack();
    }

    @Override
    public BattleAnimationAudience audience() {
        return this.audience;
    }

    @Override
    public int ticks() {
        return this.ticks;
    }

    @Override
    public ActiveBattleAnimation copy(BattleController newController) {
        // The copy gets the same markers, schedule and group id under the new controller. Its
        // clock, running list and cancelled flag start fresh, so it replays from tick zero.
        return new BattleAnimationTimeline(
                this.animationContext.withController(newController),
                this.audience,
                this.scheduler.markers(),
                this.scheduler.schedule(),
                this.groupId
        );
    }

    @Override
    public void tick() {
        // Due actions start before running ones are ticked, so a new action gets its first tick in
        // this same call. Queued starts come after ticking, so channels freed this tick can be
        // reused at once. The clock moves last.
        this.scheduler.startDueActions(this.ticks, this::isLocalChannelBusy, this::start);
        this.tickRunningActions();
        this.scheduler.startQueuedActions(this::isLocalChannelBusy, this::start);
        this.advanceAnimationTicks();
    }

    private void advanceAnimationTicks() {
        // Clamped to 1 so a zero or negative rate cannot divide by zero or run the clock
        // backwards.
        int battleTicksPerSecond = Math.max(1, controller().battleTicksPerSecond());
        // Each call adds 20/rate. At 20 that is 1.0 per call. At 40 it is 0.5, so the clock moves
        // every second call. At 10 it is 2.0, so the clock moves two ticks per call.
        this.tickAccumulator += 20.0D / battleTicksPerSecond;

        int wholeTicks = (int) this.tickAccumulator;
        if (wholeTicks <= 0) {
            return;
        }

        this.ticks += wholeTicks;
        // Only the whole part moves into ticks and the remainder carries over. With 0.5 steps,
        // successive calls leave ticks at 0, 1, 1, 2.
        this.tickAccumulator -= wholeTicks;
    }

    private void start(ScheduledBattleAnimationAction action) {
        String channel = this.scheduler.effectiveChannel(action);
        // Channel and group id are stamped only on client instances. Other animations just run
        // under the timeline's context.
        ActiveBattleAnimation animation = action.action().play(this.animationContext);
        if (animation instanceof ClientBattleAnimationInstance clientBattleAnimationInstance) {
            clientBattleAnimationInstance.channel(channel);
            clientBattleAnimationInstance.groupId(this.groupId);
        }

        ClientAcknowledgementState acknowledgement = this.clientCoordinator.createAcknowledgement(action);
        // Duration is resolved against the shared markers when the action starts. A negative
        // result leaves the end to the animation's own isFinished.
        int duration = action.resolveDuration(this.scheduler.markers());
        if (BattleAnimationDebug.isBattleUiChannel(channel)) {
            String animationId = animation instanceof ClientBattleAnimationInstance clientAnimation
                    ? BattleAnimationDebug.shortId(clientAnimation.animationId())
                    : "-";
            BattleAnimationDebug.log(
                    "SERVER start battle={} timelineTick={} channel={} action={} anim={} duration={} ackPending={} ackWaiting={}",
                    this.controller().battleIndex(),
                    this.ticks,
                    channel,
                    BattleAnimationDebug.actionName(action.action()),
                    animationId,
                    duration,
                    acknowledgement.isPending(),
                    BattleAnimationDebug.shortIds(acknowledgement.waitingFor())
            );
        }
        // Adding here while tickRunningActions iterates would break its removeIf, which is why
        // fallback starts are deferred there.
        this.running.add(new RunningBattleAnimationAction(action, channel, animation, acknowledgement, duration));
    }

    private void tickRunningActions() {
        // Fallback actions produced during the removeIf pass are started only after it. start adds
        // to running, and ArrayList.removeIf throws ConcurrentModificationException if the list
        // changes mid-pass.
        ArrayList<ScheduledBattleAnimationAction> fallbackActions = new ArrayList<>();
        this.running.removeIf(action -> {
            ActiveBattleAnimation animation = action.animation();
            // A dead context drops the entry at once, with its animation cleaned up and no
            // acknowledgement handling.
            if (!animation.isContextAlive()) {
                animation.cleanUp();
                return true;
            }

            if (!action.animationFinished()) {
                // The explicit end is checked before ticking, so an action capped at its duration
                // is not ticked once more past it.
                if (action.hasReachedExplicitEnd()) {
                    this.logServerFinish("explicit_end", action);
                    action.finishAnimation();
                } else {
                    animation.tick();

                    if (animation.isFinished()) {
                        this.logServerFinish("animation_finished", action);
                        action.finishAnimation();
                    }
                }
            }

            // Acknowledgement handling runs on every tick, even after the animation has finished,
            // because a finished entry waits here for its clients.
            this.clientCoordinator.requestAcknowledgementIfNeeded(action);
            BattleAnimationClientCoordinator.AcknowledgementTickResult acknowledgementResult = this.clientCoordinator.tickAcknowledgement(action, fallbackActions);
            if (acknowledgementResult == BattleAnimationClientCoordinator.AcknowledgementTickResult.REMOVE_ACTION) {
                return true;
            }
            if (acknowledgementResult == BattleAnimationClientCoordinator.AcknowledgementTickResult.CANCEL_TIMELINE) {
                // Cancelling removes this entry at once. Later entries are still visited by the
                // same pass, and cleanUp below finishes whatever remains.
                this.cancelled = true;
                return true;
            }

            // A finished entry is removed only once its acknowledgement is complete. Until then it
            // keeps its channel busy and can keep blocking the battle.
            if (action.animationFinished()) {
                boolean complete = action.acknowledgement().isComplete();
                if (complete && BattleAnimationDebug.isBattleUiChannel(action.channel())) {
                    BattleAnimationDebug.log(
                            "SERVER remove battle={} timelineTick={} channel={} action={} ackComplete=true",
                            this.controller().battleIndex(),
                            this.ticks,
                            action.channel(),
                            BattleAnimationDebug.actionName(action.scheduled().action())
                    );
                }
                return complete;
            }

            return false;
        });
        // On cancel the remaining entries and queues are cleared, and any collected fallbacks are
        // dropped.
        if (this.cancelled) {
            this.cleanUp();
            return;
        }

        fallbackActions.forEach(action -> this.scheduler.startOrHandleConflict(action, this::isLocalChannelBusy, this::start));
    }

    /**
     * Linear scan. A channel counts as busy while any entry holds it, including one whose
     * animation has finished but whose acknowledgement is still pending.
     */
    private boolean isLocalChannelBusy(String channel) {
        for (RunningBattleAnimationAction action : this.running) {
            if (action.channel().equals(channel)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isChannelBusy(String channel) {
        return this.isLocalChannelBusy(channel);
    }

    @Override
    public void cleanUpChannel(String channel) {
        // Queued actions for the channel are dropped first, so none of them starts in its place.
        // Running ones are then finished and removed whatever their acknowledgement state.
        this.scheduler.clearQueuedChannel(channel);

        this.running.removeIf(action -> {
            if (!action.channel().equals(channel)) {
                return false;
            }

            if (BattleAnimationDebug.isBattleUiChannel(channel)) {
                BattleAnimationDebug.log(
                        "SERVER cleanup-channel battle={} timelineTick={} channel={} action={}",
                        this.controller().battleIndex(),
                        this.ticks,
                        channel,
                        BattleAnimationDebug.actionName(action.scheduled().action())
                );
            }
            action.finishAnimation();
            return true;
        });
    }

    @Override
    public boolean isFinished() {
        // Finished once cancelled, or when nothing is running and the scheduler reports nothing
        // pending.
        if (this.cancelled) {
            return true;
        }

        if (!this.running.isEmpty()) {
            return false;
        }

        return !this.scheduler.hasPendingActions();
    }

    @Override
    public boolean isContextAlive() {
        // Context death is handled per running action in tickRunningActions.
        return true;
    }

    @Override
    public void cleanUp() {
        // finishAnimation guards itself, so entries already finished and waiting for
        // acknowledgement are not cleaned up twice.
        for (RunningBattleAnimationAction ranAction : this.running) {
            ranAction.finishAnimation();
        }
        this.running.clear();

        this.scheduler.clearQueuedActions();
    }

    @Override
    public boolean blocksBattle() {
        // Blocks when a blocking action is due at the current tick. It also blocks when a running
        // blocking action still waits for acknowledgement or has an animation that blocks, or when
        // a blocking action is queued.
        if (this.cancelled) {
            return false;
        }

        if (this.scheduler.hasBlockingActionDue(this.ticks)) {
            return true;
        }

        for (RunningBattleAnimationAction action : this.running) {
            boolean waitingForAcknowledgement = !action.acknowledgement().isComplete();
            if (action.scheduled().blocksBattle() && (waitingForAcknowledgement || action.animation().blocksBattle())) {
                return true;
            }
        }

        return this.scheduler.hasQueuedBlockingAction();
    }

    @Override
    public void acknowledgeClient(UUID playerId, UUID acknowledgementId) {
        this.clientCoordinator.acknowledgeClient(this.running, playerId, acknowledgementId);
    }

    private void logServerFinish(String reason, RunningBattleAnimationAction action) {
        // Like the other log calls here, this logs only for battle UI channels.
        if (!BattleAnimationDebug.isBattleUiChannel(action.channel())) {
            return;
        }

        BattleAnimationDebug.log(
                "SERVER finish battle={} timelineTick={} channel={} action={} reason={} animTicks={} ackRequested={} ackComplete={}",
                this.controller().battleIndex(),
                this.ticks,
                action.channel(),
                BattleAnimationDebug.actionName(action.scheduled().action()),
                reason,
                action.animation().ticks(),
                action.acknowledgementRequested(),
                action.acknowledgement().isComplete()
        );
    }
}
