/*
 * Confuses a Pokémon for a random two to five of its move checks and, on each checked turn, may
 * make it hit itself instead of moving. applyEffect rolls the move's chance and hands over to
 * confuse, which rolls the turn count and adds the status. canAttackThisTurn then counts the turns
 * down, ends the status or rolls the one-in-three self-hit.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Confusion: for two to five of its turns the Pokémon may hurt itself instead of moving (a third
 * of the time), with a 40-power typeless physical hit.
 */
public class Confusion extends StatusBase {

    /**
     * Turns left to check; -1 on a fresh instance, so one never given a count snaps out on its
     * first check.
     */
    private int effectTurns = -1;

    public Confusion() {
        super(StatusType.Confusion);
    }

    public void setEffectTurns(int effectTurns) {
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            confuse(user, target);
        }
    }

    public static boolean confuse(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.Confusion)) {
            return false;
        }
        Confusion confusion = new Confusion();
        confusion.effectTurns = user.bc.randomness().rollStatusTurns(2, 5);
        if (target.addStatus(confusion, user)) {
            user.bc.sendToAll("pixelmon.effect.becameconfused", target.getNickname());
            return true;
        }
        return false;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Post-decrement tests the old value: with 2 turns the checks see 2 and 1 (still
        // confused), then 0, when it snaps out and moves normally.
        if (this.effectTurns-- <= 0) {
            user.removeStatus(this, false);
            user.bc.sendToAll("pixelmon.status.snappedoutofconfusion", user.getNickname());
            return true;
        }
        user.bc.sendToAll("pixelmon.status.isconfused", user.getNickname());
        if (user.bc.randomness().rollStatusEffect(1.0 / 3)) {
            user.bc.sendToAll("pixelmon.status.hurtitself");
            double attackStat = user.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);
            double defenceStat = Math.max(1, user.getBattleStats().getStatWithMod(BattleStatsType.DEFENSE));
            // Level 50, Attack 100, Defence 100: floor(2*50/5+2)=22, 22*40*100/100=880,
            // floor(880/50)=17, plus 2 gives 19 before the random factor; Defence is held at 1 or
            // more so the division is never by zero.
            int damage = (int) (Math.floor(Math.floor(Math.floor(2.0 * user.getPokemonLevelNum() / 5 + 2) * 40 * attackStat / defenceStat) / 50) + 2);
            damage = (int) (damage * user.bc.getAttackDamageCalculator().getRandomDamageModifier(user));
            // At least 1 damage even if the random factor truncates the hit to 0; returning false
            // means the chosen move is not used.
            user.doBattleDamage(user, Math.max(1, damage), DamageTypeEnum.SELF);
            return false;
        }
        return true;
    }
}
