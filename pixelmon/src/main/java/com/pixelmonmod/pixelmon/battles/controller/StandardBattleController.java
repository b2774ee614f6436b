/*
 * Runs one battle between two teams of participants, from sending out the first Pokémon to the
 * final results. Each update call first handles starting, waiting ticks and blocking animations,
 * then lets doTurnLogic step through the stages: collecting choices at PICKACTION, carrying out
 * the ordered actions at DOACTION, and resolving end-of-turn effects and replacements in endTurn.
 * After every action the code checks for newly fainted Pokémon and for a finished battle, and
 * endBattle fixes the outcome once. publishEvent is the route for battle events and also runs the
 * tasks queued for them. copy builds a quiet simulated battle in which the AI tries out moves.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.api.battles.BattleOutcome;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.BattleParticipantMemory;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.TurnBeginAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.DynamaxMegaRulePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattlePacket;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomness;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EndSpectatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartSpectatePacket;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import java.util.ArrayList;
import java.util.Arrays;
import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * The battle between two teams on one field. Each turn the participants pick their actions
 * (PICKACTION), the actions are carried out in priority and Speed order and the turn ends
 * (DOACTION), and fainted Pokémon are replaced, until one side has no Pokémon left.
 */
public class StandardBattleController implements BattleController {

    /**
     * Handed unchanged to every copy, so a simulated battle uses the same registries as the real
     * one.
     */
    private final RegistryAccess registryAccess;
    private final StoredContext context = StoredContext.strict();
    /**
     * Every participant of both teams, team one's first, in constructor order; this is the order
     * used for choosing actions, sending packets and reporting faints.
     */
    private final List<BattleParticipant> participants = new ArrayList<>();
    /**
     * Index 0 and 1 are team one and team two, each a private copy of the list given to the
     * constructor; participant.team holds the same index.
     */
    private final List<List<BattleParticipant>> teams = new ArrayList<>();
    private final GlobalStatusController globalStatusController = new GlobalStatusController(this);
    private final BattleLog battleLog = new BattleLog(this);
    private final List<Spectator> spectators = new ArrayList<>();
    /**
     * Original Pokémon whose faint has already been reported; checkFainted only reports a Pokémon
     * whose entry is added here. reviveAfterDefeat removes entries so those Pokémon can be
     * reported again.
     */
    private final Set<Pokemon> checkedPokemon = new HashSet<>();
    /**
     * Filled in default turn order at start; timedAbilityStarted and storeSwitchInActivation move
     * a Pokémon to the end, so the list runs from the earliest to the latest ability activation.
     */
    private final List<PixelmonWrapper> abilityGainOrder = new ArrayList<>();
    /** The Pokémon in the order they fainted (a reserved place first, e.g. a move's user fainting by its own move). */
    private final List<PixelmonWrapper> faintOrder = new ArrayList<>();
    /**
     * publishEvent removes one-shot tasks while it walks this list. Iteration over a copy-on-write
     * list uses a snapshot, so the removal cannot break the walk, and a task added during a
     * publish is not run for that same event.
     */
    private final List<EventTask<?, ?>> eventTasks = new CopyOnWriteArrayList<>();

    /**
     * The action order of the current turn. It is rebuilt when DOACTION begins and replaced by an
     * empty list at the end of the turn, and switchPokemon puts a newcomer in the withdrawn
     * Pokémon's place.
     */
    private List<PixelmonWrapper> turnList = new ArrayList<>();
    private BattleRandomness randomness = BattleRandomness.standard(this, BattleRandomSource.makeXoroshiro());
    private AttackDamageCalculator attackDamageCalculator = AttackDamageCalculator.standard();
    private BattleStage stage = BattleStage.PICKACTION;
    /**
     * Sent to each player's client in the gimmick-rules packet; participantCanDynamax refuses
     * Dynamax when this is NO.
     */
    private Quadstate oldGen = Quadstate.BOTH;
    /**
     * Null while the battle runs. endBattle sets it once, and every later endBattle call returns
     * its results rather than ending again.
     */
    private BattleOutcome outcome;
    /**
     * Set by takeAction for the length of one action. checkFainted uses it as the knockout source
     * for any other Pokémon that faints in the meantime.
     */
    private PixelmonWrapper currentlyActingPokemon;
    private Attack lastAttack;
    private Attack lastTempAttack;
    private Attack lastSimulatedAttack;
    private Attack lastSimulatedTempAttack;
    /**
     * Null means the battle index, written as text, serves as the channel id.
     */
    private String battleAnimationChannelId;
    private boolean started;
    /**
     * Set by pauseBattle and cleared by endPause. While set, update takes no turn step, and
     * DOACTION stops after the action that is running.
     */
    private boolean paused;
    private boolean simulateMode;
    private boolean simulateStats;
    /**
     * Set by every successful switchPokemon and only cleared through its setter.
     */
    private boolean hasSwitchedDuringThisMove;
    /**
     * True only while takeAction performs a switch chosen as the turn's action; duringSwitchAction
     * reports it.
     */
    private boolean switchAction;
    /**
     * -1 until battleIndex(int) assigns the battle's number.
     */
    private int battleIndex = -1;
    /**
     * Counts completed turns: 0 during the first turn, whose log entry is numbered 1.
     */
    private int battleTurn;
    /**
     * Counts update calls made while the battle has not ended, including the call that starts it.
     */
    private int ticks;
    /**
     * Each update call while this is positive only decrements it, so the battle pauses for that
     * many calls; the setter clamps negative values to 0.
     */
    private int waitTicks;
    private final List<ActiveBattleAnimation> battleAnimations = new ArrayList<>();
    private boolean sendBattleStartPackets = true;
    /**
     * -1 means the current DOACTION stage has not yet run its pre-action step, such as Shell Trap
     * and Mega Evolution. Otherwise it is the position in turnList of the next action, which lets
     * a held turn resume where it stopped.
     */
    private int actionIndex = -1;

    /**
     * Team one takes index 0 and team two index 1; nothing is sent out until start runs.
     */
    public StandardBattleController(RegistryAccess registryAccess, List<BattleParticipant> teamOne, List<BattleParticipant> teamTwo) {
        this.registryAccess = registryAccess;
        addTeam(teamOne, 0);
        addTeam(teamTwo, 1);
        // The log gets a turn-zero entry, with no weather, no terrain and an empty order, so it
        // has a starting point before the first real turn.
        this.battleLog.logEvent(() -> new TurnBeginAction(0, null, null, List.of()));
    }

    /**
     * The list is copied, so later changes to the caller's list do not alter the teams. Every
     * member is bound to this battle and its team index before any setup.
     */
    private void addTeam(List<BattleParticipant> team, int teamIndex) {
        List<BattleParticipant> members = new ArrayList<>(team);
        for (BattleParticipant participant : members) {
            participant.team = teamIndex;
            participant.bc = this;
            this.participants.add(participant);
        }
        this.teams.add(members);
    }

    // ---- start

