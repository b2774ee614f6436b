/*
 * Applies a stat stage change to the move's user once the move has been used on all its targets,
 * and scores that change for the battle AI. After a successful attack, applyEffectAfterAllTargets
 * asks the user's BattleStats to change the stat; if that works, it queues a stat-change
 * animation, and if not, it requests a failure message whose direction takes Contrary into
 * account. weightEffect judges the change in one of three ways. Attack and defence stats are
 * applied for real, the AI recomputes best choices in simulate mode, and a saved copy of the stats
 * is restored. Speed recounts which opponents move first, and accuracy and evasion check whether a
 * boost can matter.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.battles.attack.animation.type.LegacyAttackAnimationLogic;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Contrary;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unaware;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationStationary;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.AttackStatChange;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatsEffectPost extends EffectBase {

   /**
    * Stat whose stage is changed. The two-argument constructor sets it; the no-argument
    * constructor leaves it null.
    */
   public BattleStatsType type;
   /**
    * Stages passed to modifyStat: positive raises, negative lowers. With zero, a failed modifyStat
    * produces no failure message.
    */
   public int amount = 0;


   /**
    * Leaves type null and amount zero; both are public fields, so callers can assign them
    * directly.
    */
   public StatsEffectPost(){

   }

   public StatsEffectPost(BattleStatsType type, int amount){
	   this();
	   this.type = type;
	   this.amount = amount;
   }

	/**
	 * Does nothing per target; the stat change is made in applyEffectAfterAllTargets instead.
	 */
	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
		return false;
	}

	/**
	 * Marks the effect as aimed at the user, which matches the stat change being applied to user,
	 * not target.
	 */
	@Override
	public boolean isUser() {
		return true;
	}

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // A fainted user or one off the battlefield gets neither a stat change nor a message.
        if(!user.isFainted() && user.onBattlefield) {
            if (user.attackSucceeded) {
                // Besides a successful attack, checkChance must pass for this effect before any
                // stat is touched.
                if (checkChance(this, user)) {
                    // The animation is queued only when modifyStat reports true; a false result
                    // with a nonzero amount leads to a failure message instead.
                    if (user.getBattleStats().modifyStat(this.amount, this.type, user, true)) {
                        StatsEffectPost.addStatChangeAnimation(user, user, this.type, amount);
                    } else if (amount != 0) {
                        // Example: with amount -1, a Contrary user and a non-Z move, increase
                        // starts false and is flipped to true, so the message describes a failed
                        // raise.
                        boolean increase = amount > 0;

                        // Contrary reverses stat changes, except for Z-Moves other than Extreme Evoboost
                        if (user.getBattleAbility(user) instanceof Contrary
                                && (!user.attack.isZ || user.attack.isAttack(AttackRegistry.EXTREME_EVOBOOST))) {
                            increase = !increase;
                        }

                        user.getBattleStats().getStatFailureMessage(this.type, increase);
                    }

                }
            }
        }
    }

	public static void addStatChangeAnimation(PixelmonWrapper user, PixelmonWrapper target, BattleStatsType stat, int amount) {
		// Nothing is queued in simulate mode, which weightEffect switches on for its AI trials.
		if(user.bc.simulateMode()) return;

		// Create a new animation and add the effect to it.
		AttackAnimationStationary animation = new AttackAnimationStationary();
		animation.effects = new HashMap<>();
		// The stationary animation lasts 20 ticks and holds one stat-change effect under key 0.
		animation.durationTicks = 20;
		AttackStatChange.StatChangeData effect = new AttackStatChange.StatChangeData(stat, amount);
		animation.effects.put(0, effect);
		// When the user has no current attack, a new Tackle attack is passed to the animation
		// logic in its place.
		animation.groundedEndPosition = true;
		// Add the animation to be broadcast to all players
		user.bc.addBattleAnimation(new LegacyAttackAnimationLogic(animation).play(user.getBattleController(), user, target, user.attack == null ? new Attack(AttackRegistry.TACKLE) : user.attack));
	}

	public BattleStatsType getStatsType() {
	    return this.type;
    }

    @Override
	public void weightEffect(final PixelmonWrapper pw, final MoveChoice userChoice, final List<MoveChoice> userChoices, final List<MoveChoice> bestUserChoices, final List<MoveChoice> opponentChoices, final List<MoveChoice> bestOpponentChoices) {
        // Effects under a 50 percent chance are not simulated. For example, a 30 percent chance
        // adds 0.3 weight to a middle-tier choice and adds nothing otherwise.
        float chance = this.getChance();
        if (chance < 50.0F) {
            if (userChoice.isMiddleTier()) {
                userChoice.raiseWeight(chance / 100.0F);
            }

            return;
        }

        // The caller's flag value is saved so that every path that sets the flag can put it back
        // before returning.
        boolean wasCommunicationDisabled = pw.bc.getOrDefault(ContextKeys.DISABLE_COMMUNICATION, false).booleanValue();

        // Attack and defence stat mods: compare the best choices with and without the boost.
        if (this.type == BattleStatsType.ATTACK
                || this.type == BattleStatsType.SPECIAL_ATTACK
                || this.type == BattleStatsType.DEFENSE
                || this.type == BattleStatsType.SPECIAL_DEFENSE) {
            // Attack boosts are judged by the user's own best moves, and defence boosts by the
            // opponents' best moves against the user.
            boolean offensive = this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK;
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);
            if (offensive) {
                List<MoveChoice> bestChoicesBefore = bestUserChoices;
                pw.bc.simulateMode(false);
                // TODO:  Don't modify stats directly if we don't need to
                BattleStats[] originalStats = new BattleStats[1];
                BattleStats[] saveStats = new BattleStats[1];
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);

                List<MoveChoice> bestChoicesAfter;
                try {
                    pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    pw.bc.simulateMode(true);
                    // Best choices are recomputed with the changed stat and compared below with
                    // bestUserChoices, which were passed in unchanged.
                    bestChoicesAfter = ((BattleAI)pw.getBattleAI().value()).getBestAttackChoices(pw);

                    pw.bc.simulateMode(false);
                } finally {
                    pw.bc.simulateMode(false);
                    for (int i = 0; i < originalStats.length; i++) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }

                // Worse outcomes only count against the boost without an item that undoes stat drops.
                boolean weightNegative = true;
                // The held item decides whether weightFromUserOptions may count a worse result
                // after the change against this choice.
                EnumHeldItems heldItem = pw.getUsableHeldItem().getHeldItemType();
                if (heldItem != EnumHeldItems.whiteHerb && heldItem != EnumHeldItems.ginemaBerry) {
                    weightNegative = true;
                } else {
                    weightNegative = false;
                }

                ((BattleAI)pw.getBattleAI().value()).weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);

                // If the opponent can outspeed and 2HKO, prefer attacking over boosting
                if(MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices) && !userChoice.isOffensiveMove())
					userChoice.lowerTier(1);
            } else {
                // Every opponent Pokemon of the user is returned here.
                List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
                // Opponent choices are split into one list per opponent, so each before-list lines
                // up with the after-list built below in the same opponent order.
                List<List<MoveChoice>> bestChoicesBefore = MoveChoice.splitChoices(opponents, bestOpponentChoices);

                // Check for moves available to the opponents after boosting
                List<List<MoveChoice>> bestChoicesAfter = new ArrayList<>(opponents.size());
                // TODO:  Don't actually modify stats here
                pw.bc.simulateMode(false);
                BattleStats[] originalStats = new BattleStats[1];
                BattleStats[] saveStats = new BattleStats[1];
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
                try {
                    pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    pw.bc.simulateMode(true);
                    for (PixelmonWrapper target : opponents) {
                        // Each opponent's best attacks are recomputed against the user's changed
                        // defence stat while simulate mode is on.
                        List<MoveChoice> targetChoices = ((BattleAI)pw.getBattleAI().value()).getBestAttackChoices(target);
                        bestChoicesAfter.add(targetChoices);
                    }
                    pw.bc.simulateMode(false);
                } finally {
                    pw.bc.simulateMode(false);
                    for (int i = 0; i < originalStats.length; i++) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }

                // If the stats for our targets didn't match, something went really wrong
                if (bestChoicesBefore.size() != bestChoicesAfter.size()) {
                    // This early return restores simulate mode and the communication flag the same
                    // way the normal path does.
                    pw.bc.simulateMode(true);
                    pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
                    return;
                }

                ((BattleAI)pw.getBattleAI().value()).weightFromOpponentOptions(pw,
                        userChoice, bestChoicesBefore, bestChoicesAfter, false);
            }

            // Both attack and defence paths end with simulate mode on and the communication flag
            // back at its saved value.
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
        } else if (this.type == BattleStatsType.SPEED) {
            // See if moving first will or won't be an option
            if (MoveChoice.hasPriority(bestUserChoices, bestOpponentChoices)) {
                // Moving first is already an option.  No reason to boost speed
                return;
            }

            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            // Count the opponents moving first, before and after the boost
            int numOutspeedingOpponentsBefore = 0;
            int numOutspeedingOpponentsAfter = 0;
            for (PixelmonWrapper opponent : opponents) {
                // An opponent counts as outspeeding when getFirstMover picks it over the user
                // under the current stats.
                if (pw.bc.getFirstMover(pw, opponent) == opponent) {
                    ++numOutspeedingOpponentsBefore;
                }
            }

            if (numOutspeedingOpponentsBefore == 0) {
                // Nobody outspeeds us yet, so a speed boost gains nothing.
                return;
            }
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);
            pw.bc.simulateMode(false);
            // TODO:  Don't actually modify stats here
            BattleStats[] originalStats = new BattleStats[1];
            BattleStats[] saveStats = new BattleStats[1];
            originalStats[0] = pw.getBattleStats();
            saveStats[0] = new BattleStats(originalStats[0]);
            try {
                // The speed change is applied to the live stats and undone in the finally block
                // from the saved copy.
                pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                // The first-mover count is redone after this call, using the changed speed stat.
                BattlePriorityHelper.checkMoveSpeed(pw.bc);
                for (PixelmonWrapper target : opponents) {
                    if (pw.bc.getFirstMover(pw, target) == target) {
                        ++numOutspeedingOpponentsAfter;
                    }
                }
            } finally {
                for (int i = 0; i < originalStats.length; i++) {
                    originalStats[i].copyStats(saveStats[i]);
                }
            }
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
            // If moving first will help, add weight.
            if (numOutspeedingOpponentsAfter == 0) {
                userChoice.raiseWeight(75.0F);
            }
        } else if (this.type == BattleStatsType.ACCURACY || this.type == BattleStatsType.EVASION) {
            // Accuracy only helps if our best offensive moves can miss and are not OHKO moves.
            // Evasion does not help against moves that never miss or OHKO moves.
            boolean affectsUser = this.type == BattleStatsType.ACCURACY;

            if (affectsUser) {
                boolean moveMightLeadToOHKO = false;
                // Stop on an offensive move that never misses, always hits, or is an OHKO move
                for (MoveChoice userChoice2 : bestUserChoices) {
                    if (userChoice2.isOffensiveMove()) {
                        // A negative moveAccuracy or an accuracy of 100 ends the search, just as
                        // an OHKO effect does, and any of these makes the accuracy boost worth
                        // nothing here.
                        if (userChoice2.attack.moveAccuracy < 0
                                || userChoice2.attack.moveAccuracy == 100) {
                            moveMightLeadToOHKO = true;
                        } else {
                            for (EffectBase effect : userChoice2.attack.getMove().effects) {
                                if (effect instanceof OHKO) {
                                    moveMightLeadToOHKO = true;
                                    break;
                                }
                            }
                        }

                        if (moveMightLeadToOHKO) {
                            break;
                        }
                    }
                }

                if (moveMightLeadToOHKO) {
                    return;
                }

                // An accuracy boost is also skipped when the opponent can outspeed and 2HKO.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices)) {
                return;
                }
            } else {
                for (MoveChoice opponentChoice : bestOpponentChoices) {
                    if (opponentChoice.isOffensiveMove()) {
                        // Evasion gains nothing when any offensive opponent choice has negative
                        // accuracy or carries an OHKO effect.
                        if (opponentChoice.attack.moveAccuracy < 0) {
                            return;
                        }

                        for (EffectBase effect : opponentChoice.attack.getMove().effects) {
                            if (effect instanceof OHKO) {
                                return;
                            }
                        }
                    }
                }
            }
            // Contrary would turn the boost into a drop
            if (pw.getBattleAbility() instanceof Contrary) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            for(PixelmonWrapper opponent : opponents) {
                Ability opponentAbility = opponent.getBattleAbility();
                // A single opponent with Unaware is enough to give the choice no weight.
                if (opponentAbility instanceof Unaware) {
                    return;
                }
            }

            // Math.abs makes the size of the change count either way. For example, amount 2 adds
            // 40 and amount -1 adds 20.
            userChoice.raiseWeight(20 * Math.abs(amount));
        }

        // Boosts are worth more alongside Baton Pass or Stored Power
        if (this.amount > 0 && MoveChoice.hasSuccessfulAttackChoice(userChoices, AttackRegistry.BATON_PASS,
                AttackRegistry.STORED_POWER)) {
            // This is reached only by paths that did not return early. For example, amount 2 with
            // a successful Baton Pass or Stored Power choice adds 20 on top.
            userChoice.raiseWeight(10 * this.amount);
        }
	}

	private List<PixelmonWrapper> getAffectedOpponents(final PixelmonWrapper pw, final MoveChoice choice) {
	    // The choice argument does not change the result; this returns all of the user's opponent
	    // Pokemon.
	    return pw.getOpponentPokemon();
    }
}
