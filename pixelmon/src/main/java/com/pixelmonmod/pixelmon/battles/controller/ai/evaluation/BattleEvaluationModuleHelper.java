package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public final class BattleEvaluationModuleHelper {

    private BattleEvaluationModuleHelper() {
    }

    /**
     * Gets the maximum accuracy-weighted percentage of a target's health we could damage with any available move.
     *
     * @param attacker The Pokemon attempting to deal damage
     * @param target The Pokemon receiving damage
     * @return The maximum percentage of the target's total health that can be immediately dealt
     */
    public static double getBestAvailableDamagePercent(PixelmonWrapper attacker, PixelmonWrapper target) {
        double best = 0;
        for (Attack attack : attacker.getMoveset()) {
            // Empty slots, moves that cannot be used now and non-damaging moves are skipped.
            if (attack == null || !attack.canUseMove() || !Attack.dealsDamage(attack)) {
                continue;
            }
            if (attack.hasNoEffect(attacker, target)) {
                continue;
            }
            // Example: average damage 60, accuracy modifier 0.9 and max health 120 give 54 / 120 =
            // 0.45. The result is 0 when no move qualifies and can exceed 1 for overkill.
            double damage = getEstimatedDamage(attacker, target, attack) * attack.getMove().getAccuracyModifier();
            double percent = damage / target.getMaxHealth();
            best = Math.max(best, percent);
        }
        return best;
    }

    /**
     * Gets the estimated average damage of a move, ignoring accuracy.
     */
    public static double getEstimatedDamage(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        return attack.calculateDamage(attacker, target, 1, AttackDamageCalculator.average());
    }

    /**
     * Gets whether the attacker moves before the defender. The priorities of both are restored afterwards.
     *
     * @param ours The Pokemon wrapper of the provided attacker
     * @param theirs The Pokemon wrapper of the provided defender
     * @return Whether the attacker moves before the defender
     */
    public static boolean movesFirst(PixelmonWrapper ours, PixelmonWrapper theirs) {
        float ourPriority = BattlePriorityHelper.calculatePriority(ours);
        float theirPriority = BattlePriorityHelper.calculatePriority(theirs);
        // The calculated priorities are written into the fields for the comparator, then the old
        // values go back, so both wrappers end the call as they began.
        float ourOldPriority = ours.priority;
        float theirOldPriority = theirs.priority;
        ours.priority = ourPriority;
        theirs.priority = theirPriority;
        boolean movesFirst = BattlePriorityHelper.SPEED_PRIORITY_COMPARATOR.doesGoFirst(ours, theirs);
        ours.priority = ourOldPriority;
        theirs.priority = theirOldPriority;
        return movesFirst;
    }

    /**
     * True when the minimum damage roll of some usable damaging move reaches the defender's
     * current health, not its max health.
     */
    public static boolean canThreatenKo(PixelmonWrapper attacker, PixelmonWrapper defender) {
        for (Attack move : attacker.getMoveset()) {
            if (move == null || !move.canUseMove() || !Attack.dealsDamage(move) || move.hasNoEffect(attacker, defender)) {
                continue;
            }
            int damage = move.calculateDamage(attacker, defender, 1, AttackDamageCalculator.minimum());
            if (damage >= defender.getHealth()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any entry of typeList is in types; an empty list gives false.
     */
    public static boolean isTypeValid(HolderSet<Type> types, List<Holder<Type>> typeList) {
        for (Holder<Type> type : typeList) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }

}
