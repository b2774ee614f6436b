/*
 * Collects a battle's teams and settings through chained calls, then turns them into a running
 * controller through start() or build(RegistryAccess). start() picks where build() runs: on the
 * calling thread when there is no delay, on the server thread when startSync was asked for and a
 * server is running, and otherwise on a delayed executor. build() makes a standard or multi-lane
 * controller and applies the rule set before the stored settings, so a setting given here wins
 * over the same context key set by a rule. Freezing, the seed, the damage calculator and
 * registration follow, then the battle starts and the setup handler runs.
 */
package com.pixelmonmod.pixelmon.battles.api;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.MultiLaneBattleController;
import com.pixelmonmod.pixelmon.battles.controller.StandardBattleController;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Sets up and starts a battle: the two teams, the battle's settings, and whether it is registered
 * and runs on its own or is frozen and driven by its caller.
 */
public class BattleBuilder {

    /**
     * Each teamOne call adds to this list rather than replacing it; in a multi-lane battle every
     * entry gets a lane of its own.
     */
    private final List<BattleParticipant> teamOne = new ArrayList<>();
    /**
     * A multi-lane battle uses only the first entry, as the opponent in every lane.
     */
    private final List<BattleParticipant> teamTwo = new ArrayList<>();
    /**
     * Insertion-ordered, so values reach the controller in the order they were first set; setting
     * the same key again keeps only the latest value.
     */
    private final Map<ContextKey<?>, Object> settings = new LinkedHashMap<>();
    /**
     * When this is null, build() uses the current server's registries.
     */
    private RegistryAccess registryAccess;
    private boolean registerBattle = true;
    private boolean frozen;
    private boolean multiLane;
    /**
     * Boxed so that null means no seed was given, and build() then does not call setRandom.
     */
    private Long seed;
    private AttackDamageCalculator attackDamageCalculator;
    private Consumer<BattleController> setupHandler;
    /**
     * With the default of zero, the battle is built without waiting.
     */
    private long startDelay;
    private TimeUnit startDelayUnit = TimeUnit.MILLISECONDS;
    private boolean sync;
    /**
     * At most one of this and rulesKey is set, because each rules() overload clears the other.
     */
    private Holder<BattleRuleSet> rules;
    private ResourceKey<BattleRuleSet> rulesKey;

    private BattleBuilder() {
    }

    public static BattleBuilder builder() {
        return new BattleBuilder();
    }

    public BattleBuilder teamOne(BattleParticipant... participants) {
        this.teamOne.addAll(Arrays.asList(participants));
        return this;
    }

    public BattleBuilder teamTwo(BattleParticipant... participants) {
        this.teamTwo.addAll(Arrays.asList(participants));
        return this;
    }

    public BattleBuilder teamOne(List<BattleParticipant> participants) {
        this.teamOne.addAll(participants);
        return this;
    }

    public BattleBuilder teamTwo(List<BattleParticipant> participants) {
        this.teamTwo.addAll(participants);
        return this;
    }

    public BattleBuilder registryAccess(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
        return this;
    }

    public BattleBuilder setBattleType(BattleType battleType) {
        return set(ContextKeys.BATTLE_TYPE, battleType);
    }

    /**
     * The type parameter ties the value to its key, and build() relies on this when it writes the
     * entries back with a raw cast.
     */
    public <T> BattleBuilder set(ContextKey<T> key, T value) {
        this.settings.put(key, value);
        return this;
    }

    /**
     * The battle follows the rule set (its changes are made to the battle when it is built).
     */
    public BattleBuilder rules(Holder<BattleRuleSet> rules) {
        this.rules = rules;
        this.rulesKey = null;
        return this;
    }

    /**
     * The battle follows the rule set registered under the key, looked up when the battle is built.
     */
    public BattleBuilder rules(ResourceKey<BattleRuleSet> rules) {
        this.rulesKey = rules;
        this.rules = null;
        return this;
    }

    /**
     * The battle does not run its turns on its own; its caller drives it.
     */
    public BattleBuilder frozen() {
        this.frozen = true;
        return this;
    }

    public BattleBuilder noRegisterBattle() {
        this.registerBattle = false;
        return this;
    }

    /**
     * Every chance-based effect happens (secondary effects, maximum damage rolls).
     */
    public BattleBuilder forceChance() {
        return set(ContextKeys.FORCE_CHANCE, true);
    }

    public BattleBuilder noCrits() {
        return set(ContextKeys.NO_CRITS, true);
    }

    public BattleBuilder seed(long seed) {
        this.seed = seed;
        return this;
    }

    public BattleBuilder attackDamageCalculator(AttackDamageCalculator attackDamageCalculator) {
        this.attackDamageCalculator = attackDamageCalculator;
        return this;
    }

    public BattleBuilder multiLane() {
        this.multiLane = true;
        return this;
    }

    /**
     * Runs on the new battle once it has started, before the future completes.
     */
    public BattleBuilder setupHandler(Consumer<BattleController> setupHandler) {
        this.setupHandler = setupHandler;
        return this;
    }

