/*
 * Runs Bide over several calls of applyEffectStart, keeping its progress in a Bide status on the
 * user. The first call adds MultiTurn and the Bide status and returns charging. Later calls count
 * turnsStored up to STORING_TURNS, then remove both statuses and deal twice the recorded damage as
 * fixed damage. The release fails when no damage was stored or no living victim is found.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

/**
 * Bide: the user stores energy for two turns, then strikes the Pokémon that last hit it (or the
 * target) for twice the damage taken meanwhile; with no damage taken it fails.
 */
public class Bide extends MultiTurnSpecialAttackBase {

    public static final int STORING_TURNS = 2;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!(user.getStatus(StatusType.Bide) instanceof com.pixelmonmod.pixelmon.battles.status.Bide bide)) {
            user.addStatus(new MultiTurn(STORING_TURNS + 1), user);
            user.addStatus(new com.pixelmonmod.pixelmon.battles.status.Bide(user), user);
            user.bc.sendToAll("pixelmon.effect.storeenergy", user.getNickname());
            return AttackResult.charging;
        }
        if (++bide.turnsStored < STORING_TURNS) {
            user.bc.sendToAll("pixelmon.effect.storeenergy", user.getNickname());
            return AttackResult.charging;
        }
        int damage = bide.getDamageTaken(user) * 2;
        // Both statuses are removed before the failure check, so a failed release still ends the
        // move.
        user.removeStatus(StatusType.Bide, false);
        user.removeStatus(StatusType.MultiTurn, false);
        user.bc.sendToAll("pixelmon.effect.unleashenergy", user.getNickname());
        PixelmonWrapper victim = getVictim(user, target);
        if (damage <= 0 || victim == null || !victim.isAlive()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        victim.doBattleDamage(user, damage, DamageTypeEnum.ATTACKFIXED);
        return victim.isAlive() ? AttackResult.hit : AttackResult.killed;
    }

    private static PixelmonWrapper getVictim(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> attackers = user.getAttackers();
        // Attackers are scanned from the end, and the last one that is alive and on another team
        // is taken. With none, the target is used unless it is the user itself; then null makes
        // the move fail.
        for (int i = attackers.size() - 1; i >= 0; i--) {
            if (attackers.get(i).isAlive() && !attackers.get(i).isSameTeam(user)) {
                return attackers.get(i);
            }
        }
        return target != user ? target : null;
    }
}
