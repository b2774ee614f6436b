/*
 * Sets the chosen move's type to the first entry of the user's type list at the start of the move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Revelation Dance: the move takes the user's first type (its Tera Type once Terastallized).
 */
public class RevelationDance extends SpecialAttackBase {

    /**
     * With no chosen move or an empty type list, the move's type is left unchanged; a Fire/Flying
     * user gives a Fire move.
     */
    public static void applyType(PixelmonWrapper user) {
        List<Holder<Type>> types = user.getTypes();
        if (user.attack != null && !types.isEmpty()) {
            user.attack.overrideType(types.get(0));
        }
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        applyType(user);
        return AttackResult.proceed;
    }
}
