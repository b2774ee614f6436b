/*
 * Applies a stat change to a cone of Pokémon: whichever of the user or the target `isUser` picks
 * as the centre, plus the Pokémon adjacent to it, skipping fainted ones and anything on the user's
 * team. `applyStatEffect` changes each remaining Pokémon's stats. It plays an animation on success
 * and, for status moves, a failure message otherwise. `weightEffect` is the AI scoring path. It
 * briefly applies the change to the real `BattleStats`, asks the battle AI for best choices, puts
 * the saved copies back in a `finally` block, and raises or lowers the `MoveChoice` weight. The
 * scoring path toggles the battle controller's simulate mode and the `DISABLE_COMMUNICATION`
 * context flag, setting simulate mode back on and restoring the saved flag before its normal
 * returns.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.LegacyAttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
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

public class StatsEffectCone extends StatsEffect {
    public StatsEffectCone() {
    }

    /**
     * `isUser` picks the cone centre in `applyStatEffect` and also decides `cantMiss` and how
     * `weightEffect` scores the move.
     */
    public StatsEffectCone(BattleStatsType type, int amount, boolean isUser) {
        super(type, amount, isUser);
    }

    @Override
    public AttackResult applyStatEffect(PixelmonWrapper user, PixelmonWrapper target, ImmutableAttack a) {
        // `isAttack` is reset on every call and is passed to `modifyStat`, so a call through
        // `applyEffect`, which passes null, changes stats as a non-attack.
        isAttack = a != null;
        // The list contains the centre itself, so with `isUser` set the user is dropped by the
        // same-team test below, as are its allies.
        List<PixelmonWrapper> affectedList = (isUser ? user : target).getAdjacentPokemonAndSelf();
        for (PixelmonWrapper affected : affectedList) {
            if (!affected.isFainted() && !affected.isSameTeam(user)) {
                // The chance is rolled separately for each affected Pokémon, but always against
                // the original target rather than `affected`.
                if (!checkChance(this, user, target)) {
                    continue;
                }
                // Found a proper PokÃ©mon, now modify its stats.
                if (!affected.getBattleStats().modifyStat(amount, type, user, isAttack)) {
                    // When the change fails, a damaging move plays no animation and shows no
                    // failure message. Only status moves, or calls with no attack, report the
                    // failure.
                    if ((a == null || a.getAttackCategory() == AttackCategory.STATUS) && amount != 0) {
                        boolean increase = amount > 0;
                        // Contrary reverses which direction the failure message reports, but not
                        // under a Z-move, except Extreme Evoboost, which keeps the reversal.
                        if (affected.getBattleAbility(user) instanceof Contrary && (!user.attack.isZ || user.attack.isAttack(AttackRegistry.EXTREME_EVOBOOST))) {
                            increase = !increase;
                        }
                        affected.getBattleStats().getStatFailureMessage(type, increase);
                    }
                } else {
                    // Only a successful change gets an animation, so a stat already at its limit
                    // shows nothing here for damaging moves.
                    addStatChangeAnimation(user, affected, type, amount);
                }
            }
        }

        // The result is succeeded whether or not any stat actually changed.
        return AttackResult.succeeded;
    }

    /**
     * Builds a one-effect stationary animation lasting 20 ticks, with the stat-change effect at
     * index 0, and queues it on the battle controller.
     */
    public static void addStatChangeAnimation(PixelmonWrapper user, PixelmonWrapper target, BattleStatsType stat, int stages) {
        // In simulate mode nothing is queued, so the AI's trial stat changes create no animations.
        if (user.bc.simulateMode()) {
            return;
        }
        AttackAnimationStationary animation = new AttackAnimationStationary();
        animation.effects = new HashMap<>();
        animation.durationTicks = 20;
        AttackStatChange.StatChangeData effect = new AttackStatChange.StatChangeData(stat, stages);
        animation.effects.put(0, effect);
        animation.groundedEndPosition = true;

        // When the user has no current attack, a fresh Tackle `Attack` is passed, so `play` always
        // receives an attack.
        user.bc.addBattleAnimation(new LegacyAttackAnimationLogic(animation).play(user.getBattleController(), user, target, user.attack == null ? new Attack(AttackRegistry.TACKLE) : user.attack));
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Passing null marks this as a non-attack change and makes any failure eligible for a
        // message.
        applyStatEffect(user, target, null);
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        // Only a cone centred on the user is treated as unable to miss.
        return isUser;
    }

    @Override
    public BattleStatsType getStatsType() {
        return type;
    }

    @Override
    public boolean getUser() {
        return isUser;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice attack, List<MoveChoice> allies, List<MoveChoice> bestAllies, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponents) {
        // don't go all-in on a low-chance effect
        float chance = getChance();
        // Below 50% chance the effect adds only chance/100 to the weight, e.g. 30 adds 0.3. This
        // applies only to middle-tier moves or self-centred effects, and the rest of the scoring
        // is skipped.
        if (chance < 50) {
            if (attack.isMiddleTier() || isUser) {
                attack.raiseWeight(chance / 100);
            }
            return;
        }
        // Only lowering an opponent's stat can trigger the ability penalty, and a move that also
        // hits an ally gets no further weighting.
        if (!isUser && amount < 0) {
            if (attack.hitsAlly()) {
                return;
            }
            for (PixelmonWrapper target : attack.targets) {
                // Each Competitive or Defiant target costs 50 weight, so two such targets subtract
                // 100.
                if (target.getBattleAbility() instanceof Competitive || target.getBattleAbility() instanceof Defiant) {
                    // lowering the stats of a Competitive or Defiant target backfires
                    attack.weight -= 50;
                }
            }
        }
        // we have a good positive or negative effect. now check whether it's worth using a move to set it up.
        boolean wasCommunicationDisabled = pw.bc.getOrDefault(ContextKeys.DISABLE_COMMUNICATION, false);
        // Only the four offensive and defensive stats reach the trial-change comparison.
        // Communication is silenced while the real stats are briefly altered.
        if (type == BattleStatsType.ATTACK || type == BattleStatsType.SPECIAL_ATTACK || type == BattleStatsType.DEFENSE || type == BattleStatsType.SPECIAL_DEFENSE) {
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);
            if ((isUser && (type == BattleStatsType.ATTACK || type == BattleStatsType.SPECIAL_ATTACK)) ||
                    (!isUser && (type == BattleStatsType.DEFENSE || type == BattleStatsType.SPECIAL_DEFENSE))) {
                // increasing our own offense or lowering opposing defense: compare our best attacks before and after
                List<MoveChoice> bestChoicesBefore = bestAllies;
                // Simulate mode is off while the stats are changed, then switched on only around
                // the AI query.
                pw.bc.simulateMode(false);
                // With `isUser` set, only slot 0 is filled, holding the user's stats; otherwise
                // there is one slot per target.
                BattleStats[] originalStats = new BattleStats[attack.targets.size()];
                BattleStats[] saveStats = new BattleStats[attack.targets.size()];
                if (isUser) {
                    originalStats[0] = pw.getBattleStats();
                    // The copy is taken before the change so the `finally` block can write the
                    // original values back.
                    saveStats[0] = new BattleStats(originalStats[0]);
                } else {
                    for (int i = 0; i < originalStats.length; i++) {
                        originalStats[i] = attack.targets.get(i).getBattleStats();
                        saveStats[i] = new BattleStats(originalStats[i]);
                    }
                }
                List<MoveChoice> bestChoicesAfter;
                try {
                    if (isUser) {
                        // The trial change is made as an attack, by `pw`, with the effect's real
                        // `amount` and `type`.
                        pw.getBattleStats().modifyStat(amount, type, pw, true);
                    } else {
                        for (PixelmonWrapper target : attack.targets) {
                            target.getBattleStats().modifyStat(amount, type, pw, true);
                        }
                    }
                    pw.bc.simulateMode(true);
                    // `bestAllies` is the before list; this query gives our best choices after the
                    // change.
                    bestChoicesAfter = pw.getBattleAI().value().getBestAttackChoices(pw);
                    pw.bc.simulateMode(false);
                } finally {
                    pw.bc.simulateMode(false);
                    for (int i = 0; i < originalStats.length; i++) {
                        // Restoring in `finally` keeps the trial change from persisting even if
                        // the AI query throws.
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }
                boolean weightNegative;
                // White Herb and Ginema Berry undo stat drops, so negative changes aren't weighed
                if (isUser) {
                    EnumHeldItems heldItem = pw.getUsableHeldItem().getHeldItemType();
                    // A user holding White Herb or Ginema Berry does not have negative changes
                    // weighed.
                    weightNegative = heldItem != EnumHeldItems.whiteHerb && heldItem != EnumHeldItems.ginemaBerry;
                } else {
                    weightNegative = true;
                }
                // The AI compares our best choices before and after the change and adjusts the
                // weight of `attack`.
                pw.getBattleAI().value().weightFromUserOptions(pw, attack, bestChoicesBefore, bestChoicesAfter, weightNegative);
                // If we can already outspeed and 2HKO, a non-offensive setup move drops one tier,
                // since the boost adds little.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponents, pw, bestAllies) && !attack.isOffensiveMove()) {
                    attack.lowerTier(1);
                }
            } else if ((isUser && (type == BattleStatsType.DEFENSE || type == BattleStatsType.SPECIAL_DEFENSE)) ||
                    (!isUser && (type == BattleStatsType.ATTACK || type == BattleStatsType.SPECIAL_ATTACK))) {
                // The opponents scored are the cone around the user, or around the first target.
                List<PixelmonWrapper> opponents = getAffectedOpponents(pw, attack);
                // `bestOpponents` is split into one list per opponent so each can be compared with
                // its own after list.
                List<List<MoveChoice>> bestChoicesBefore = MoveChoice.splitChoices(opponents, bestOpponents);
                List<List<MoveChoice>> bestChoicesAfter = new ArrayList<>(opponents.size());
                // increasing our own defense or lowering opposing offense: compare the opponents' best attacks before and after
                pw.bc.simulateMode(false);
                BattleStats[] originalStats = new BattleStats[attack.targets.size()];
                BattleStats[] saveStats = new BattleStats[attack.targets.size()];
                // Same save-and-restore layout as the offensive branch.
                if (isUser) {
                    originalStats[0] = pw.getBattleStats();
                    saveStats[0] = new BattleStats(originalStats[0]);
                } else {
                    for (int i = 0; i < originalStats.length; i++) {
                        originalStats[i] = attack.targets.get(i).getBattleStats();
                        saveStats[i] = new BattleStats(originalStats[i]);
                    }
                }
                try {
                    if (isUser) {
                        pw.getBattleStats().modifyStat(amount, type, pw, true);
                    } else {
                        for (int i = 0; i < saveStats.length; i++) {
                            PixelmonWrapper target = attack.targets.get(i);
                            target.getBattleStats().modifyStat(amount, type, pw, true);
                        }
                    }
                    pw.bc.simulateMode(true);
                    // Each opponent's best attacks are recomputed against the changed stats.
                    for (PixelmonWrapper pixelmonWrapper : opponents) {
                        List<MoveChoice> after = pw.getBattleAI().value().getBestAttackChoices(pixelmonWrapper);
                        bestChoicesAfter.add(after);
                    }
                    pw.bc.simulateMode(false);
                } finally {
                    pw.bc.simulateMode(false);
                    for (int i = 0; i < saveStats.length; i++) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }
                // If the before and after groupings differ in size, no weighting is done. Simulate
                // mode and the saved communication flag are restored before returning.
                if (bestChoicesBefore.size() != bestChoicesAfter.size()) {
                    pw.bc.simulateMode(true);
                    pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
                    return;
                }
                // The final argument is false here, unlike the user-side comparison, so negative
                // changes are not weighed.
                pw.getBattleAI().value().weightFromOpponentOptions(pw, attack, bestChoicesBefore, bestChoicesAfter, false);
            }
            // Both branches end here, leaving simulate mode on and the communication flag as it
            // was on entry.
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
        } else if (type == BattleStatsType.SPEED) {
            // only worth it if the speed change stops opponents from outspeeding us
            if (!isUser)
                bestOpponents = MoveChoice.getAffectedChoices(attack, bestOpponents);
            // If priority moves decide the order anyway, speed changes are not weighted.
            if (MoveChoice.hasPriority(bestAllies, bestOpponents))
                return;
            List<PixelmonWrapper> opponents = getAffectedOpponents(pw, attack);
            int numOutspeedingOpponentsBefore = 0, numOutspeedingOpponentsAfter = 0;
            for (PixelmonWrapper target : opponents) {
                // Counts opponents that currently move before `pw`.
                if (pw.bc.getFirstMover(pw, target) == target)
                    numOutspeedingOpponentsBefore++;
            }
            // If nobody outspeeds us already, a speed change gains nothing.
            if (numOutspeedingOpponentsBefore == 0)
                return;
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);
            pw.bc.simulateMode(false);
            BattleStats[] originalStats = new BattleStats[attack.targets.size()];
            BattleStats[] saveStats = new BattleStats[attack.targets.size()];
            if (isUser) {
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
            } else {
                for (int i = 0; i < originalStats.length; i++) {
                    originalStats[i] = attack.targets.get(i).getBattleStats();
                    saveStats[i] = new BattleStats(originalStats[i]);
                }
            }
            try {
                if (isUser) {
                    pw.getBattleStats().modifyStat(amount, type, pw, true);
                } else {
                    for (PixelmonWrapper target : attack.targets) {
                        target.getBattleStats().modifyStat(amount, type, pw, true);
                    }
                }
                // Move speed is recalculated after the trial change, before move order is checked
                // again.
                BattlePriorityHelper.checkMoveSpeed(pw.bc);
                for (PixelmonWrapper target : opponents) {
                    if (pw.bc.getFirstMover(pw, target) == target)
                        numOutspeedingOpponentsAfter++;
                }
            } finally {
                // This `finally` block restores only the stats; simulate mode and the flag are
                // reset just after it.
                for (int i = 0; i < originalStats.length; i++) {
                    originalStats[i].copyStats(saveStats[i]);
                }
            }
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
            // The bonus of 75 is all or nothing. For example, going from 2 outspeeding opponents
            // to 1 adds nothing; only reaching 0 does.
            if (numOutspeedingOpponentsAfter == 0) {
                attack.raiseWeight(75);
            }
        } else if (type == BattleStatsType.ACCURACY || type == BattleStatsType.EVASION) {
            // Raising our accuracy or lowering the target's evasion helps our own hits land.
            boolean affectsUser = (isUser && type == BattleStatsType.ACCURACY) || (!isUser && type == BattleStatsType.EVASION);
            if (affectsUser) {
                // don't use if our best attacks can't miss, are already fully accurate or are OHKO moves
                for (MoveChoice option : bestAllies) {
                    if (option.isOffensiveMove()) {
                        // An accuracy below 0 is treated as a move that cannot miss, and 100 as
                        // already fully accurate. Either case, or any OHKO effect among our
                        // offensive choices, cancels the weighting.
                        if (option.attack.moveAccuracy < 0 || option.attack.moveAccuracy == 100)
                            return;
                        for (EffectBase effect : option.attack.getMove().effects) {
                            if (effect instanceof OHKO) {
                                return;
                            }
                        }
                    }
                }
                // If we can already outspeed and 2HKO, accuracy is not worth a turn.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponents, pw, bestAllies))
                    return;
            } else {
                // boost evasion, except when the opponent is using a move that can't miss or an OHKO move
                for (MoveChoice option : bestOpponents) {
                    if (option.isOffensiveMove()) {
                        // On the evasion side, only never-miss moves and OHKO moves cancel; a
                        // 100-accuracy opposing move does not.
                        if (option.attack.moveAccuracy < 0)
                            return;
                        for (EffectBase effect : option.attack.getMove().effects) {
                            if (effect instanceof OHKO) {
                                return;
                            }
                        }
                    }
                }
            }
            // don't use on ourselves if we have the Contrary ability
            if (isUser && pw.getBattleAbility() instanceof Contrary)
                return;
            // don't use if opponent has either
            // - Unaware
            // - Contrary, and we target it
            List<PixelmonWrapper> opponents = getAffectedOpponents(pw, attack);
            // Any affected opponent with Unaware, or with Contrary when we lower its stat, cancels
            // the bonus. Otherwise weight rises by 20 per stage, e.g. −2 evasion on the target
            // adds 40.
            for (PixelmonWrapper target : opponents) {
                Ability ability = target.getBattleAbility();
                if (ability instanceof Unaware || (!isUser && ability instanceof Contrary))
                    return;
            }
            // go to town
            attack.raiseWeight(20 * Math.abs(amount));
        }
        // Positive self-boosts gain 10 per stage, e.g. +2 adds 20, when an ally has a successful
        // Baton Pass or Stored Power choice.
        if (isUser && amount > 0 && MoveChoice.hasSuccessfulAttackChoice(allies, AttackRegistry.BATON_PASS, AttackRegistry.STORED_POWER)) {
            attack.raiseWeight(10 * amount);
        }
        // Weight for effects on the target is capped at 100 after all the bonuses above.
        if (!isUser && attack.weight > 100) {
            attack.weight = 100;
        }
    }

    /**
     * With `isUser`, returns `pw`'s cone, which includes `pw` itself. Otherwise it returns the
     * first target's cone, or an empty list when the choice has no targets, which makes the loops
     * that use it do nothing.
     */
    private List<PixelmonWrapper> getAffectedOpponents(PixelmonWrapper pw, MoveChoice choice) {
        if (isUser) {
            return pw.getAdjacentPokemonAndSelf();
        } else if (!choice.targets.isEmpty()) {
            return choice.targets.getFirst().getAdjacentPokemonAndSelf();
        }
        return List.of();
    }
}
