/*
 * Applies a stage change to one battle stat of either the user or the target, and scores for the
 * AI how much that change is worth. applyStatEffect picks the affected Pokémon, checks fainting
 * and the effect chance, and lets BattleStats.modifyStat apply the change. It plays an animation
 * on success and turns the outcome into succeeded or failed depending on whether a status move is
 * involved. weightEffect runs weightStatsEffect between simulateStats(true) and
 * simulateStats(false). The weighting briefly changes live stats and reruns the AI's best-choice
 * search with DISABLE_COMMUNICATION set, then restores the stats from copies in finally blocks.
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

public class StatsEffect extends EffectBase {

   /**
    * The stat whose stage is changed; both application and every branch of the AI weighting
    * dispatch on it.
    */
   public BattleStatsType type;
   /**
    * Stages to apply, where the sign gives the direction; zero makes an unchanged stat a failure
    * rather than a silent no-op.
    */
   public int amount = 0;
   /**
    * True when the move's user receives the change instead of the target; this also makes cantMiss
    * return true.
    */
   public boolean isUser = false;
   /**
    * Passed on to modifyStat, but applyStatEffect overwrites it on every call with whether an
    * attack was supplied, so the constructor value only lasts until the first application.
    */
   public boolean isAttack = true;

   public StatsEffect() {
   }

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

   public AttackResult applyStatEffect(PixelmonWrapper user, PixelmonWrapper target, ImmutableAttack attack) {
      // applyEffect passes a null attack, so this flag is false on that path and true when a move
      // drives the effect.
      this.isAttack = attack != null;
      PixelmonWrapper pokemon = target;
      this.isAttack = attack != null;
      if(this.isUser) {
         pokemon = user;
      }

      // A fainted recipient fails only for status moves; damaging moves and the null-attack path
      // report success, so the move itself is not failed.
      if(pokemon.isFainted()) {
         if(attack != null && attack.getAttackCategory() == AttackCategory.STATUS) {
            return AttackResult.failed;
         } else {
            return AttackResult.succeeded;
         }
      } else if(checkChance(this, user, target)) {
         if(pokemon.getBattleStats().modifyStat(this.amount, this.type, user, this.isAttack)) {
            addStatChangeAnimation(user, pokemon, this.type, this.amount);
            return AttackResult.succeeded;
         } else if(attack != null && attack.getAttackCategory() != AttackCategory.STATUS) {
            return AttackResult.succeeded;
         } else if(this.amount == 0) {
            return AttackResult.failed;
         } else {
            boolean boostStat = this.amount > 0;
            // Contrary flips the direction used for the message, except when the user's current
            // attack is a Z-move other than Extreme Evoboost. For example, amount -1 against a
            // Contrary target with a non-Z attack gives boostStat true.
            if(pokemon.getBattleAbility(user) instanceof Contrary && (user.attack == null || !user.attack.isZ || user.attack.isAttack(AttackRegistry.EXTREME_EVOBOOST))) {
               boostStat = !boostStat;
            }

            pokemon.getBattleStats().getStatFailureMessage(this.type, boostStat);
            return AttackResult.failed;
         }
      } else {
         return AttackResult.succeeded;
      }
   }
   
   /**
    * Does nothing in simulate mode, so AI trial runs queue no animations. Otherwise it builds a
    * 20-tick stationary animation with a single stat-change effect at key 0 and plays it through
    * the legacy logic. When the user has no current attack, a Tackle stands in.
    */
   public static void addStatChangeAnimation(PixelmonWrapper user, PixelmonWrapper target, BattleStatsType stat, int stages) {
       if (user.bc.simulateMode()) return;
        AttackAnimationStationary animation = new AttackAnimationStationary();
        animation.effects = new HashMap<>();
        animation.durationTicks = 20;

        AttackStatChange.StatChangeData effect = new AttackStatChange.StatChangeData(stat, stages);
        animation.effects.put(0, effect);
        
        animation.groundedEndPosition = true;
        user.bc.addBattleAnimation(new LegacyAttackAnimationLogic(animation).play(user.getBattleController(), user, target, user.attack == null ? new Attack(AttackRegistry.TACKLE) : user.attack));
    }

   /**
    * Entry point without a move, so attack-category checks are skipped and a fainted recipient
    * yields succeeded.
    */
   public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
      this.applyStatEffect(user, target, null);
   }

   /**
    * Self-targeted stat changes never miss; changes aimed at the target go through normal
    * accuracy.
    */
   public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
      if(this.isUser) {
         return true;
      } else {
         return false;
      }
   }

   public BattleStatsType getStatsType() {
      return this.type;
   }

   public boolean getUser() {
      return this.isUser;
   }
   
   public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Stats simulation is switched on only around the weighting call and switched off
        // afterward.
        pw.bc.simulateStats(true);
        this.weightStatsEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
        pw.bc.simulateStats(false);
    }
    
    public void weightStatsEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        float chance = this.getChance();
        // getChance is treated as a percentage. Below 50 the change is too unreliable to simulate,
        // so only middle-tier or self-targeted choices get a small bonus, for example 30 gives
        // +0.3.
        if (chance < 50) {
            if (userChoice.isMiddleTier() || this.isUser) {
                userChoice.raiseWeight(chance / 100.0f);
            }
            return;
        }
    
        // Lowering a foe's stat: choices that hit an ally are not weighted at all, and each target
        // with Competitive or Defiant costs 50 weight because the drop would trigger them.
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
    
        // Saved so the communication flag can be put back after the trial runs below.
        boolean wasCommunicationDisabled = pw.bc.getOrDefault(ContextKeys.DISABLE_COMMUNICATION, false);
        if (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK || this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE) {
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);
            // Offensive case, raising the user's Attack or Special Attack, or changing a target's
            // Defense or Special Defense, is judged by how the user's own best choices change.
            if (this.isUser && (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK) || !this.isUser && (this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE)) {
                List<MoveChoice> bestChoicesBefore = bestUserChoices;
                List<MoveChoice> bestChoicesAfter;
                pw.bc.simulateMode(false);
                // One slot for a self change, otherwise one per target, so each trial change can
                // be undone.
                BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                // For a self-targeted change only slot 0 is used, holding the user's stats.
                if (this.isUser && originalStats.length > 0) {
                    originalStats[0] = pw.getBattleStats();
                    saveStats[0] = new BattleStats(originalStats[0]);
                } else {
                    for (int i = 0; i < originalStats.length; ++i) {
                        originalStats[i] = userChoice.targets.get(i).getBattleStats();
                        saveStats[i] = new BattleStats(originalStats[i]);
                    }
                }
                // The trial change is applied to the live stats and the best choices are
                // recomputed in simulate mode. The finally block copies the saved stats back even
                // if the search throws.
                try {
                    if (this.isUser) {
                        pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    } else {
                        for (PixelmonWrapper target : userChoice.targets) {
                            target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                        }
                    }
                    pw.bc.simulateMode(true);
                    bestChoicesAfter = ((BattleAI)pw.getBattleAI().value()).getBestAttackChoices(pw);
                    pw.bc.simulateMode(false);
                }
                finally {
                    pw.bc.simulateMode(false);
                    for (int i = 0; i < originalStats.length; ++i) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }
                // When the user holds White Herb or ginemaBerry, weightFromUserOptions is told not
                // to weight negatively.
                boolean weightNegative = true;
                if (this.isUser) {
                    EnumHeldItems heldItem = pw.getUsableHeldItem().getHeldItemType();
                    weightNegative = heldItem != EnumHeldItems.whiteHerb && heldItem != EnumHeldItems.ginemaBerry;
                }
                ((BattleAI)pw.getBattleAI().value()).weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);
                // If the opponents can outspeed and take the user down in two hits, a
                // non-offensive choice drops one tier, since there may be no time to use the
                // boost.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices) && !userChoice.isOffensiveMove()) {
                    userChoice.lowerTier(1);
                }
            } else if (this.isUser && (this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE) || !this.isUser && (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK)) {
                List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
                List<List<MoveChoice>> bestChoicesAfter;
                // Splits the opponents' best choices into one list per opponent, matching the
                // per-opponent lists gathered after the trial.
                List<List<MoveChoice>> bestChoicesBefore = MoveChoice.splitChoices(opponents, bestOpponentChoices);
                bestChoicesAfter = new ArrayList<List<MoveChoice>>(opponents.size());
                pw.bc.simulateMode(false);
                // With no targets, no trial runs and the after-list stays empty.
                if (!userChoice.targets.isEmpty()) {
                    BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                    BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                    if (this.isUser && originalStats.length > 0) {
                        originalStats[0] = pw.getBattleStats();
                        saveStats[0] = new BattleStats(originalStats[0]);
                    } else {
                        for (int i = 0; i < originalStats.length; ++i) {
                            originalStats[i] = userChoice.targets.get(i).getBattleStats();
                            saveStats[i] = new BattleStats(originalStats[i]);
                        }
                    }
                    try {
                    if (this.isUser) {
                        pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    } else {
                        for (int i = 0; i < saveStats.length; ++i) {
                            PixelmonWrapper target = userChoice.targets.get(i);
                            target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                        }
                    }
                    pw.bc.simulateMode(true);
                    for (PixelmonWrapper opponent : opponents) {
                        List<MoveChoice> after = ((BattleAI)pw.getBattleAI().value()).getBestAttackChoices(opponent);
                        bestChoicesAfter.add(after);
                    }
                    pw.bc.simulateMode(false);
                    } finally {
                        pw.bc.simulateMode(false);
                        for (int i = 0; i < saveStats.length; ++i) {
                            originalStats[i].copyStats(saveStats[i]);
                        }
                    }
                }
                // The lists must pair up one-to-one. With no targets and one opponent, for
                // example, it is one before against zero after, so flags are restored and no
                // weight is applied.
                if (bestChoicesBefore.size() != bestChoicesAfter.size()) {
                    pw.bc.simulateMode(true);
                    pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
                    return;
                }
                ((BattleAI)pw.getBattleAI().value()).weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, false);
            }
            // Simulate mode is turned back on and the communication flag restored for both stat
            // cases that reach here.
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
        } else if (this.type == BattleStatsType.SPEED) {
            if (!this.isUser) {
                bestOpponentChoices = MoveChoice.getAffectedChoices(userChoice, bestOpponentChoices);
            }
            // If priority moves decide the order, a speed change alters nothing, so no weight is
            // added.
            if (MoveChoice.hasPriority(bestUserChoices, bestOpponentChoices)) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            int numOutspeedingOpponentsBefore = 0;
            int numOutspeedingOpponentsAfter = 0;
            for (PixelmonWrapper opponent : opponents) {
                // Counts opponents that currently move before the user; with none there is nothing
                // to gain from the change.
                if (pw.bc.getFirstMover(pw, opponent) != opponent) continue;
                ++numOutspeedingOpponentsBefore;
            }
            if (numOutspeedingOpponentsBefore == 0) {
                return;
            }
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, true);
            pw.bc.simulateMode(false);
            BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
            BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
            if (this.isUser && originalStats.length > 0) {
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
            } else {
                for (int i = 0; i < originalStats.length; ++i) {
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
                // Move order is recomputed with the trial speed before the opponents are counted
                // again.
                BattlePriorityHelper.checkMoveSpeed(pw.bc);
                for (PixelmonWrapper opponent : opponents) {
                    if (pw.bc.getFirstMover(pw, opponent) != opponent) continue;
                    ++numOutspeedingOpponentsAfter;
                }
            }
            finally {
                for (int i = 0; i < originalStats.length; ++i) {
                    originalStats[i].copyStats(saveStats[i]);
                }
            }
            pw.bc.simulateMode(true);
            pw.bc.set(ContextKeys.DISABLE_COMMUNICATION, wasCommunicationDisabled);
            // Only a change that lets the user move before every affected opponent earns the bonus
            // of 75.
            if (numOutspeedingOpponentsAfter == 0) {
                userChoice.raiseWeight(75.0f);
            }
        } else if (this.type == BattleStatsType.ACCURACY || this.type == BattleStatsType.EVASION) {
            boolean affectsUser;
            // True when the change helps the user's hits land, meaning the user's Accuracy or a
            // target's Evasion.
            affectsUser = this.isUser && this.type == BattleStatsType.ACCURACY || !this.isUser && this.type == BattleStatsType.EVASION;
            if (affectsUser) {
                // Any best offensive choice whose accuracy is negative or exactly 100, or that
                // carries an OHKO effect, ends the weighting, since the change adds nothing there.
                for (MoveChoice bestUserChoice : bestUserChoices) {
                    if (!bestUserChoice.isOffensiveMove()) continue;
                    if (bestUserChoice.attack.moveAccuracy >= 0 && bestUserChoice.attack.moveAccuracy != 100) {
                        for (EffectBase effect : bestUserChoice.attack.getMove().effects) {
                            if (!(effect instanceof OHKO)) continue;
                            return;
                        }
                        continue;
                    }
                    return;
                }
                // Also no weight if the opponents can outspeed and take the user down in two hits.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices)) {
                    return;
                }
            } else {
                // The change instead makes opponents miss more, so any opponent best offensive
                // choice with negative accuracy or an OHKO effect ends the weighting.
                for (MoveChoice bestOpponentChoice : bestOpponentChoices) {
                    if (!bestOpponentChoice.isOffensiveMove()) continue;
                    if (bestOpponentChoice.attack.moveAccuracy < 0) {
                        return;
                    }
                    for (EffectBase effect : bestOpponentChoice.attack.getMove().effects) {
                        if (!(effect instanceof OHKO)) continue;
                        return;
                    }
                }
            }
            // A self-targeted change under Contrary would reverse, so it gets no weight.
            if (this.isUser && pw.getBattleAbility() instanceof Contrary) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            for (PixelmonWrapper opponent : opponents) {
                Ability opponentAbility = opponent.getBattleAbility();
                // An affected opponent with Unaware, or with Contrary when the change targets
                // foes, cancels the weighting.
                if (!(opponentAbility instanceof Unaware) && (this.isUser || !(opponentAbility instanceof Contrary))) continue;
                return;
            }
            // Weight grows with the size of the change, for example an amount of -2 adds 40.
            userChoice.raiseWeight(20 * Math.abs(this.amount));
        }
        // Self boosts gain 10 per stage when Baton Pass or Stored Power is among the successful
        // choices, for example +2 adds 20. Branches that returned early never get here.
        if (this.isUser && this.amount > 0 && MoveChoice.hasSuccessfulAttackChoice(userChoices, AttackRegistry.BATON_PASS, AttackRegistry.STORED_POWER)) {
            userChoice.raiseWeight(10 * this.amount);
        }
        // Choices aimed at foes are capped at a weight of 100.
        if (!this.isUser && userChoice.weight > 100.0f) {
            userChoice.weight = 100.0f;
        }
    }
    
    /**
     * Self changes are judged against all opposing Pokémon; changes aimed at foes only against the
     * choice's targets.
     */
    private List<PixelmonWrapper> getAffectedOpponents(PixelmonWrapper pw, MoveChoice choice) {
        return this.isUser ? pw.getOpponentPokemon() : choice.targets;
    }

}
