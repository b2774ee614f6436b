package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.ArrayList;

public class Substitute
extends StatusBase {
    public int health;

    public Substitute() {
        super(StatusType.Substitute);
    }

    public Substitute(int health) {
        super(StatusType.Substitute);
        this.health = health;
    }

    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
        // The cost is a quarter of max health, which also becomes the substitute's health.
        float health = user.pokemon.getPercentMaxHealth(25.0f);
        // The move fails if a substitute already exists or if func_110143_aJ() is at or below the
        // cost, since equal is not enough.
        if (user.pokemon.hasStatus(this.type) || user.pokemon.func_110143_aJ() <= health) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            user.attack.moveResult.result = AttackResult.failed;
            return;
        }
        // Health is truncated to an int, and the cost is paid only if the status was added.
        if (user.pokemon.addStatus(new Substitute((int)health), user.pokemon)) {
            user.pokemon.doBattleDamage(user, health, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.createsubstitute", user.pokemon.getNickname());
        }
    }

    @Override
    public boolean stopsStatusChange(StatusType t, EntityPixelmon target, EntityPixelmon user) throws Exception {
        // Changes the user causes to itself are never blocked.
        if (user == target) return false;
        if (t == StatusType.Cursed) return false;
        if (t == StatusType.Disable) return false;
        if (t == StatusType.Encore) return false;
        if (t == StatusType.FirePledge) return false;
        if (t == StatusType.FutureSight) return false;
        if (t == StatusType.GrassPledge) return false;
        if (t == StatusType.HealBlock) return false;
        if (t == StatusType.Imprison) return false;
        if (t == StatusType.Infatuated) return false;
        if (t == StatusType.Perish) return false;
        if (t == StatusType.Spikes) return false;
        if (t == StatusType.StealthRock) return false;
        if (t == StatusType.Taunt) return false;
        if (t == StatusType.Torment) return false;
        if (t == StatusType.ToxicSpikes) return false;
        // Water Pledge and the statuses listed above pass through the substitute.
        if (t != StatusType.WaterPledge) {
            PixelmonWrapper userWrapper = user.getPixelmonWrapper();
            // With no current attack the change is blocked.
            if (userWrapper.attack == null) return true;
            if (!userWrapper.attack.baseAttack.targetingInfo.hitsAdjacentFoe) {
                return false;
            }
            // Only category 2 moves get the failure message and the failed result; other
            // categories are blocked silently.
            if (userWrapper.attack.baseAttack.attackCategory != 2) return true;
            target.battleController.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            userWrapper.attack.moveResult.result = AttackResult.failed;
            return true;
        }
        return false;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) throws Exception {
        // Only category 2 moves aimed at an adjacent foe are checked, and the listed moves bypass
        // the substitute.
        if (user.attack.baseAttack.attackCategory != 2 || !user.attack.baseAttack.targetingInfo.hitsAdjacentFoe) return false;
        if (user.attack.isAttack("Attract", "Conversion 2", "Curse", "Defog", "Destiny Bond", "Disable", "Encore", "Foresight", "Grudge", "Guard Swap", "Haze", "Heal Block", "Heart Swap", "Imprison", "Miracle Eye", "Odor Sleuth", "Perish Song", "Psych Up", "Roar", "Role Play", "Skill Swap", "Spikes", "Spite", "Stealth Rock", "Taunt", "Torment", "Toxic Spikes", "Whirlwind")) {
            return false;
        }
        user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
        return true;
    }

    @Override
    public boolean allowsStatChange(EntityPixelmon pokemon, EntityPixelmon user, StatsEffect e) {
        // Only stat changes the Pokémon makes to itself apply.
        return pokemon == user;
    }

    @Override
    public void onAttackEnd(PixelmonWrapper pw) {
        // Removal waits until the attack ends, so the fade happens after all hits resolve.
        if (this.health > 0) return;
        pw.pokemon.removeStatus(this);
    }

    public float attackSubstitute(float damage, EntityPixelmon entityPixelmon) {
        // The return value is capped at the remaining health. For example, 25 health and 40 damage
        // returns 25 and leaves -15. A simulation leaves the health unchanged.
        float damageResult = Math.min(this.health, damage);
        if (entityPixelmon.battleController.simulateMode) {
            return damageResult;
        }
        this.health = (int)((float)this.health - damage);
        entityPixelmon.battleController.sendToAll("pixelmon.status.substitutedamage", entityPixelmon.getNickname());
        if (this.health <= 0) {
            entityPixelmon.battleController.sendToAll("pixelmon.status.substitutefade", entityPixelmon.getNickname());
        }
        return damageResult;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, ArrayList<MoveChoice> userChoices, ArrayList<MoveChoice> bestUserChoices, ArrayList<MoveChoice> opponentChoices, ArrayList<MoveChoice> bestOpponentChoices) {
        boolean canSubstitute = false;
        for (MoveChoice choice : bestOpponentChoices) {
            // Weight is raised only if an opponent's best offensive choice is weak: middle tier
            // below 25, or tier 3 and above at 75 or less.
            if (!choice.isOffensiveMove() || !(choice.isMiddleTier() && choice.weight < 25.0f || choice.tier >= 3 && choice.weight <= 75.0f)) continue;
            canSubstitute = true;
            break;
        }
        if (!canSubstitute) {
            for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
                // Weight is also raised if an opponent has one of these statuses.
                if (!opponent.pokemon.hasStatus(StatusType.Bide, StatusType.Freeze, StatusType.MultiTurn, StatusType.PoisonBadly, StatusType.Sleep)) continue;
                canSubstitute = true;
                break;
            }
        }
        if (!canSubstitute) return;
        userChoice.raiseWeight(30.0f);
    }
}
