/*
 * Changes one battle stat of either the user or the target by a number of stages, and scores moves
 * carrying that change for the battle AI. applyStatEffect picks the affected Pokémon, rolls the
 * effect's chance and calls modifyStat; it queues a stat-change animation on success and otherwise
 * decides between success and failure from the attack's category. weightStatsEffect tries the stat
 * change on the real BattleStats, asks the AI what it would then choose, restores the stats from
 * copies in a finally block, and raises or lowers the choice's weight from the difference. The
 * battle controller's simulateMode and sendMessages flags are shared state that the weighting
 * switches off and back on around each trial.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Competitive;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Contrary;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Defiant;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unaware;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationStationary;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.AttackStatChange;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatsEffect extends EffectBase {
    /**
     * Stat that this effect changes.
     */
    public BattleStatsType type;
    /**
     * Stage count: positive raises the stat, negative lowers it; zero makes a status move fail
     * when modifyStat refuses the change.
     */
    public int amount = 0;
    /**
     * When true the user's stats change instead of the target's, and cantMiss reports true.
     */
    public boolean isUser = false;
    /**
     * Passed to modifyStat; applyStatEffect overwrites it on every call with whether an attack was
     * supplied, so the constructor value lasts only until the first application.
     */
    public boolean isAttack = true;

    public StatsEffect() {
    }

    /**
     * isAttack keeps its default of true.
     */
    public StatsEffect(BattleStatsType type, int amount, boolean isUser) {
        this();
        this.type = type;
        this.amount = amount;
        this.isUser = isUser;
    }

    public StatsEffect(BattleStatsType type, int amount, boolean isUser, boolean isAttack) {
        this(type, amount, isUser);
        this.isAttack = isAttack;
    }

    /**
     * Called when there is a stat effect to apply
     *
     * @param user   The user of the attack
     * @param target The target of the attack
     * @param attack The attack that was used
     * @return The result of the attack
     */
    public AttackResult applyStatEffect(PixelmonWrapper user, PixelmonWrapper target, ImmutableAttack attack) {
        // applyEffect passes a null attack, so stat changes applied through it are treated as not
        // coming from an attack.
        this.isAttack = attack != null;
        PixelmonWrapper affected = target;
        this.isAttack = attack != null;

        if (this.isUser) {
            affected = user;
        }

        // A damaging move still succeeds when the affected Pokémon has fainted; only a status move
        // fails here.
        if (affected.isFainted()) {
            if (attack != null && attack.getAttackCategory() == AttackCategory.STATUS) {
                return AttackResult.failed;
            }
            return AttackResult.succeeded;
        }

        if (this.checkChance(this, user, target)) {
            // Animation is queued only when modifyStat reports that the change was made.
            if (affected.getBattleStats().modifyStat(this.amount, this.type, user, this.isAttack)) {
                StatsEffect.addStatChangeAnimation(user, affected, this.type, this.amount);
                return AttackResult.succeeded;
            }

            // For a damaging move the stat change is only a side effect, so the move counts as
            // successful and still animates even when the stat could not change.
            if (attack != null && attack.getAttackCategory() != AttackCategory.STATUS) {
                StatsEffect.addStatChangeAnimation(user, affected, this.type, this.amount);
                return AttackResult.succeeded;
            }

            // A zero-stage change fails without any failure message.
            if (this.amount == 0) {
                return AttackResult.failed;
            }

            // Direction for the failure message; Contrary flips it, e.g. amount -1 gives increase
            // false, then true, so the message describes a rise. Z-moves keep the original
            // direction unless the move is Extreme Evoboost.
            boolean increase = this.amount > 0;
            if (affected.getBattleAbility(user) instanceof Contrary) {
                if (!user.attack.isZ || user.attack.isAttack(AttackRegistry.EXTREME_EVOBOOST)) {
                    increase = !increase;
                }
            }

            affected.getBattleStats().getStatFailureMessage(this.type, increase);
            return AttackResult.failed;
        }
        // A failed chance roll leaves the stats alone but does not fail the attack.
        return AttackResult.succeeded;
    }

    /**
     * Does nothing in simulate mode, so AI trial runs queue no animations. Otherwise queues a
     * 20-tick stationary animation holding one stat-change effect at key 0, using Tackle as the
     * attack when the user has none.
     */
    public static void addStatChangeAnimation(PixelmonWrapper user, PixelmonWrapper target, BattleStatsType stat,
                                              int stages) {
        if (user.bc.simulateMode) {
            return;
        }

        AttackAnimationStationary animation = new AttackAnimationStationary();
        animation.effects = new HashMap<>();
        animation.durationTicks = 20;

        AttackStatChange.StatChangeData effect = new AttackStatChange.StatChangeData(stat, stages);
        animation.effects.put(0, effect);

        animation.groundedEndPosition = true;

        animation.initialize(user, target, user.attack == null ? new Attack(AttackRegistry.TACKLE) : user.attack);
        user.bc.addAnimation(animation);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // With no attack, the category checks are skipped: a fainted Pokémon gives success and a
        // refused nonzero change gives the failure message.
        this.applyStatEffect(user, target, null);
    }

    /**
     * Stat changes on the user cannot miss; those on the target follow the normal accuracy rules.
     */
    @Override
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        return this.isUser;
    }

    public BattleStatsType getStatsType() {
        return this.type;
    }

    public boolean getUser() {
        return this.isUser;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices,
                             List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices,
                             List<MoveChoice> bestOpponentChoices) {
        // simulateStats is true only while the stat weighting runs.
        pw.bc.simulateStats = true;
        this.weightStatsEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
        pw.bc.simulateStats = false;
    }

    public void weightStatsEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices,
                                  List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices,
                                  List<MoveChoice> bestOpponentChoices) {
        // Below a 50 chance the change is treated as a minor side effect: weight rises by chance /
        // 100, e.g. 0.3 for a chance of 30, and only for middle-tier choices or self-targeted
        // changes.
        float chance = this.getChance();

        if (chance < 50) {
            if (userChoice.isMiddleTier() || this.isUser) {
                userChoice.raiseWeight(chance / 100);
                return;
            }
            return;
        }

        // Lowering a target's stats is not weighed when the move hits an ally; each target with
        // Competitive or Defiant takes 50 off the weight.
        if (!this.isUser && this.amount < 0) {
            if (userChoice.hitsAlly()) {
                return;
            }
            for (PixelmonWrapper target : userChoice.targets) {
                if (target.getBattleAbility() instanceof Competitive || target.getBattleAbility() instanceof Defiant) {
                    userChoice.weight -= 50;
                }
            }
        }

        if (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK
                || this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE) {
            // Messages stay off through the trial stat changes and AI queries, and come back on
            // where this branch ends.
            pw.bc.sendMessages = false;
            // Raising the user's Attack or Special Attack, or changing a target's Defense or
            // Special Defense, alters the damage the user deals, so the user's best choices are
            // compared before and after.
            if (this.isUser && (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK)
                    || !this.isUser && (this.type == BattleStatsType.DEFENSE
                    || this.type == BattleStatsType.SPECIAL_DEFENSE)) {
                List<MoveChoice> bestChoicesBefore = bestUserChoices;
                List<MoveChoice> bestChoicesAfter;

                // simulateMode is off while the stats are changed and on only while the AI
                // recomputes its choices.
                pw.bc.simulateMode = false;
                // One slot for a self change, otherwise one per target; saveStats holds copies
                // taken before any change.
                BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                if (this.isUser && originalStats.length > 0) {
                    originalStats[0] = pw.getBattleStats();
                    saveStats[0] = new BattleStats(originalStats[0]);
                } else {
                    for (int i = 0; i < originalStats.length; i++) {
                        originalStats[i] = userChoice.targets.get(i).getBattleStats();
                        saveStats[i] = new BattleStats(originalStats[i]);
                    }
                }
                // The finally block copies the saved stats back into the same BattleStats objects,
                // so the trial change never persists, even if the AI call throws.
                try {
                    if (this.isUser) {
                        pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    } else {
                        for (PixelmonWrapper target : userChoice.targets) {
                            target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                        }
                    }

                    pw.bc.simulateMode = true;

                    bestChoicesAfter = ((BattleAI) pw.getBattleAI().value()).getBestAttackChoices(pw);
                    pw.bc.simulateMode = false;
                } finally {
                    pw.bc.simulateMode = false;
                    for (int i = 0; i < originalStats.length; i++) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }
                // weightNegative is false when the user holds whiteHerb or ginemaBerry, and is
                // passed on to weightFromUserOptions.
                boolean weightNegative = true;
                if (this.isUser) {
                    EnumHeldItems heldItem = pw.getUsableHeldItem().getHeldItemType();
                    weightNegative = heldItem != EnumHeldItems.whiteHerb && heldItem != EnumHeldItems.ginemaBerry;
                }

                ((BattleAI) pw.getBattleAI().value()).weightFromUserOptions(pw, userChoice, bestChoicesBefore,
                        bestChoicesAfter, weightNegative);

                // If the opponent can outspeed and 2HKO, prefer attacking over a non-damaging move
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices)
                        && !userChoice.isOffensiveMove()) {
                    // A non-damaging move drops a tier when the opponent can outspeed and take the
                    // user down in two hits.
                    userChoice.lowerTier(1);
                }
            } else if (this.isUser && (this.type == BattleStatsType.DEFENSE
                    || this.type == BattleStatsType.SPECIAL_DEFENSE)
                    || !this.isUser && (this.type == BattleStatsType.ATTACK
                    || this.type == BattleStatsType.SPECIAL_ATTACK)) {
                // Raising the user's Defense or Special Defense, or lowering a target's Attack or
                // Special Attack, alters the damage opponents deal, so each affected opponent's
                // best choices are compared before and after.
                List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
                // Opponent choices are grouped per opponent so they can be matched against the
                // lists built after the change.
                List<List<MoveChoice>> bestChoicesBefore = MoveChoice.splitChoices(opponents, bestOpponentChoices);
                List<List<MoveChoice>> bestChoicesAfter = new ArrayList<>(opponents.size());

                pw.bc.simulateMode = false;
                // With no targets nothing is tried and bestChoicesAfter stays empty.
                if (!userChoice.targets.isEmpty()) {
                    BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                    BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                    if (this.isUser && originalStats.length > 0) {
                        originalStats[0] = pw.getBattleStats();
                        saveStats[0] = new BattleStats(originalStats[0]);
                    } else {
                        for (int i = 0; i < originalStats.length; i++) {
                            originalStats[i] = userChoice.targets.get(i).getBattleStats();
                            saveStats[i] = new BattleStats(originalStats[i]);
                        }
                    }
                    try {
                        if (this.isUser) {
                            pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                        } else {
                            for (int i = 0; i < saveStats.length; i++) {
                                PixelmonWrapper target = userChoice.targets.get(i);
                                target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                            }
                        }

                        pw.bc.simulateMode = true;

                        for (PixelmonWrapper opponent : opponents) {
                            List<MoveChoice> after = ((BattleAI) pw.getBattleAI().value())
                                    .getBestAttackChoices(opponent);
                            bestChoicesAfter.add(after);
                        }
                        pw.bc.simulateMode = false;
                    } finally {
                        pw.bc.simulateMode = false;
                        for (int i = 0; i < saveStats.length; i++) {
                            originalStats[i].copyStats(saveStats[i]);
                        }
                    }
                }
                // If the before and after lists do not line up, the flags are restored and the
                // choice is left unweighted.
                if (bestChoicesBefore.size() != bestChoicesAfter.size()) {
                    pw.bc.simulateMode = true;
                    pw.bc.sendMessages = true;

                    return;
                }

                ((BattleAI) pw.getBattleAI().value()).weightFromOpponentOptions(pw, userChoice, bestChoicesBefore,
                        bestChoicesAfter, false);
            }

            // Both stat branches end with simulate mode and messages switched back on.
            pw.bc.simulateMode = true;
            pw.bc.sendMessages = true;
        } else if (this.type == BattleStatsType.SPEED) {
            // A speed change only helps if it lets the user outspeed opponents that were faster before
            if (!this.isUser) {
                // For a change to a target's Speed, only opponent choices that the user's choice
                // affects are counted.
                bestOpponentChoices = MoveChoice.getAffectedChoices(userChoice, bestOpponentChoices);
            }

            // When priority moves decide turn order, a speed change does not matter.
            if (MoveChoice.hasPriority(bestUserChoices, bestOpponentChoices)) {
                return;
            }

            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            // Counts opponents that move before the user, before and after the trial change.
            int numOutspeedingOpponentsBefore = 0;
            int numOutspeedingOpponentsAfter = 0;

            for (PixelmonWrapper opponent : opponents) {
                if (pw.bc.getFirstMover(pw, opponent) == opponent) {
                    numOutspeedingOpponentsBefore++;
                }
            }

            // No opponent is faster, so a speed change gains nothing.
            if (numOutspeedingOpponentsBefore == 0) {
                return;
            }

            pw.bc.sendMessages = false;
            pw.bc.simulateMode = false;

            BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
            BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
            if (this.isUser && originalStats.length > 0) {
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
            } else {
                for (int i = 0; i < originalStats.length; i++) {
                    originalStats[i] = userChoice.targets.get(i).getBattleStats();
                    saveStats[i] = new BattleStats(originalStats[i]);
                }
            }
            try {
                if (this.isUser) {
                    pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                } else {
                    for (PixelmonWrapper target : userChoice.targets) {
                        target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    }
                }

                // Turn order is recomputed after the change so getFirstMover reflects the new
                // speed.
                BattlePriorityHelper.checkMoveSpeed(pw.bc);
                for (PixelmonWrapper opponent : opponents) {
                    if (pw.bc.getFirstMover(pw, opponent) == opponent) {
                        numOutspeedingOpponentsAfter++;
                    }
                }
            } finally {
                // Only stats are restored here; the flags are reset just after.
                for (int i = 0; i < originalStats.length; i++) {
                    originalStats[i].copyStats(saveStats[i]);
                }
            }

            pw.bc.simulateMode = true;
            pw.bc.sendMessages = true;

            // Weight rises only when the change turns every faster opponent slower, e.g. 2 faster
            // before and 0 after adds 75, while 2 and then 1 adds nothing.
            if (numOutspeedingOpponentsAfter == 0) {
                userChoice.raiseWeight(75);
            }
        } else if (this.type == BattleStatsType.ACCURACY || this.type == BattleStatsType.EVASION) {
            // True when the change affects whether the user's own moves hit: raising its Accuracy
            // or changing a target's Evasion.
            boolean affectsUser = this.isUser && this.type == BattleStatsType.ACCURACY
                    || !this.isUser && this.type == BattleStatsType.EVASION;
            if (affectsUser) {
                for (MoveChoice bestUserChoice : bestUserChoices) {
                    if (bestUserChoice.isOffensiveMove()) {
                        // No gain when a best user move has accuracy below zero or exactly 100, or
                        // is a one-hit KO move; the same holds when the opponent can outspeed and
                        // take the user down in two hits.
                        if (bestUserChoice.attack.moveAccuracy < 0 || bestUserChoice.attack.moveAccuracy == 100) {
                            return;
                        }
                        for (EffectBase effect : bestUserChoice.attack.getMove().effects) {
                            if (effect instanceof OHKO) {
                                return;
                            }
                        }
                    }
                }
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices)) {
                    return;
                }
            } else {
                // Otherwise the change affects whether opponent moves hit; it is skipped when an
                // opponent's best attack has accuracy below zero or is a one-hit KO move.
                for (MoveChoice bestOpponentChoice : bestOpponentChoices) {
                    if (bestOpponentChoice.isOffensiveMove()) {
                        if (bestOpponentChoice.attack.moveAccuracy < 0) {
                            return;
                        }
                        for (EffectBase effect : bestOpponentChoice.attack.getMove().effects) {
                            if (effect instanceof OHKO) {
                                return;
                            }
                        }
                    }
                }
            }

            // A Contrary user would reverse its own change, so it is not weighted.
            if (this.isUser && pw.getBattleAbility() instanceof Contrary) {
                return;
            }

            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            for (PixelmonWrapper opponent : opponents) {
                Ability opponentAbility = opponent.getBattleAbility();
                // Unaware ignores the change, and Contrary on a target reverses it, so either
                // stops the weighting.
                if (opponentAbility instanceof Unaware || (!this.isUser && (opponentAbility instanceof Contrary))) {
                    return;
                }
            }
            // 20 per stage, e.g. amount -2 adds 40.
            userChoice.raiseWeight(20 * Math.abs(this.amount));
        }

        // Self boosts gain 10 per stage, e.g. +2 adds 20, when Baton Pass or Stored Power is a
        // successful option.
        if (this.isUser && this.amount > 0) {
            if (MoveChoice.hasSuccessfulAttackChoice(userChoices, AttackRegistry.BATON_PASS, AttackRegistry.STORED_POWER)) {
                userChoice.raiseWeight(10 * this.amount);
            }
        }

        // Choices that change a target's stats are capped at a weight of 100.
        if (!this.isUser && userChoice.weight > 100) {
            // Cap the weight of moves that change a target's stats
            userChoice.weight = 100;
        }
    }

    /**
     * Self changes are weighed against all opponents of pw, target changes only against the
     * choice's targets.
     */
    private List<PixelmonWrapper> getAffectedOpponents(PixelmonWrapper pw, MoveChoice choice) {
        return this.isUser ? pw.bc.getOpponentPokemon(pw) : choice.targets;
    }
}