    /**
     * Wraps every party, sends out the first Pokémon of each side and lets their abilities act on
     * entering, fastest first.
     */
    public void start() {
        // A second call does nothing, so update and doTurnLogic can both call start without the
        // Pokémon being sent out twice.
        if (this.started) {
            return;
        }
        this.started = true;
        for (List<BattleParticipant> team : this.teams) {
            // Battle positions run on across a team's participants. For example, two participants
            // each controlling one Pokémon get offsets 0 and 1, and with two Pokémon each they get
            // 0 and 2.
            int offset = 0;
            for (BattleParticipant participant : team) {
                participant.setupTeam(this, participant.numControlledPokemon, offset);
                offset += participant.numControlledPokemon;
            }
        }
        // A listener may stop the battle before anyone is told of it (a Pokémon that may not battle).
        boolean real = !isSimulatedBattle() && !this.simulateMode;
        BattleParticipant[] teamOne = this.teams.get(0).toArray(new BattleParticipant[0]);
        BattleParticipant[] teamTwo = this.teams.get(1).toArray(new BattleParticipant[0]);
        // If the Pre event is cancelled, the battle ends with FORCE and no results, so endBattle
        // gives every participant DRAW. No participant's startBattle has run at that point.
        if (real && publishEvent(new BattleStartedEvent.Pre(this, teamOne, teamTwo)).isCanceled()) {
            endBattle(BattleEndCause.FORCE, null);
            return;
        }
        for (BattleParticipant participant : this.participants) {
            // What the participant's AI sees of its opponents is remembered from the start.
            if (participant.get(ContextKeys.AI_MEMORY) == null) {
                participant.set(ContextKeys.AI_MEMORY, new BattleParticipantMemory());
            }
            participant.preBattleChecks();
            participant.startBattle();
        }
        // Stats are recomputed before the turn order is taken for the switch-ins, and again
        // afterwards so that changes made by switch-in abilities and items are reflected.
        modifyStats();
        // Pokémon enter fastest first with switched false, so each ability's switch-in effect runs
        // in speed order and the participants' own switch-in hooks are not called.
        for (PixelmonWrapper pw : BattlePriorityHelper.getDefaultTurnOrder(this)) {
            switchedIn(pw.getParticipant(), pw, false);
            this.abilityGainOrder.add(pw);
        }
        // Disabled moves are worked out only after every entry effect has acted, so they reflect
        // the field as it stands once everyone is in.
        for (PixelmonWrapper pw : getActiveUnfaintedPokemon()) {
            pw.updateDisabledMoves();
        }
        modifyStats();
        if (shouldSendBattleStartPackets()) {
            sendStartPackets();
        }
        // The Post event comes after the start packets, so it only fires once the clients have
        // been told of the battle.
        if (real) {
            publishEvent(new BattleStartedEvent.Post(this, teamOne, teamTwo));
        }
    }

    @Override
    public boolean shouldSendBattleStartPackets() {
        return this.sendBattleStartPackets;
    }

    @Override
    public void shouldSendBattleStartPackets(boolean shouldSendBattleStartPackets) {
        this.sendBattleStartPackets = shouldSendBattleStartPackets;
    }

