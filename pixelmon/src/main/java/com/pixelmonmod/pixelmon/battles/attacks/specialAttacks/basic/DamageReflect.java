package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Counter and the moves like it: the damage that the last foe to hit the user this turn dealt with
 * a move of the right category comes back at that foe, multiplied; with no such hit the move fails.
 */
public abstract class DamageReflect extends SpecialAttackBase {

    private final float multiplier;

    public DamageReflect(float multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Whether a hit of the category (0 physical, 1 special, 2 status) is sent back.
     */
    public abstract boolean isCorrectCategory(int category);

    private PixelmonWrapper lastHitter(PixelmonWrapper user) {
        PixelmonWrapper hitter = null;
        for (PixelmonWrapper pw : user.bc.turnList()) {
            if (pw != user && pw.hasMoved() && !pw.isSameTeam(user) && pw.lastAttack != null && pw.lastAttack.moveResults != null
                    && isCorrectCategory(pw.lastAttack.getAttackCategory().ordinal()) && pw.lastAttack.getMoveResultForPixelmonWrapper(user).getDamage() > 0) {
                hitter = pw;
            }
        }
        return hitter;
    }

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        PixelmonWrapper hitter = lastHitter(user);
        if (hitter != null && hitter.isAlive()) {
            targets.clear();
            targets.add(hitter);
        }
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target != lastHitter(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target) {
        return target.lastAttack == null ? 0 : (int) (this.multiplier * target.lastAttack.getMoveResultForPixelmonWrapper(user).getDamage());
    }
}
