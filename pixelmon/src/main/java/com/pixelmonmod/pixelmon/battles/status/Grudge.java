package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Grudge: if the user faints from a foe's move before it moves again, that move loses all its PP.
 */
public class Grudge extends StatusBase {

    public Grudge() {
        super(StatusType.Grudge);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.Grudge) || !user.addStatus(new Grudge(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.grudge", user.getNickname());
    }

    /**
     * The grudge lasts until the user uses another move.
     */
    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack usingAttack) {
        if (!usingAttack.isAttack(AttackRegistry.GRUDGE)) {
            user.removeStatus(this, false);
        }
    }

    /**
     * The user has fainted from the attacker's move: the move the attacker chose loses its PP.
     */
    public void drainPP(PixelmonWrapper user, PixelmonWrapper attacker) {
        if (attacker == null || attacker == user || attacker.isSameTeam(user) || attacker.attack == null) {
            return;
        }
        for (Attack attack : attacker.getMoveset()) {
            if (attack != null && attack.getActualMove().isAttack(attacker.attack.getActualMove())) {
                attack.setPP(0);
                user.bc.sendToAll("pixelmon.effect.grudgeactivate", attacker.getNickname(), attack.getMove().getTranslatedName());
                return;
            }
        }
    }
}
