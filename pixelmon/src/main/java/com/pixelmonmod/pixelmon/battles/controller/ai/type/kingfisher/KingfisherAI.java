/*
 * Picks battle actions by a depth-limited search over simulated turns. getNextMove and
 * getNextSwitch start from the live controller. chooseBestChoiceAtState stops at ended battles,
 * zero depth or a missing active Pokémon. Otherwise it takes a forced move, then a safe guaranteed
 * KO, and failing both it scores every legal move. Each candidate goes through
 * evaluateChoiceAgainstOpponentResponses, which plays it against every opponent response on a
 * copied controller (simulateTurn) and recurses with one less depth, reducing the outcomes to a
 * worst case and an average. The settings supply depth, terminal scores, the step limit and
 * action-generation flags, and the evaluator scores non-terminal boards.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.type.kingfisher;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.Recoil;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleStage;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationResult;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluator;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.ChoiceEvaluation;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings.KingfisherSettings;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomness;
import com.pixelmonmod.pixelmon.battles.status.Encore;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * Only getNextMove and getNextSwitch do real work; the weighting hooks and list getters further
 * down are empty overrides that the search never calls.
 */
public class KingfisherAI extends BattleAIBase {

    /**
     * Reads and writes the evaluator and settings under the keys "evaluator" and "settings".
     * Decoding goes through the two-argument constructor, and the getters cast because the field
     * type is erased to the base AI.
     */
    public static final MapCodec<KingfisherAI> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            BattleEvaluator.CODEC.fieldOf("evaluator").forGetter(ai -> ((KingfisherAI) ai).evaluator),
                            KingfisherSettings.CODEC.fieldOf("settings").forGetter(ai -> ((KingfisherAI) ai).settings)
                    )
                    .apply(instance, KingfisherAI::new)
    );

    /**
     * The no-argument constructor leaves this and settings null, and every search path reads both,
     * so an instance must come from the public constructor or the codec before it is used.
     */
    private BattleEvaluator evaluator;
    private KingfisherSettings settings;

    /**
     * Registers the codec and the KINGFISHER type with the base class; the public constructor
     * chains here so both constructors share that registration.
     */
    protected KingfisherAI() {
        super(CODEC, PixelmonBattleAITypes.KINGFISHER);
    }

    public KingfisherAI(BattleEvaluator evaluator, KingfisherSettings settings) {
        this();
        this.evaluator = evaluator;
        this.settings = settings;
    }

    public KingfisherSettings settings() {
        return this.settings;
    }

    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        KingfisherDebugContext debugContext = new KingfisherDebugContext(pw.getBattleController(), this.settings);
        debugContext.pushDepth();
        SearchResult result = this.chooseBestChoiceAtState(debugContext, pw.getBattleController(), pw.getParticipant().team, this.settings.search().depth());
        debugContext.popDepth();
        debugContext.debug("Selected move " + result.choice() + " with evaluation: " + result.evaluation());
        return result.choice();
    }

    /**
     * Checks run in a fixed order: ended battle, depth exhausted, no active Pokémon, forced move,
     * immediate KO, then a full scan. Each early exit returns a null choice with worst and average
     * both set to the same score.
     */
    private SearchResult chooseBestChoiceAtState(KingfisherDebugContext debug, BattleController state, int teamId, int depth) {
        // The terminal check comes before the depth check, so a won or lost battle always gets the
        // fixed terminal score rather than the evaluator's board score, even at depth zero.
        if (this.isTerminal(state)) {
            double score = evaluateTerminalState(state, teamId);
            debug.debug("Reached terminal state, evaluated terminal score: " + score);
            return new SearchResult(null, new ChoiceEvaluation(score, score, true, 0.0));
        }

        if (depth <= 0) {
            double score = this.evaluateBoardState(state, teamId).getTotalScore(this.settings);
            debug.debug("Reached leaf node, evaluated board score: " + score);
            return new SearchResult(null, new ChoiceEvaluation(score, score, false, 0.0));
        }

        // The searched Pokémon is the first active unfainted member of the first participant on
        // teamId in this state, which at the root need not be the pw passed to getNextMove.
        PixelmonWrapper active = this.findFirstActiveUnfaintedTeamMember(state, teamId);
        if (active == null) {
            double score = this.evaluateBoardState(state, teamId).getTotalScore(this.settings);
            debug.debug("No active Pokemon found for team " + teamId + ", evaluated board score: " + score);
            return new SearchResult(null, new ChoiceEvaluation(score, score, false, 0.0));
        }

        // A forced move ends the search at this node: only that move is evaluated and no
        // alternative is compared against it.
        if (this.settings.actionGeneration().checkForcedMoves()) {
            debug.pushPath("ForcedMoves");
            MoveChoice forced = this.getForcedChoice(active);
            if (forced != null) {
                ChoiceEvaluation evaluation = this.evaluateChoiceAgainstOpponentResponses(debug, state, active, forced, teamId, depth);
                debug.debug("Found forced move " + forced + " with evaluation: " + evaluation);
                debug.popPath();
                return new SearchResult(forced, evaluation);
            }
            debug.popPath();
        }

        // This list is never empty straight from the wrapper, because getLegalMoves substitutes
        // Struggle. It can become empty only when switch filtering removes every entry.
        List<MoveChoice> legalMoves = this.getLegalMoves(active);
        if (legalMoves.isEmpty()) {
            double score = this.evaluateBoardState(state, teamId).getTotalScore(this.settings);
            debug.debug("No legal moves available for active Pokemon " + active.getNickname() + ", evaluated board score: " + score);
            return new SearchResult(null, new ChoiceEvaluation(score, score, false, 0.0));
        }

        // A guaranteed KO with no major drawback is taken without scanning the other moves, though
        // it is still scored so the caller receives an evaluation.
        if (this.settings.actionGeneration().checkImmediateTacticalOptions()) {
            debug.pushPath("ImmediateTactical");
            MoveChoice tactical = this.findImmediateTacticalChoice(debug, active, legalMoves);
            if (tactical != null) {
                ChoiceEvaluation evaluation = this.evaluateChoiceAgainstOpponentResponses(debug, state, active, tactical, teamId, depth);
                debug.debug("Found immediate tactical move " + tactical + " with evaluation: " + evaluation);
                debug.popPath();
                return new SearchResult(tactical, evaluation);
            }
            debug.popPath();
        }

        MoveChoice bestChoice = null;
        ChoiceEvaluation bestEvaluation = null;

        debug.pushPath("MoveChoices");
        // The first evaluated move seeds the best, and later moves replace it only when
        // isBetterThan returns true. Because the list is non-empty here, the result never has a
        // null choice.
        for (MoveChoice move : legalMoves) {
            ChoiceEvaluation evaluation = this.evaluateChoiceAgainstOpponentResponses(debug, state, active, move, teamId, depth);
            debug.debug("Evaluated move " + move + " with evaluation: " + evaluation);
            if (bestEvaluation == null || evaluation.isBetterThan(bestEvaluation)) {
                bestChoice = move;
                bestEvaluation = evaluation;
            }
        }
        debug.popPath();

        return new SearchResult(bestChoice, bestEvaluation);
    }

    /**
     * An empty list from the wrapper becomes a single Struggle choice with no targets. The switch
     * filter runs removeIf on the list the wrapper returned.
     */
    private List<MoveChoice> getLegalMoves(PixelmonWrapper wrapper) {
        List<MoveChoice> legalMoves = wrapper.getLegalMoves();
        if (legalMoves.isEmpty()) {
            return List.of(new MoveChoice(wrapper, AttackRegistry.STRUGGLE.get().ofMutable(), List.of()));
        }
        if (!this.settings.actionGeneration().considerSwitches()) {
            legalMoves.removeIf(MoveChoice::isSwitch);
        }
        return legalMoves;
    }


    /**
     * Recharge and MultiTurn statuses return null, meaning no forced choice, before Encore and
     * choice lock are consulted. An Encore therefore wins over a choice lock. A lone legal option
     * is rebuilt from its attack with an empty target list.
     */
    public MoveChoice getForcedChoice( PixelmonWrapper wrapper) {
        if (wrapper.hasStatus(StatusType.Recharge)) {
            return null;
        }
        if (wrapper.hasStatus(StatusType.MultiTurn)) {
            return null;
        }

        if (wrapper.hasStatus(StatusType.Encore)) {
            Encore encore = (Encore) wrapper.getStatus(StatusType.Encore);
            return new MoveChoice(wrapper, encore.attack, List.of());
        }

        if (wrapper.choiceLocked != null) {
            return new MoveChoice(wrapper, wrapper.choiceLocked, List.of());
        }

        List<MoveChoice> legalMoves = this.getLegalMoves(wrapper);
        // Reachable only when every legal option was a switch and switches are filtered out; the
        // Pokémon then falls back to Struggle.
        if (legalMoves.isEmpty()) {
            return new MoveChoice(wrapper, AttackRegistry.STRUGGLE.get().ofMutable(), List.of());
        }
        if (legalMoves.size() == 1) {
            return new MoveChoice(wrapper, legalMoves.getFirst().attack, List.of());
        }
        return null;
    }

    /**
     * Opponents are checked in list order, and the first opponent that any move can safely KO
     * decides the result; later opponents are not examined. Several qualifying moves against that
     * opponent go to selectSafestGuaranteedKo.
     */
    public MoveChoice findImmediateTacticalChoice(KingfisherDebugContext debug, PixelmonWrapper pw, List<MoveChoice> legalMoves) {
        List<PixelmonWrapper> opponents = pw.getParticipant().getOpponentPokemon();
        for (PixelmonWrapper opponent : opponents) {
            List<MoveChoice> guaranteedKos = new ArrayList<>();
            for (MoveChoice choice : legalMoves) {
                if (this.isImmediateGuaranteedKo(debug, pw, opponent, choice) && !this.hasMajorImmediateDrawback(pw, opponent, choice)) {
                    guaranteedKos.add(choice);
                    debug.debug("Found immediate guaranteed KO move: " + choice + " against opponent " + opponent.getNickname());
                }
            }
            if (!guaranteedKos.isEmpty()) {
                if (guaranteedKos.size() == 1) {
                    return guaranteedKos.getFirst();
                }
                return this.selectSafestGuaranteedKo(pw, opponent, guaranteedKos);
            }
        }
        return null;
    }


    /**
     * A move counts only if it is usable, deals damage and has an effect on the target, if its
     * minimum roll reaches the target's current HP, and if the target cannot KO the user first.
     * For example, at 50 HP a 52 minimum roll passes the damage test, while a 49 roll fails.
     */
    public boolean isImmediateGuaranteedKo(KingfisherDebugContext debug, PixelmonWrapper user, PixelmonWrapper target, MoveChoice choice) {
        Attack attack = choice.attack;
        if (attack == null || attack.getPP() <= 0 || attack.getDisabled() || !Attack.dealsDamage(attack) || attack.hasNoEffect(user, target)) {
            return false;
        }

        double minDamage = getMinimumDamage(user, target, attack);
        if (minDamage < target.getHealth()) {
            return false;
        }

        return !this.targetCanKnockOutBeforeUserActs(debug, user, target, attack);
    }

    /**
     * Uses a multiplier of 1.0 and the minimum damage calculator, so every KO and recoil check in
     * this class assumes the lowest roll.
     */
    public float getMinimumDamage(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return attack.calculateDamage(user, target, 1.0, AttackDamageCalculator.minimum());
    }

    /**
     * Walks the target's options through this AI's own getLegalMoves, so switches may be filtered
     * and Struggle may appear. It returns true on the first damaging move that goes first and
     * whose minimum damage reaches the user's HP.
     */
    public boolean targetCanKnockOutBeforeUserActs(KingfisherDebugContext debug, PixelmonWrapper user, PixelmonWrapper target, Attack userAttack) {
        List<MoveChoice> targetMoves = this.getLegalMoves(target);
        for (MoveChoice targetChoice : targetMoves) {
            Attack targetAttack = targetChoice.attack;
            if (targetAttack == null || targetAttack.getPP() <= 0 || targetAttack.getDisabled() || !Attack.dealsDamage(targetAttack) || targetAttack.hasNoEffect(target, user)) {
                continue;
            }
            if (!targetActsBeforeUser(debug, target, user, targetAttack, userAttack)) {
                debug.debug("Opponent " + target.getNickname() + " cannot act before user, skipping move " + targetAttack);
                continue;
            }
            double minDamage = getMinimumDamage(target, user, targetAttack);
            debug.debug("Opponent " + target.getNickname() + " can act before user with move " + targetAttack + " and minimum damage " + minDamage + " vs user health " + user.getHealth());
            if (minDamage >= user.getHealth()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Temporarily puts the hypothetical moves into both attack fields so that calculatePriority
     * sees them; the finally block restores the previous attacks even if a calculation throws.
     */
    public boolean targetActsBeforeUser(KingfisherDebugContext debug, PixelmonWrapper target, PixelmonWrapper user, Attack targetAttack, Attack userAttack) {
        Attack oldTargetAttack = target.attack;
        Attack oldUserAttack = user.attack;
        try {
            target.attack = targetAttack;
            user.attack = userAttack;
            float targetPriority = target.calculatePriority();
            float userPriority = user.calculatePriority();
            debug.debug("Comparing move priority: user " + user.getNickname() + " with move " + userAttack + " has priority " + userPriority + " vs target " + target.getNickname() + " with move " + targetAttack + " has priority " + targetPriority);
            // Higher priority decides outright. Speed with modifiers breaks only exact priority
            // ties, and equal speed returns false, so the user is treated as moving first. For
            // example, at priority 0 each and speed 100 each, the result is false.
            if (targetPriority > userPriority) {
                return true;
            }
            if (targetPriority < userPriority) {
                return false;
            }
            double targetSpeed = target.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
            double userSpeed = user.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
            debug.debug("Comparing speed for tie-break: user " + user.getNickname() + " has speed " + userSpeed + " vs target " + target.getNickname() + " has speed " + targetSpeed);
            return targetSpeed > userSpeed;
        } finally {
            target.attack = oldTargetAttack;
            user.attack = oldUserAttack;
        }
    }


    /**
     * A null attack, a move needing recharge, a self-destructing move and recoil that would faint
     * the user each rule a KO move out of the tactical shortcut.
     */
    public boolean hasMajorImmediateDrawback(PixelmonWrapper user, PixelmonWrapper target, MoveChoice choice) {
        Attack attack = choice.attack;
        if (attack == null) {
            return true;
        }
        if (attack.requiresRecharge()) {
            return true;
        }
        if (attack.selfDestructs()) {
            return true;
        }
        return hasFatalRecoil(user, target, attack);
    }
    /**
     * Computes recoil from the minimum-damage hit and compares it with the user's current HP;
     * recoil equal to the remaining HP counts as fatal.
     */
    public boolean hasFatalRecoil(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        Recoil recoil = getRecoil(attack);
        if (recoil == null) {
            return false;
        }

        float damage = getMinimumDamage(user, target, attack);
        float maxRecoil = recoil.getRecoil(damage);
        return maxRecoil >= user.getHealth();
    }

    /**
     * Returns the first Recoil among the attack's effects, or null when it has none.
     */
    public Recoil getRecoil(Attack attack) {
        for (EffectBase effect : attack.getEffects()) {
            if (effect instanceof Recoil recoil) {
                return recoil;
            }
        }

        return null;
    }

    /**
     * Highest accuracy modifier wins, and ties go to the larger margin of minimum damage over the
     * target's HP. For example, with two moves at equal accuracy and margins of 5 and 20, the one
     * with margin 20 is chosen. The strict comparisons keep the earlier move when both values tie.
     */
    public MoveChoice selectSafestGuaranteedKo(PixelmonWrapper user, PixelmonWrapper target, List<MoveChoice> choices) {
        MoveChoice best = null;
        double bestAccuracy = Double.NEGATIVE_INFINITY;
        double bestDamageMargin = Double.NEGATIVE_INFINITY;

        for (MoveChoice choice : choices) {
            Attack attack = choice.attack;
            double accuracy = attack.getMove().getAccuracyModifier();
            double damageMargin = getMinimumDamage(user, target, attack) - target.getHealth();

            // The && binds tighter than ||, so the margin only matters when the accuracies are
            // exactly equal.
            if (accuracy > bestAccuracy || accuracy == bestAccuracy && damageMargin > bestDamageMargin) {
                best = choice;
                bestAccuracy = accuracy;
                bestDamageMargin = damageMargin;
            }
        }

        return best;
    }

    /**
     * Each simulation pairs myChoice with one response from one opponent, so several opponents are
     * tried separately rather than together. Every outcome's score feeds a running minimum and a
     * running mean.
     */
    public ChoiceEvaluation evaluateChoiceAgainstOpponentResponses(
            KingfisherDebugContext debug,
            BattleController state,
            PixelmonWrapper pw,
            MoveChoice myChoice,
            int teamId,
            int depth
    ) {
        // Starting at positive infinity lets the first score always become the worst case.
        double worstCase = Double.POSITIVE_INFINITY;
        double total = 0;
        int count = 0;
        boolean hasAnyEffect = false;
        double minimumDamage = 0;

        for (PixelmonWrapper opponent : pw.getParticipant().getOpponentPokemon()) {
            List<MoveChoice> opponentChoices = this.generateCandidateChoices(pw.getParticipant(), opponent);
            if (opponentChoices.isEmpty()) {
                continue;
            }
            for (MoveChoice opponentChoice : opponentChoices) {

                BattleController simulated = this.simulateTurn(debug, state, pw, myChoice, opponent, opponentChoice);

                double score;
                // The order matches chooseBestChoiceAtState. A finished battle gets the terminal
                // score, depth 1 stops at the board score, and only depth 2 or more recurses, so
                // the recursive call always receives a depth of at least 1.
                if (this.isTerminal(simulated)) {
                    double result = evaluateTerminalState(simulated, teamId);
                    score = result;
                    debug.debug("Reached terminal state after opponent move " + opponentChoice + ", evaluated terminal score: " + score);
                } else if (depth <= 1) {
                    BattleEvaluationResult result = this.evaluateBoardState(simulated, teamId);
                    score = result.getTotalScore(this.settings);
                    debug.debug("Reached leaf node after opponent move " + opponentChoice + ", evaluated board score: " + result.toString(this.settings));
                } else {
                    debug.pushDepth();
                    SearchResult continuation = this.chooseBestChoiceAtState(debug, simulated, teamId, depth - 1);
                    // Weigh the worst case more heavily than the average case
                    score = continuation.evaluation().worstCase() * 0.7 + continuation.evaluation().averageCase() * 0.3;
                    debug.debug("Continuation evaluation for opponent move " + opponentChoice + ": " + continuation.evaluation() + " with score: " + (continuation.evaluation().worstCase() * 0.7 + continuation.evaluation().averageCase() * 0.3));
                    debug.popDepth();
                }
                debug.debug("Evaluating move " + myChoice + " against opponent move " + opponentChoice + " score: " + score);

                worstCase = Math.min(worstCase, score);
                total += score;
                count++;
            }
        }

        // The effect flag and minimum damage come from the current state and not from any
        // simulation. They take the largest minimum roll over the opponents the attack affects,
        // and a switch with no attack leaves them at false and 0.
        if (myChoice.attack != null) {
            for (PixelmonWrapper opponent : pw.getParticipant().getOpponentPokemon()) {
                if (!myChoice.attack.hasNoEffect(pw, opponent)) {
                    hasAnyEffect = true;
                    minimumDamage = Math.max(minimumDamage, this.getMinimumDamage(pw, opponent, myChoice.attack));
                }
            }
        }

        // Happens when there are no opponents or none has a candidate choice. The move is then
        // scored by the current board alone, so every such move at this node gets the same score.
        if (count == 0) {
            double score = this.evaluateBoardState(state, teamId).getTotalScore(this.settings);
            return new ChoiceEvaluation(score, score, hasAnyEffect, minimumDamage);
        }

        // For example, scores of -5, 10 and 25 give a worst case of -5 and an average of 30 / 3 =
        // 10.
        return new ChoiceEvaluation(worstCase, total / count, hasAnyEffect, minimumDamage);
    }
    /**
     * Only the first participant on teamId is examined. If it has no active unfainted Pokémon the
     * result is null, even if another participant on the same team still has one.
     */
    private PixelmonWrapper findFirstActiveUnfaintedTeamMember(BattleController controller, int teamId) {
        for (BattleParticipant participant : controller.participants()) {
            if (participant.team != teamId) continue;

            List<PixelmonWrapper> active = participant.getActiveUnfaintedPokemon();
            if (active.isEmpty()) {
                return null;
            }

            return active.getFirst();
        }

        return null;
    }

    private boolean isTerminal(BattleController controller) {
        return controller.battleEnded();
    }

    /**
     * A forced opponent move narrows the responses to that one choice. Otherwise the memory mode
     * decides which of the opponent's moves and switches the AI's side is assumed to know.
     */
    public List<MoveChoice> generateCandidateChoices(BattleParticipant participant, PixelmonWrapper opponent) {
        MoveChoice forcedMove = this.getForcedChoice(opponent);
        if (forcedMove != null) {
            return List.of(forcedMove);
        }
        return this.getOpponentLegalMoves(participant, opponent);
    }

    /**
     * Adds one choice per reachable target for each usable, unblocked attack, so a move with two
     * valid targets yields two choices. Switches are added only when the Pokémon has a participant
     * attached to a controller and canSwitch allows it.
     */
    public List<MoveChoice> getOpponentLegalMoves(BattleParticipant participant, PixelmonWrapper target) {
        List<MoveChoice> choices = new ArrayList<>(6);
        List<Attack> moveset = this.settings().actionGeneration().memoryMode().getAttacks(participant, target);

        for (Attack attack : moveset) {
            if (attack == null || !attack.canUseMove() || target.isBlockedByBattleState(attack)) {
                continue;
            }
            List<PixelmonWrapper> targets = target.getTargets(attack);
            for (PixelmonWrapper pw : targets) {
                if (!attack.canReachTarget(target, pw)) continue;

                choices.add(new MoveChoice(target, attack, List.of(pw)));
            }
        }

        if (target.getParticipant() != null && target.getParticipant().bc != null && BattleParticipant.canSwitch(target)[0]) {
            for (PixelmonWrapper switchCandidate : this.settings().actionGeneration().memoryMode().getSwitches(participant, target)) {
                choices.add(new MoveChoice(target, switchCandidate.getPokemonUUID()));
            }
        }

        return choices;
    }

    /**
     * Each call builds a fresh context for the given controller and team, so scores taken from
     * different simulated copies never share state.
     */
    private BattleEvaluationResult evaluateBoardState(BattleController controller, int teamId) {
        BattleEvaluationContext context = new BattleEvaluationContext(controller, teamId, this.settings);
        return this.evaluator.evaluate(context);
    }

    /**
     * The loss score is negated here, so the setting holds a magnitude. A battle that has neither
     * been won nor lost scores as a draw.
     */
    private double evaluateTerminalState(BattleController state, int teamId) {
        if (this.hasWon(state, teamId)) return this.settings.search().terminalWinScore();
        if (this.hasLost(state, teamId)) return -this.settings.search().terminalLossScore();

        return this.settings.search().terminalDrawScore();
    }

    /**
     * Participants are walked in order, and the first one with no active unfainted Pokémon
     * decides: the own team means false, any other team means true. With order [own, opponent] and
     * both sides empty, the result is false.
     */
    private boolean hasWon(BattleController controller, int teamId) {
        for (BattleParticipant participant : controller.participants()) {
            if (participant.team == teamId) {
                if (participant.getActiveUnfaintedPokemon().isEmpty()) {
                    return false;
                }
            } else if (participant.getActiveUnfaintedPokemon().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The mirror of hasWon with the same first-empty-participant rule. With order [own, opponent]
     * and both sides empty, the result is true, so that state scores as a loss.
     */
    private boolean hasLost(BattleController controller, int teamId) {
        for (BattleParticipant participant : controller.participants()) {
            if (participant.team == teamId) {
                if (participant.getActiveUnfaintedPokemon().isEmpty()) {
                    return true;
                }
            } else if (participant.getActiveUnfaintedPokemon().isEmpty()) {
                return false;
            }
        }
        return false;
    }

    // todo: Maybe random number generation here should be tied to a specific turn state (copy #1 rolls the dice to see if Pikachu crits, etc.)
    private BattleController simulateTurn(
            KingfisherDebugContext debug,
            BattleController state,
            PixelmonWrapper myPokemon,
            MoveChoice myChoice,
            PixelmonWrapper opponentPokemon,
            MoveChoice opponentChoice
    ) {
        // The copy has its own wrappers, so both Pokémon are looked up in it by UUID, and every
        // change during the turn lands on the copy and not on the state that was passed in.
        BattleController copy = this.getCopiedController(state);
        PixelmonWrapper myCopy = copy.getPokemonFromUUID(myPokemon.getPokemonUUID());
        PixelmonWrapper opponentCopy = copy.getPokemonFromUUID(opponentPokemon.getPokemonUUID());

        // One pass of turn logic runs and every player's wait flag is cleared before the moves are
        // chosen; copyFor rebinds each choice to the copy's wrapper.
        copy.doTurnLogic();
        copy.getPlayers().forEach(bp -> bp.setWait(false));

        myCopy.chooseMove(myChoice.copyFor(myCopy));
        opponentCopy.chooseMove(opponentChoice.copyFor(opponentCopy));

        copy.doTurnLogic();
        int turnLogicPasses = 0;

        // Keeps running turn logic until the copy asks for actions again, clearing wait flags on
        // players and their Pokémon after each pass so that no pass stalls on input. Hitting the
        // step limit throws IllegalStateException, and nothing in this class catches it.
        while (copy.getStage() != BattleStage.PICKACTION) {
            copy.doTurnLogic();
            copy.getPlayers().forEach(bp -> {
                bp.setWait(false);
                for (PixelmonWrapper pixelmonWrapper : bp.allPokemon) {
                    if (pixelmonWrapper != null) {
                        pixelmonWrapper.wait = false;
                    }
                }
            });
            ++turnLogicPasses;
            if (turnLogicPasses >= this.settings.search().simulationStepLimit()) {
                throw new IllegalStateException("Simulated battle never returned to action selection after " + turnLogicPasses + " turn logic passes (myChoice=" + myChoice + ", opponentChoice=" + opponentChoice + ")");
            }
        }

        // Debug
        debug.pushPath("SimulateTurn(myChoice=" + myChoice + ", opponentChoice=" + opponentChoice + ")");
        debug.debug("(opponent KO? " + opponentCopy.isFainted() + ", self KO? " + myCopy.isFainted() + ")");
        debug.popPath();

        // The returned copy is what callers test for a terminal state and then evaluate or search
        // further.
        return copy;
    }

    /**
     * The copy is frozen and flagged as a simulation with logging off and battle index -1. Its
     * randomness is either a fork of the live source or a fresh Xoroshiro source, depending on
     * copyRandomState. Damage then uses average rolls, unlike the minimum rolls of the tactical
     * checks.
     */
    private BattleController getCopiedController(BattleController controller) {
        BattleController copy = controller.copy();
        copy.freeze();

        copy.set(ContextKeys.SIMULATION, true);
        copy.set(ContextKeys.DISABLE_LOG, true);
        copy.battleIndex(-1);
        copy.set(ContextKeys.DISABLE_COMMUNICATION, false);
        copy.setRandomness(BattleRandomness.evaluation(settings.copyRandomState() ? controller.randomness().raw().fork() : BattleRandomSource.makeXoroshiro()));

        copy.setAttackDamageCalculator(AttackDamageCalculator.average());

        return copy;
    }

    @Override
    public UUID getNextSwitch(PixelmonWrapper pw) {
        List<MoveChoice> switchOptions = pw.getLegalSwitches();
        if (switchOptions.isEmpty()) {
            return null;
        }

        KingfisherDebugContext debugContext = new KingfisherDebugContext(pw.getBattleController(), this.settings);
        debugContext.pushDepth();

        MoveChoice bestChoice = null;
        ChoiceEvaluation bestEvaluation = null;

        for (MoveChoice switchOption : switchOptions) {
            ChoiceEvaluation value = evaluateChoiceAgainstOpponentResponses(debugContext, pw.getBattleController(), pw, switchOption, pw.getParticipant().team, this.settings.search().depth());
            if (bestEvaluation == null || value.isBetterThan(bestEvaluation)) {
                bestEvaluation = value;
                bestChoice = switchOption;
            }
        }


        return bestChoice != null ? bestChoice.switchPokemon : null;
    }

    @Override
    public UUID getFaintedPokemonToRevive(BattleParticipant participant) {
        return null;
    }

    @Override
    public List<Attack> getMoveset(PixelmonWrapper pw) {
        return List.of();
    }

    @Override
    public List<MoveChoice> getBestAttackChoices(PixelmonWrapper pw) {
        return List.of();
    }

    @Override
    public List<MoveChoice> getWeightedOffensiveChoices(PixelmonWrapper pw) {
        return List.of();
    }

    @Override
    public void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter, boolean weightNegative) {

    }

    @Override
    public void weightRandomMove(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> possibleChoices) {

    }

    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter, boolean weightNegative) {

    }

    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {

    }

    @Override
    public void weightStatusOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, PixelmonWrapper target, StatusBase status, List<PixelmonWrapper> opponents, List<MoveChoice> bestOpponentChoices) {

    }

    @Override
    public void weightSingleTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<Holder<Type>> newType, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {

    }

    /**
     * Choice is null for terminal and leaf results; the evaluation carries the worst case, average
     * case, effect flag and minimum damage.
     */
    public record SearchResult(MoveChoice choice,  ChoiceEvaluation evaluation) {}


}
