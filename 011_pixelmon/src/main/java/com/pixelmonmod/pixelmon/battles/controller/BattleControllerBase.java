/*
 * Runs one battle between two sides of participants, advanced by repeated calls to update(): the
 * first call sets the battle up, and every later call ticks the participants and, once nobody is
 * waiting, paused or simulating, counts ticks until a step is due. A step either asks every
 * participant for an action (PICKACTION) or plays the next turnList entry (DOACTION), rebuilding
 * each active Pokémon's stats first; after the last entry the round closes with endTurn, faint
 * checks and slot refills. Battles end through endBattle, which judges the result from remaining
 * Pokémon, or endBattleWithoutXP, which flight, forfeits, disconnects and errors use and which
 * takes results from a map or the config. State shared across calls is the participant list with
 * each participant's team index (0 or 1), the stage, turnList with its turn cursor, the wait and
 * pause flags, and battleEnded, which update checks first.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.api.enums.BattleResults;
import com.pixelmonmod.pixelmon.api.events.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.events.PlayerBattleEndedAbnormalEvent;
import com.pixelmonmod.pixelmon.api.events.PlayerBattleEndedEvent;
import com.pixelmonmod.pixelmon.api.events.SpectateEvent;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.battles.controller.log.FleeAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.ParticipantType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.battles.controller.participants.TrainerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SwitchCamera;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EndSpectate;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FailFleeSwitch;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.SwitchOutPacket;
import com.pixelmonmod.pixelmon.config.EnumForceBattleResult;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Pickup;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.RunAway;
import com.pixelmonmod.pixelmon.enums.EnumBattleType;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.items.ItemPokeball;
import com.pixelmonmod.pixelmon.items.heldItems.ItemIronBall;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentTranslation;

/**
 * Participants keep team 0 or 1 from the constructor; getTeam and getOpponents split purely on
 * that index, so a participant always counts as part of its own team.
 */
public class BattleControllerBase {

    /**
     * Team 0 participants come first, then team 1, in the order given; position lookups such as
     * getPokemonAtPosition and getPositionOfPokemon rely on this order.
     */
    public ArrayList<BattleParticipant> participants = new ArrayList<>();   // Holds all battle participants

    /**
     * Holds field-wide statuses; modifyStats applies them last, and endTurn runs their repeated
     * effects each round while both sides can fight.
     */
    public GlobalStatusController globalStatusController = new GlobalStatusController(this);
    /**
     * Viewers who receive switch, damage, heal, camera and end messages but take no part;
     * addSpectator and removeSpectator keep BattleRegistry in step with this list.
     */
    public ArrayList<Spectator> spectators = new ArrayList<>();
    /**
     * Post-incremented in update and compared with TICK_TOP, so a step runs on the 22nd eligible
     * call (checked values 0 through 21) and the counter then resets to 0.
     */
    protected int battleTicks = 0;                              // Ticks up until one turn is completed
    /**
     * Stays -1 until initBattle finishes, then counts closed rounds; endTurn increments it and
     * FleeAction log entries record it.
     */
    public int battleTurn = -1;
    /**
     * Counts the player participants whose GUI initBattle opened.
     */
    public int playerNumber = 0;
    /**
     * Set first by both end methods; update returns immediately while it is true.
     */
    public boolean battleEnded = false;                         // Flag should always be checked so that one battle can't be ended twice
    public int battleIndex;                                     // Index of this battle controller
    public BattleLog battleLog;
    public Attack lastAttack;
    /**
     * Progress counter for switchPokemon when several active Pokémon have fainted at once: it
     * counts switch requests and goes back to 0 when the group switches together or a single
     * switch happens.
     */
    public int numFainted;
    public EnumBattleType battleType;

    /**
     * When true, update stops after onUpdate and canSendMessages returns false, so no steps run
     * and nothing is sent.
     */
    public boolean simulateMode = false;                        // Ignores messages
    /**
     * Second switch read by canSendMessages; false silences every send helper even outside
     * simulate mode.
     */
    public boolean sendMessages = true;

    public boolean wasFishing = false;                          // Used for Fishing Rods

    /**
     * Constructs a BattleControllerBase.
     *
     * @param participant1 The first Participant of the battle
     * @param participant2 The second Participant of the battle
     * @throws Exception
     */
    public BattleControllerBase(BattleParticipant participant1, BattleParticipant participant2) throws Exception {
        // Uses each participant's getParticipantList() as that side's array and defaults to a
        // single battle.
        this(participant1.getParticipantList(), participant2.getParticipantList(), EnumBattleType.Single);
    }

    /**
     * Constructs a BattleControllerBase.
     *
     * @param participant1 The first Participant of the battle
     * @param participant2 The second Participant of the battle
     * @param battleType   The type of battle
     * @throws Exception
     */
    public BattleControllerBase(BattleParticipant participant1, BattleParticipant participant2, EnumBattleType battleType) throws Exception {
        this(participant1.getParticipantList(), participant2.getParticipantList(), battleType);
    }

    /**
     * Constructs a BattleControllerBase.
     *
     * @param team1 The first team of Participants of the battle
     * @param team2 The second team of Participants of the battle
     * @throws Exception
     */
    public BattleControllerBase(BattleParticipant[] team1, BattleParticipant[] team2) throws Exception {
        this(team1, team2, EnumBattleType.Single);
    }

    /**
     * Constructs a BattleControllerBase.
     *
     * @param team1      The first team of Participants of the battle
     * @param team2      The second team of Participants of the battle
     * @param battleType The type of battle
     * @throws Exception
     */
    public BattleControllerBase(BattleParticipant[] team1, BattleParticipant[] team2, EnumBattleType battleType) throws Exception {
        // fire battle started event. If cancelled, cancel battle.
        BattleStartedEvent battleStartedEvent = new BattleStartedEvent(team1, team2);
        // Posted before anything is stored, so listeners can cancel the battle before it exists.
        Pixelmon.EVENT_BUS.post(battleStartedEvent);
        // A cancelled start returns with participants empty, battleLog and battleType unset and
        // nothing registered, so update later finds fewer than two participants and never runs a
        // step.
        if (battleStartedEvent.isCanceled()) return;

        for (BattleParticipant p : team1) {
            // Team indices are fixed here: the first array becomes team 0 and the second team 1.
            p.team = 0;
            participants.add(p);
        }

        for (BattleParticipant p : team2) {
            p.team = 1;
            participants.add(p);
        }

        // Registered as soon as the teams are filled, before any Pokémon is checked; a failing
        // initBattle is undone through deRegisterBattle in update.
        BattleRegistry.registerBattle(this);
        battleLog = new BattleLog(this);
        this.battleType = battleType;
    }

    /**
     * False until initBattle completes; a failed setup ends the battle, so battleEnded stops
     * further attempts. endBattleWithoutXP also reads it before posting a WINNER result.
     */
    private boolean init = false;

    /**
     * Called lazily from the first update. Order matters: every participant must pass checkPokemon
     * before any StartBattle, stats are computed before the default turn order is read, and
     * beforeSwitch abilities fire before afterSwitch effects, which run only once battleTurn is 0.
     * Any exception propagates to update, which deregisters and ends the battle without XP.
     */
    protected void initBattle() throws Exception {
        for (BattleParticipant p : participants) {
            // One participant with unusable Pokémon aborts the whole battle before anyone is
            // started.
            if (!p.checkPokemon()) throw new Exception("Battle could not start!");
        }

        // Runs StartBattle() on every Participant
        for (BattleParticipant p : participants) {
            p.StartBattle(this);
        }

        // Modifies stats
        modifyStats();

        // Taken once and reused for the beforeSwitch and afterSwitch passes, so both run in the
        // same order.
        List<PixelmonWrapper> turnOrder = getDefaultTurnOrder();

        // Runs beforeSwitch on each Pokemon
        for (PixelmonWrapper pw : turnOrder) {
            pw.pokemon.getBattleAbility().beforeSwitch(pw);
        }

        // Sort out attackers list
        for (BattleParticipant p : participants) {
            // Each participant refreshes its view of the other side before XP-earning participants
            // fill their attackers list.
            p.updateOtherPokemon();
            if (p.canGainXP())
                p.addToAttackersList();
        }

        for (BattleParticipant p : participants) {
            if (p instanceof PlayerParticipant) {
                ((PlayerParticipant) p).openGui();
                playerNumber++;
            }
        }

        // Sets battleTurn to 0 so we can play turns
        battleTurn = 0;

        // afterSwitch runs only after battleTurn has become 0, in the same order as beforeSwitch.
        for (PixelmonWrapper pw : turnOrder) {
            pw.afterSwitch();
        }

        // Reached only if every step above succeeded; a throw leaves init false.
        init = true;
    }

