/*
 * Tracks client-side battle animation actions by id from start to finish and reports each
 * completion to the session's acknowledgements. start first cancels any action with the same id.
 * It then either finishes the new one at once (a duplicate of a running or recently grouped
 * action, or a playback that is already done) or stores it as a RunningAction, which tick advances
 * until done. Every finish path records the id in recentlyCompleted, acknowledges the id and
 * channel, and reports the channel idle when no running action is left on it. Both
 * recent-completion maps count down once per tick call, so tick must run every client tick for
 * entries to expire.
 */
package com.pixelmonmod.pixelmon.client.battles.animation;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationDebug;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiFaintAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiHealthAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiSwitchInAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui.PokemonUiSwitchOutAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public final class ClientBattleAnimationActions {
    /**
     * Channel for the Pokémon overlay; UI_UPDATE_CHANNELS holds only this name, but family
     * matching also covers its "battle_ui:..." subchannels such as the lane channels.
     */
    public static final String UI_POKEMON_OVERLAY_CHANNEL = "battle_ui";
    public static final Set<String> UI_UPDATE_CHANNELS = Set.of(UI_POKEMON_OVERLAY_CHANNEL);
    /**
     * Number of tick calls an id stays in recentlyCompleted, which is what hasCompletedAction
     * reports.
     */
    private static final int RECENTLY_COMPLETED_TICKS = 200;
    /**
     * Number of tick calls a grouped duplicate key is remembered; a start with the same key inside
     * this window is finished without playing.
     */
    private static final int RECENTLY_COMPLETED_DUPLICATE_TICKS = 1200;

    private final ClientBattleAnimationSession session;
    /**
     * Actions still playing, keyed by id; each entry is removed before finish runs, so an action
     * is acknowledged once.
     */
    private final Map<UUID, RunningAction> running = new HashMap<>();
    private final Map<UUID, Integer> recentlyCompleted = new HashMap<>();
    /**
     * Only keys beginning with "group:" are stored here (see rememberCompleted), so ungrouped
     * actions are deduplicated only against running ones.
     */
    private final Map<String, Integer> recentlyCompletedDuplicateKeys = new HashMap<>();

    ClientBattleAnimationActions(ClientBattleAnimationSession session) {
        this.session = session;
    }

    public void start(
            UUID id,
            Optional<UUID> animationGroupId,
            String channel,
            BattleAnimationAction action,
            Optional<UUID> userPokemon,
            Optional<UUID> targetPokemon,
            Optional<PixelmonClientData> userPokemonData,
            Optional<PixelmonClientData> targetPokemonData
    ) {
        // Stopping first means a restart of a running id ends and acknowledges the old playback
        // (reason stop_packet) before the new one begins, and removing the id clears any stale
        // completion mark.
        this.stop(id);
        this.recentlyCompleted.remove(id);
        if (BattleAnimationDebug.isBattleUiChannel(channel)) {
            BattleAnimationDebug.log(
                    "CLIENT action-start id={} group={} channel={} action={} user={} target={} runningOnChannel={}",
                    BattleAnimationDebug.shortId(id),
                    BattleAnimationDebug.shortId(animationGroupId),
                    channel,
                    BattleAnimationDebug.actionName(action),
                    BattleAnimationDebug.shortId(userPokemon),
                    BattleAnimationDebug.shortId(targetPokemon),
                    this.hasRunningActionOnChannel(channel)
            );
        }
        // Keys exist only on "battle_ui:lane-" channels and for the four Pokémon UI action types;
        // anything else gets an empty key and is never treated as a duplicate.
        Optional<String> duplicateKey = duplicateKey(channel, action, userPokemon, targetPokemon, animationGroupId);
        Optional<UUID> duplicateAnimation = duplicateKey.flatMap(this::findRunningDuplicate);
        // A duplicate matches either a running action's key or a grouped key finished within the
        // last 1200 ticks; it is acknowledged as finished without ever playing.
        if (duplicateAnimation.isPresent() || duplicateKey.filter(this::hasRecentlyCompletedDuplicate).isPresent()) {
            if (BattleAnimationDebug.isBattleUiChannel(channel)) {
                BattleAnimationDebug.log(
                        "CLIENT action-duplicate-finish id={} channel={} action={} duplicateOf={} key={}",
                        BattleAnimationDebug.shortId(id),
                        channel,
                        BattleAnimationDebug.actionName(action),
                        duplicateAnimation.map(BattleAnimationDebug::shortId).orElse("completed"),
                        duplicateKey.get()
                );
            }
            // The new id is marked completed too, and a grouped key restarts its 1200-tick window.
            this.rememberCompleted(id, duplicateKey);
            this.session.acknowledgements().animationFinished(id, channel);
            this.channelIdleIfNoRunningActions(channel);
            return;
        }
        // Actions that are not ClientBackedBattleAnimationAction get
        // ClientBattleAnimationPlayback.NONE instead of a played result.
        ClientBattleAnimationPlayback playback = action instanceof ClientBackedBattleAnimationAction clientAction
                ? clientAction.play(new ClientBattleAnimationContext(userPokemon, targetPokemon, userPokemonData, targetPokemonData))
                : ClientBattleAnimationPlayback.NONE;
        // A playback that is finished on arrival is never stored: it is stopped, marked completed
        // and acknowledged within this call.
        if (playback.isFinished()) {
            if (BattleAnimationDebug.isBattleUiChannel(channel)) {
                BattleAnimationDebug.log(
                        "CLIENT action-immediate-finish id={} channel={} action={}",
                        BattleAnimationDebug.shortId(id),
                        channel,
                        BattleAnimationDebug.actionName(action)
                );
            }
            playback.stop();
            this.rememberCompleted(id, duplicateKey);
            this.session.acknowledgements().animationFinished(id, channel);
            this.channelIdleIfNoRunningActions(channel);
            return;
        }
        // The simple class name is kept for logs and diagnostics; a null key means
        // findRunningDuplicate can never match this entry.
        this.running.put(id, new RunningAction(channel, action.getClass().getSimpleName(), playback, duplicateKey.orElse(null)));
    }

    public void tick() {
        // Iterates over a copy because finished entries are removed during the loop; the
        // two-argument remove finishes an entry only if the id still maps to this same action
        // object.
        for (Map.Entry<UUID, RunningAction> entry : List.copyOf(this.running.entrySet())) {
            RunningAction action = entry.getValue();
            action.tick();
            if (action.isFinished() && this.running.remove(entry.getKey(), action)) {
                this.finish(entry.getKey(), action, "playback_finished");
            }
        }
        // Countdown: an entry put at 200 reads 199 after the first tick, 1 after the 199th, and is
        // removed on the 200th.
        for (Map.Entry<UUID, Integer> entry : List.copyOf(this.recentlyCompleted.entrySet())) {
            int ticks = entry.getValue() - 1;
            if (ticks <= 0) {
                this.recentlyCompleted.remove(entry.getKey());
                continue;
            }
            this.recentlyCompleted.put(entry.getKey(), ticks);
        }
        // Same countdown for grouped duplicate keys, starting from 1200.
        for (Map.Entry<String, Integer> entry : List.copyOf(this.recentlyCompletedDuplicateKeys.entrySet())) {
            int ticks = entry.getValue() - 1;
            if (ticks <= 0) {
                this.recentlyCompletedDuplicateKeys.remove(entry.getKey());
                continue;
            }
            this.recentlyCompletedDuplicateKeys.put(entry.getKey(), ticks);
        }
    }

    /**
     * Only a running id is affected; an unknown or already finished id does nothing and sends no
     * acknowledgement.
     */
    public void stop(UUID id) {
        RunningAction action = this.running.remove(id);
        if (action != null) {
            if (BattleAnimationDebug.isBattleUiChannel(action.channel())) {
                BattleAnimationDebug.log(
                        "CLIENT action-stop-request id={} channel={} action={} ticks={}",
                        BattleAnimationDebug.shortId(id),
                        action.channel(),
                        action.name(),
                        action.ticks()
                );
            }
            this.finish(id, action, "stop_packet");
        }
    }

    /**
     * Unlike finish, this stops every playback without acknowledging anything or reporting
     * channels idle, and forgets all completion marks. The values are copied before running is
     * cleared.
     */
    public void clear() {
        RunningAction[] actions = this.running.values().toArray(RunningAction[]::new);
        this.running.clear();
        for (RunningAction action : actions) {
            action.cleanUp();
        }
        this.recentlyCompleted.clear();
        this.recentlyCompletedDuplicateKeys.clear();
    }

    /**
     * Exact match only: "battle_ui" counts as idle even while "battle_ui:lane-0" is running.
     */
    public boolean isChannelIdle(String channel) {
        for (RunningAction action : this.running.values()) {
            if (action.channel().equals(channel)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Callers have already removed the ended action from running, so this check sees only other
     * actions on the channel.
     */
    private void channelIdleIfNoRunningActions(String channel) {
        if (this.isChannelIdle(channel)) {
            this.session.acknowledgements().channelIdle(channel);
        }
    }

    public boolean hasRunningActions() {
        return !this.running.isEmpty();
    }

    public boolean hasRunningAction(UUID id) {
        return this.running.containsKey(id);
    }

    public boolean hasCompletedAction(UUID id) {
        return this.recentlyCompleted.containsKey(id);
    }

    /**
     * Uses exact channel equality, the inverse of isChannelIdle.
     */
    public boolean hasRunningActionOnChannel(String channel) {
        for (RunningAction action : this.running.values()) {
            if (action.channel().equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRunningActionOnAnyChannel(Collection<String> channels) {
        for (RunningAction action : this.running.values()) {
            if (matchesAnyChannelFamily(action.channel(), channels)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAnyChannelFamily(String channel, Collection<String> channels) {
        for (String candidate : channels) {
            if (matchesChannelFamily(channel, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: "battle_ui:lane-0" matches candidate "battle_ui" through the colon prefix, while
     * "battle_uix" matches neither test.
     */
    public static boolean matchesChannelFamily(String channel, String candidate) {
        return channel.equals(candidate) || channel.startsWith(candidate + ":");
    }

    /**
     * True for any running action on "battle_ui" or one of its "battle_ui:" subchannels.
     */
    public boolean hasRunningUiUpdateAction() {
        return this.hasRunningActionOnAnyChannel(UI_UPDATE_CHANNELS);
    }

    public boolean hasRunningBattleMessageBlockingAction() {
        for (RunningAction action : this.running.values()) {
            if (isBattleMessageBlockingChannel(action.channel())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRunningBattleTaskBlockingAction() {
        for (RunningAction action : this.running.values()) {
            if (isBattleTaskBlockingChannel(action.channel())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRunningPokemonUiAction() {
        return this.hasRunningUiUpdateAction();
    }

    /**
     * Blocks messages for channels that BattleAnimationDebug treats as battle UI, except the lane
     * subchannels.
     */
    public static boolean isBattleMessageBlockingChannel(String channel) {
        return BattleAnimationDebug.isBattleUiChannel(channel) && !channel.startsWith("battle_ui:lane-");
    }

    /**
     * Every channel blocks tasks except lane subchannels; a null channel also blocks because
     * isBattleUiLaneChannel returns false for it.
     */
    public static boolean isBattleTaskBlockingChannel(String channel) {
        return !isBattleUiLaneChannel(channel);
    }

    private static boolean isBattleUiLaneChannel(String channel) {
        return channel != null && channel.startsWith("battle_ui:lane-");
    }

    /**
     * One line per running action, giving channel, class name, ticks played and the first 8
     * characters of the id.
     */
    public List<String> waitingDiagnostics() {
        ArrayList<String> diagnostics = new ArrayList<>();
        for (Map.Entry<UUID, RunningAction> entry : this.running.entrySet()) {
            RunningAction action = entry.getValue();
            diagnostics.add("anim: " + action.channel() + " " + action.name() + " t=" + action.ticks() + " id=" + shortId(entry.getKey()));
        }
        return diagnostics;
    }

    private static String shortId(UUID id) {
        return id.toString().substring(0, 8);
    }

    /**
     * Callers remove the action from running before calling this, which keeps the idle check below
     * accurate.
     */
    private void finish(UUID id, RunningAction action, String reason) {
        if (BattleAnimationDebug.isBattleUiChannel(action.channel())) {
            BattleAnimationDebug.log(
                    "CLIENT action-finish id={} channel={} action={} reason={} ticks={}",
                    BattleAnimationDebug.shortId(id),
                    action.channel(),
                    action.name(),
                    reason,
                    action.ticks()
            );
        }
        action.cleanUp();
        this.rememberCompleted(id, Optional.ofNullable(action.duplicateKey()));
        this.session.acknowledgements().animationFinished(id, action.channel());
        this.channelIdleIfNoRunningActions(action.channel());
    }

    /**
     * Every id gets the 200-tick completion mark; only keys starting with "group:" enter the
     * 1200-tick duplicate window.
     */
    private void rememberCompleted(UUID id, Optional<String> duplicateKey) {
        this.recentlyCompleted.put(id, RECENTLY_COMPLETED_TICKS);
        duplicateKey
                .filter(ClientBattleAnimationActions::isGroupedDuplicateKey)
                .ifPresent(key -> this.recentlyCompletedDuplicateKeys.put(key, RECENTLY_COMPLETED_DUPLICATE_TICKS));
    }

    private boolean hasRecentlyCompletedDuplicate(String duplicateKey) {
        return this.recentlyCompletedDuplicateKeys.containsKey(duplicateKey);
    }

    private Optional<UUID> findRunningDuplicate(String duplicateKey) {
        for (Map.Entry<UUID, RunningAction> entry : this.running.entrySet()) {
            if (duplicateKey.equals(entry.getValue().duplicateKey())) {
                return Optional.of(entry.getKey());
            }
        }
        return Optional.empty();
    }

    /**
     * Builds a key from the group, action type, subject Pokémon and timing fields. Example: a
     * health action on the user Pokémon in group G yields "group:G:health:<pokemon>:<float
     * bits>:<duration>:<hold>". floatToIntBits makes the target health compare exactly.
     */
    private static Optional<String> duplicateKey(
            String channel,
            BattleAnimationAction action,
            Optional<UUID> userPokemon,
            Optional<UUID> targetPokemon,
            Optional<UUID> animationGroupId
    ) {
        if (!isBattleUiLaneChannel(channel)) {
            return Optional.empty();
        }
        String group = animationGroupId.map(id -> "group:" + id + ":").orElse("");
        // A BATTLE subject or an absent Pokémon id gives an empty key for all four action types.
        if (action instanceof PokemonUiHealthAnimationAction health) {
            return subjectPokemonId(health.subject(), userPokemon, targetPokemon)
                    .map(pokemon -> group + "health:" + pokemon + ":" + Float.floatToIntBits(health.targetHealth()) + ":" + health.durationTicks() + ":" + health.holdTicks());
        }
        if (action instanceof PokemonUiFaintAnimationAction faint) {
            return subjectPokemonId(faint.subject(), userPokemon, targetPokemon)
                    .map(pokemon -> group + "faint:" + pokemon + ":" + faint.durationTicks() + ":" + faint.holdTicks());
        }
        if (action instanceof PokemonUiSwitchInAnimationAction switchIn) {
            // Switch-in keys also include the user Pokémon id, or "-" when there is none.
            return subjectPokemonId(switchIn.subject(), userPokemon, targetPokemon)
                    .map(pokemon -> group + "switch-in:" + pokemon + ":" + idToken(userPokemon) + ":" + switchIn.distance() + ":" + switchIn.durationTicks());
        }
        if (action instanceof PokemonUiSwitchOutAnimationAction switchOut) {
            return subjectPokemonId(switchOut.subject(), userPokemon, targetPokemon)
                    .map(pokemon -> group + "switch-out:" + pokemon + ":" + switchOut.distance() + ":" + switchOut.durationTicks() + ":" + switchOut.removeOnFinish());
        }
        return Optional.empty();
    }

    private static Optional<UUID> subjectPokemonId(BattleAnimationSubject subject, Optional<UUID> userPokemon, Optional<UUID> targetPokemon) {
        return switch (subject) {
            case USER -> userPokemon;
            case TARGET -> targetPokemon;
            case BATTLE -> Optional.empty();
        };
    }

    private static String idToken(Optional<UUID> id) {
        return id.map(UUID::toString).orElse("-");
    }

    private static boolean isGroupedDuplicateKey(String duplicateKey) {
        return duplicateKey.startsWith("group:");
    }

    /**
     * Pairs a live playback with its channel, display name, duplicate key and a count of ticks
     * played.
     */
    private static final class RunningAction {
        private final String channel;
        private final String name;
        private final ClientBattleAnimationPlayback playback;
        private final String duplicateKey;
        private int ticks;

        private RunningAction(String channel, String name, ClientBattleAnimationPlayback playback, String duplicateKey) {
            this.channel = channel;
            this.name = name;
            this.playback = playback;
            this.duplicateKey = duplicateKey;
        }

        /**
         * ticks counts tick calls and is used only for logs and diagnostics.
         */
        void tick() {
            this.playback.tick();
            this.ticks++;
        }

        void cleanUp() {
            this.playback.stop();
        }

        boolean isFinished() {
            return this.playback.isFinished();
        }

        String channel() {
            return this.channel;
        }

        String name() {
            return this.name;
        }

        int ticks() {
            return this.ticks;
        }

        String duplicateKey() {
            return this.duplicateKey;
        }
    }
}
