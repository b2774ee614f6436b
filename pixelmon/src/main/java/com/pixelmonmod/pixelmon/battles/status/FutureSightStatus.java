package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Future Sight or Doom Desire foreseen on a side: at the end of the second turn after the move
 * was used, the move strikes whichever Pokémon is then in the target's place.
 */
public class FutureSightStatus extends StatusBase {

    private final PixelmonWrapper user;
    private final Attack attack;
    private int turns = 3;

    public FutureSightStatus(PixelmonWrapper user, Attack attack) {
        super(StatusType.FutureSight);
        this.user = user;
        this.attack = new Attack(attack.getActualMove());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns > 0) {
            return;
        }
        pw.removeTeamStatus(this.type);
        if (!pw.isAlive()) {
            return;
        }
        pw.bc.sendToAll("pixelmon.effect.futuresighthit", pw.getNickname(), this.attack.getMove().getTranslatedName());
        int damage = this.attack.doDamageCalc(this.user, pw, 1.0);
        pw.doBattleDamage(this.user, damage, DamageTypeEnum.ATTACKFIXED);
    }
}