    /**
     * Starts at PICKACTION; update moves it to DOACTION once actions are chosen, and endTurn sets
     * it back.
     */
    private BattleStage stage = BattleStage.PICKACTION;

    /**
     * Index into turnList of the next move to play this round; reset to 0 when a round starts and
     * advanced once per step.
     */
    public int turn = 0; // The current turn
    /**
     * Move order for the current round. checkPokemon drops fainted Pokémon that have not acted
     * yet, and removeFromTurnList only looks past the current index.
     */
    public ArrayList<PixelmonWrapper> turnList = new ArrayList<>();

    /**
     * Called repeatedly from outside; each call does at most one step. Any exception from onUpdate
     * or a step is logged and swallowed, so the battle continues on the next call.
     */
    public void update() {
        if (battleEnded) return;

        try {
            // Setup happens on the first call; a failure deregisters the battle, ends it without
            // XP and returns.
            if ((!init)) {
                try {
                    initBattle();
                } catch (Exception e) {
                    BattleRegistry.deRegisterBattle(this);
                    e.printStackTrace();
                    init = false;
                    endBattleWithoutXP();
                    return;
                }
            }
            // Participant ticks and disconnect checks run on every call, even while waiting,
            // paused or simulating.
            onUpdate();

            // A step needs at least two participants and nobody waiting; while any of these holds,
            // battleTicks does not advance.
            if (isWaiting() || paused || simulateMode || participants.size() < 2) {
                return;
            }

            // Post-increment: with TICK_TOP at 20 the checks see 0 through 21, so the 22nd
            // eligible call runs a step and the counter resets.
            if (battleTicks++ > TICK_TOP) {
                if (stage == BattleStage.PICKACTION) {
                    // Every participant clears last round's turn state and picks an action in this
                    // one step; the moves themselves play in later steps.
                    for (BattleParticipant p : participants) {
                        p.clearTurnVariables();
                        p.selectAction();
                    }
                    stage = BattleStage.DOACTION;
                    turn = 0;
                } else if (stage == BattleStage.DOACTION) {
                    // Stats are rebuilt from base before every move, so effects applied by the
                    // previous move are included.
                    modifyStats();
                    // Update turns
                    if (turn == 0) {
                        // Only before the first move of a round: switchingIn lists are cleared and
                        // CalcPriority.checkMoveSpeed runs; a crash there is logged and the round
                        // goes on with whatever turnList holds.
                        for (BattleParticipant p : participants) {
                            p.switchingIn.clear();
                        }
                        // check move speed
                        try {
                            CalcPriority.checkMoveSpeed(this);
                        } catch (Exception exc) {
                            battleLog.onCrash(exc, "Problem checking move speed.");
                        }
                    }

                    // Bounds-checked because turnList can shrink when Pokémon faint; the current
                    // mover decides which ability and status modifiers are bypassed.
                    if (turn < turnList.size()) {
                        modifyStatsCancellable(turnList.get(turn));
                    }

                    // Any controlled Pokémon for which isLoaded(true) is false is caught into and
                    // released from its ball again, and field_70172_ad is zeroed, before the move
                    // plays.
                    for (BattleParticipant p : participants) {
                        for (PixelmonWrapper poke : p.controlledPokemon) {
                            if (!poke.pokemon.isLoaded(true)) {
                                poke.pokemon.catchInPokeball();
                                poke.pokemon.releaseFromPokeball();
                                poke.pokemon.field_70172_ad = 0;
                            }
                        }
                    }

                    // Local flag, separate from the endTurn() method. numTurns is read before
                    // takeTurn so the end-of-round test uses the length seen at the start of this
                    // step.
                    boolean endTurn = false;
                    int numTurns = turnList.size();
                    if (turn < numTurns) {
                        // Wait, so that participants don't go through their gui
                        participants.stream().filter(bp -> bp.getType() == ParticipantType.Player).forEach(bp -> bp.wait = true);

                        // If the move acts take the turn
                        takeTurn(turnList.get(turn));

                        turn++;
                        // Check if at the end of the array
                        if (turn >= numTurns) {
                            // The round may close only if no controlled Pokémon still has a switch
                            // queued as a move (nextSwitchIsMove); the break leaves only the inner
                            // loop, which is enough because the flag stays false.
                            endTurn = true;
                            // Waits for all switch moves to be completed before ending turn
                            for (BattleParticipant p : participants) {
                                for (PixelmonWrapper pw : p.controlledPokemon) {
                                    if (pw.nextSwitchIsMove) {
                                        endTurn = false;
                                        break;
                                    }
                                }
                            }

                            // If this is the last turn and no one is waiting
                            if (endTurn && !isWaiting()) endTurn();
                        }
                        // Makes sure that somebody isn't fainted or needing to switch
                        checkPokemon();
                        // Faint handling and replacement requests run only when this step closed
                        // the round; faints mid-round wait until then.
                        if (endTurn) checkFaint();
                    }
                    // Ends the turn once all turns are done and nobody is waiting
                    if (!endTurn && turn >= turnList.size()) {
                        if (!isWaiting()) {
                            endTurn();
                            checkPokemon();
                            checkFaint();
                        }
                    }
                }
                // Reset after either stage runs, so every step waits another full tick count.
                battleTicks = 0;
            }
        } catch (Exception e) {
            // battleLog is null only when the constructor returned after a cancelled start event;
            // then the error is printed only if PixelmonConfig.printErrors is set.
            if (battleLog != null)
                battleLog.onCrash(e, "Caught error in battle. Continuing...");
            else if (PixelmonConfig.printErrors) {
                Pixelmon.LOGGER.info("Caught error in battle. Continuing...");
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds each active Pokémon's turn stats from its base battle stats by passing one int
     * array through, in order: its statuses, its own ability, the teammate hook of every Pokémon
     * on its side (itself included, since getTeamPokemon does not exclude it), its held item, then
     * every global status. Each stage gets the previous stage's output, so reordering changes
     * results.
     */
    public void modifyStats() {
        for (BattleParticipant p : participants) {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                // Sort out BattleController before switching
                if (pw.pokemon.battleController == null) {
                    pw.pokemon.battleController = pw.bc;
                }

                int[] stats = pw.pokemon.battleStats.getBaseBattleStats();

                for (int i = 0; i < pw.pokemon.getStatusSize(); i++) {
                    StatusBase status = pw.pokemon.getStatus(i);
                    stats = status.modifyStats(pw, stats);
                }

                stats = pw.pokemon.getBattleAbility().modifyStats(pw, stats);
                for (PixelmonWrapper teammate : getTeamPokemon(pw)) {
                    stats = teammate.pokemon.getBattleAbility().modifyStatsTeammate(pw, stats);
                }

                // A held item applies when ItemHeld.canUseItem allows it; an ItemIronBall still
                // applies when that check fails, unless the Pokémon has Embargo.
                if (ItemHeld.canUseItem(pw.pokemon))
                    stats = pw.pokemon.getItemHeld().modifyStats(pw, stats);
                else if (pw.pokemon.getItemHeld() instanceof ItemIronBall && !pw.pokemon.hasStatus(StatusType.Embargo)) {
                    stats = pw.pokemon.getItemHeld().modifyStats(pw, stats);
                }

                for (GlobalStatusBase gsb : globalStatusController.getGlobalStatuses()) {
                    stats = gsb.modifyStats(pw, stats);
                }

                pw.pokemon.battleStats.setStatsForTurn(stats);
            }
        }
    }

    /**
     * Layers the modifiers an attacker can bypass on top of getBattleStats rather than base stats,
     * then stores the result again; it relies on modifyStats having run earlier in the same step.
     */
    public void modifyStatsCancellable(PixelmonWrapper attacker) {
        for (BattleParticipant p : participants) {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                int[] stats = pw.pokemon.battleStats.getBattleStats();

                // Abilities are skipped for targets of an attacker that ignores abilities
                if (!AbilityBase.ignoreAbility(attacker.pokemon, pw.pokemon) || !attacker.targets.contains(pw)) {
                    stats = pw.pokemon.getBattleAbility().modifyStatsCancellable(pw, stats);
                    for (PixelmonWrapper teammate : getTeamPokemon(pw)) {
                        stats = teammate.pokemon.getBattleAbility().modifyStatsCancellableTeammate(pw, stats);
                    }
                }
                for (int i = 0; i < pw.pokemon.getStatusSize(); i++) {
                    // Each status decides through ignoreStatus whether this attacker bypasses it.
                    if (!pw.pokemon.getStatus(i).ignoreStatus(attacker, pw))
                        stats = pw.pokemon.getStatus(i).modifyStatsCancellable(pw, stats);
                }
                pw.pokemon.battleStats.setStatsForTurn(stats);
            }
        }
    }

    /**
     * Sets a BattleParticipant as ready for battle.
     */
    public void participantReady(PlayerParticipant p) {
        // Clears only this participant's wait flag; update proceeds once isWaiting finds nobody
        // waiting.
        p.wait = false;
    }

    /**
     * Sets all BattleParticipants as ready for battle.
     */
    public void setAllReady() {
        for (PlayerParticipant player : getPlayers()) {
            participantReady(player);
        }
    }

    /**
     * Closes a round: resets the stage, checks both sides for a Pokémon able to fight, runs
     * per-round effects only if both can, refills an empty slot for lone players in multi battles,
     * and advances battleTurn. Sides are judged from participants.get(0), so team 0 is checked
     * against team 1.
     */
    private void endTurn() {
        stage = BattleStage.PICKACTION;

        // Checks whether both sides still have a Pokemon able to fight

        boolean teamAble = false;
        boolean opponentAble = false;

        BattleParticipant participant = participants.get(0);
        // A side is able if one active Pokémon is not fainted or, failing that, any participant on
        // it still counts an able Pokémon.
        for (PixelmonWrapper pw : getTeamPokemon(participant)) {
            if (!pw.getIsFainted()) {
                teamAble = true;
                break;
            }
        }

        if (!teamAble) {
            for (BattleParticipant p : getTeam(participants.get(0))) {
                if (p.countAblePokemon() > 0) {
                    teamAble = true;
                    break;
                }
            }
        }

        for (PixelmonWrapper pw : getOpponentPokemon(participant)) {
            if (!pw.getIsFainted()) {
                opponentAble = true;
                break;
            }
        }

        if (!opponentAble) {
            for (BattleParticipant p : getOpponents(participants.get(0))) {
                if (p.countAblePokemon() > 0) {
                    opponentAble = true;
                    break;
                }
            }
        }


        // Per-round effects run only while both sides can fight: global statuses' repeated effects
        // first, then each Pokémon's turnTick in default turn order.
        if (teamAble && opponentAble) {
            // Apply Status
            for (GlobalStatusBase gsb : globalStatusController.getGlobalStatuses())
                gsb.applyRepeatedEffect(globalStatusController);
            for (PixelmonWrapper pw : getDefaultTurnOrder()) pw.turnTick();
        }

        // This is for doubles, triples etc
        if (battleType.numPokemon > 1) {
            for (BattleParticipant p : participants) {
                // A player refills only when alone on its side, controlling fewer Pokémon than
                // battleType.numPokemon and holding more able Pokémon than controlled slots; each
                // such player gains at most one slot per round.
                if (p.getType() == ParticipantType.Player && getTeam(p).size() == 1 && p.controlledPokemon.length < battleType.numPokemon && p.countAblePokemon() > p.controlledPokemon.length) {
                    PlayerParticipant player = (PlayerParticipant) p;

                    // The array grows by one and the new wrapper takes the last index; whole-team
                    // statuses are copied, with copy(), from the first old controlled Pokémon
                    // only.
                    PixelmonWrapper[] oldControlled = player.controlledPokemon;
                    player.controlledPokemon = new PixelmonWrapper[player.controlledPokemon.length + 1];
                    int arrayIndex = 0;
                    ArrayList<StatusBase> wholeTeamStatuses = null;
                    for (PixelmonWrapper pw : oldControlled) {
                        player.controlledPokemon[arrayIndex++] = pw;
                        if (wholeTeamStatuses == null) {
                            wholeTeamStatuses = new ArrayList<>();
                            for (StatusBase status : pw.pokemon.getStatuses()) {
                                if (status.isWholeTeamStatus()) wholeTeamStatuses.add(status.copy());
                            }
                        }
                    }

                    // Finds the lowest position unused by the old Pokémon by repeating passes
                    // until one changes nothing. Example: positions {1, 0}: the first pass moves 0
                    // to 1, the second 1 to 2, the third changes nothing, so the new Pokémon takes
                    // 2; with {0, 2} the result is 1.
                    int oldPosition = 0;
                    int newPosition = 0;

                    do {
                        oldPosition = newPosition;
                        for (PixelmonWrapper pw : oldControlled) {
                            if (newPosition == pw.position) newPosition++;
                        }
                    } while (oldPosition != newPosition);

                    // Built from the first able party Pokémon found through the player entity's
                    // field_70170_p.
                    PixelmonWrapper revived = new PixelmonWrapper(player, player.storage.getFirstAblePokemonParty(player.getEntity().field_70170_p));
                    revived.position = newPosition;

                    for (StatusBase status : wholeTeamStatuses) revived.pokemon.addStatus(status, revived.pokemon);
                    player.controlledPokemon[player.controlledPokemon.length - 1] = revived;

                    revived.bc = player.bc;
                    PlayerStorage storage = player.getStorage();

                    // Missing storage ends the battle without XP and returns at once, so
                    // switchingIn is not cleared, the log does not tick and battleTurn does not
                    // advance.
                    if (storage == null) {
                        endBattleWithoutXP();
                        return;
                    } else if (!storage.entityAlreadyExists(revived.pokemon.getPokemonId(), player.player.field_70170_p)) {
                        revived.pokemon.func_70012_b(player.player.field_70165_t, player.player.field_70163_u, player.player.field_70161_v, player.player.field_70177_z, 0.0F);
                        revived.pokemon.releaseFromPokeball();
                    }

                    // beforeSwitch is skipped when AbilityBase.ignoreAbility reports the new
                    // Pokémon's ability as ignored.
                    if (!AbilityBase.ignoreAbility(revived.pokemon))
                        revived.pokemon.getBattleAbility().beforeSwitch(revived);

                    ChatHandler.sendBattleMessage(player.player, "playerparticipant.go", revived.pokemon.getNickname());
                    sendToOthers("battlecontroller.sendout", player, player.player.func_145748_c_().func_150260_c(), revived.pokemon.getNickname());
                    // Every participant refreshes its view before afterSwitch, so entry effects
                    // see the new line-up; the new Pokémon then joins the attackers list and a
                    // switch packet goes out with old ID {-1, -1}, no Pokémon being sent back.
                    for (BattleParticipant p2 : participants) {
                        p2.updateOtherPokemon();
                    }

                    revived.afterSwitch();
                    player.attackersList.add(revived.pokemon.getPokemonId());
                    sendSwitchPacket(new int[]{-1, -1}, revived);
                }
            }
        }

        // Cleared for every participant even when no refill happened; the log ticks and battleTurn
        // advances last.
        for (BattleParticipant p : participants) p.switchingIn.clear();
        battleLog.turnTick();
        battleTurn++;
    }

    /**
     * For each fainted active Pokémon: removes its primary status (sending a status packet only if
     * one was removed), refreshes it for its participant, and, while the battle goes on and
     * reserves remain, marks the participant waiting and requests a replacement for the same
     * position. faintedLastTurn is reset first, so it reflects only this call.
     */
    void checkFaint() {
        // Check if anyone has fainted
        for (BattleParticipant p : participants) {
            p.faintedLastTurn = false;
            for (PixelmonWrapper pw : p.controlledPokemon) {
                // If one of the player's pokemon has fainted
                if (pw.getIsFainted()) {
                    if (pw.pokemon.removePrimaryStatus() != null) pw.pokemon.sendStatusPacket(-1);
                    pw.pokemon.update(EnumUpdateType.Status);
                    p.updatePokemon(pw);
                    if (!battleEnded && p.hasMorePokemonReserve()) {
                        p.faintedLastTurn = true;
                        // A requested replacement clears that slot's pending flee flag.
                        pw.willTryFlee = false;
                        p.wait = true;
                        p.getNextPokemon(pw.position);
                    }
                }
            }
        }
    }

    /**
     * Threshold for battleTicks; see update for the 22-call spacing it produces.
     */
    private static final int TICK_TOP = 20;

    /**
     * Ticks every participant, then ends the battle without XP when a player is gone: in PvP any
     * player that is null or whose func_70089_S() is false, otherwise any Player-type participant
     * that is null or has field_70128_L set. The PvP cast holds because isPvP only returns true
     * when every participant is a PlayerParticipant.
     */
    private void onUpdate() {
        participants.forEach(BattleParticipant::tick);
        if (this.isPvP()) {
            participants.stream().filter(p -> ((PlayerParticipant) p).player == null || !((PlayerParticipant) p).player.func_70089_S()).forEach(p -> endBattleWithoutXP());
        } else {
            participants.stream().filter(p -> p.getType() == ParticipantType.Player).filter(p -> ((PlayerParticipant) p).player == null || (((PlayerParticipant) p).player).field_70128_L).forEach(p -> endBattleWithoutXP());
        }
    }

    /**
     * Normal end path: sets battleEnded, ends global statuses, applies end-of-battle ability
     * effects and resets every controlled Pokémon, calls EndBattle on each participant, posts a
     * result per player, resets wild aggression and tells spectators the battle ended.
     */
    public void endBattle() {
        battleEnded = true;

        boolean hasPlayers = false;
        globalStatusController.endBattle();

        for (BattleParticipant p : participants) {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                pw.pokemon.getBattleAbility().applyEndOfBattleEffect(pw.pokemon);
                pw.resetOnSwitch();
            }

            p.EndBattle();
            if (p.getType() == ParticipantType.Player) {
                boolean allyAlive = false;
                boolean enemyAlive = false;
                BattleResults result = null;

                // Judged with hasMorePokemon from this player's side: neither side left gives
                // DRAW, only the enemy left gives DEFEAT, only the player's side left gives
                // VICTORY plus a Pickup roll; when both still have Pokémon no branch matches and
                // the event carries a null result.
                for (BattleParticipant teamp : getTeam(p)) {
                    if (teamp.hasMorePokemon()) {
                        allyAlive = true;
                    }
                }

                for (BattleParticipant enemyp : getOpponents(p)) {
                    if (enemyp.hasMorePokemon()) {
                        enemyAlive = true;
                    }
                }
                PlayerParticipant playerParticipant = (PlayerParticipant) p;

                if (!enemyAlive && !allyAlive) {
                    result = BattleResults.DRAW;
                } else if (enemyAlive && !allyAlive) {
                    result = BattleResults.DEFEAT;
                } else if (!enemyAlive) {
                    result = BattleResults.VICTORY;
                    Pickup.pickupItem(playerParticipant);
                }

                Pixelmon.EVENT_BUS.post(new PlayerBattleEndedEvent(playerParticipant.player, this, result));
                hasPlayers = true;
            }

            resetAggression(p);
        }

        spectators.forEach(spectator -> spectator.sendMessage(new EndSpectate()));

        // Only battles with no player participant are deregistered here.
        if (!hasPlayers) BattleRegistry.deRegisterBattle(this);
    }

