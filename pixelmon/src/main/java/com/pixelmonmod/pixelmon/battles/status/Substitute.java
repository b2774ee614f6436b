/*
 * Models a decoy that absorbs hits for its holder. applyEffect pays a quarter of max health to
 * create a decoy holding that many points. attackSubstitute drains those points from incoming
 * damage and removes the decoy at zero or below. stopsIncomingAttack, allowsStatChange and
 * stopsStatusChange decide which moves and effects get through, with isBypassedBy as the shared
 * exception for sound moves, Infiltrator and the BYPASSING list. weightEffect raises the AI's
 * interest when opponents' best moves look weak or they carry certain statuses.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Substitute
extends StatusBase {
    /**
     * isBypassedBy matches these move names exactly against getAttackName, and a listed move goes
     * past the decoy.
     */
    private static final List<String> BYPASSING = List.of("Attract", "Conversion 2", "Curse", "Defog", "Destiny Bond", "Disable", "Encore",
            "Foresight", "Grudge", "Guard Swap", "Haze", "Heal Block", "Heart Swap", "Imprison", "Miracle Eye", "Odor Sleuth", "Perish Song",
            "Psych Up", "Roar", "Role Play", "Skill Swap", "Spikes", "Spite", "Stealth Rock", "Taunt", "Torment", "Toxic Spikes",
            "Whirlwind", "Sticky Web", "Transform", "Speed Swap", "Power Swap", "Embargo", "Play Nice", "Tearful Look", "Reflect Type",
            "Helping Hand", "Hold Hands", "Instruct", "Sketch", "Snatch", "Gear Up", "Magnetic Flux", "Aromatic Mist");

    /**
     * Points left in the decoy, set from the health paid to create it; the value drops to zero or
     * below when the decoy breaks.
     */
    public int health;

    public Substitute() {
        super(StatusType.Substitute);
    }

    public Substitute(int health) {
        super(StatusType.Substitute);
        this.health = health;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The cost is 25% of max health. For example, max 200 gives 50, and the move fails at 50
        // HP or lower, so creating the decoy never knocks the user out.
        float health = user.getPercentMaxHealth(25.0f);
        if (user.hasStatus(this.type) || user.getHealth() <= health) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            user.setAttackFailed();
            return;
        }
        // Health is charged only if the status was added, and the decoy stores the cost truncated
        // to an int.
        if (user.addStatus(new Substitute((int)health), user)) {
            user.doBattleDamage(user, health, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.createsubstitute", user.getNickname());
        }
    }

    /**
     * Whether the substitute keeps a status from its holder (nothing in the 1.21 battle asks: a
     * move's effects stay off the target behind a substitute).
     */
    public boolean stopsStatusChange(StatusType t, PixelmonWrapper target, PixelmonWrapper user) {
        // The Pokémon's own effects and the listed statuses always pass.
        if (user == target) return false;
        if (t == StatusType.Cursed) return false;
        if (t == StatusType.Disable) return false;
        if (t == StatusType.Encore) return false;
        if (t == StatusType.FutureSight) return false;
        if (t == StatusType.HealBlock) return false;
        if (t == StatusType.Infatuated) return false;
        if (t == StatusType.Perish) return false;
        if (t == StatusType.Spikes) return false;
        if (t == StatusType.StealthRock) return false;
        if (t == StatusType.Taunt) return false;
        if (t == StatusType.Torment) return false;
        if (t == StatusType.ToxicSpikes) return false;
        if (t != StatusType.WaterPledge) {
            PixelmonWrapper userWrapper = user;
            // With no move in use, every remaining status is blocked.
            if (userWrapper.attack == null) return true;
            // Moves that do not hit an adjacent foe pass.
            if (!userWrapper.attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
                return false;
            }
            if (userWrapper.attack.getAttackCategory() != AttackCategory.STATUS) return true;
            // A status move from a foe is blocked and its result is set to failed.
            target.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            userWrapper.attack.moveResults.setAttackResult(AttackResult.failed);
            return true;
        }
        return false;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Only another Pokémon's status moves that hit an adjacent foe can be stopped here;
        // damaging moves are never stopped by this check.
        if (user.attack == null || user == pokemon || user.attack.getAttackCategory() != AttackCategory.STATUS || !user.attack.getMove().getTargetingInfo().hitsAdjacentFoe) return false;
        if (isBypassedBy(user)) {
            return false;
        }
        return true;
    }

    /**
     * Whether the user's move goes past a substitute: a sound move, a move of a user with Infiltrator, or one of
     * the moves that do.
     */
    public static boolean isBypassedBy(PixelmonWrapper user) {
        Attack attack = user.attack;
        // With no current attack nothing bypasses, and the Infiltrator check compares ability
        // names.
        return attack != null && (attack.isSoundBased() || "Infiltrator".equals(user.getBattleAbility().getName())
                || BYPASSING.contains(attack.getMove().getAttackName()));
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
    }

    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect e) {
        // Only stat changes the Pokémon makes to itself apply, and those of moves that go past it.
        return pokemon == user || isBypassedBy(user);
    }

    /**
     * Takes off a substitute that has broken (attackSubstitute does so at once in the 1.21 battle).
     */
    public void onAttackEnd(PixelmonWrapper pw) {
        // Health at zero or below means the decoy has broken.
        if (this.health > 0) return;
        pw.removeStatus(this);
    }

    public float attackSubstitute(float damage, PixelmonWrapper entityPixelmon) {
        // The absorbed amount is capped at the points left. For example, with 50 left, an
        // 80-damage hit returns 50 and leaves health at -30, which breaks the decoy.
        float damageResult = Math.min(this.health, damage);
        // In simulate mode only the absorbed amount is returned, and the decoy keeps its health.
        if (entityPixelmon.bc.simulateMode()) {
            return damageResult;
        }
        this.health = (int)((float)this.health - damage);
        entityPixelmon.bc.sendToAll("pixelmon.status.substitutedamage", entityPixelmon.getNickname());
        if (this.health <= 0) {
            // It breaks at once: the hits that follow reach the Pokémon.
            entityPixelmon.removeStatus(this, false);
            entityPixelmon.bc.sendToAll("pixelmon.status.substitutefade", entityPixelmon.getNickname());
        }
        return damageResult;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean canSubstitute = false;
        for (MoveChoice choice : bestOpponentChoices) {
            // An opponent's best offensive choice counts when it is middle tier with weight under
            // 25, or tier 3 or higher with weight 75 or below.
            if (!choice.isOffensiveMove() || !(choice.isMiddleTier() && choice.weight < 25.0f || choice.tier >= 3 && choice.weight <= 75.0f)) continue;
            canSubstitute = true;
            break;
        }
        if (!canSubstitute) {
            for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
                // Failing that, any opponent with Bide, Freeze, MultiTurn, PoisonBadly or Sleep
                // also makes the move worth raising.
                if (!opponent.hasStatus(StatusType.Bide, StatusType.Freeze, StatusType.MultiTurn, StatusType.PoisonBadly, StatusType.Sleep)) continue;
                canSubstitute = true;
                break;
            }
        }
        if (!canSubstitute) return;
        userChoice.raiseWeight(30.0f);
    }
}
