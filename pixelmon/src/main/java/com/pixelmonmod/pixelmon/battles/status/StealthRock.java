package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Stealth Rock: a Pokémon switching in loses an eighth of its maximum health times the Rock
 * type's effectiveness against it.
 */
public class StealthRock extends EntryHazard {

    public StealthRock() {
        super(StatusType.StealthRock, 1, "pixelmon.effect.stealthrock");
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        double effectiveness = Type.getTotalEffectiveness(pw.getTypes(), pw.bc.holder(Type.ROCK), pw.bc.isInverseBattle());
        if (effectiveness <= 0) {
            return;
        }
        pw.bc.sendToAll("pixelmon.status.stealthrockdamage", pw.getNickname());
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth((float) (12.5 * effectiveness)), DamageTypeEnum.STATUS);
    }
}