    /**
     * Same as the map form with no preset results, so each player's result comes from the config.
     */
    public void endBattleWithoutXP() {
        endBattleWithoutXP(new HashMap<>());
    }

    /**
     * Ends the battle without judging it by faints. For each player: if any participant is wild,
     * FLEE is posted once per wild participant found and nothing else; otherwise
     * PixelmonConfig.forceEndBattleResult picks an abnormal-end event, a DRAW, or a computed
     * winner. The WINNER case posts only when init is true, so a battle that failed setup posts no
     * result under that setting.
     */
    public void endBattleWithoutXP(Map<BattleParticipant, BattleResults> results) {
        battleEnded = true;
        globalStatusController.endBattle();
        for (BattleParticipant p : participants) {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                // Null-checked here because checkPokemon comes to this method when a Pokémon
                // entity is missing.
                if (pw.pokemon != null)
                    pw.pokemon.getBattleAbility().applyEndOfBattleEffect(pw.pokemon);
                pw.resetOnSwitch();
            }

            p.EndBattle();

            ParticipantType type = p.getType();
            if (type == ParticipantType.Player) {
                boolean fled = false;
                PlayerParticipant playerParticipant = (PlayerParticipant) p;
                for (BattleParticipant p2 : participants) {
                    if (p2 instanceof WildPixelmonParticipant) {
                        Pixelmon.EVENT_BUS.post(new PlayerBattleEndedEvent(playerParticipant.player, this, BattleResults.FLEE));
                        fled = true;
                    }
                }
                if (fled) continue;

                if (PixelmonConfig.forceEndBattleResult == EnumForceBattleResult.ABNORMAL) {
                    Pixelmon.EVENT_BUS.post(new PlayerBattleEndedAbnormalEvent(playerParticipant.player, this));
                } else if (PixelmonConfig.forceEndBattleResult == EnumForceBattleResult.DRAW) {
                    Pixelmon.EVENT_BUS.post(new PlayerBattleEndedEvent(playerParticipant.player, this, BattleResults.DRAW));
                } else if (PixelmonConfig.forceEndBattleResult == EnumForceBattleResult.WINNER && init) {
                    BattleResults result;
                    // Preset results from forfeitBattle take precedence; otherwise more able
                    // Pokémon wins, and on equal counts the mean countHealthPercent per
                    // participant decides. Example: two able on each side, ally participants at 80
                    // and 40 (mean 60) against one opponent at 70 gives DEFEAT.
                    if (results.containsKey(p)) {
                        result = results.get(p);
                    } else {
                        int allyCount = 0;
                        int opponentCount = 0;

                        for (BattleParticipant teamp : getTeam(p)) {
                            allyCount += teamp.countAblePokemon();
                        }
                        for (BattleParticipant enemyp : getOpponents(p)) {
                            opponentCount += enemyp.countAblePokemon();
                        }

                        if (allyCount > opponentCount) {
                            result = BattleResults.VICTORY;
                        } else if (opponentCount > allyCount) {
                            result = BattleResults.DEFEAT;
                        } else {
                            float allyPercent = 0;
                            float opponentPercent = 0;

                            int allyParticipants = 0;
                            int opponentParticipants = 0;

                            for (BattleParticipant teamp : getTeam(p)) {
                                allyPercent += teamp.countHealthPercent();
                                ++allyParticipants;
                            }
                            for (BattleParticipant enemyp : getOpponents(p)) {
                                opponentPercent += enemyp.countHealthPercent();
                                ++opponentParticipants;
                            }

                            // Keeps the division defined when a side has no participants; its sum
                            // of 0 is then divided by 1.
                            if (allyParticipants == 0) allyParticipants = 1;
                            if (opponentParticipants == 0) opponentParticipants = 1;

                            allyPercent /= allyParticipants;
                            opponentPercent /= opponentParticipants;

                            if (allyPercent > opponentPercent) {
                                result = BattleResults.VICTORY;
                            } else if (opponentPercent > allyPercent) {
                                result = BattleResults.DEFEAT;
                            } else {
                                result = BattleResults.DRAW;
                            }
                        }
                    }

                    Pixelmon.EVENT_BUS.post(new PlayerBattleEndedEvent(playerParticipant.player, this, result));
                }
            }

            resetAggression(p);
        }

