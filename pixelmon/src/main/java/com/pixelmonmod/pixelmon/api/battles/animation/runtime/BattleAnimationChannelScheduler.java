/*
 * Decides when each scheduled animation action starts and how it handles a channel that is already
 * busy. The constructor copies the markers and sorts the actions by resolved start tick.
 * startDueActions is then called with the current tick count and starts every action whose start
 * has passed, at most once each. Depending on its policy, an action that meets a busy channel may
 * replace what is running there, wait in a per-channel FIFO queue, or run alongside it.
 * startQueuedActions later drains those queues as channels free up. The pending and blocking
 * checks let the caller decide whether the timeline, or the battle, must still wait.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.schedule.BattleAnimationChannelPolicy;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.ScheduledBattleAnimationAction;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.function.Consumer;
import java.util.function.Predicate;

final class BattleAnimationChannelScheduler {
    private final BattleController controller;
    private final Map<String, Integer> markers;
    private final List<ScheduledBattleAnimationAction> schedule;
    /**
     * Indices into the sorted schedule that have already been handled, whether started, queued or
     * replaced. Entries are only ever added, and the contains check keeps each index from
     * appearing twice.
     */
    private final List<Integer> started = new ArrayList<>();
    /**
     * FIFO queues of QUEUE-policy actions, keyed by effective channel; a key is removed once its
     * queue drains.
     */
    private final Map<String, Queue<ScheduledBattleAnimationAction>> queued = new HashMap<>();

    BattleAnimationChannelScheduler(BattleController controller, Map<String, Integer> markers, List<ScheduledBattleAnimationAction> schedule) {
        this.controller = controller;
        this.markers = Map.copyOf(markers);
        // Start ticks are resolved against the copied markers, so the order is fixed at
        // construction.
        this.schedule = this.getSortedActions(schedule);
    }

    List<ScheduledBattleAnimationAction> schedule() {
        return this.schedule;
    }

    Map<String, Integer> markers() {
        return this.markers;
    }

    /**
     * Scans the whole schedule on each call instead of stopping at the first future action, so an
     * index is checked against started before anything else. An action whose resolved start is at
     * or before ticks is marked before it is dispatched.
     */
    void startDueActions(int ticks, Predicate<String> localChannelBusy, Consumer<ScheduledBattleAnimationAction> startAction) {
        for(int index = 0; index < this.schedule.size(); ++index) {
            ScheduledBattleAnimationAction action = this.schedule.get(index);
            if (!this.started.contains(index) && action.resolveStart(this.markers) <= ticks) {
                this.started.add(index);
                this.startOrHandleConflict(action, localChannelBusy, startAction);
            }
        }

    }

    /**
     * A channel counts as busy if either the local predicate or the controller reports it.
     * PARALLEL actions and actions on a free channel start at once. REPLACE clears the channel on
     * the controller first, so the old animation is cleaned up before the new one starts.
     */
    void startOrHandleConflict(ScheduledBattleAnimationAction action, Predicate<String> localChannelBusy, Consumer<ScheduledBattleAnimationAction> startAction) {
        String channel = this.effectiveChannel(action);
        boolean channelBusy = this.isChannelUnavailable(channel, localChannelBusy);
        if (channelBusy && action.policy() != BattleAnimationChannelPolicy.PARALLEL) {
            switch (action.policy()) {
                case REPLACE:
                    this.controller.cleanUpBattleAnimationChannel(channel);
                    startAction.accept(action);
                    break;
                case QUEUE:
                    this.queued.computeIfAbsent(channel, (ignored) -> new ArrayDeque<>()).add(action);
            }
        } else {
            startAction.accept(action);
        }

    }

    void startQueuedActions(Predicate<String> localChannelBusy, Consumer<ScheduledBattleAnimationAction> startAction) {
        // The entries are copied to a list because the map is modified inside the loop. Each free
        // channel starts at most one queued action per call.
        for(Map.Entry<String, Queue<ScheduledBattleAnimationAction>> entry : new ArrayList<>(this.queued.entrySet())) {
            if (!this.isChannelUnavailable(entry.getKey(), localChannelBusy)) {
                ScheduledBattleAnimationAction action = entry.getValue().poll();
                if (action != null) {
                    startAction.accept(action);
                }

                if (entry.getValue().isEmpty()) {
                    this.queued.remove(entry.getKey());
                }
            }
        }

    }

    String effectiveChannel(ScheduledBattleAnimationAction action) {
        return action.effectiveChannel(this.controller);
    }

    /**
     * Work is pending while any scheduled index is still unhandled, or while any channel queue
     * still holds an action.
     */
    boolean hasPendingActions() {
        if (this.started.size() < this.schedule.size()) {
            return true;
        } else {
            for(Queue<ScheduledBattleAnimationAction> queue : this.queued.values()) {
                if (!queue.isEmpty()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Mirrors the due test in startDueActions, restricted to actions that block the battle.
     */
    boolean hasBlockingActionDue(int ticks) {
        for(int index = 0; index < this.schedule.size(); ++index) {
            ScheduledBattleAnimationAction action = this.schedule.get(index);
            if (action.blocksBattle() && !this.started.contains(index) && action.resolveStart(this.markers) <= ticks) {
                return true;
            }
        }

        return false;
    }

    boolean hasQueuedBlockingAction() {
        for(Queue<ScheduledBattleAnimationAction> queue : this.queued.values()) {
            for(ScheduledBattleAnimationAction action : queue) {
                if (action.blocksBattle()) {
                    return true;
                }
            }
        }

        return false;
    }

    void clearQueuedChannel(String channel) {
        this.queued.remove(channel);
    }

    void clearQueuedActions() {
        this.queued.clear();
    }

    private boolean isChannelUnavailable(String channel, Predicate<String> localChannelBusy) {
        return localChannelBusy.test(channel) || this.controller.isBattleAnimationChannelBusy(channel);
    }

    private List<ScheduledBattleAnimationAction> getSortedActions(List<ScheduledBattleAnimationAction> actions) {
        ArrayList<ScheduledBattleAnimationAction> copy = new ArrayList<>(actions);
        // List.sort is stable, so actions with equal start ticks keep their input order; for
        // example, starts 10, 0, 10 become 0, then the first 10, then the second 10.
        copy.sort(Comparator.comparingInt((action) -> action.resolveStart(this.markers)));
        return List.copyOf(copy);
    }
}
