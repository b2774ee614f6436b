/*
 * Lets the move proceed only for an Electric-type user, then afterwards strips the Electric type
 * from a user that is not Terastallized.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

public class DoubleShock
extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.hasType(Type.ELECTRIC)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (!user.isTerastallized() && user.hasType(Type.ELECTRIC)) {
            // Works on a copy of the type list and applies it as a temporary type; for example,
            // Electric/Flying becomes Flying.
            List<Holder<Type>> types = new ArrayList<Holder<Type>>(user.getTypes());
            types.removeIf(t -> t.is(Type.ELECTRIC));
            // A pure Electric user would be left with no type, so Mystery is put in its place.
            if (types.isEmpty()) {
                types.add(user.bc.holder(Type.MYSTERY));
            }
            user.setTempType(types);
            user.bc.sendToAll("pixelmon.effect.doubleshock", user.getNickname());
        }
    }
}