        spectators.forEach(spectator -> spectator.sendMessage(new EndSpectate()));
    }

    /**
     * Only for wild participants whose entity does not have field_70128_L set: the aggression
     * timer gets a random value between 400 and 1000 from RandomHelper.
     */
    private void resetAggression(BattleParticipant p) {
        if (p.getType() == ParticipantType.WildPokemon) {
            EntityLivingBase entity = p.getEntity();
            if (!entity.field_70128_L) ((EntityPixelmon) entity).aggressionTimer = RandomHelper.getRandomNumberBetween(400, 1000);
        }
    }

    /**
     * True only if every participant is a PlayerParticipant; an empty list also returns true.
     */
    public boolean isPvP() {
        for (BattleParticipant p : participants) {
            if (!(p instanceof PlayerParticipant)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blocks steps in update; onUpdate still runs while paused.
     */
    boolean paused = false;     // Flag to pause the battle

    /**
     * Pauses the battle.
     */
    public void pauseBattle() {
        paused = true;
    }

    /**
     * True while any participant's getWait() reports waiting; update skips steps as long as this
     * holds.
     */
    public boolean isWaiting() {
        for (BattleParticipant p : participants) {
            if (p.getWait()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resumes the battle.
     */
    public void endPause() {
        paused = false;
    }

    /**
     * Plays one turnList entry: a flee or forfeit replaces the move, and if any participant has
     * lost its controller reference the battle ends normally instead of the move running.
     */
    private void takeTurn(PixelmonWrapper p) {
        if (tryFlee(p)) return;

        for (BattleParticipant part : participants) {
            if (part.bc == null) {
                endBattle();
                return;
            }
        }

        p.takeTurn();
    }

    /**
     * Tries to flee
     *
     * @param p The Pokemon to flee.
     */
    public boolean tryFlee(PixelmonWrapper p) {
        // A participant tries to flee at most once per round: if an earlier entry (index below
        // turn) of the same participant had willTryFlee, this one returns false and takes its
        // normal turn. Otherwise a flagged Pokémon flees or forfeits and its priority is set to 6.
        for (int i = 0; i < turn; i++) {
            PixelmonWrapper current = turnList.get(i);
            if (current.willTryFlee && current.getParticipant() == p.getParticipant()) return false;
        }

        if (p.willTryFlee) {
            forfeitOrFlee(p);
            p.priority = 6F;
            return true;
        }
        return false;
    }

    /**
     * The Pokemon forfeits the battle or tries to flee.
     *
     * @param p The Pokemon that is fleeing or forfeiting.
     */
    private void forfeitOrFlee(PixelmonWrapper p) {
        // Checks if any opponent is not a wild Pokemon
        boolean isForfeit = false;
        // Counts as a forfeit when any opponent is not a wild Pokémon; only battles against wild
        // Pokémon alone roll for escape.
        for (BattleParticipant participant : getOpponents(p.getParticipant())) {
            if (participant.getType() != ParticipantType.WildPokemon) {
                isForfeit = true;
                break;
            }
        }

        if (isForfeit) forfeitBattle(p);
        else calculateEscape(p);
    }

    /**
     * Run Away and a held smoke ball escape without a roll. Otherwise the flee value is
     * fleeingSpeed*128/opponentSpeed + 30*attempts against a random number between 1 and 255 from
     * RandomHelper: above 255 always escapes, else escape needs the random number below it.
     * Example: speed 50 against 100 on the first try gives 64 + 30 = 94; against 25 it gives 256 +
     * 30 = 286 and always escapes.
     */
    private void calculateEscape(PixelmonWrapper pixelmonWrapper) {
        EntityPixelmon fleeingPixelmon = pixelmonWrapper.pokemon;
        // Only the first opposing Pokémon's speed is used, even when several opponents are active.
        EntityPixelmon opponentPixelmon = pixelmonWrapper.bc.getOpponentPokemon(pixelmonWrapper.getParticipant()).get(0).pokemon; // Gets the opposing pixelmon
        double fleeingSpeed = fleeingPixelmon.stats.Speed;
        double opponentSpeed = opponentPixelmon.stats.Speed;
        // Incremented before the formula, so the first try already adds 30.
        double escapeAttempts = ++pixelmonWrapper.escapeAttempts;
        double calculatedFleeValue = ((fleeingSpeed * 128) / opponentSpeed) + 30 * escapeAttempts;
        int random = RandomHelper.getRandomNumberBetween(1, 255);

        if (fleeingPixelmon.getBattleAbility() instanceof RunAway) {
            sendToAll("pixelmon.abilities.runaway", fleeingPixelmon.getNickname());
            endBattleWithoutXP();
        } else if (fleeingPixelmon.func_184614_ca() != null && fleeingPixelmon.func_184614_ca().func_77973_b() == PixelmonItemsHeld.smokeBall) {
            sendToAll("battlecontroller.escaped", fleeingPixelmon.getNickname());
            endBattleWithoutXP();
        }
        // if the flee value is greater than 255 or the random number is less than the flee value
        else if (calculatedFleeValue > 255 || random < calculatedFleeValue) {
            sendToAll("battlecontroller.escaped", fleeingPixelmon.getNickname());
            BattleParticipant fleeingParticipant = fleeingPixelmon.getParticipant();
            if (fleeingParticipant != null) {
                // One FleeAction is logged per controlled slot of the fleeing participant, each
                // with that slot's overall battle position, before the battle ends.
                for (int i = 0; i < fleeingParticipant.controlledPokemon.length; i++) {
                    fleeingPixelmon.battleController.battleLog.addEvent(new FleeAction(fleeingPixelmon.battleController.battleTurn, fleeingPixelmon.battleController.getPositionOfPokemon(fleeingParticipant.controlledPokemon[i]), fleeingPixelmon.getPixelmonWrapper()));
                }
            }
            endBattleWithoutXP();
        } else {
            // A failed roll only logs the attempt; the battle continues and the raised
            // escapeAttempts improves the next try.
            sendToAll("battlecontroller.!escaped", fleeingPixelmon.getNickname());
            BattleParticipant fleeingParticipant = fleeingPixelmon.getParticipant();
            if (fleeingParticipant != null) {
                for (int i = 0; i < fleeingPixelmon.getParticipant().controlledPokemon.length; i++) {
                    fleeingPixelmon.battleController.battleLog.addEvent(new FleeAction(fleeingPixelmon.battleController.battleTurn, fleeingPixelmon.battleController.getPositionOfPokemon(fleeingParticipant.controlledPokemon[i]), fleeingPixelmon.getPixelmonWrapper()));
                }
            }
        }
    }

    /**
     * forfeits the battle
     *
     * @param pw
     */
    private void forfeitBattle(PixelmonWrapper pw) {
        // If any opposing Pokémon is also trying to flee, the forfeit becomes a draw for everyone.
        // Otherwise every opponent gets VICTORY and every other participant, the forfeiter's
        // allies included, gets DEFEAT; endBattleWithoutXP uses these results under the WINNER
        // setting.
        BattleParticipant forfeitParticipant = pw.getParticipant();
        boolean tie = false;
        ArrayList<BattleParticipant> opponents = getOpponents(forfeitParticipant);
        for (BattleParticipant opponent : opponents) {
            for (PixelmonWrapper opponentPokemon : opponent.controlledPokemon) {
                if (opponentPokemon.willTryFlee) {
                    tie = true;
                    // The break leaves only the inner loop; later opponents are still scanned, but
                    // tie stays true.
                    break;
                }
            }
        }

        if (tie) {
            sendToAll("battlecontroller.draw");
        } else if (forfeitParticipant.getType() == ParticipantType.Player) {
            PlayerParticipant forfeitPlayer = (PlayerParticipant) forfeitParticipant;
            ChatHandler.sendBattleMessage(forfeitPlayer.player, "battlecontroller.forfeitself");
            sendToOthers("battlecontroller.forfeit", forfeitPlayer, forfeitPlayer.getDisplayName());
        }

        Map<BattleParticipant, BattleResults> results = new HashMap<>();
        for (BattleParticipant participant : participants) {
            BattleResults result;
            if (tie) result = BattleResults.DRAW;
            else if (opponents.contains(participant)) result = BattleResults.VICTORY;
            else result = BattleResults.DEFEAT;

            results.put(participant, result);
        }

        endBattleWithoutXP(results);
    }

    /**
     * Handles every active Pokémon that is fainted or dead, skipping participants already defeated
     * and, once the battle has ended, all further participants. For each: player clients switch
     * camera, it leaves turnList if it has not acted and is not switching, XP is awarded once, the
     * entity is set fainted and returned to its ball, and defeat is checked. Each participant's
     * move timer is reset too.
     */
    private void checkPokemon() {
        boolean cameraSwitched = false;
        // Checks if someone is out of pokemon
        for (BattleParticipant p : participants) {
            p.resetMoveTimer();

            // If the battle has ended, dont check their pokemon or if they have already been defeated
            if (battleEnded || p.isDefeated) continue;

            for (PixelmonWrapper poke : p.controlledPokemon) {
                if (poke.getIsFaintedOrDead()) {
                    // Ends the battle if the Pokemon entity is missing
                    if (poke.pokemon == null) {
                        this.endBattleWithoutXP();
                        return;
                    }

                    if (p.getType() == ParticipantType.Player) {
                        Pixelmon.network.sendTo(new SwitchCamera(), (EntityPlayerMP) p.getEntity());
                        cameraSwitched = true;
                    }

                    // Removed only at or after the current turn, so played entries keep their
                    // places and earlier indices do not shift. Example: with turn 2, an entry at
                    // index 3 is removed; one at index 1 stays.
                    if (poke.newPokemonId == null && turnList.contains(poke)) {
                        if (turn <= turnList.indexOf(poke)) turnList.remove(poke);
                    }

                    // hasAwardedExp keeps XP from being given twice when the same fainted Pokémon
                    // is seen by later checks.
                    if (!poke.hasAwardedExp) {
                        Experience.awardExp(participants, p, poke.pokemon);
                        poke.hasAwardedExp = true;

                        // BeatWildPixelmonEvent fires only in a two-participant battle where the
                        // fainted Pokémon's side is wild, for the player opponent, who then has
                        // checkPlayerItems run.
                        if ((p instanceof WildPixelmonParticipant) && participants.size() == 2) {
                            participants.stream().filter(part -> part != p && part instanceof PlayerParticipant).forEach(part -> {
                                Pixelmon.EVENT_BUS.post(new BeatWildPixelmonEvent(((PlayerParticipant) part).player, (WildPixelmonParticipant) p));
                                ((PlayerParticipant) part).checkPlayerItems();
                            });
                        }
                    }

                    // Called with 0, then func_70106_y(); the Pokémon is flagged fainted and
                    // caught back into its ball before its participant is updated.
                    poke.pokemon.func_70606_j(0);
                    poke.pokemon.func_70106_y();
                    poke.pokemon.isFainted = true;
                    poke.pokemon.catchInPokeball();
                    p.updatePokemon(poke);

                    // Clients are told the slot is removed when the participant has nothing left
                    // or the battle has already ended.
                    if (!p.hasMorePokemon() || battleEnded) {
                        updateRemovedPokemon(poke);
                    }

                    // checkDefeated may replace p.controlledPokemon, but this for-each keeps
                    // walking the array it started with.
                    if (!battleEnded)
                        checkDefeated(p, poke);
                }
            }
        }

        if (cameraSwitched) spectators.forEach(spectator -> spectator.sendMessage(new SwitchCamera()));
    }

    /**
     * Sends a SwitchOutPacket carrying only the removed Pokémon's ID to every player participant
     * and every spectator.
     */
    public void updateRemovedPokemon(PixelmonWrapper poke) {
        participants.stream().filter(p2 -> p2 instanceof PlayerParticipant).forEach(p2 -> Pixelmon.network.sendTo(new SwitchOutPacket(poke.pokemon.getPokemonId()), ((PlayerParticipant) p2).player));
        spectators.forEach(spectator -> spectator.sendMessage(new SwitchOutPacket(poke.pokemon.getPokemonId())));
    }

    /**
     * Check if any of the player's Pokemon are still alive.
     *
     * @param teamPokemon The team of Pokemon to check.
     * @return True if the team isn't dead
     */
    public boolean isOneAlive(ArrayList<PixelmonWrapper> teamPokemon) {
        // Alive means field_70128_L is not set, not an egg, not fainted, and func_110143_aJ()
        // above 0.
        for (PixelmonWrapper pw : teamPokemon) {
            if (!pw.pokemon.field_70128_L) {
                if (!pw.pokemon.isEgg && !pw.pokemon.isFainted && pw.pokemon.func_110143_aJ() > 0) return true;
            }
        }
        return false;
    }

    /**
     * Checks if the BattleParticipant is defeated.
     *
     * @param p The BattleParticipant to check.
     */
    public void checkDefeated(BattleParticipant p, PixelmonWrapper poke) {
        ArrayList<PixelmonWrapper> pokes = new ArrayList<>();
        Collections.addAll(pokes, p.controlledPokemon);

        if (isOneAlive(pokes)) {
            p.isDefeated = false;
            if (!p.hasMorePokemonReserve()) {
                updateRemovedPokemon(poke);
                PixelmonWrapper[] newControlled = p.controlledPokemon;
                // The rebuilt array is one shorter and keeps the other Pokémon in their old order;
                // poke must be one of the current entries for the copy to fit.
                p.controlledPokemon = new PixelmonWrapper[p.controlledPokemon.length - 1];
                int arrayIndex = 0;
                for (PixelmonWrapper pw : newControlled) {
                    if (pw != poke) p.controlledPokemon[arrayIndex++] = pw;
                }
            }
        } else if (p.countAblePokemon() == 0 && !p.isDefeated) {
            p.isDefeated = true;
            ChatHandler.sendBattleMessage(p.getEntity(), "battlecontroller.outofpokemon");
            if (!isTeamDefeated(p)) return;
            participants.stream().filter(p2 -> getOpponents(p).contains(p2))
                    .forEach(p2 -> ChatHandler.sendBattleMessage(p2.getEntity(), "battlecontroller.win"));
            endBattle();
        }
    }

    /**
     * Sends a message to every BattleParticipant.
     *
     * @param string The translation string.
     * @param data   Extra data to add.
     */
    public void sendToAll(String string, Object... data) {
        // Silenced when canSendMessages is false, as with every send helper here.
        if (canSendMessages()) {
            ChatHandler.sendBattleMessage(participants, string, data);
        }
    }

    public void sendToAll(TextComponentTranslation message) {
        if (canSendMessages()) {
            ChatHandler.sendBattleMessage(participants, message);
        }
    }

    /**
     * Sends a message to every other participant and all spectators.
     *
     * @param string            The translation string.
     * @param battleParticipant The BattleParticipant to leave out.
     * @param data              Extra data to add.
     */
    public void sendToOthers(String string, BattleParticipant battleParticipant, Object... data) {
        if (canSendMessages()) {
            // Reaches every participant except the given one, plus every spectator, each through
            // its entity.
            participants.stream().filter(p -> p != battleParticipant).forEach(p -> ChatHandler.sendBattleMessage(p.getEntity(), string, data));
            spectators.forEach(spectator -> ChatHandler.sendBattleMessage(spectator.getEntity(), string, data));
        }
    }

    /**
     * Sends a message to a player.
     *
     * @param player The player to send to.
     * @param string The translation string.
     * @param data   Extra data to add.
     */
    public void sendToPlayer(EntityPlayer player, String string, Object... data) {
        if (canSendMessages()) {
            ChatHandler.sendBattleMessage(player, string, data);
        }
    }

    public void sendToPlayer(EntityPlayer player, TextComponentTranslation message) {
        if (canSendMessages()) {
            ChatHandler.sendBattleMessage(player, message);
        }
    }

    /**
     * False in simulate mode or when sendMessages is off; every send helper checks it first.
     */
    private boolean canSendMessages() {
        return !this.simulateMode && this.sendMessages;
    }

    /**
     * Zeroes field_70737_aN on every active Pokémon.
     */
    public void clearHurtTimer() {
        for (BattleParticipant part : participants) {
            for (PixelmonWrapper pokemon : part.controlledPokemon) pokemon.pokemon.field_70737_aN = 0;
        }
    }

    public void setUseItem(int[] pokemonID, EntityPlayer user, ItemStack usedStack, int additionalInfo) {
        // Only the player participant whose entity is user is affected. The matching Pokémon gets
        // the stack and extra info and stops waiting; when the stack's func_77973_b() is an
        // ItemPokeball, each other controlled Pokémon of that player also stops waiting and has
        // its attack cleared.
        participants.stream().filter(p -> p.getType() == ParticipantType.Player && p.getEntity() == user).forEach(p -> {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                if (PixelmonMethods.isIDSame(pw.pokemon, pokemonID)) {
                    pw.willUseItemInStack = usedStack;
                    pw.willUseItemInStackInfo = additionalInfo;
                    pw.wait = false;
                } else if (usedStack.func_77973_b() instanceof ItemPokeball) {
                    pw.wait = false;
                    pw.attack = null;
                }
            }
        });
    }

    /**
     * Targeted form: records the target Pokémon's ID and sets willUseItemInStackInfo to -1; the
     * player's other Pokémon are left untouched.
     */
    public void setUseItem(int[] pokemonID, EntityPlayer player, ItemStack usedStack, int[] targetPokemonID) {
        for (BattleParticipant p : participants) {
            if (p.getType() == ParticipantType.Player && p.getEntity() == player) {
                PixelmonWrapper pw = p.getPokemonFromID(pokemonID);
                if (pw != null) {
                    pw.willUseItemInStack = usedStack;
                    pw.willUseItemPokemon = targetPokemonID;
                    pw.willUseItemInStackInfo = -1;
                    pw.wait = false;
                }
            }
        }
    }

    /**
     * Records the switch on the wrapper. A fainted Pokémon or an instant switch is carried out
     * now; otherwise only isSwitching and newPokemonId are set. Wait flags on the wrapper and its
     * participant are cleared in every case.
     */
    public void switchPokemon(int[] switchingPokemonID, int[] newPokemonID, boolean switchInstantly) {
        PixelmonWrapper pw = getPokemonFromID(switchingPokemonID);
        if (pw != null) {
            BattleParticipant p = pw.getParticipant();
            pw.isSwitching = true;
            pw.newPokemonId = newPokemonID;
            if (pw.pokemon.isFainted || switchInstantly) {
                ArrayList<PixelmonWrapper> faintedPokemon = getActiveFaintedPokemon();
                if (faintedPokemon.size() > 1) {
                    // Example: two active Pokémon fainted, both with reserves: the first request
                    // makes numFainted 1, below 2, so nothing switches; the second makes it 2,
                    // both doSwitch and numFainted returns to 0. A fainted Pokémon that is not
                    // switching and has no reserve is dropped from the count and its removal sent
                    // to clients.
                    if (numFainted < faintedPokemon.size()) {
                        numFainted++;
                        // Only trainer participants record the incoming ID in switchingIn, and
                        // only for requests that raised numFainted.
                        if (p instanceof TrainerParticipant) p.switchingIn.add(newPokemonID);
                    }
                    for (int i = 0; i < faintedPokemon.size(); i++) {
                        PixelmonWrapper fainted = faintedPokemon.get(i);
                        if (!fainted.isSwitching && !fainted.getParticipant().hasMorePokemonReserve()) {
                            // i-- keeps the index right after removing from this local list.
                            faintedPokemon.remove(i--);
                            updateRemovedPokemon(fainted);
                        }
                    }
                    if (numFainted >= faintedPokemon.size()) {
                        numFainted = 0;
                        faintedPokemon.forEach(PixelmonWrapper::doSwitch);
                    }
                } else {
                    numFainted = 0;
                    pw.doSwitch();
                }
            }
            pw.wait = false;
            p.wait = false;
        }
    }

    /**
     * A fainted player Pokémon flees or forfeits at once, outside the turn order, and the client
     * gets FailFleeSwitch if the battle continues. Otherwise every controlled Pokémon of that
     * participant is flagged to flee on its turn and waiting is cleared.
     */
    public void setFlee(int[] fleeingID) {
        for (BattleParticipant p : participants) {
            PixelmonWrapper pw = p.getPokemonFromID(fleeingID);

            if (pw != null) {
                if (pw.getIsFainted() && p.getType() == ParticipantType.Player) {
                    forfeitOrFlee(pw);

                    if (!battleEnded)
                        Pixelmon.network.sendTo(new FailFleeSwitch(), ((PlayerParticipant) p).player);
                } else {
                    p.wait = false;
                    for (PixelmonWrapper pw2 : p.controlledPokemon) {
                        pw2.willTryFlee = true;
                        pw2.wait = false;
                    }
                }
            }
        }
    }

    /**
     * Index 0 lists the types on teammate's own side, itself included, and index 1 the other side,
     * both in participant order.
     */
    public ParticipantType[][] getBattleType(BattleParticipant teammate) {
        ParticipantType[][] type = new ParticipantType[2][];
        ArrayList<ParticipantType> team1 = new ArrayList<>();
        ArrayList<ParticipantType> team2 = new ArrayList<>();

        for (BattleParticipant p : participants) {
            if (p.team == teammate.team) {
                team1.add(p.getType());
            } else {
                team2.add(p.getType());
            }
        }
        type[0] = new ParticipantType[team1.size()];
        for (int i = 0; i < team1.size(); i++) {
            type[0][i] = team1.get(i);
        }

        type[1] = new ParticipantType[team2.size()];
        for (int i = 0; i < team2.size(); i++) {
            type[1][i] = team2.get(i);
        }
        return type;
    }

    /**
     * Updates the Pokemon's health for all players.
     *
     * @param entityPixelmon The Pokemon to update.
     */
    public void updatePokemonHealth(EntityPixelmon entityPixelmon) {
        participants.stream().filter(p -> p instanceof PlayerParticipant).forEach(p -> ((PlayerParticipant) p).updatePokemonHealth(entityPixelmon));
    }

    /**
     * Split purely on team index, so getTeam includes the participant itself and getOpponents
     * never does.
     */
    public ArrayList<BattleParticipant> getOpponents(BattleParticipant participant) {
        return (ArrayList<BattleParticipant>) participants.stream().filter(p -> p.team != participant.team).collect(Collectors.toList());
    }

    public ArrayList<BattleParticipant> getTeam(BattleParticipant participant) {
        return (ArrayList<BattleParticipant>) participants.stream().filter(p -> p.team == participant.team).collect(Collectors.toList());
    }

    /**
     * Returns a list of all active Pokemon.
     *
     * @return list of active Pokemon.
     */
    public ArrayList<PixelmonWrapper> getActivePokemon() {
        // Flattens every participant's controlledPokemon in participant order, so team 0's slots
        // come before team 1's; null entries are kept.
        ArrayList<PixelmonWrapper> activePokemon = new ArrayList<>();

        for (BattleParticipant p : participants)
            Collections.addAll(activePokemon, p.controlledPokemon);

        return activePokemon;
    }

    public ArrayList<PixelmonWrapper> getActiveUnfaintedPokemon() {
        // Filters on the entity's isFainted flag rather than the wrapper's getIsFainted.
        return (ArrayList<PixelmonWrapper>) getActivePokemon().stream().filter(pw -> !pw.pokemon.isFainted).collect(Collectors.toList());
    }

    public ArrayList<PixelmonWrapper> getActiveFaintedPokemon() {
        return (ArrayList<PixelmonWrapper>) getActivePokemon().stream().filter(pw -> pw.pokemon.isFainted).collect(Collectors.toList());
    }

    public ArrayList<PixelmonWrapper> getAdjacentPokemon(PixelmonWrapper pokemon) {
        // Adjacency uses position alone over all active unfainted Pokémon, so opponents at an
        // equal or neighbouring position count too. Example: from position 1, Pokémon at 0, 1 and
        // 2 qualify, except the Pokémon itself.
        return (ArrayList<PixelmonWrapper>) getActiveUnfaintedPokemon().stream().filter(pw -> Math.abs(pw.position - pokemon.position) <= 1 && pw != pokemon).collect(Collectors.toList());
    }

    /**
     * Includes the given participant's own Pokémon and skips null slots.
     */
    public ArrayList<PixelmonWrapper> getTeamPokemon(BattleParticipant participant) {
        ArrayList<BattleParticipant> team = getTeam(participant);
        ArrayList<PixelmonWrapper> teamPokemon = new ArrayList<>();

        for (BattleParticipant p : team) {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                if (pw != null) teamPokemon.add(pw);
            }
        }

        return teamPokemon;
    }

    public ArrayList<PixelmonWrapper> getTeamPokemon(PixelmonWrapper pokemon) {
        return getTeamPokemon(pokemon.getParticipant());
    }

    public ArrayList<PixelmonWrapper> getTeamPokemon(EntityPixelmon pokemon) {
        return getTeamPokemon(pokemon.getParticipant());
    }

    public ArrayList<PixelmonWrapper> getTeamPokemonExcludeSelf(PixelmonWrapper pokemon) {
        // Removes only the given wrapper, from a freshly built list.
        ArrayList<PixelmonWrapper> teamPokemon = getTeamPokemon(pokemon);
        teamPokemon.remove(pokemon);
        return teamPokemon;
    }

    /**
     * Returns all the opposing Pokemon of a BattleParticipant.
     *
     * @param participant The BattleParticipant to get the opposing Pokemon of.
     * @return A list of opposing Pokemon.
     */
    public ArrayList<PixelmonWrapper> getOpponentPokemon(BattleParticipant participant) {
        ArrayList<BattleParticipant> opponents = getOpponents(participant);
        ArrayList<PixelmonWrapper> opponentPokemon = new ArrayList<>();

        for (BattleParticipant p : opponents) {
            for (PixelmonWrapper pw : p.controlledPokemon) {
                // Skips null slots and wrappers without a Pokémon entity.
                if (pw != null && pw.pokemon != null) opponentPokemon.add(pw);
            }
        }

        return opponentPokemon;
    }

    public ArrayList<PixelmonWrapper> getOpponentPokemon(PixelmonWrapper pw) {
        return getOpponentPokemon(pw.getParticipant());
    }

    /**
     * Checks if a EntityPixelmon is involved in the battle.
     *
     * @param pokemon The EntityPixelmon to check.
     * @return True if the Pokemon is in the battle.
     */
    public boolean isInBattle(EntityPixelmon pokemon) {
        // Identity match against active slots only; party Pokémon that were not sent out are not
        // found.
        for (PixelmonWrapper pw : getActivePokemon()) {
            if (pw.pokemon == pokemon) return true;
        }
        return false;
    }

    /**
     * Identity match on the participant's entity; null when none matches.
     */
    public BattleParticipant getParticipantForEntity(EntityLivingBase entity) {
        for (BattleParticipant p : participants) {
            if (p.getEntity() == entity)
                return p;
        }
        return null;
    }

    /**
     * Sends a damage packet to all BattleParticipants and spectators.
     *
     * @param target The EntityPixelmon to send damage packets for.
     * @param damage The amount of damage to send.
     */
    public void sendDamagePacket(EntityPixelmon target, int damage) {
        for (BattleParticipant p : participants)
            p.sendDamagePacket(target, damage);

        spectators.forEach(spectator -> spectator.sendDamagePacket(target, damage));
    }

    /**
     * Sends a healing packet to all BattleParticipants and spectators.
     *
     * @param target The EntityPixelmon to send healing packets for.
     * @param amount The amount to heal.
     */
    public void sendHealPacket(EntityPixelmon target, int amount) {
        for (BattleParticipant p : participants)
            p.sendHealPacket(target, amount);

        spectators.forEach(spectator -> spectator.sendHealPacket(target, amount));
    }

    public PixelmonWrapper getOppositePokemon(PixelmonWrapper pw) {
        // Pairs by index: the wrapper's index in its own side's list, lowered until it fits the
        // opposing list. Example: index 2 against two opponents yields the opponent at index 1.
        ArrayList<PixelmonWrapper> oppPokemon = pw.bc.getOpponentPokemon(pw.getParticipant());
        ArrayList<PixelmonWrapper> teamPokemon = pw.bc.getTeamPokemon(pw.getParticipant());
        int index = teamPokemon.indexOf(pw);
        while (index >= oppPokemon.size()) index--;
        return oppPokemon.get(index);
    }

    public PixelmonWrapper getPokemonAtPosition(int position) {
        // Positions count across all participants' controlled slots in participant order. Example:
        // two participants with two slots each give 0 and 1 to the first and 2 and 3 to the
        // second. Returns null at or beyond the total.
        ArrayList<PixelmonWrapper> arr = new ArrayList<>();
        for (BattleParticipant bp : participants) {
            Collections.addAll(arr, bp.controlledPokemon);
        }
        if (position >= arr.size()) return null;
        return arr.get(position);
    }

    public int getPositionOfPokemon(PixelmonWrapper poke) {
        ArrayList<PixelmonWrapper> arr = new ArrayList<>();
        for (BattleParticipant bp : participants) {
            Collections.addAll(arr, bp.controlledPokemon);
        }
        return arr.indexOf(poke);
    }

    public int getPositionOfPokemon(PixelmonWrapper poke, BattleParticipant bp) {
        // Slot index within one participant's array, or -1 when the wrapper is not there.
        for (int i = 0; i < bp.controlledPokemon.length; i++) {
            if (poke == bp.controlledPokemon[i]) return i;
        }
        return -1;
    }

    public BattleStage getStage() {
        return stage;
    }

    public void enableReturnHeldItems(EntityPixelmon attacker, EntityPixelmon target) {
        // Sets returnHeldItems on both participants unless simulating or the target's participant
        // is wild.
        BattleParticipant targetParticipant = target.getParticipant();
        if (!simulateMode && !(targetParticipant instanceof WildPixelmonParticipant)) {
            targetParticipant.returnHeldItems = true;
            attacker.getParticipant().returnHeldItems = true;
        }
    }

    public boolean checkValid() {
        // Invalid once ended, or when the same entity sits in two active slots; the latter also
        // ends the battle without XP.
        if (battleEnded) return false;

        ArrayList<EntityPixelmon> pokemon = new ArrayList<>();
        for (PixelmonWrapper pw : getActivePokemon()) {
            if (pw != null) {
                if (pokemon.contains(pw.pokemon)) {
                    endBattleWithoutXP();
                    return false;
                }
                pokemon.add(pw.pokemon);
            }
        }
        return true;
    }

    public boolean isTeamDefeated(BattleParticipant participant) {
        // True when every participant on the side, the given one included, has isDefeated set.
        for (BattleParticipant p2 : getTeam(participant)) {
            if (!p2.isDefeated) {
                return false;
            }
        }
        return true;
    }

    public PlayerParticipant getPlayer(String name) {
        // Matches by display name; returns the first match or null.
        for (BattleParticipant p : participants) {
            if (p.getType() == ParticipantType.Player) {
                PlayerParticipant player = (PlayerParticipant) p;
                if (player.player.getDisplayNameString().equals(name)) return player;
            }
        }
        return null;
    }

    public PlayerParticipant getPlayer(EntityPlayer player) {
        for (BattleParticipant p : participants) {
            if (p.getType() == ParticipantType.Player) {
                PlayerParticipant currentPlayer = (PlayerParticipant) p;
                if (player == currentPlayer.player) return currentPlayer;
            }
        }
        return null;
    }

    public List<PlayerParticipant> getPlayers() {
        // Player-type participants in participant order.
        List<PlayerParticipant> players = new ArrayList<>(participants.size());
        for (BattleParticipant p : participants) {
            if (p.getType() == ParticipantType.Player) players.add((PlayerParticipant) p);
        }
        return players;
    }

    public int getTurnForPokemon(PixelmonWrapper pokemon) {
        // Index in the current round's turnList, or -1 if the Pokémon has no entry.
        for (int i = 0; i < turnList.size(); i++) {
            if (turnList.get(i) == pokemon) return i;
        }
        return -1;
    }

    public BattleParticipant otherParticipant(BattleParticipant participant) {
        // First participant that is not the given one; with more than two participants the rest
        // are never returned.
        for (BattleParticipant p : participants) {
            if (p != participant) return p;
        }
        return null;
    }

    public PixelmonWrapper getFirstMover(PixelmonWrapper... pokemonList) {
        // Whichever listed Pokémon appears earliest in turnList; null if none has an entry this
        // round.
        for (PixelmonWrapper pokemon : turnList) {
            for (PixelmonWrapper poke : pokemonList) {
                if (pokemon == poke) return poke;
            }
        }
        return null;
    }

    public PixelmonWrapper getFirstMover(ArrayList<PixelmonWrapper> pokemonList) {
        for (PixelmonWrapper pokemon : turnList) {
            for (PixelmonWrapper poke : pokemonList) {
                if (pokemon == poke) return poke;
            }
        }
        return null;
    }

    public PixelmonWrapper getLastMover(PixelmonWrapper... pokemonList) {
        // Scans turnList backwards, so the listed Pokémon moving latest is returned.
        for (int i = turnList.size() - 1; i >= 0; i--) {
            PixelmonWrapper pokemon = turnList.get(i);
            for (PixelmonWrapper poke : pokemonList) {
                if (pokemon == poke) return poke;
            }
        }
        return null;
    }

    public PixelmonWrapper getLastMover(ArrayList<PixelmonWrapper> pokemonList) {
        for (int i = turnList.size() - 1; i >= 0; i--) {
            PixelmonWrapper pokemon = turnList.get(i);
            for (PixelmonWrapper poke : pokemonList) {
                if (pokemon == poke) return poke;
            }
        }
        return null;
    }

    public void sendSwitchPacket(int[] oldID, PixelmonWrapper newPokemon) {
        // The same switch packet goes to every player participant and every spectator.
        for (BattleParticipant participant : participants) {
            if (participant instanceof PlayerParticipant)
                Pixelmon.network.sendTo(new SwitchOutPacket(oldID, newPokemon), ((PlayerParticipant) participant).player);
        }
        spectators.forEach(spectator -> spectator.sendMessage(new SwitchOutPacket(oldID, newPokemon)));
    }

    public void addSpectator(Spectator spectator) {
        // Adding and registering happen together, so removal must go through removeSpectator to
        // undo both.
        spectators.add(spectator);
        BattleRegistry.registerSpectator(spectator, this);
    }

    public void removeSpectator(Spectator spectator) {
        // Removes, unregisters and posts SpectateEvent.StopSpectate for the given spectator.
        spectators.remove(spectator);
        BattleRegistry.unregisterSpectator(spectator);
        Pixelmon.EVENT_BUS.post(new SpectateEvent.StopSpectate(spectator.getEntity(), this));
    }

    public boolean hasSpectator(EntityPlayer player) {
        for (Spectator spectator : spectators) {
            if (spectator.getEntity() == player) return true;
        }
        return false;
    }

    public boolean removeSpectator(EntityPlayerMP player) {
        // Removes only the first spectator whose entity is this player; returns false when none
        // matched, and then no event is posted.
        for (int i = 0; i < spectators.size(); i++) {
            Spectator spectator = spectators.get(i);
            if (spectator.getEntity() == player) {
                spectators.remove(i);
                BattleRegistry.unregisterSpectator(spectator);
                Pixelmon.EVENT_BUS.post(new SpectateEvent.StopSpectate(player, this));
                return true;
            }
        }
        return false;
    }

    public ArrayList<Spectator> getPlayerSpectators(PlayerParticipant player) {
        // Spectators whose watchedName equals the player's display name.
        ArrayList<Spectator> playerSpectators = new ArrayList<>(spectators.size());
        String playerName = player.player.getDisplayNameString();
        playerSpectators.addAll(spectators.stream().filter(spectator -> spectator.watchedName.equals(playerName)).collect(Collectors.toList()));

        return playerSpectators;
    }

    public PixelmonWrapper getPokemonFromID(int[] id) {
        // Asks each participant in turn and returns the first non-null match, or null.
        PixelmonWrapper pw = null;
        for (BattleParticipant p : participants) {
            pw = p.getPokemonFromID(id);
            if (pw != null)
                break;
        }
        return pw;
    }

    public List<PixelmonWrapper> getDefaultTurnOrder() {
        return CalcPriority.getDefaultTurnOrder(this);
    }

    public void removeFromTurnList(PixelmonWrapper pw) {
        // Searches only after the current turn index, so the entry now playing and earlier ones
        // stay; removes the first match by equals.
        for (int i = turn + 1; i < turnList.size(); i++) {
            if (pw.equals(turnList.get(i))) {
                turnList.remove(i);
                return;
            }
        }
    }

}
