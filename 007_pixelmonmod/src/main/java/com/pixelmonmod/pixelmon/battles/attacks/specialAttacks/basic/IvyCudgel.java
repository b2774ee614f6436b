package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.OgerponMaskItem;

/** Ivy Cudgel's type changing mechanism */
public class IvyCudgel extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Users other than Ogerpon keep the move's own type.
        if (!user.getSpecies().is(PixelmonSpecies.OGERPON)) {
            return AttackResult.proceed;
        }
        // The named forms are checked before the held item, so a mask only decides the type for
        // other forms. With neither a named form nor a mask, the type stays unchanged.
        if (user.getForm().isForm("wellspring")) {
            user.attack.overrideType(Type.WATER);
        } else if (user.getForm().isForm("hearthflame")) {
            user.attack.overrideType(Type.FIRE);
        } else if (user.getForm().isForm("cornerstone")) {
            user.attack.overrideType(Type.ROCK);
        } else if (user.getHeldItemAsItemHeld() instanceof OgerponMaskItem ogerponMask) {
            user.attack.overrideType(ogerponMask.type);
        }
        return AttackResult.proceed;
    }
}
