package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Cursed (a Ghost-type's Curse): the Pokémon loses a quarter of its maximum health at the end of
 * each turn while it stays on the field.
 */
public class Cursed extends StatusBase {

    public Cursed() {
        super(StatusType.Cursed);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.status.cursed", pw.getNickname());
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(25), DamageTypeEnum.STATUS);
    }
}
