/*
 * Runs one battle made of several lanes, where each lane is a full BattleController that pits an
 * opposition against a participant built from one shared main participant. spinLane builds each
 * lane through BattleBuilder. setupLane and registerLane then copy this controller's index,
 * generation rules, damage calculator, context and log mirroring onto the lane, and later setters
 * forward their values to every lane. The laneFor lookups route per-Pokémon calls to the lane that
 * owns the Pokémon, while aggregate queries merge what the lanes report. Lanes report their
 * endings through onLaneParticipantEnded. finishBattle then builds one merged outcome, ends the
 * main participant and runs the end tasks once. RaidBossState holds the health of the main
 * participant's first Pokémon, which lanes sync from and deal damage to.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleOutcome;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationAudience;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.LaneSpecificBattleLogAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.TurnBeginAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.ProxyBattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomness;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxMegaRulePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SyncBattleContextPacket;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class MultiLaneBattleController implements BattleController {

    private int battleIndex;
    private int ticks;
    /**
     * Counted down by update, one per tick, and clamped to zero or more by the setter. While it is
     * positive, update does nothing except advance ticks.
     */
    private int waitTicks;
    /**
     * True only while endBattle is ending the lanes itself, so that onLaneParticipantEnded does
     * not end or finish the battle a second time in the middle of that loop.
     */
    private boolean endingLanes;
    /**
     * Once finishBattle has run the end tasks, addTaskAtBattleEnd runs new tasks at once instead
     * of queuing them.
     */
    private boolean endTasksCompleted;
    /**
     * Guards initializeMainParticipant, so setupTeam runs on the main participant only once.
     */
    private boolean mainParticipantInitialized;
    private boolean mainParticipantPreBattleChecked;
    /**
     * Set just before the start packets are sent, so they go out once. Lanes registered after that
     * point never trigger a second send.
     */
    private boolean startPacketsSent;
    private boolean hasSwitchedDuringThisMove;
    private Quadstate oldGen = Quadstate.BOTH;
    /**
     * The four last-attack fields are kept here and also pushed to every current lane by their
     * setters. A lane added later does not receive the stored values.
     */
    private Attack lastAttack;
    private Attack lastTempAttack;
    private Attack lastSimulatedAttack;
    private Attack lastSimulatedTempAttack;
    private BattleEndCause endCause;
    private BattleOutcome outcome;
    /**
     * Explicit override for currentlyActingPokemon(). While it is null, the getter falls back to
     * the first lane that reports an acting Pokémon.
     */
    private PixelmonWrapper currentlyActingPokemon;

    private final RegistryAccess registryAccess;
    /**
     * Only the entries present when a lane is set up are copied into that lane, by setupLane.
     * Values set here afterwards are not pushed to existing lanes by this class.
     */
    private final StoredContext context = StoredContext.strict();
    private final GlobalStatusController globalStatusController = new GlobalStatusController(this);
    private final BattleLog battleLog = new BattleLog(this);
    private final Set<Pokemon> checkedPokemon = new HashSet<>();
    /**
     * Explicit turn order. When it is empty, turnList() returns a fresh concatenation of the
     * lanes' own turn lists instead.
     */
    private final List<PixelmonWrapper> turnList = new ArrayList<>();
    /**
     * Lanes in creation order. Lane n sits at index n - 1 and uses the animation channel "lane-n".
     */
    private final List<BattleController> lanes = new ArrayList<>();
    /**
     * Copy-on-write, so publishEvent can remove one-shot tasks while it is iterating over this
     * list.
     */
    private final List<EventTask<?, ?>> eventTasks = new CopyOnWriteArrayList<>();
    private final List<BiConsumer<BattleEndCause, MultiLaneBattleController>> endTasks = new CopyOnWriteArrayList<>();
    /**
     * Each binding is applied to every existing lane when it is added, and replayed on every lane
     * registered later. This way, event listeners added before a lane exists still reach it.
     */
    private final List<Consumer<BattleController>> laneEventBindings = new ArrayList<>();

    /**
     * Used by this controller only. It is neither passed to nor shared with the lanes.
     */
    private BattleRandomness randomness = BattleRandomness.standard(this, BattleRandomSource.makeXoroshiro());
    private AttackDamageCalculator attackDamageCalculator = AttackDamageCalculator.standard();
    private BattleParticipant mainParticipant;
    private RaidBossState raidBossState;

    private final BiFunction<MultiLaneBattleController, BattleParticipant, BattleParticipant> laneParticipantFactory;

    public MultiLaneBattleController(RegistryAccess registryAccess, BattleParticipant mainParticipant) {
        this(registryAccess, mainParticipant, MultiLaneBattleController::createDefaultLaneParticipant);
    }

    /**
     * The main participant may be null, as in copy(), but any later attempt to spin a lane or
     * start the main participant then throws. The log opens with a turn-0 entry, and a non-null
     * main participant is bound to this controller rather than to any lane.
     */
    public MultiLaneBattleController(RegistryAccess registryAccess, BattleParticipant mainParticipant,
                                     BiFunction<MultiLaneBattleController, BattleParticipant, BattleParticipant> laneParticipantFactory) {
        if (laneParticipantFactory == null) {
            throw new IllegalArgumentException("laneParticipantFactory cannot be null");
        }
        this.registryAccess = registryAccess;
        this.mainParticipant = mainParticipant;
        this.laneParticipantFactory = laneParticipantFactory;
        this.battleLog.logEvent(() -> new TurnBeginAction(0, null, null, List.of()));
        if (this.mainParticipant != null) {
            this.mainParticipant.bc = this;
        }
    }

    /**
     * Default lane participant: a ProxyBattleParticipant for the original Pokémon of the main
     * participant's first controlled wrapper. It throws if setupTeam has not filled
     * controlledPokemon, which createLaneMainParticipant prevents by initializing the main
     * participant first.
     */
    private static BattleParticipant createDefaultLaneParticipant(MultiLaneBattleController controller,
                                                                 BattleParticipant mainParticipant) {
        if (mainParticipant.controlledPokemon == null || mainParticipant.controlledPokemon.isEmpty()) {
            throw new IllegalStateException("Main participant must be initialized before creating lane participants");
        }
        Pokemon pokemon = mainParticipant.controlledPokemon.getFirst().getOriginalPokemon();
        return new ProxyBattleParticipant(controller, mainParticipant, pokemon);
    }

    /** Creates a lane against {@code opposition} with a lane participant made from the main participant. */
    public BattleController spinLane(BattleParticipant opposition) {
        return spinLane(opposition, true);
    }

    /**
     * Same as spinLane, but the opposition is not registered with BattleRegistry against this
     * controller.
     */
    public BattleController spinLaneWithoutRegistering(BattleParticipant opposition) {
        return spinLane(opposition, false);
    }

    /**
     * The lane number is fixed before the build, so the setup handler and registerLane both use
     * the same number. For example, with two lanes already present, the new lane becomes lane 3 on
     * channel "lane-3". The opposition is team one and the lane participant team two. The lane is
     * built with noRegisterBattle, and join() blocks until the lane has started.
     */
    private BattleController spinLane(BattleParticipant opposition, boolean registerParticipant) {
        if (opposition == null) {
            throw new IllegalArgumentException("opposition cannot be null");
        }
        BattleParticipant laneMainParticipant = createLaneMainParticipant();
        int laneNumber = lanes.size() + 1;
        BattleController lane = BattleBuilder.builder()
                .teamOne(opposition)
                .teamTwo(laneMainParticipant)
                .setBattleType(getBattleType())
                .attackDamageCalculator(attackDamageCalculator)
                .setupHandler(controller -> this.setupLane(controller, laneNumber))
                .noRegisterBattle()
                .start(registryAccess)
                .join();
        // Reapplies the settings that setupLane already applied, adds the lane to the list and
        // replays the pending event bindings on it.
        registerLane(lane, laneNumber);
        if (registerParticipant) {
            BattleRegistry.registerParticipant(this, opposition);
        }
        return lane;
    }

    /**
     * Used by copy(), where a lane's number is its position, so copied lanes are numbered 1, 2, 3
     * in their original order.
     */
    private void registerLane(BattleController lane) {
        registerLane(lane, lanes.size() + 1);
    }

    /**
     * A null lane or one already in the list is ignored, so a lane is never registered or bound
     * twice. Log actions from the lane reach this controller's log wrapped with the lane number.
     */
    private void registerLane(BattleController lane, int laneNumber) {
        if (lane == null || lanes.contains(lane)) {
            return;
        }
        lane.battleIndex(battleIndex);
        lane.battleAnimationChannelId("lane-" + laneNumber);
        lane.oldGen(oldGen);
        lane.setAttackDamageCalculator(attackDamageCalculator);
        lane.battleLog().mirrorTo(battleLog, action -> new LaneSpecificBattleLogAction(laneNumber, action));
        lanes.add(lane);
        for (Consumer<BattleController> binding : laneEventBindings) {
            binding.accept(lane);
        }
    }

    public List<BattleController> lanes() {
        return lanes;
    }

    public BattleParticipant mainParticipant() {
        return mainParticipant;
    }

    /**
     * Throws if there is no main participant, because it initializes the main participant first.
     * initializeMainParticipant normally creates the state already, so the null branch only covers
     * a state that is still missing.
     */
    public RaidBossState raidBossState() {
        initializeMainParticipant();
        if (raidBossState == null) {
            raidBossState = new RaidBossState(mainParticipant);
        }
        return raidBossState;
    }

    /**
     * If the battle has already finished, the task runs immediately with the recorded end cause
     * rather than being queued.
     */
    public void addTaskAtBattleEnd(BiConsumer<BattleEndCause, MultiLaneBattleController> task) {
        if (endTasksCompleted) {
            task.accept(endCause, this);
            return;
        }
        endTasks.add(task);
    }

    /**
     * Lane callback for when a participant's battle ends. A defeated participant ends the whole
     * battle only if the boss is defeated; otherwise it returns without checking the other lanes.
     * A participant that ends undefeated finishes the battle once every lane has ended, using the
     * lanes' merged outcomes.
     */
    public void onLaneParticipantEnded(BattleParticipant participant, BattleEndCause cause) {
        if (endingLanes) {
            return;
        }
        if (participant.isDefeated) {
            if (isMainParticipantDefeated()) {
                mainParticipant.isDefeated = true;
                endBattle(cause);
            }
            return;
        }
        if (allLanesEnded()) {
            completeBattleOutcome(cause, collectLaneResults());
            finishBattle(cause);
        }
    }

    @Override
    public void removePlayer(ServerPlayer player, BattleEndCause cause) {
        for (BattleController lane : lanes) {
            if (lane.battleEnded()) {
                continue;
            }
            for (BattleParticipant participant : lane.participants()) {
                if (participant instanceof PlayerParticipant playerParticipant
                        && playerParticipant.player != null
                        && playerParticipant.player.getUUID().equals(player.getUUID())) {
                    playerParticipant.takeOverWithAI();
                    BattleRegistry.unregisterPlayer(player.getUUID());
                    if (!hasConnectedLanePlayer()) {
                        this.endBattle(cause);
                    }
                    return;
                }
            }
        }
        BattleRegistry.unregisterPlayer(player.getUUID());
    }

    /**
     * Checks only unfinished lanes. A player counts only if they are neither AI-controlled nor
     * disconnected.
     */
    private boolean hasConnectedLanePlayer() {
        for (BattleController lane : lanes) {
            if (lane.battleEnded()) {
                continue;
            }
            for (BattleParticipant participant : lane.participants()) {
                if (participant instanceof PlayerParticipant playerParticipant
                        && !playerParticipant.isAiControlled()
                        && !playerParticipant.hasDisconnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int battleTicks() {
        return ticks;
    }

    @Override
    public int waitTicks() {
        return waitTicks;
    }

    @Override
    public void waitTicks(int waitTicks) {
        this.waitTicks = Math.max(0, waitTicks);
    }

    /**
     * Steps run in a fixed order. Ticks advance even while waiting or frozen. For example, after
     * waitTicks(3), the next three updates only count ticks and decrement the wait. After that,
     * the main participant is started (idempotent) and ticked, each unfinished lane updates, and
     * start packets go out once every lane has initialized.
     */
    @Override
    public void update() {
        if (battleEnded()) {
            return;
        }
        ticks++;
        if (waitTicks > 0) {
            waitTicks--;
            return;
        }
        if (isFrozen()) {
            return;
        }
        if (mainParticipant != null) {
            startMainParticipant();
            mainParticipant.tick();
        }
        for (BattleController lane : lanes) {
            if (!lane.battleEnded()) {
                lane.update();
            }
        }
        sendStartPacketsToPlayers();
    }

    /**
     * Only unfinished lanes take part. An ended lane is skipped rather than advanced.
     */
    @Override
    public void doTurnLogic() {
        for (BattleController lane : lanes) {
            if (!lane.battleEnded()) {
                lane.doTurnLogic();
            }
        }
    }

    @Override
    public void endTurn() {
        for (BattleController lane : lanes) {
            if (!lane.battleEnded()) {
                lane.endTurn();
            }
        }
    }

    /**
     * Sends this controller's own context value to the participants of every lane, including lanes
     * that have ended, because participants() does not filter them.
     */
    @Override
    public <T> void sync(ContextKey<T> key) {
        for (BattleParticipant participant : participants()) {
            participant.sendPacket(
                    new SyncBattleContextPacket<>(key, get(key))
            );
        }
    }

    /**
     * A Pokémon that belongs to no lane has its stats modified in every lane.
     */
    @Override
    public void modifyStatsCancellable(PixelmonWrapper attacker) {
        BattleController lane = laneFor(attacker);
        if (lane != null) {
            lane.modifyStatsCancellable(attacker);
        } else {
            for (BattleController currentLane : lanes) {
                currentLane.modifyStatsCancellable(attacker);
            }
        }
    }

    /**
     * simulateMode() always returns false here, so both getters return the non-simulated attack.
     */
    @Override
    public Attack getLastAttack() {
        return simulateMode() ? lastSimulatedAttack : lastAttack;
    }

    @Override
    public Attack getLastTempAttack() {
        return simulateMode() ? lastSimulatedTempAttack : lastTempAttack;
    }

    /**
     * Each target lane gets its own copy of the animation, made by animation.copy(lane). If no
     * lane matches, the animation is dropped.
     */
    @Override
    public void addBattleAnimation(ActiveBattleAnimation animation) {
        List<BattleController> lanes = fetchLanesForAnimation(animation);
        for (BattleController lane : lanes) {
            lane.addBattleAnimation(animation.copy(lane));
        }
    }

    /**
     * A GLOBAL animation goes to every lane, including ended ones. Any other audience goes only to
     * the lane of the user, or of the target when there is no user.
     */
    private List<BattleController> fetchLanesForAnimation(ActiveBattleAnimation animation) {
        if (animation.audience() == BattleAnimationAudience.GLOBAL) {
            return this.lanes();
        } else {
            BattleController lane = battleAnimationLaneFor(animation.user(), animation.target());
            if (lane == null) {
                return List.of();
            }
            return List.of(lane);
        }
    }

    /**
     * The user takes precedence over the target. With neither, the first active lane is used. A
     * wrapper that belongs to no lane yields null.
     */
    public BattleController battleAnimationLaneFor(PixelmonWrapper user, PixelmonWrapper target) {
        PixelmonWrapper subject = user == null ? target : user;
        return subject == null ? firstActiveLane() : laneFor(subject);
    }

    @Override
    public boolean isBattleAnimationChannelBusy(String channel) {
        for (BattleController lane : lanes) {
            if (lane.isBattleAnimationChannelBusy(channel)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cleanUpBattleAnimationChannel(String channel) {
        for (BattleController lane : lanes) {
            lane.cleanUpBattleAnimationChannel(channel);
        }
    }

    /**
     * A null player or id is ignored. Otherwise every lane is asked to acknowledge, whether or not
     * it runs the animation.
     */
    @Override
    public void acknowledgeBattleAnimation(ServerPlayer player, UUID acknowledgementId) {
        if (player == null || acknowledgementId == null) {
            return;
        }
        for (BattleController lane : lanes) {
            lane.acknowledgeBattleAnimation(player, acknowledgementId);
        }
    }

    /**
     * A simulated battle returns an empty map and records nothing. If an outcome already exists,
     * its results are returned and the given results are ignored. Results from lanes ended here
     * overwrite the caller's entries for the same participant. completeBattleOutcome then overlays
     * every lane's stored outcome, including lanes that had ended before.
     */
    @Override
    public Map<BattleParticipant, BattleResults> endBattle(BattleEndCause cause,
                                                           Map<BattleParticipant, BattleResults> results) {
        if (isSimulatedBattle()) {
            return Map.of();
        }
        Map<BattleParticipant, BattleResults> mergedResults = results == null ? new java.util.HashMap<>() : new java.util.HashMap<>(results);
        if (outcome != null) {
            return outcome.participantResults();
        }
        endingLanes = true;
        // endingLanes is reset in finally, so a lane that throws does not leave later lane-end
        // callbacks ignored.
        try {
            for (BattleController lane : lanes) {
                if (lane.battleEnded()) {
                    continue;
                }
                mergedResults.putAll(lane.endBattle(cause, new java.util.HashMap<>()));
            }
        } finally {
            endingLanes = false;
        }
        completeBattleOutcome(cause, mergedResults);
        finishBattle(cause);
        return outcome.participantResults();
    }

    /**
     * The lane is found by party or active Pokémon UUID. A UUID that belongs to no lane is
     * ignored.
     */
    @Override
    public void switchPokemon(UUID switchingPokemonUUID, UUID newPokemonUUID, boolean switchInstantly) {
        BattleController lane = laneFor(switchingPokemonUUID);
        if (lane != null) {
            lane.switchPokemon(switchingPokemonUUID, newPokemonUUID, switchInstantly);
        }
    }

    /**
     * True if this controller's own flag is set, or if the first active lane reports a switch.
     * Other lanes are not consulted.
     */
    @Override
    public boolean hasSwitchedDuringThisMove() {
        BattleController lane = firstActiveLane();
        return hasSwitchedDuringThisMove || lane != null && lane.hasSwitchedDuringThisMove();
    }

    @Override
    public void hasSwitchedDuringThisMove(boolean hasSwitchedDuringThisMove) {
        this.hasSwitchedDuringThisMove = hasSwitchedDuringThisMove;
        lanes.forEach((lane) -> lane.hasSwitchedDuringThisMove(hasSwitchedDuringThisMove));
    }

    /**
     * Returns the live override list when one is set. Otherwise it returns a new list of every
     * lane's turn order, joined lane by lane without re-sorting.
     */
    @Override
    public List<PixelmonWrapper> turnList() {
        if (!turnList.isEmpty()) {
            return turnList;
        }
        List<PixelmonWrapper> turns = new ArrayList<>();
        for (BattleController lane : lanes) {
            turns.addAll(lane.turnList());
        }
        return turns;
    }

    /**
     * The elements are copied, so the caller's list is not kept. Passing an empty list removes the
     * override and restores the aggregate view.
     */
    @Override
    public void turnList(List<PixelmonWrapper> turnList) {
        this.turnList.clear();
        this.turnList.addAll(turnList);
    }

    @Override
    public void setFlee(UUID fleeingUUID) {
        BattleController lane = laneFor(fleeingUUID);
        if (lane != null) {
            lane.setFlee(fleeingUUID);
        }
    }

    @Override
    public boolean duringSwitchAction() {
        return lanes.stream().anyMatch(BattleController::duringSwitchAction);
    }

    @Override
    public void pauseBattle() {
        lanes.forEach(BattleController::pauseBattle);
    }

    @Override
    public void endPause() {
        lanes.forEach(BattleController::endPause);
    }

    /**
     * Dynamax is never allowed at the multi-lane level, whatever the lanes permit.
     */
    @Override
    public boolean participantCanDynamax(BattleParticipant part) {
        return false;
    }

    @Override
    public Attack lastAttack() {
        return lastAttack;
    }

    /**
     * Stored here and forwarded to every current lane, so all lanes agree on the last attack.
     */
    @Override
    public void lastAttack(Attack attack) {
        this.lastAttack = attack;
        lanes.forEach(lane -> lane.lastAttack(attack));
    }

    @Override
    public Attack lastTempAttack() {
        return lastTempAttack;
    }

    @Override
    public void lastTempAttack(Attack attack) {
        this.lastTempAttack = attack;
        lanes.forEach(lane -> lane.lastTempAttack(attack));
    }

    @Override
    public Attack lastSimulatedAttack() {
        return lastSimulatedAttack;
    }

    @Override
    public void lastSimulatedAttack(Attack attack) {
        this.lastSimulatedAttack = attack;
        lanes.forEach(lane -> lane.lastSimulatedAttack(attack));
    }

    @Override
    public Attack lastSimulatedTempAttack() {
        return lastSimulatedTempAttack;
    }

    @Override
    public void lastSimulatedTempAttack(Attack attack) {
        this.lastSimulatedTempAttack = attack;
        lanes.forEach(lane -> lane.lastSimulatedTempAttack(attack));
    }

    /**
     * Concatenated lane by lane. Pokémon from different lanes are not merged into one ordering.
     */
    @Override
    public List<PixelmonWrapper> getPokemonOrderedByAbilityGain() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (BattleController lane : lanes) {
            pokemon.addAll(lane.getPokemonOrderedByAbilityGain());
        }
        return pokemon;
    }

    @Override
    public void timedAbilityStarted(PixelmonWrapper pw) {
        BattleController lane = laneFor(pw);
        if (lane != null) {
            lane.timedAbilityStarted(pw);
        }
    }

    /**
     * This controller's own set, separate from any set the lanes keep.
     */
    @Override
    public Set<Pokemon> checkedPokemon() {
        return checkedPokemon;
    }

    @Override
    public void reviveAfterDefeat(BattleParticipant p) {
        BattleController lane = laneFor(p);
        if (lane != null) {
            lane.reviveAfterDefeat(p);
        }
    }

    @Override
    public void checkPokemon() {
        lanes.forEach(BattleController::checkPokemon);
    }

    /**
     * An explicit override wins. Otherwise the first lane, in creation order, that has an acting
     * Pokémon supplies it.
     */
    @Override
    public PixelmonWrapper currentlyActingPokemon() {
        if (currentlyActingPokemon != null) {
            return currentlyActingPokemon;
        }
        for (BattleController lane : lanes) {
            PixelmonWrapper acting = lane.currentlyActingPokemon();
            if (acting != null) {
                return acting;
            }
        }
        return null;
    }

    /**
     * The value is stored here even when no lane owns the wrapper. Null clears the override and
     * forwards nothing, because laneFor(null) returns null.
     */
    @Override
    public void currentlyActingPokemon(PixelmonWrapper currentlyActingPokemon) {
        this.currentlyActingPokemon = currentlyActingPokemon;
        BattleController lane = laneFor(currentlyActingPokemon);
        if (lane != null) {
            lane.currentlyActingPokemon(currentlyActingPokemon);
        }
    }

    @Override
    public void storeSwitchInActivation(PixelmonWrapper pw, PixelmonWrapper former) {
        BattleController lane = laneFor(pw);
        if (lane != null) {
            lane.storeSwitchInActivation(pw, former);
        }
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /**
     * The future completes at most once, with whichever result comes first: this controller's
     * publishEvent or any lane's firing of the event. Lane-side firings pass this controller, not
     * the lane, to the task, and they skip the task once the future is done. The binding is kept
     * so that lanes spun later also register it.
     */
    @Override
    public <E extends BattleEvent, A> CompletableFuture<A> addFunctionAtEvent(Class<E> eventClass,
                                                                               BiFunction<E, BattleController, A> task) {
        CompletableFuture<A> future = new CompletableFuture<>();
        eventTasks.add(new EventTask<>(eventClass, task, future, false));
        Consumer<BattleController> binding = lane -> lane.addFunctionAtEvent(eventClass, (event, controller) -> {
            if (!future.isDone()) {
                future.complete(task.apply(event, this));
            }
            return null;
        });
        laneEventBindings.add(binding);
        lanes.forEach(binding);
        return future;
    }

    /**
     * The future completes with null after the first matching event.
     */
    @Override
    public <E extends BattleEvent> CompletableFuture<Void> addTaskAtEvent(Class<E> eventClass,
                                                                           BiConsumer<E, BattleController> task) {
        return addFunctionAtEvent(eventClass, (event, controller) -> {
            task.accept(event, controller);
            return null;
        });
    }

    /**
     * No future is kept and the task is never removed. On the lane side, the task receives the
     * lane's own controller, whereas addFunctionAtEvent passes this one.
     */
    @Override
    public <E extends BattleEvent> void addPersistentTaskAtEvent(Class<E> eventClass, BiConsumer<E, BattleController> task) {
        eventTasks.add(new EventTask<>(eventClass, (event, controller) -> {
            task.accept(event, controller);
            return null;
        }, null, true));
        Consumer<BattleController> binding = lane -> lane.addPersistentTaskAtEvent(eventClass,
                (event, controller) -> task.accept(event, controller));
        laneEventBindings.add(binding);
        lanes.forEach(binding);
    }

    /**
     * Posts on Pixelmon.EVENT_BUS. A cancelled event skips every registered task. Tasks match only
     * on the exact event class, so subclass events do not trigger them. One-shot tasks are removed
     * after they run, and the event is not forwarded to the lanes.
     */
    @Override
    public <T extends BattleEvent> T publishEvent(T event) {
        T result = Pixelmon.EVENT_BUS.post(event);
        if (result instanceof ICancellableEvent cancellableEvent && cancellableEvent.isCanceled()) {
            return result;
        }
        for (EventTask<?, ?> eventTask : eventTasks) {
            if (Objects.equals(eventTask.eventClass, event.getClass())) {
                eventTask.complete(event, this);
                if (!eventTask.persistent) {
                    eventTasks.remove(eventTask);
                }
            }
        }
        return result;
    }

    /**
     * Each player receives the packet at most once, even when they are a participant in several
     * lanes or are both a participant and a spectator. Viewers with no player are skipped.
     */
    @Override
    public void broadcastPacket(PixelmonPacket packet) {
        if (this.disableCommunication()) {
            return;
        }
        Set<UUID> players = new HashSet<>();
        participants().forEach(participant -> sendPacket(participant, packet, players));
        spectators().forEach(spectator -> sendPacket(spectator, packet, players));
    }

    /**
     * players.add returns false for a UUID already seen, which suppresses the duplicate send.
     */
    private static void sendPacket(BattleViewer viewer, PixelmonPacket packet, Set<UUID> players) {
        ServerPlayer player = viewer.getPlayer();
        if (player != null && players.add(player.getUUID())) {
            viewer.sendPacket(packet);
        }
    }

    @Override
    public void publishSwitchPokemonEvent(PixelmonWrapper switchedOut, PixelmonWrapper switchedIn) {
        BattleController lane = laneFor(switchedIn);
        if (lane != null) {
            lane.publishSwitchPokemonEvent(switchedOut, switchedIn);
        }
    }

    @Override
    public void publishRevivedPokemonEvent(PixelmonWrapper revived) {
        BattleController lane = laneFor(revived);
        if (lane != null) {
            lane.publishRevivedPokemonEvent(revived);
        }
    }

    @Override
    public AttackDamageCalculator getAttackDamageCalculator() {
        return attackDamageCalculator;
    }

    /**
     * Stored and forwarded to every current lane. Lanes spun later receive it through spinLane and
     * registerLane.
     */
    @Override
    public void setAttackDamageCalculator(AttackDamageCalculator attackDamageCalculator) {
        this.attackDamageCalculator = attackDamageCalculator;
        lanes.forEach(lane -> lane.setAttackDamageCalculator(attackDamageCalculator));
    }

    @Override
    public BattleRandomness randomness() {
        return randomness;
    }

    /**
     * Replaced here only. The lanes keep their own randomness.
     */
    @Override
    public void setRandomness(BattleRandomness randomness) {
        this.randomness = randomness;
    }

    /**
     * Built with a null main participant so the constructor does not bind anything, then filled
     * field by field. The randomness gets a forked source and the main participant is copied
     * against the new controller. The raid state is rebuilt on the copied main only if
     * initialization had happened. Event tasks, end tasks, lane bindings, the acting-Pokémon
     * override and the end-task flag are not copied. Each lane is copied and registered by
     * position.
     */
    @Override
    public BattleController copy() {
        MultiLaneBattleController copy = new MultiLaneBattleController(registryAccess, null, laneParticipantFactory);
        copy.context.copy(context);
        copy.battleIndex = battleIndex;
        copy.ticks = ticks;
        copy.waitTicks = waitTicks;
        copy.outcome = outcome;
        copy.hasSwitchedDuringThisMove = hasSwitchedDuringThisMove;
        copy.startPacketsSent = startPacketsSent;
        copy.oldGen = oldGen;
        copy.mainParticipantPreBattleChecked = mainParticipantPreBattleChecked;
        copy.lastAttack = lastAttack;
        copy.lastTempAttack = lastTempAttack;
        copy.lastSimulatedAttack = lastSimulatedAttack;
        copy.lastSimulatedTempAttack = lastSimulatedTempAttack;
        copy.endCause = endCause;
        copy.randomness = randomness.copy(copy, randomness.raw().fork());
        copy.attackDamageCalculator = attackDamageCalculator;
        copy.checkedPokemon.addAll(checkedPokemon);
        copy.turnList.addAll(turnList);
        copy.mainParticipant = mainParticipant == null ? null : mainParticipant.copy(copy);
        copy.mainParticipantInitialized = mainParticipantInitialized;
        copy.raidBossState = copy.mainParticipantInitialized && copy.mainParticipant != null
                ? new RaidBossState(copy.mainParticipant)
                : null;
        for (BattleController lane : lanes) {
            copy.registerLane(lane.copy());
        }
        return copy;
    }

    /**
     * A new list on every call, gathered lane by lane.
     */
    @Override
    public List<Spectator> spectators() {
        List<Spectator> spectators = new ArrayList<>();
        for (BattleController lane : lanes) {
            spectators.addAll(lane.spectators());
        }
        return spectators;
    }

    /**
     * The lane is chosen by which lane has a participant for the target entity. If none does,
     * nothing happens.
     */
    @Override
    public void spectate(ServerPlayer player, Entity target) {
        BattleController lane = laneFor(target);
        if (lane != null) {
            lane.spectate(player, target);
        }
    }

    @Override
    public boolean isSpectating(Player player) {
        return lanes.stream().anyMatch(lane -> lane.isSpectating(player));
    }

    /**
     * The compound assignment evaluates every lane without short-circuiting, so the player is
     * removed from all lanes, not just the first.
     */
    @Override
    public boolean removeSpectator(ServerPlayer player) {
        boolean removed = false;
        for (BattleController lane : lanes) {
            removed |= lane.removeSpectator(player);
        }
        return removed;
    }

    @Override
    public BattleLog battleLog() {
        return battleLog;
    }

    @Override
    public BattleOutcome outcome() {
        return outcome;
    }

    /**
     * The furthest lane sets the turn, for example lanes at turns 3 and 5 give 5. With no lanes
     * the turn is 0.
     */
    @Override
    public int battleTurn() {
        return lanes.stream().mapToInt(BattleStateView::battleTurn).max().orElse(0);
    }

    @Override
    public int actionIndex() {
        BattleController lane = firstActiveLane();
        return lane == null ? 0 : lane.actionIndex();
    }

    @Override
    public int battleIndex() {
        return battleIndex;
    }

    @Override
    public void battleIndex(int battleIndex) {
        this.battleIndex = battleIndex;
        lanes.forEach(lane -> lane.battleIndex(battleIndex));
    }

    /**
     * Taken from the first active lane. With no lanes it reports PICKACTION.
     */
    @Override
    public BattleStage getStage() {
        BattleController lane = firstActiveLane();
        return lane == null ? BattleStage.PICKACTION : lane.getStage();
    }

    @Override
    public GlobalStatusController globalStatusController() {
        return globalStatusController;
    }

    @Override
    public List<BattleParticipant> participants() {
        List<BattleParticipant> participants = new ArrayList<>();
        for (BattleController lane : lanes) {
            participants.addAll(lane.participants());
        }
        return participants;
    }

    /**
     * Participants from all lanes are grouped by team index, in ascending order through the
     * TreeMap. Oppositions from different lanes that share an index merge into one team, for
     * example indices 0, 1, 0, 1 give two teams of two.
     */
    @Override
    public List<List<BattleParticipant>> teams() {
        TreeMap<Integer, List<BattleParticipant>> teamsByIndex = new TreeMap<>();
        for (BattleParticipant participant : participants()) {
            teamsByIndex.computeIfAbsent(participant.team, ignored -> new ArrayList<>()).add(participant);
        }
        return new ArrayList<>(teamsByIndex.values());
    }

    /**
     * False while there are no lanes. Lanes that are not StandardBattleController count as
     * initialized.
     */
    public boolean hasInitialized() {
        return !lanes.isEmpty() && lanes.stream().allMatch(lane -> !(lane instanceof StandardBattleController standardBattleController) || standardBattleController.hasInitialized());
    }

    @Override
    public Quadstate oldGen() {
        return oldGen;
    }

    @Override
    public void oldGen(Quadstate oldGen) {
        this.oldGen = oldGen;
        lanes.forEach(lane -> lane.oldGen(oldGen));
    }

    /**
     * Simulation is never active here. Both setters are no-ops.
     */
    @Override
    public boolean simulateMode() {
        return false;
    }

    @Override
    public void simulateMode(boolean simulateMode) {
    }

    @Override
    public boolean simulateStats() {
        return false;
    }

    @Override
    public void simulateStats(boolean simulateStats) {
    }

    @Override
    public StoredContext getContext() {
        return context;
    }

    /**
     * Prefers the first lane that has not ended, falls back to the first lane when all have ended,
     * and returns null only when there are no lanes.
     */
    private BattleController firstActiveLane() {
        for (BattleController lane : lanes) {
            if (!lane.battleEnded()) {
                return lane;
            }
        }
        if (!lanes.isEmpty()) {
            return lanes.getFirst();
        }
        return null;
    }

    /**
     * Matches on party or active Pokémon, and the first lane in creation order wins.
     */
    private BattleController laneFor(UUID pokemonUUID) {
        if (pokemonUUID == null) {
            return null;
        }
        for (BattleController lane : lanes) {
            if (lane.getPartyPokemonFromUUID(pokemonUUID) != null || lane.getPokemonFromUUID(pokemonUUID) != null) {
                return lane;
            }
        }
        return null;
    }

    /**
     * The wrapper's own controller is trusted only when it is one of this controller's lanes.
     * Otherwise the UUID search decides.
     */
    private BattleController laneFor(PixelmonWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        if (wrapper.bc != null && lanes.contains(wrapper.bc)) {
            return wrapper.bc;
        }
        return laneFor(wrapper.getPokemonUUID());
    }

    /**
     * As with wrappers, participant.bc is used only when it is one of the lanes. Otherwise the
     * lane whose participant list contains the participant is used.
     */
    private BattleController laneFor(BattleParticipant participant) {
        if (participant == null) {
            return null;
        }
        if (participant.bc != null && lanes.contains(participant.bc)) {
            return participant.bc;
        }
        for (BattleController lane : lanes) {
            if (lane.participants().contains(participant)) {
                return lane;
            }
        }
        return null;
    }

    private BattleController laneFor(Entity entity) {
        if (entity == null) {
            return null;
        }
        for (BattleController lane : lanes) {
            if (lane.getParticipantForEntity(entity) != null) {
                return lane;
            }
        }
        return null;
    }

    /**
     * initializeMainParticipant always creates a raid state, so the main participant's own flags
     * decide only before initialization.
     */
    private boolean isMainParticipantDefeated() {
        if (raidBossState != null) {
            return raidBossState.isDefeated();
        }
        return mainParticipant != null && (mainParticipant.isDefeated || mainParticipant.countAblePokemon() == 0);
    }

    /**
     * No lanes counts as not ended, so a controller that never spun a lane cannot finish through
     * onLaneParticipantEnded.
     */
    private boolean allLanesEnded() {
        if (lanes.isEmpty()) {
            return false;
        }
        for (BattleController lane : lanes) {
            if (!lane.battleEnded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * When two lanes report the same participant, the later lane's result overwrites the earlier
     * one.
     */
    private Map<BattleParticipant, BattleResults> collectLaneResults() {
        Map<BattleParticipant, BattleResults> results = new java.util.HashMap<>();
        for (BattleController lane : lanes) {
            BattleOutcome laneOutcome = lane.outcome();
            if (laneOutcome != null) {
                results.putAll(laneOutcome.participantResults());
            }
        }
        return results;
    }

    /**
     * The first call fixes the outcome and later calls do nothing. Null results count as empty.
     * Lane outcomes overwrite the given entries. The outcome is abnormal if the cause or any lane
     * outcome is abnormal: a normal cause with an abnormal lane 2 outcome gives an abnormal
     * outcome.
     */
    private void completeBattleOutcome(BattleEndCause cause, Map<BattleParticipant, BattleResults> results) {
        if (outcome != null) {
            return;
        }
        Map<BattleParticipant, BattleResults> mergedResults = new java.util.HashMap<>();
        if (results != null) {
            mergedResults.putAll(results);
        }
        boolean abnormal = cause.abnormal();
        for (BattleController lane : lanes) {
            BattleOutcome laneOutcome = lane.outcome();
            if (laneOutcome != null) {
                mergedResults.putAll(laneOutcome.participantResults());
                abnormal |= laneOutcome.abnormal();
            }
        }
        outcome = new BattleOutcome(cause, abnormal, mergedResults);
    }

    /**
     * The main participant is pointed back at this controller before its endBattle runs.
     */
    private void finishMainParticipant(BattleEndCause cause) {
        if (mainParticipant != null) {
            mainParticipant.bc = this;
            mainParticipant.endBattle(cause);
        }
    }

    /**
     * Deregistration and the main participant's ending run on every call, but the end tasks run
     * only on the first. endCause is set before the tasks run, so a task added from inside one of
     * them runs immediately with that cause.
     */
    private void finishBattle(BattleEndCause cause) {
        if (outcome == null) {
            completeBattleOutcome(cause, collectLaneResults());
        }
        this.endCause = cause;
        BattleRegistry.deRegisterBattle(this);
        finishMainParticipant(cause);
        if (endTasksCompleted) {
            return;
        }
        endTasksCompleted = true;
        for (BiConsumer<BattleEndCause, MultiLaneBattleController> task : endTasks) {
            task.accept(cause, this);
        }
    }

    /**
     * Initializes the main participant first, so the factory always receives a participant with
     * its team set up. A null result from the factory is rejected.
     */
    private BattleParticipant createLaneMainParticipant() {
        initializeMainParticipant();
        BattleParticipant laneMainParticipant = laneParticipantFactory.apply(this, mainParticipant);
        if (laneMainParticipant == null) {
            throw new IllegalStateException("Lane participant factory returned null");
        }
        return laneMainParticipant;
    }

    /** Initializes the main participant and runs its pre-battle checks once. */
    public void startMainParticipant() {
        initializeMainParticipant();
        if (mainParticipantPreBattleChecked) {
            return;
        }
        // The flag is set only after preBattleChecks returns, so a check that throws is retried on
        // the next update.
        mainParticipant.preBattleChecks();
        mainParticipantPreBattleChecked = true;
    }

    /**
     * Sets the main participant up with the team size of a single battle for one participant,
     * places it on team 1 and creates a new RaidBossState that replaces any earlier one. It runs
     * only once and throws when there is no main participant.
     */
    private void initializeMainParticipant() {
        if (mainParticipant == null) {
            throw new IllegalStateException("Cannot spin a battle lane without a main participant");
        }
        if (mainParticipantInitialized) {
            return;
        }
        mainParticipant.setupTeam(this, BattleType.SINGLE.getParticipantPokemonCount(1), 0);
        mainParticipant.team = 1;
        raidBossState = new RaidBossState(mainParticipant);
        mainParticipantInitialized = true;
    }

    /**
     * Numbers the lane by the next free position, the same rule registerLane(lane) uses.
     */
    private void setupLane(BattleController lane) {
        setupLane(lane, lanes.size() + 1);
    }

    /**
     * Runs as the BattleBuilder setup handler before the lane starts. The lane's own start packets
     * are turned off because sendStartPacketsToPlayers sends them for the whole battle. The
     * context entries present at this moment are copied into the lane.
     */
    private void setupLane(BattleController lane, int laneNumber) {
        lane.battleIndex(battleIndex);
        lane.battleAnimationChannelId("lane-" + laneNumber);
        lane.oldGen(oldGen);
        lane.setAttackDamageCalculator(attackDamageCalculator);
        lane.shouldSendBattleStartPackets(false);
        lane.battleLog().mirrorTo(battleLog, action -> new LaneSpecificBattleLogAction(laneNumber, action));
        for (var entry : context.contextKeyEntrySet()) {
            copyContextEntry(lane, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Waits until every lane has initialized, then sends to each player once by UUID across all
     * lanes. Each player gets, in order, the start packet, the opened GUI, the Dynamax and Mega
     * rule packet and the scene packet.
     */
    private void sendStartPacketsToPlayers() {
        if (startPacketsSent || !hasInitialized()) {
            return;
        }
        startPacketsSent = true;
        Set<java.util.UUID> playerIds = new HashSet<>();
        for (BattleParticipant participant : participants()) {
            if (participant instanceof PlayerParticipant playerParticipant
                    && playerParticipant.getPlayer() != null
                    && playerIds.add(playerParticipant.getPlayer().getUUID())) {
                playerParticipant.sendPacket(createStartBattlePacket(playerParticipant));
                playerParticipant.openGui();
                playerParticipant.sendPacket(new DynamaxMegaRulePacket(
                        oldGen,
                        this.getOrDefault(ContextKeys.DYNAMAX_DISABLED, false)
                ));
                sendBattleScenePacket(playerParticipant.getPlayer());
            }
        }
    }

    /**
     * A positive TURN_TIME in the context sets both timers, for example 30 gives 30 and 30.
     * Otherwise the AFK handler's settings apply when it is on. With neither, both timers are -1.
     */
    private StartBattlePacket createStartBattlePacket(PlayerParticipant playerParticipant) {
        int activateTime = -1;
        int turnTime = -1;
        if (this.getOrDefault(ContextKeys.TURN_TIME, 0) > 0) {
            activateTime = this.getOrDefault(ContextKeys.TURN_TIME, 0);
            turnTime = this.getOrDefault(ContextKeys.TURN_TIME, 0);
        } else if (PixelmonServerConfig.afkHandlerOn) {
            activateTime = PixelmonServerConfig.afkTimerActivateSeconds;
            turnTime = PixelmonConfigProxy.getAFKHandler().getAfkTimerTurnSeconds();
        }
        StartBattleOptions startOptions = getStartBattleOptions(playerParticipant);
        return new StartBattlePacket(
                battleIndex(),
                startOptions.canCatch(),
                startOptions.isForfeit(),
                activateTime,
                turnTime,
                catchCombo(playerParticipant),
                new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(Arrays.asList(playerParticipant.allPokemon)))),
                new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(getAllyPokemon(playerParticipant)))),
                getTeamPokemonUUIDs(playerParticipant),
                new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(getOpponentPokemon(playerParticipant)))),
                getBattleType()
        );
    }

    /**
     * Catching is allowed only when every opponent is wild, and forfeiting only when none is. With
     * no opponents, both are true.
     */
    private StartBattleOptions getStartBattleOptions(PlayerParticipant playerParticipant) {
        boolean hasWildOpponent = false;
        boolean canCatch = true;
        for (BattleParticipant opponent : getOpponents(playerParticipant)) {
            if (opponent.isWild()) {
                hasWildOpponent = true;
            } else {
                canCatch = false;
            }
        }
        return new StartBattleOptions(canCatch, !hasWildOpponent);
    }

    /**
     * The combo counts only if every opponent is a WildPixelmonParticipant and every opposing
     * Pokémon is the combo's current species. Opposing Pokémon may be the main participant's
     * Pokémon. Empty lists pass both checks.
     */
    private int catchCombo(PlayerParticipant playerParticipant) {
        List<BattleParticipant> opponents = getOpponents(playerParticipant);
        List<PixelmonWrapper> opponentPokemon = getOpponentPokemon(playerParticipant);
        if (opponents.stream().allMatch(WildPixelmonParticipant.class::isInstance)
                && opponentPokemon.stream().allMatch(it ->
                it.getSpecies() == playerParticipant.party.transientData.captureCombo.getCurrentSpecies())) {
            return playerParticipant.party.transientData.captureCombo.getCurrentCombo();
        }
        return 0;
    }

    /**
     * Searches the participants of every lane. The list includes the participant itself.
     */
    private List<BattleParticipant> getAllies(BattleParticipant participant) {
        return getParticipants(candidate -> candidate.team == participant.team);
    }

    private List<BattleParticipant> getOpponents(BattleParticipant participant) {
        return getParticipants(candidate -> candidate.team != participant.team);
    }

    /**
     * The participant is excluded by identity, so only other allies' controlled Pokémon are
     * listed.
     */
    private List<PixelmonWrapper> getAllyPokemon(BattleParticipant participant) {
        List<PixelmonWrapper> allyPokemon = new ArrayList<>();
        for (BattleParticipant ally : getAllies(participant)) {
            if (ally != participant && ally.controlledPokemon != null) {
                allyPokemon.addAll(ally.controlledPokemon);
            }
        }
        return allyPokemon;
    }

    /**
     * Unlike getAllyPokemon, this includes the participant's own controlled Pokémon.
     */
    private List<java.util.UUID> getTeamPokemonUUIDs(BattleParticipant participant) {
        List<java.util.UUID> teamPokemon = new ArrayList<>();
        for (BattleParticipant ally : getAllies(participant)) {
            if (ally.controlledPokemon == null) {
                continue;
            }
            for (PixelmonWrapper pokemon : ally.controlledPokemon) {
                teamPokemon.add(pokemon.getPokemonUUID());
            }
        }
        return teamPokemon;
    }

    /**
     * When the main participant is on another team, its Pokémon replace each lane's per-lane
     * opposition, so players see the shared boss. Otherwise the Pokémon of every opponent are
     * collected.
     */
    private List<PixelmonWrapper> getOpponentPokemon(BattleParticipant participant) {
        if (mainParticipant != null && mainParticipant.team != participant.team && mainParticipant.controlledPokemon != null) {
            return new ArrayList<>(mainParticipant.controlledPokemon);
        }
        List<PixelmonWrapper> opponentPokemon = new ArrayList<>();
        for (BattleParticipant opponent : getOpponents(participant)) {
            if (opponent.controlledPokemon == null) {
                continue;
            }
            opponentPokemon.addAll(opponent.controlledPokemon);
        }
        return opponentPokemon;
    }

    /**
     * The unchecked cast lets an entry with an unknown value type be stored under its own key.
     */
    private <T> void copyContextEntry(BattleController lane, ContextKey<?> key, Object value) {
        lane.set((ContextKey<Object>) key, value);
    }

    /**
     * Views the main participant's first controlled Pokémon as the shared boss that every lane
     * mirrors and damages.
     */
    public static final class RaidBossState {
        private final BattleParticipant participant;

        private RaidBossState(BattleParticipant participant) {
            this.participant = participant;
        }

        public PixelmonWrapper wrapper() {
            if (participant == null || participant.controlledPokemon == null || participant.controlledPokemon.isEmpty()) {
                return null;
            }
            return participant.controlledPokemon.getFirst();
        }

        /**
         * Defeated if the participant is flagged, has no able Pokémon or has a fainted first
         * Pokémon. A null participant is never defeated.
         */
        public boolean isDefeated() {
            PixelmonWrapper wrapper = wrapper();
            return participant != null && (participant.isDefeated
                    || participant.countAblePokemon() == 0
                    || wrapper != null && wrapper.isFainted());
        }

        /**
         * The boss counts as a single Pokémon: 1 while undefeated, otherwise 0.
         */
        public int countAblePokemon() {
            return isDefeated() ? 0 : 1;
        }

        /**
         * Copies the boss's level (when it has a temp level), health, shields, Terastallization
         * and defeated flag onto a lane's wrapper. Max HP is recalculated first so health is
         * clamped against the new maximum: boss health 500 against a lane maximum of 400 gives
         * 400.
         */
        public void syncToLane(BattleParticipant laneParticipant, PixelmonWrapper laneWrapper) {
            PixelmonWrapper bossWrapper = wrapper();
            if (bossWrapper == null || laneWrapper == null) {
                return;
            }
            if (bossWrapper.hasTempLevel() && laneWrapper.getPokemonLevel() != bossWrapper.getPokemonLevel()) {
                laneWrapper.setTempLevel(bossWrapper.getPokemonLevel());
            }
            laneWrapper.recalculateMaxHP();
            laneWrapper.setHealth(Math.min(bossWrapper.getHealth(), laneWrapper.getMaxHealth()));
            laneWrapper.shields = bossWrapper.shields;
            laneWrapper.maxShields = bossWrapper.maxShields;
            laneWrapper.syncTerastallizationFrom(bossWrapper);
            if (laneParticipant != null) {
                laneParticipant.isDefeated = isDefeated();
            }
        }

        /**
         * Non-positive damage, or a missing boss, returns the damage unchanged. Otherwise damage
         * is capped at the current health and the health drops by the truncated integer part.
         * Health 30 with 45.7 damage returns 30 and leaves health at 0. Damage of 0.6 returns 0.6
         * with the health unchanged.
         */
        public float applyDamage(float damage) {
            PixelmonWrapper bossWrapper = wrapper();
            if (bossWrapper == null || damage <= 0) {
                return damage;
            }
            float appliedDamage = Math.min(bossWrapper.getHealth(), damage);
            int damageCap = (int) appliedDamage;
            if (damageCap > 0) {
                bossWrapper.setHealth(Math.max(bossWrapper.getHealth() - damageCap, 0));
                bossWrapper.updateBattleDamage();
                participant.isDefeated = isDefeated();
            }
            return appliedDamage;
        }
    }

    /**
     * isForfeit holds the negation of whether any opponent is wild.
     */
    private record StartBattleOptions(boolean canCatch, boolean isForfeit) {
    }

    /**
     * future is null for persistent tasks, which only run the task.
     */
    private static final class EventTask<E extends BattleEvent, A> {
        private final Class<E> eventClass;
        private final BiFunction<E, BattleController, A> task;
        private final CompletableFuture<A> future;
        private final boolean persistent;

        private EventTask(Class<E> eventClass, BiFunction<E, BattleController, A> task,
                          CompletableFuture<A> future, boolean persistent) {
            this.eventClass = eventClass;
            this.task = task;
            this.future = future;
            this.persistent = persistent;
        }

        /**
         * Runs the task on every call. Only the first result completes the future, and later
         * completions are ignored.
         */
        @SuppressWarnings("unchecked")
        private void complete(BattleEvent event, BattleController controller) {
            A result = task.apply((E) event, controller);
            if (future != null && !future.isDone()) {
                future.complete(result);
            }
        }
    }
}
