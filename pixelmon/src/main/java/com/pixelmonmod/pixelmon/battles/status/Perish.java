package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Perish Song: after three more turns on the field, the Pokémon faints.
 */
public class Perish extends StatusBase {

    public int effectTurns = 4;

    public Perish() {
        super(StatusType.Perish);
    }

    /**
     * Every Pokémon on the field that can perish and hears the song starts its count.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        boolean any = false;
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            // Another Pokémon's ability may keep the song out (Soundproof).
            if (pw != user && !pw.getBattleAbility(user).allowsIncomingAttack(pw, user, user.attack)) {
                continue;
            }
            if (pw.getBattleAbility().canPerish() && pw.addStatus(new Perish(), user)) {
                any = true;
            }
        }
        if (any) {
            user.bc.sendToAll("pixelmon.effect.perishsong");
        } else {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        this.effectTurns--;
        pw.bc.sendToAll("pixelmon.status.perishcount", pw.getNickname(), this.effectTurns);
        if (this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.doBattleDamage(pw, pw.getHealth(), DamageTypeEnum.STATUS);
        }
    }
}