    public BattleBuilder startDelay(long delay, TimeUnit unit) {
        this.startDelay = delay;
        this.startDelayUnit = unit;
        return this;
    }

    public CompletableFuture<BattleController> start(RegistryAccess registryAccess) {
        return registryAccess(registryAccess).start();
    }

    /**
     * The battle is built on the server's thread (after the start delay, if any) rather than on
     * the thread that asks for it.
     */
    public BattleBuilder startSync() {
        this.sync = true;
        return this;
    }

    /**
     * Starts the battle after the start delay, if any.
     */
    public CompletableFuture<BattleController> start() {
        if (this.startDelay <= 0) {
            // With sync asked for but no server running, this falls through to building on the
            // calling thread.
            if (this.sync && ServerLifecycleHooks.getCurrentServer() != null) {
                return CompletableFuture.supplyAsync(this::build, ServerLifecycleHooks.getCurrentServer()::execute);
            }
            // build() runs before the future exists, so a missing team throws straight to the
            // caller instead of failing the future.
            return CompletableFuture.completedFuture(build());
        }
        // With no executor given, the task runs on the default async pool once the delay has
        // passed.
        java.util.concurrent.Executor delayed = CompletableFuture.delayedExecutor(this.startDelay, this.startDelayUnit);
        if (this.sync && ServerLifecycleHooks.getCurrentServer() != null) {
            java.util.concurrent.Executor server = ServerLifecycleHooks.getCurrentServer()::execute;
            // The delay elapses first, and the build is then handed to the server thread.
            delayed = CompletableFuture.delayedExecutor(this.startDelay, this.startDelayUnit, server);
        }
        // Any exception from build() here completes the returned future exceptionally.
        return CompletableFuture.supplyAsync(this::build, delayed);
    }

    /**
     * Builds and starts the battle now, ignoring any start delay.
     */
    public BattleController build(RegistryAccess registryAccess) {
        return registryAccess(registryAccess).build();
    }

    /**
     * Builds and starts the battle now.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private BattleController build() {
        // Both teams are checked before any controller or registry lookup is made.
        if (this.teamOne.isEmpty() || this.teamTwo.isEmpty()) {
            throw new IllegalStateException("A battle needs a participant on each team");
        }
        RegistryAccess access = this.registryAccess != null ? this.registryAccess : ServerLifecycleHooks.getCurrentServer().registryAccess();
        BattleController controller;
        if (this.multiLane) {
            // Only team two's first participant goes to the constructor; team one's participants
            // are added later, lane by lane.
            controller = new MultiLaneBattleController(access, this.teamTwo.getFirst());
        } else {
            controller = new StandardBattleController(access, this.teamOne, this.teamTwo);
        }
        // A key is resolved through holderOrThrow, so a key missing from these registries throws
        // here. Without a key, the holder is used, which may be null.
        Holder<BattleRuleSet> ruleSet = this.rulesKey != null ? access.holderOrThrow(this.rulesKey) : this.rules;
        if (ruleSet != null) {
            // Rules run before the settings loop, so the explicit settings override the same
            // context keys set by rules.
            ruleSet.value().apply(controller);
        }
        for (Map.Entry<ContextKey<?>, Object> setting : this.settings.entrySet()) {
            // The map's wildcard key type hides the key's type, hence the raw call; set() only
            // ever stored matching pairs.
            controller.set((ContextKey) setting.getKey(), setting.getValue());
        }
        if (this.frozen) {
            controller.freeze();
        }
        if (this.seed != null) {
            // The same seed gives the same Xoroshiro sequence, so rolls can be repeated.
            controller.setRandom(BattleRandomSource.makeXoroshiroWithSeed(this.seed));
        }
        if (this.attackDamageCalculator != null) {
            controller.setAttackDamageCalculator(this.attackDamageCalculator);
        }
        if (this.registerBattle) {
            // Registration gives the controller its battle index before it starts.
            BattleRegistry.registerBattle(controller);
        }
        if (controller instanceof StandardBattleController standard) {
            // Example: in a battle type with two Pokémon per side, a lone participant on a team is
            // raised to controlling 2. Math.max keeps a higher count that was already set, and
            // teams with several participants are left unchanged.
            int numPokemon = controller.getBattleType().getNumPokemon();
            for (List<BattleParticipant> team : controller.teams()) {
                if (team.size() == 1) {
                    team.getFirst().numControlledPokemon = Math.max(team.getFirst().numControlledPokemon, numPokemon);
                }
            }
            standard.start();
        } else if (controller instanceof MultiLaneBattleController multiLane) {
            // Team one's participants each fight the team-two participant in a lane of their own.
            for (BattleParticipant participant : this.teamOne) {
                if (participant != null) {
                    // Null entries in team one are skipped, so they get no lane.
                    multiLane.spinLane(participant);
                }
            }
        }
        if (this.setupHandler != null) {
            // The handler runs on the same thread as build(), after the start, so the returned
            // future only completes once the handler has finished.
            this.setupHandler.accept(controller);
        }
        return controller;
    }
}