    /**
     * Each player's client starts the battle: the start packet (their Pokémon, allies and
     * opponents, catch and forfeit, AFK timers), the battle screen, the gimmick rules and the scene.
     */
    private void sendStartPackets() {
        for (BattleParticipant participant : this.participants) {
            // Only players whose player object is present get the start packets; AI, wild and
            // other participants are skipped.
            if (!(participant instanceof PlayerParticipant player) || player.getPlayer() == null) {
                continue;
            }
            // -1 means no timer. A positive TURN_TIME in the battle's context sets both times, so
            // a TURN_TIME of 30 gives 30 and 30. Otherwise, with the AFK handler on, the two
            // config values are used.
            int activateTime = -1;
            int turnTime = -1;
            if (this.getOrDefault(ContextKeys.TURN_TIME, 0) > 0) {
                activateTime = this.getOrDefault(ContextKeys.TURN_TIME, 0);
                turnTime = activateTime;
            } else if (PixelmonServerConfig.afkHandlerOn) {
                activateTime = PixelmonServerConfig.afkTimerActivateSeconds;
                turnTime = PixelmonConfigProxy.getAFKHandler().getAfkTimerTurnSeconds();
            }
            List<PixelmonWrapper> allies = new ArrayList<>();
            List<UUID> team = new ArrayList<>();
            List<PixelmonWrapper> opponents = new ArrayList<>();
            boolean wildOpponent = false;
            boolean canCatch = true;
            int combo = 0;
            // allies holds the other participants on the player's side, and team holds the UUIDs
            // of every Pokémon on that side, the player's own included. Opponents are collected
            // from the other side.
            for (BattleParticipant other : this.participants) {
                if (other.team == player.team) {
                    if (other != player) {
                        allies.addAll(other.controlledPokemon);
                    }
                    other.controlledPokemon.forEach(pw -> team.add(pw.getPokemonUUID()));
                } else {
                    opponents.addAll(other.controlledPokemon);
                    // wildOpponent is true if any opponent participant is wild, while canCatch
                    // stays true only if every opponent participant is wild.
                    wildOpponent |= other.isWild();
                    canCatch &= other.isWild();
                }
            }
            // The capture combo is sent only when catching is allowed and every opposing Pokémon
            // is of the combo's current species; otherwise 0 is sent.
            if (canCatch && opponents.stream().allMatch(pw -> pw.getSpecies() == player.party.transientData.captureCombo.getCurrentSpecies())) {
                combo = player.party.transientData.captureCombo.getCurrentCombo();
            }
            // The second flag passed to the packet is true when no opponent participant is wild.
            player.sendPacket(new StartBattlePacket(battleIndex(), canCatch, !wildOpponent, activateTime, turnTime, combo,
                    new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(Arrays.asList(player.allPokemon)))),
                    new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(allies))), team,
                    new ArrayList<>(Arrays.asList(PixelmonClientData.convertToGUI(opponents))), getBattleType()));
            // The battle screen opens after the start packet has arrived, and the gimmick rules
            // and the scene follow.
            player.openGui();
            // DYNAMAX_DISABLED is read from the battle's context and is false when unset.
            player.sendPacket(new DynamaxMegaRulePacket(this.oldGen, this.getOrDefault(ContextKeys.DYNAMAX_DISABLED, false)));
            sendBattleScenePacket(player.getPlayer());
        }
    }

    public boolean hasInitialized() {
        return this.started;
    }

    // ---- the turn

    @Override
    public void update() {
        // An ended battle does nothing, and its tick count stops.
        if (battleEnded()) {
            return;
        }
        this.ticks++;
        // The call that starts the battle does nothing else; turn logic begins on the next call.
        if (!this.started) {
            start();
            return;
        }
        // A waiting battle skips animations and participant ticks too, for as long as the count
        // lasts.
        if (this.waitTicks > 0) {
            this.waitTicks--;
            return;
        }
        // While a blocking animation runs, participants are not ticked and no turn step is taken.
        if (tickBattleAnimations()) {
            return;
        }
        // Participants tick before the frozen and paused checks, so they keep ticking while the
        // battle is held.
        for (BattleParticipant participant : this.participants) {
            participant.tick();
        }
        if (isFrozen() || this.paused) {
            return;
        }
        doTurnLogic();
    }

    /**
     * At PICKACTION: lets every participant choose, and once all have chosen orders the turn and
     * moves to DOACTION. At DOACTION: carries out every action, ends the turn and goes back to
     * PICKACTION.
     */
    @Override
    public void doTurnLogic() {
        if (battleEnded()) {
            return;
        }
        // Covers a direct call made before any update has started the battle.
        if (!this.started) {
            start();
        }
        if (this.stage == BattleStage.PICKACTION) {
            // While a player picks the replacement of a fainted Pokémon, nobody chooses yet (the choices aim at it).
            if (this.participants.stream().anyMatch(p -> p.getWait() && p.getFaintedPokemon() != null && p.hasMorePokemonReserve())) {
                return;
            }
            // In a simulation the searching AI sets the choices itself (asking the AI again would search forever).
            for (BattleParticipant participant : this.participants) {
                // selectAction is asked of each participant not already waiting. In a simulated
                // battle nobody is asked.
                if (!participant.getWait() && !isSimulatedBattle()) {
                    participant.selectAction();
                }
            }
            for (BattleParticipant participant : this.participants) {
                // A participant that is still waiting holds the whole turn; the same checks run
                // again on the next call.
                if (participant.getWait()) {
                    return;
                }
                // A test participant's Pokémon with no queued choice is skipped (see TestParticipant.selectAction).
                for (PixelmonWrapper pw : participant.controlledPokemon) {
                    // A living Pokémon without a valid action holds the turn, except one belonging
                    // to a test participant.
                    if (pw.isAlive() && !pw.validateAction() && !(participant instanceof com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant)) {
                        return;
                    }
                }
            }
            // endTurn flags each move kept from the last turn; a flag still set here means that
            // move was not chosen again and is dropped.
            for (BattleParticipant participant : this.participants) {
                for (PixelmonWrapper pw : participant.controlledPokemon) {
                    // The move of the last turn that no new choice replaced is gone.
                    if (pw.attackFromLastTurn) {
                        pw.attack = null;
                        pw.attackFromLastTurn = false;
                    }
                }
            }
            // Start-of-turn held-item effects run before stats are recomputed and the order is
            // taken, so whatever they change counts toward this turn's order.
            for (BattleParticipant participant : this.participants) {
                for (PixelmonWrapper pw : participant.controlledPokemon) {
                    if (pw.isAlive()) {
                        pw.getUsableHeldItem().applyStartOfTurnEffect(pw);
                    }
                }
            }
            modifyStats();
            this.turnList = BattlePriorityHelper.getDefaultTurnOrder(this);
            // The order is kept in a local variable so that the log entry's supplier refers to
            // this turn's list even after the field is replaced.
            List<PixelmonWrapper> order = this.turnList;
            this.battleLog.logEvent(() -> new TurnBeginAction(this.battleTurn + 1, this.globalStatusController.getWeather(), this.globalStatusController.getTerrain(), order));
            // Returning here means actions begin on the next call, which first runs the pre-action
            // step because the index is -1.
            this.actionIndex = -1;
            this.stage = BattleStage.DOACTION;
            return;
        }
        // Runs once per turn: the index set to 0 at its end keeps it from running again when a
        // held turn resumes.
        if (this.stage == BattleStage.DOACTION && this.actionIndex < 0) {
            // A Pokémon about to use Shell Trap sets its trap before anyone moves.
            for (PixelmonWrapper pw : this.turnList) {
                // The message is sent only when the status was actually added, that is, when
                // addStatus returns true.
                if (pw.attack != null && pw.isAlive() && pw.attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.status.ShellTrap.class)
                        && pw.addStatus(new com.pixelmonmod.pixelmon.battles.status.ShellTrap(), pw)) {
                    sendToAll("pixelmon.effect.shelltrapset", pw.getNickname());
                }
            }
            // Terastallization and Mega Evolution come before every other action of the turn, in turn order.
            for (PixelmonWrapper pw : this.turnList) {
                // Only Pokémon still alive and on the field take part, in turn order.
                if (pw.willTerastallize && pw.isAlive() && isOnField(pw)) {
                    pw.terastallize();
                }
            }
            for (PixelmonWrapper pw : this.turnList) {
                // Without a Mega Stone to use, the Pokémon Dynamaxes instead; one that can only Struggle does neither.
                if (pw.willEvolve && pw.isAlive() && isOnField(pw) && pw.attack != null && pw.attack.isAttack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE)) {
                    pw.willEvolve = false;
                } else if (pw.willEvolve && pw.isAlive() && isOnField(pw) && !pw.megaEvolve()) {
                    pw.dynamax();
                }
            }
            this.actionIndex = 0;
        }
        if (this.stage == BattleStage.DOACTION) {
            // A Pokémon whose player picks its replacement (U-turn) holds the turn until the choice comes.
            if (getActivePokemon().stream().anyMatch(pw -> pw.wait)) {
                return;
            }
            // Each action is followed by faint and battle-end checks, and the loop stops as soon
            // as the battle has ended.
            for (; this.actionIndex < this.turnList.size() && !battleEnded(); this.actionIndex++) {
                takeAction(this.turnList.get(this.actionIndex));
                checkFainted();
                checkBattleEnd();
                // A ball thrown from the bag holds the turn until it lands (EmptyPokeBallEntity ends the pause).
                if (getActivePokemon().stream().anyMatch(pw -> pw.wait) || this.paused) {
                    // The index is advanced before returning because the return skips the loop's
                    // own increment. For example, a hold after the action at position 1 stores 2,
                    // so the next call starts with the third Pokémon instead of repeating the
                    // second.
                    this.actionIndex++;
                    return;
                }
            }
            // Reset to -1 so the next turn's DOACTION runs its pre-action step again.
            this.actionIndex = -1;
            if (battleEnded()) {
                return;
            }
            // The stage is ENDTURN only while endTurn runs; endTurn sets PICKACTION when it
            // finishes.
            this.stage = BattleStage.ENDTURN;
            endTurn();
        }
    }

    private void takeAction(PixelmonWrapper pw) {
        // A Pokémon that has fainted, or is no longer among its participant's controlled Pokémon,
        // does nothing.
        if (!pw.isAlive() || !isOnField(pw)) {
            return;
        }
        this.currentlyActingPokemon = pw;
        BattleParticipant participant = pw.getParticipant();
        // A switch chosen as the action sets switchAction for exactly the length of the switch.
        if (pw.nextSwitchIsMove && pw.switchTarget != null) {
            this.switchAction = true;
            switchPokemon(pw.getPokemonUUID(), pw.switchTarget, false);
            this.switchAction = false;
        } else if (pw.willUseItemInStack != null) {
            useBagItem(pw);
        } else if (pw.attack != null && participant.onTakeTurn(this, pw)) {
            if (participant.onUseAttack(this, pw)) {
                pw.takeTurn();
                participant.onUseAttackPost(this, pw);
                this.lastAttack = pw.attack;
                for (BattleParticipant opponent : participant.getOpponents()) {
                    BattleParticipantMemory memory = opponent.get(ContextKeys.AI_MEMORY);
                    // pw.attack is checked again because using the move may have cleared it.
                    if (memory != null && pw.attack != null) {
                        memory.memorizeAttack(pw, pw.attack);
                    }
                }
                // Those the move knocked out faint while it is known who used it (the knockout's source).
                checkFainted();
            }
        }
        // The acting Pokémon is cleared and stats are recomputed after every action that gets past
        // the opening check.
        this.currentlyActingPokemon = null;
        modifyStats();
    }

    /**
     * The trainer uses the item chosen from the bag on the Pokémon it was aimed at (a Poké Ball at
     * the opponent its selection numbers, else the one choosing it); an item that was used is taken
     * from the trainer's bag.
     */
    private void useBagItem(PixelmonWrapper pw) {
        ItemStack stack = pw.willUseItemInStack;
        List<PixelmonWrapper> opponents = pw.getParticipant().getOpponentPokemon();
        // The target is the Pokémon with the stored UUID when one is set. Otherwise a Poké Ball
        // whose stored index lies within the opponents goes to that opponent: with two opponents,
        // index 1 picks the second and index 2 falls back to the user itself.
        PixelmonWrapper target = pw.willUseItemPokemon != null ? getPartyPokemonFromUUID(pw.willUseItemPokemon)
                : stack.getItem() instanceof com.pixelmonmod.pixelmon.items.PokeBallItem && pw.willUseItemInStackInfo >= 0 && pw.willUseItemInStackInfo < opponents.size()
                ? opponents.get(pw.willUseItemInStackInfo) : pw;
        // The choice is cleared before the item is used, so a held turn that resumes does not use
        // it again.
        pw.willUseItemInStack = null;
        pw.willUseItemPokemon = null;
        // The stack is taken from the bag only when useFromBag reports the item as used and the
        // participant's entity is a server player.
        if (stack.getItem() instanceof PixelmonItem item && item.useFromBag(pw, target, stack) && pw.getParticipant().getEntity() instanceof ServerPlayer player) {
            BattleItemScanner.consumeItem(stack, player);
        }
    }

    /**
     * A Pokémon is on the field exactly when it is in its participant's controlled list, whatever
     * its health.
     */
    private boolean isOnField(PixelmonWrapper pw) {
        return pw.getParticipant().controlledPokemon.contains(pw);
    }

    /**
     * The end of the turn: statuses and abilities act, field statuses count down, fainted
     * Pokémon are replaced and the choices of the turn are cleared.
     */
    @Override
    public void endTurn() {
        // The order is recomputed here, so the end-of-turn effects follow current speeds rather
        // than those at the start of the turn.
        for (PixelmonWrapper pw : BattlePriorityHelper.getDefaultTurnOrder(this)) {
            // Hydration cures its holder before the status does its damage.
            boolean curesFirst = pw.getBattleAbility() instanceof com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Hydration;
            if (curesFirst && pw.isAlive()) {
                pw.getBattleAbility().applyRepeatedEffect(pw);
            }
            // The statuses are walked on a copy because a status may remove itself or others;
            // statuses stop acting once the Pokémon faints.
            for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
                if (pw.isAlive()) {
                    status.applyRepeatedEffect(pw);
                }
            }
            if (pw.isAlive()) {
                if (!curesFirst) {
                    pw.getBattleAbility().applyRepeatedEffect(pw);
                }
                pw.getBattleAbility().onEndOfTurn(pw);
            }
            if (pw.isAlive()) {
                pw.getUsableHeldItem().applyRepeatedEffectAfterStatus(pw);
            }
            // A Dynamax lasts three turns (a raid boss's does not run out).
            if (pw.isAlive() && pw.isDynamax() && pw.dynamaxTurns != Integer.MAX_VALUE) {
                if (pw.dynamaxTurns == 1) {
                    pw.endDynamax();
                } else {
                    pw.dynamaxTurns--;
                }
            }
            // Faints are reported after each Pokémon, before the next one's effects act.
            checkFainted();
        }
        // The set compares by identity, so a side status object held by several participants of
        // one side acts once. It acts through the first Pokémon of the first such participant that
        // controls any.
        Set<StatusBase> sideStatuses = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (BattleParticipant participant : this.participants) {
            for (StatusBase status : new ArrayList<>(participant.teamStatuses)) {
                if (!participant.controlledPokemon.isEmpty() && sideStatuses.add(status)) {
                    status.applyRepeatedEffect(participant.controlledPokemon.getFirst());
                }
            }
        }
        // Field statuses act after every Pokémon and side status has acted.
        this.globalStatusController.endOfTurn();
        checkFainted();
        checkBattleEnd();
        // Once the battle is over, no replacements or resets happen; endBattle has already set the
        // stage.
        if (battleEnded()) {
            return;
        }
        for (BattleParticipant participant : this.participants) {
            // Fainted Pokémon are replaced before the participant's end-of-turn hook runs and its
            // turn variables are cleared.
            replaceFainted(participant);
            participant.onEndTurn(this);
            participant.clearTurnVariables();
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                // A Pokémon in the middle of a multi-turn move keeps its move and targets; the others' moves stay
                // readable until the next turn's choices are made, but are no choice for it.
                if (!pw.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.MultiTurn)) {
                    pw.attackFromLastTurn = pw.attack != null;
                }
                // A switch chosen for this turn never carries over to the next.
                pw.nextSwitchIsMove = false;
                pw.switchTarget = null;
                pw.updateDisabledMoves();
            }
        }
        // A White Herb undoes what the abilities of the Pokémon sent in lowered (Intimidate), once they are all in.
        for (PixelmonWrapper pw : getActiveUnfaintedPokemon()) {
            if (pw.getUsableHeldItem() instanceof com.pixelmonmod.pixelmon.items.heldItems.WhiteHerbItem herb) {
                herb.restore(pw);
            }
        }
        // Only a completed end of turn counts toward battleTurn.
        this.battleTurn++;
        // A fresh list is used instead of clearing the old one, so the list object given to this
        // turn's log entry is left unchanged.
        this.turnList = new ArrayList<>();
        this.stage = BattleStage.PICKACTION;
        modifyStats();
    }

    private void replaceFainted(BattleParticipant participant) {
        // A copy is walked because every switch changes the controlled list.
        for (PixelmonWrapper pw : new ArrayList<>(participant.controlledPokemon)) {
            // One sent in that faints at once (entry hazards) is replaced in turn.
            while (pw.isFainted() && participant.hasMorePokemonReserve()) {
                // The replacement is put at the same index, so looking the index up before the
                // switch lets the newcomer be read back from it.
                int index = participant.controlledPokemon.indexOf(pw);
                // A test participant sends in the Pokémon it queued a switch to.
                UUID chosen = participant instanceof TestParticipant test ? test.getNextSwitch(pw) : null;
                if (chosen != null && participant.isValidSwitchTarget(pw, chosen)) {
                    participant.switchPokemon(pw, chosen);
                } else {
                    participant.getNextPokemon(pw.battlePosition);
                }
                PixelmonWrapper newPokemon = participant.controlledPokemon.get(index);
                // Nothing was sent in, for example when the next Pokémon awaits a player's choice,
                // so the loop stops instead of repeating.
                if (newPokemon == pw) {
                    break;
                }
                switchedIn(participant, newPokemon, true);
                // The newcomer is checked next; if an entry effect fainted it, it is replaced in
                // turn while reserves remain.
                pw = newPokemon;
            }
        }
    }

    /**
     * A Pokémon coming onto the field: its side's hazards act on it, then its ability. Its participant's own
     * switch-in hooks run for a switch, not for the first Pokémon, which each participant prepares in its preBattleChecks.
     */
    private void switchedIn(BattleParticipant participant, PixelmonWrapper newPokemon, boolean switched) {
        // Every participant refreshes its view of the battling Pokémon before any entry effect
        // acts.
        sendToAll("pixelmon.battletext.sentout", newPokemon.getNickname());
        for (BattleParticipant viewer : this.participants) {
            viewer.updateBattlingPokemon();
        }
        if (switched) participant.onSwitchIn(this, newPokemon);
        // Each opponent with an AI memory records the newcomer.
        for (BattleParticipant opponent : participant.getOpponents()) {
            BattleParticipantMemory memory = opponent.get(ContextKeys.AI_MEMORY);
            if (memory != null) {
                memory.memorize(newPokemon);
            }
        }
        // A copy of the side's statuses is walked because applying a hazard may change the list.
        for (StatusBase status : new ArrayList<>(participant.teamStatuses)) {
            // Heavy-Duty Boots keep their holder clear of the hazards (a Poison type still absorbs Toxic Spikes, by the boots),
            // and so does a substitute passed on by Baton Pass or Shed Tail (a Poison type behind one still absorbs Toxic Spikes).
            if (status instanceof com.pixelmonmod.pixelmon.battles.status.EntryHazard hazard && newPokemon.isAlive()
                    && newPokemon.getUsableHeldItem().getHeldItemType() != com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems.heavyDutyBoots
                    && (!newPokemon.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.Substitute)
                        || (hazard instanceof com.pixelmonmod.pixelmon.battles.status.ToxicSpikes && newPokemon.hasType(com.pixelmonmod.pixelmon.api.pokemon.type.Type.POISON)))) {
                hazard.applyEntryEffect(newPokemon);
            }
        }
        // A held orb's primal reversion comes before the ability's switch-in effect.
        if (newPokemon.isAlive() && newPokemon.getUsableHeldItem() instanceof com.pixelmonmod.pixelmon.items.heldItems.OrbItem orb) {
            orb.primalRevert(newPokemon);
        }
        // Each later step checks again, because a hazard or the reversion may have left the
        // Pokémon fainted.
        if (newPokemon.isAlive()) {
            newPokemon.getBattleAbility().applySwitchInEffect(newPokemon);
        }
        if (newPokemon.isAlive()) {
            newPokemon.getUsableHeldItem().applySwitchInEffect(newPokemon);
        }
    }

    /**
     * Tells everyone about each Pokémon that has just fainted, once.
     */
    private void checkFainted() {
        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                // The set is keyed by the original Pokémon, so the same Pokémon is reported once
                // even if it is checked again under another wrapper.
                if (pw.isFainted() && this.checkedPokemon.add(pw.getOriginalPokemon())) {
                    // A Pokémon that faints during its own action has no knockout source. For
                    // example, a move's user fainting by its own move gets null here, so no
                    // knockout events fire for it.
                    PixelmonWrapper source = this.currentlyActingPokemon != null && this.currentlyActingPokemon != pw ? this.currentlyActingPokemon : null;
                    // A place already reserved in the faint order is kept; otherwise the Pokémon
                    // goes to the end.
                    recordFaintOrder(pw, source, null);
                    // A fainted Pokémon is no longer Terastallized or Mega Evolved.
                    pw.resetBattleEvolution();
                    // The faint events go straight to the mod's bus and not through publishEvent,
                    // so they do not run queued battle tasks.
                    Pixelmon.EVENT_BUS.post(new PixelmonFaintEvent.Pre(pw.getPlayerOwner(), pw.getOriginalPokemon(), this));
                    if (source != null) {
                        publishEvent(new PixelmonKnockoutEvent.Pre(this, source, pw));
                    }
                    sendToAll("pixelmon.battletext.fainted", pw.getNickname());
                    // The ability is passed the acting Pokémon even when it is the fainted one
                    // itself, unlike the knockout source.
                    pw.getBattleAbility().onSelfFaint(pw, this.currentlyActingPokemon);
                    // Only allies still active and unfainted learn of the faint.
                    for (PixelmonWrapper ally : getActiveUnfaintedPokemon()) {
                        if (ally.isAlly(pw)) {
                            ally.getBattleAbility().onAllyFaint(ally, pw, source);
                        }
                    }
                    participant.incrementFaintCount();
                    participant.updateLastFaintedTurn();
                    for (BattleParticipant opponent : participant.getOpponents()) {
                        opponent.onOpponentKO(this, pw);
                    }
                    if (source != null) {
                        publishEvent(new PixelmonKnockoutEvent.Post(this, source, pw));
                    }
                    // Beating a wild Pokémon counts only in a one-on-one wild battle.
                    if (participant instanceof WildPixelmonParticipant wild && this.participants.size() == 2) {
                        for (BattleParticipant opponent : participant.getOpponents()) {
                            if (opponent instanceof PlayerParticipant player) {
                                Pixelmon.EVENT_BUS.post(new BeatWildPixelmonEvent(player.player, wild));
                            }
                        }
                    }
                    Pixelmon.EVENT_BUS.post(new PixelmonFaintEvent.Post(pw.getPlayerOwner(), pw.getOriginalPokemon(), this));
                }
            }
        }
    }

    /**
     * Ends the battle once a side has nothing left to send out: that side loses and the other
     * wins; if both are out at once, it is a draw.
     */
    private void checkBattleEnd() {
        if (battleEnded()) {
            return;
        }
        List<Boolean> defeated = new ArrayList<>();
        for (List<BattleParticipant> team : this.teams) {
            boolean teamDefeated = true;
            for (BattleParticipant participant : team) {
                // A side whose fainted Pokémon an opponent keeps on the field (a raid reviving its raiders) is not out.
                if (participant.hasMorePokemon() || participant.getOpponents().stream().anyMatch(opponent -> participant.controlledPokemon.stream().anyMatch(pw -> opponent.shouldKeepFaintedOpponentPokemon(participant, pw)))) {
                    teamDefeated = false;
                } else {
                    // isDefeated is set per participant, even when a teammate keeps the side in
                    // the battle.
                    participant.isDefeated = true;
                }
            }
            defeated.add(teamDefeated);
        }
        // No side is out, so the battle goes on.
        if (!defeated.contains(true)) {
            return;
        }
        Map<BattleParticipant, BattleResults> results = new HashMap<>();
        boolean draw = !defeated.contains(false);
        if (draw) {
            // Every side is out: the side whose last Pokémon fainted first loses.
            List<Integer> lastFaints = new ArrayList<>();
            for (List<BattleParticipant> team : this.teams) {
                int last = -1;
                for (BattleParticipant participant : team) {
                    for (PixelmonWrapper pw : participant.allPokemon) {
                        // Each side's value is the latest faint-order position among its fainted
                        // Pokémon, or -1 if none has a place. For example, side A's Pokémon at
                        // positions 0 and 2 give 2 and side B's at 1 gives 1; B's last Pokémon
                        // fell first, so B loses and A wins.
                        last = Math.max(last, pw.isFainted() ? faintIndex(pw) : -1);
                    }
                }
                lastFaints.add(last);
            }
            int first = lastFaints.stream().min(Integer::compare).orElse(-1);
            // A single side must hold the earliest position, and it must be 0 or more; a tie, or
            // no faint on record, stays a draw.
            if (first >= 0 && lastFaints.stream().filter(index -> index == first).count() == 1) {
                draw = false;
                for (int i = 0; i < defeated.size(); i++) {
                    defeated.set(i, lastFaints.get(i) == first);
                }
                for (int i = 0; i < this.teams.size(); i++) {
                    for (BattleParticipant participant : this.teams.get(i)) {
                        participant.isDefeated = defeated.get(i);
                    }
                }
            }
        }
        for (int i = 0; i < this.teams.size(); i++) {
            for (BattleParticipant participant : this.teams.get(i)) {
                // Every participant on a side gets that side's result.
                results.put(participant, draw ? BattleResults.DRAW : defeated.get(i) ? BattleResults.DEFEAT : BattleResults.VICTORY);
            }
        }
        endBattle(BattleEndCause.NORMAL, results);
    }

    @Override
    public Map<BattleParticipant, BattleResults> endBattle(BattleEndCause cause, Map<BattleParticipant, BattleResults> results) {
        // Later calls change nothing and return the results fixed by the first call.
        if (this.outcome != null) {
            return this.outcome.participantResults();
        }
        // The given results are copied; a participant missing from them, or every participant when
        // results is null, gets DRAW.
        Map<BattleParticipant, BattleResults> finalResults = results == null ? new HashMap<>() : new HashMap<>(results);
        for (BattleParticipant participant : this.participants) {
            finalResults.putIfAbsent(participant, BattleResults.DRAW);
        }
        this.outcome = new BattleOutcome(cause, cause.abnormal(), finalResults);
        // Each animation is cleaned up from a copy of the list, which is then emptied.
        for (ActiveBattleAnimation animation : List.copyOf(this.battleAnimations)) {
            animation.cleanUp();
        }
        this.battleAnimations.clear();
        // An ended battle waits at PICKACTION, so a caller stepping it until the next choice
        // stops.
        this.stage = BattleStage.PICKACTION;
        this.actionIndex = -1;
        // End-of-battle ability effects run for every living controlled Pokémon, in simulations
        // too.
        for (BattleParticipant participant : this.participants) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                if (pw.isAlive()) {
                    pw.getBattleAbility().applyEndOfBattleEffect(pw);
                }
            }
            // A simulated battle (an AI trying moves) leaves the real Pokémon as they are.
            if (!isSimulatedBattle() && !this.simulateMode) {
                participant.endBattle(cause);
            }
        }
        for (Spectator spectator : this.spectators) {
            spectator.sendPacket(new EndSpectatePacket());
        }
        // The battle is deregistered and spectators are dropped whether it was real or simulated.
        BattleRegistry.deRegisterBattle(this);
        this.spectators.clear();
        if (!isSimulatedBattle() && !this.simulateMode) {
            // The end event carries the same results that this method returns.
            publishEvent(new BattleEndEvent(this, cause, cause.abnormal(), this.outcome.participantResults()));
        }
        return this.outcome.participantResults();
    }

    @Override
    public void switchPokemon(UUID pokemonId, UUID switchId, boolean bothFainted) {
        // The first participant owning the UUID handles the switch and the method returns; an
        // unknown UUID does nothing.
        for (BattleParticipant participant : this.participants) {
            PixelmonWrapper pw = participant.getPokemonFromUUID(pokemonId);
            if (pw == null) {
                continue;
            }
            // An invalid target ends the call with nothing changed.
            if (!participant.isValidSwitchTarget(pw, switchId)) {
                return;
            }
            // A switch chosen as the turn's action is refused for a Pokémon held on the field (Commander, Ingrain, a binding move).
            if (this.stage == BattleStage.PICKACTION && pw.isAlive() && !BattleParticipant.canSwitch(pw)[0]) {
                return;
            }
            if (pw.isAlive()) {
                sendToAll("pixelmon.battletext.withdrew", participant.getDisplayName(), pw.getNickname());
            }
            PixelmonWrapper newPokemon = participant.switchPokemon(pw, switchId);
            // When the participant sends nobody in, nothing else happens: no flag, no message and
            // no turn-order change.
            if (newPokemon == null) {
                return;
            }
            this.hasSwitchedDuringThisMove = true;
            // The player's choice has come: the battle no longer waits for it.
            pw.wait = false;
            participant.setWait(false);
            if (this.stage == BattleStage.PICKACTION && !bothFainted) {
                // Switching was this place's action for the turn: the Pokémon sent in chooses nothing
                // (one sent in at once, for a fainted one or after U-turn, chooses its move).
                newPokemon.setUpSwitchMove();
            }
            // A withdrawn Pokémon that still has a place in the turn order gives it to the
            // newcomer.
            int index = this.turnList.indexOf(pw);
            if (index >= 0) {
                this.turnList.set(index, newPokemon);
            }
            switchedIn(participant, newPokemon, true);
            // Allies' abilities react after the newcomer's own switch-in effects have run.
            for (PixelmonWrapper ally : newPokemon.getTeamPokemonExcludeSelf()) {
                ally.getBattleAbility().applyAllySwitchInEffect(ally, newPokemon);
            }
            modifyStats();
            return;
        }
    }

    @Override
    public void modifyStatsCancellable(PixelmonWrapper pokemon) {
        pokemon.modifyStats();
    }

    // ---- messages

    @Override
    public void broadcastPacket(PixelmonPacket packet) {
        // When communication is disabled, nothing is sent to anyone.
        if (disableCommunication()) {
            return;
        }
        for (BattleParticipant participant : this.participants) {
            participant.sendPacket(packet);
        }
        for (Spectator spectator : this.spectators) {
            spectator.sendPacket(packet);
        }
    }

    // ---- events

    @Override
    public <E extends BattleEvent, A> CompletableFuture<A> addFunctionAtEvent(Class<E> eventClass, BiFunction<E, BattleController, A> task) {
        // A one-shot task whose future is completed with the task's result the first time an event
        // of exactly that class is published.
        CompletableFuture<A> future = new CompletableFuture<>();
        this.eventTasks.add(new EventTask<>(eventClass, task, future, false));
        return future;
    }

    @Override
    public <E extends BattleEvent> CompletableFuture<Void> addTaskAtEvent(Class<E> eventClass, BiConsumer<E, BattleController> task) {
        // The task's result is always null, so the future only signals that the task has run.
        return addFunctionAtEvent(eventClass, (event, controller) -> {
            task.accept(event, controller);
            return null;
        });
    }

    @Override
    public <E extends BattleEvent> void addPersistentTaskAtEvent(Class<E> eventClass, BiConsumer<E, BattleController> task) {
        // A persistent task has no future and runs on every published event of its class; it is
        // never removed.
        this.eventTasks.add(new EventTask<>(eventClass, (event, controller) -> {
            task.accept(event, controller);
            return null;
        }, null, true));
    }

    /**
     * Posts the event on the mod's event bus; unless it was cancelled, the tasks waiting for its
     * class run.
     */
    @Override
    public <T extends BattleEvent> T publishEvent(T event) {
        // The bus returns the event it posted, which is handed back to the caller.
        T result = Pixelmon.EVENT_BUS.post(event);
        if (result instanceof ICancellableEvent cancellable && cancellable.isCanceled()) {
            return result;
        }
        for (EventTask<?, ?> eventTask : this.eventTasks) {
            // Classes must be equal, so a task registered for a parent class does not run on an
            // event of a subclass.
            if (Objects.equals(eventTask.eventClass, event.getClass())) {
                eventTask.complete(event, this);
                if (!eventTask.persistent) {
                    // A one-shot task is removed after its first run.
                    this.eventTasks.remove(eventTask);
                }
            }
        }
        return result;
    }

    // ---- simulation

    /**
     * A copy of the battle for the AI to try moves in: the same participants' parties in their
     * current state, with no messages or packets.
     */
    @Override
    public BattleController copy() {
        List<BattleParticipant> teamOne = new ArrayList<>();
        List<BattleParticipant> teamTwo = new ArrayList<>();
        for (BattleParticipant participant : this.participants) {
            (participant.team == 0 ? teamOne : teamTwo).add(participant.copy(this));
        }
        StandardBattleController copy = new StandardBattleController(this.registryAccess, teamOne, teamTwo);
        // simulateMode is set before start, so the copy fires no start or end events and leaves
        // the participants' real battle state alone at its end.
        copy.simulateMode = true;
        copy.oldGen = this.oldGen;
        copy.battleTurn = this.battleTurn;
        // The randomness is rebuilt for the copy, passing in this battle's raw source.
        copy.randomness = this.randomness.copy(copy, this.randomness.raw());
        copy.attackDamageCalculator = this.attackDamageCalculator;
        copy.start();
        // start leaves the copy at PICKACTION, and the stage is then set to this battle's.
        copy.stage = this.stage;
        return copy;
    }

    @Override
    public boolean simulateMode() {
        return this.simulateMode;
    }

    @Override
    public void simulateMode(boolean simulateMode) {
        this.simulateMode = simulateMode;
    }

    @Override
    public boolean simulateStats() {
        return this.simulateStats;
    }

    @Override
    public void simulateStats(boolean simulateStats) {
        this.simulateStats = simulateStats;
    }

    // ---- state

    @Override
    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    @Override
    public StoredContext getContext() {
        return this.context;
    }

    @Override
    public BattleLog battleLog() {
        return this.battleLog;
    }

    @Override
    public BattleOutcome outcome() {
        return this.outcome;
    }

    @Override
    public int battleTurn() {
        return this.battleTurn;
    }

    @Override
    public int battleTicks() {
        return this.ticks;
    }

    @Override
    public int waitTicks() {
        return this.waitTicks;
    }

    @Override
    public void waitTicks(int ticks) {
        // Negative values are stored as 0.
        this.waitTicks = Math.max(0, ticks);
    }

    @Override
    public int actionIndex() {
        return this.actionIndex;
    }

    @Override
    public int battleIndex() {
        return this.battleIndex;
    }

    @Override
    public void battleIndex(int index) {
        this.battleIndex = index;
    }

    @Override
    public String battleAnimationChannelId() {
        // With no id set, battle index 7 gives the channel "7".
        return this.battleAnimationChannelId != null ? this.battleAnimationChannelId : String.valueOf(this.battleIndex);
    }

    @Override
    public void battleAnimationChannelId(String battleAnimationChannelId) {
        this.battleAnimationChannelId = battleAnimationChannelId;
    }

    @Override
    public BattleStage getStage() {
        return this.stage;
    }

    @Override
    public GlobalStatusController globalStatusController() {
        return this.globalStatusController;
    }

    @Override
    public List<BattleParticipant> participants() {
        return this.participants;
    }

    @Override
    public List<List<BattleParticipant>> teams() {
        return this.teams;
    }

    @Override
    public Quadstate oldGen() {
        return this.oldGen;
    }

    @Override
    public void oldGen(Quadstate state) {
        this.oldGen = state;
    }

    @Override
    public AttackDamageCalculator getAttackDamageCalculator() {
        return this.attackDamageCalculator;
    }

    @Override
    public void setAttackDamageCalculator(AttackDamageCalculator calculator) {
        this.attackDamageCalculator = calculator;
    }

    @Override
    public BattleRandomness randomness() {
        return this.randomness;
    }

    @Override
    public void setRandomness(BattleRandomness randomness) {
        this.randomness = randomness;
    }

    @Override
    public List<Spectator> spectators() {
        return this.spectators;
    }

    /**
     * The player watches the battle from the side of the participant the entity is: the player's
     * client is sent that side's view.
     */
    @Override
    public void spectate(ServerPlayer player, Entity entity) {
        // The spectator is added even if the entity is not in this battle, but then it gets no
        // start packet.
        Spectator spectator = new Spectator(player, entity.getUUID());
        this.spectators.add(spectator);
        BattleParticipant watched = getParticipantForEntity(entity);
        if (watched != null) {
            // The spectator is sent the watched participant's controlled Pokémon, their UUIDs and
            // its opponents' Pokémon.
            spectator.sendPacket(new StartSpectatePacket(this.battleIndex, List.of(PixelmonClientData.convertToGUI(watched.controlledPokemon)),
                    watched.controlledPokemon.stream().map(PixelmonWrapper::getPokemonUUID).toList(), List.of(PixelmonClientData.convertToGUI(watched.getOpponentPokemon())), getBattleType()));
        }
    }

    @Override
    public boolean isSpectating(Player player) {
        for (Spectator spectator : this.spectators) {
            if (spectator.player() == player) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeSpectator(ServerPlayer player) {
        // Spectators match by player identity; each match is told the spectating has ended.
        for (Spectator spectator : this.spectators) {
            if (spectator.player() == player) {
                spectator.sendPacket(new EndSpectatePacket());
            }
        }
        // True if at least one spectator entry for the player was removed.
        return this.spectators.removeIf(spectator -> spectator.player() == player);
    }

    @Override
    public Attack getLastAttack() {
        return this.lastAttack;
    }

    @Override
    public Attack getLastTempAttack() {
        return this.lastTempAttack;
    }

    @Override
    public void addBattleAnimation(ActiveBattleAnimation animation) {
        this.battleAnimations.add(animation);
    }

    /**
     * One battle tick of every running animation; a finished one (or one whose Pokémon left) is
     * cleaned up. True while an animation that blocks the battle still runs: the battle waits.
     */
    private boolean tickBattleAnimations() {
        boolean blocking = false;
        // The animations are walked over a copy because finished ones are removed during the loop.
        for (ActiveBattleAnimation animation : List.copyOf(this.battleAnimations)) {
            animation.tick();
            // A finished animation, or one whose context is gone, is cleaned up and removed
            // without counting as blocking.
            if (animation.isFinished() || !animation.isContextAlive()) {
                animation.cleanUp();
                this.battleAnimations.remove(animation);
            } else if (animation.blocksBattle()) {
                blocking = true;
            }
        }
        return blocking;
    }

    @Override
    public boolean isBattleAnimationChannelBusy(String channel) {
        for (ActiveBattleAnimation animation : this.battleAnimations) {
            // A channel is busy if any running animation reports it so.
            if (animation.isChannelBusy(channel)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cleanUpBattleAnimationChannel(String channel) {
        for (ActiveBattleAnimation animation : List.copyOf(this.battleAnimations)) {
            animation.cleanUpChannel(channel);
        }
    }

    @Override
    public void acknowledgeBattleAnimation(ServerPlayer player, UUID acknowledgementId) {
        // A null player or id is ignored.
        if (player == null || acknowledgementId == null) {
            return;
        }
        // Every running animation is offered the acknowledgement, with the player identified by
        // UUID.
        for (ActiveBattleAnimation animation : List.copyOf(this.battleAnimations)) {
            animation.acknowledgeClient(player.getUUID(), acknowledgementId);
        }
    }

    @Override
    public boolean hasSwitchedDuringThisMove() {
        return this.hasSwitchedDuringThisMove;
    }

    @Override
    public void hasSwitchedDuringThisMove(boolean hasSwitchedDuringThisMove) {
        this.hasSwitchedDuringThisMove = hasSwitchedDuringThisMove;
    }

    @Override
    public List<PixelmonWrapper> turnList() {
        return this.turnList;
    }

    @Override
    public void turnList(List<PixelmonWrapper> actingPokemon) {
        this.turnList = actingPokemon;
    }

    /**
     * The Pokémon's side runs from a wild battle: the battle ends with that side fleeing. From a trainer's (or
     * another player's) it is refused, as the main menu refuses it, and the fainted Pokémon's replacement is asked again.
     */
    @Override
    public void setFlee(UUID fleeUUID) {
        for (BattleParticipant participant : this.participants) {
            // A participant whose opponents include no wild one cannot flee: the refusal is shown
            // and the Pokémon's position is asked for its next Pokémon again.
            if (participant.getPokemonFromUUID(fleeUUID) != null && participant.getOpponents().stream().noneMatch(BattleParticipant::isWild)) {
                participant.sendBattleMessage("gui.mainmenu.trainer");
                participant.getNextPokemon(participant.getPokemonFromUUID(fleeUUID).battlePosition);
                return;
            }
            if (participant.getPokemonFromUUID(fleeUUID) != null) {
                sendToAll("pixelmon.battletext.fled", participant.getDisplayName());
                Map<BattleParticipant, BattleResults> results = new HashMap<>();
                for (BattleParticipant other : this.participants) {
                    // The fleeing participant gets FLEE and every other participant DRAW.
                    results.put(other, other == participant ? BattleResults.FLEE : BattleResults.DRAW);
                }
                endBattle(BattleEndCause.FLEE, results);
                return;
            }
        }
    }

    @Override
    public boolean duringSwitchAction() {
        return this.switchAction;
    }

    @Override
    public void pauseBattle() {
        this.paused = true;
    }

    @Override
    public void endPause() {
        this.paused = false;
    }

    @Override
    public boolean participantCanDynamax(BattleParticipant participant) {
        // The participant must be able to Dynamax, and the battle's generation setting must not be
        // NO.
        return participant.canDynamax() && !this.oldGen.isNo();
    }

    @Override
    public Attack lastAttack() {
        return this.lastAttack;
    }

    @Override
    public void lastAttack(Attack lastAttack) {
        this.lastAttack = lastAttack;
    }

    @Override
    public Attack lastTempAttack() {
        return this.lastTempAttack;
    }

    @Override
    public void lastTempAttack(Attack lastTempAttack) {
        this.lastTempAttack = lastTempAttack;
    }

    @Override
    public Attack lastSimulatedAttack() {
        return this.lastSimulatedAttack;
    }

    @Override
    public void lastSimulatedAttack(Attack lastSimulatedAttack) {
        this.lastSimulatedAttack = lastSimulatedAttack;
    }

    @Override
    public Attack lastSimulatedTempAttack() {
        return this.lastSimulatedTempAttack;
    }

    @Override
    public void lastSimulatedTempAttack(Attack lastSimulatedTempAttack) {
        this.lastSimulatedTempAttack = lastSimulatedTempAttack;
    }

    @Override
    public List<PixelmonWrapper> getPokemonOrderedByAbilityGain() {
        return this.abilityGainOrder;
    }

    @Override
    public void timedAbilityStarted(PixelmonWrapper poke) {
        // Removing first means the Pokémon appears once, at the end, whether or not it was already
        // listed.
        this.abilityGainOrder.remove(poke);
        this.abilityGainOrder.add(poke);
    }

    @Override
    public Set<Pokemon> checkedPokemon() {
        return this.checkedPokemon;
    }

    @Override
    public void reviveAfterDefeat(BattleParticipant participant) {
        // Clearing the checked entries of the controlled Pokémon lets their next faint be reported
        // again.
        participant.isDefeated = false;
        for (PixelmonWrapper pw : participant.controlledPokemon) {
            this.checkedPokemon.remove(pw.getOriginalPokemon());
        }
    }

    @Override
    public void checkPokemon() {
        checkFainted();
        checkBattleEnd();
    }

    @Override
    public void reserveFaintOrder(PixelmonWrapper target, @Nullable PixelmonWrapper oldWrapper, @Nullable DamageTypeEnum oldCause) {
        // A Pokémon already in the faint order keeps its place.
        if (faintIndex(target) < 0) {
            this.faintOrder.add(target);
        }
    }

    /** The place of the Pokémon (this very wrapper) in the faint order, or -1. */
    private int faintIndex(PixelmonWrapper pw) {
        // Comparison is by identity, so another wrapper of the same Pokémon does not count.
        for (int i = 0; i < this.faintOrder.size(); i++) {
            if (this.faintOrder.get(i) == pw) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void reserveFaintOrderBefore(PixelmonWrapper target, PixelmonWrapper before, @Nullable PixelmonWrapper oldWrapper, @Nullable DamageTypeEnum oldCause) {
        // Any existing entry for the target is removed first, then the target is inserted just
        // before the other Pokémon, or appended if that Pokémon has no place. For example, with
        // [A, B], putting C before B gives [A, C, B].
        this.faintOrder.removeIf(pw -> pw == target);
        int index = faintIndex(before);
        this.faintOrder.add(index < 0 ? this.faintOrder.size() : index, target);
    }

    @Override
    public void recordFaintOrder(PixelmonWrapper target, @Nullable PixelmonWrapper oldWrapper, @Nullable DamageTypeEnum oldCause) {
        // Recording goes through reserveFaintOrder, so a place reserved earlier is kept rather
        // than moved to the end.
        reserveFaintOrder(target, oldWrapper, oldCause);
    }

    @Override
    public PixelmonWrapper currentlyActingPokemon() {
        return this.currentlyActingPokemon;
    }

    @Override
    public void currentlyActingPokemon(PixelmonWrapper newValue) {
        this.currentlyActingPokemon = newValue;
    }

    @Override
    public void storeSwitchInActivation(PixelmonWrapper who, PixelmonWrapper newPoke) {
        // The newly sent-in Pokémon moves to the end of the ability-gain order.
        timedAbilityStarted(newPoke);
    }

    /**
     * One task waiting in eventTasks, with the event class it listens for, its function, its
     * future (null when persistent) and whether it stays after running.
     */
    private static final class EventTask<E extends BattleEvent, A> {
        private final Class<E> eventClass;
        private final BiFunction<E, BattleController, A> task;
        private final CompletableFuture<A> future;
        private final boolean persistent;

        private EventTask(Class<E> eventClass, BiFunction<E, BattleController, A> task, CompletableFuture<A> future, boolean persistent) {
            this.eventClass = eventClass;
            this.task = task;
            this.future = future;
            this.persistent = persistent;
        }

        @SuppressWarnings("unchecked")
        private void complete(BattleEvent event, BattleController controller) {
            // The cast matches because publishEvent only calls this when the event's class equals
            // eventClass.
            A result = this.task.apply((E) event, controller);
            // Only the first completion sets the future's value; persistent tasks have no future
            // to complete.
            if (this.future != null && !this.future.isDone()) {
                this.future.complete(result);
            }
        }
    }
}
