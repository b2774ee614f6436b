package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

public class DoubleShock
extends SpecialAttackBase {
    /**
     * Fails outright unless the user currently has the Electric type.
     */
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.hasType(new Element[]{Element.ELECTRIC})) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (user.hasType(new Element[]{Element.ELECTRIC})) {
            List<Element> types = new ArrayList<Element>(user.type);
            types.remove((Object)Element.ELECTRIC);
            if (types.isEmpty()) {
                types.add(Element.MYSTERY);
            }
            user.setTempType(types);
            user.bc.sendToAll("pixelmon.effect.doubleshock", user.getNickname());
        }
    }
}
