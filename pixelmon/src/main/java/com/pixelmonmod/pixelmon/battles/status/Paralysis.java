/*
 * Paralysis as a lasting status. paralyze runs the checks and applies it. canAttackThisTurn may
 * cost the holder its move, and modifyStats halves its Speed.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * Paralysis: the Pokémon's Speed is halved and it cannot move on a quarter of its turns.
 * Electric types cannot be paralysed.
 */
public class Paralysis extends StatusPersist {

    public Paralysis() {
        super(StatusType.Paralysis);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Applied only after checkChance passes. The user's current move then decides whether
        // failures are reported.
        if (checkChance(this, user, target)) {
            paralyze(user, target, user.attack, true);
        }
    }

    /**
     * Gives the target this status. With showMessage, a status move that fails says so and fails.
     */
    public static boolean paralyze(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        // A null attack counts as not a status move, so failures stay silent and the attack is
        // never marked as failed.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        Paralysis status = new Paralysis();
        // Immunity is checked before any existing status. An Electric type that already has a
        // status therefore gets the no-effect message, not the failed one.
        if (status.isImmune(target)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // A Pokémon has only one non-volatile status at a time, so a second one fails.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user);
        if (result && showMessage) {
            user.bc.sendToAll("pixelmon.effect.paralyzed", target.getNickname());
        }
        // A refusal from addStatus fails a status move even without showMessage; a damaging move
        // carries on.
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Type.ELECTRIC);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // A 0.25 roll, so about one turn in four is lost.
        if (user.bc.randomness().rollStatusEffect(0.25)) {
            user.bc.sendToAll("pixelmon.status.isparalyzed", user.getNickname());
            return false;
        }
        return true;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        int speed = com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED.getStatIndex();
        // Integer halving truncates, so Speed 101 becomes 50.
        stats[speed] /= 2;
        return stats;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // The status holds no per-instance state, so a fresh instance stands in for the saved one.
        return new Paralysis();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.paralysiscure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.paralysiscureitem";
    }
}
