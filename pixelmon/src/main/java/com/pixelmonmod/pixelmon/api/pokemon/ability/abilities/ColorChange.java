/*
 * After a move damages the holder and it survives, turns the holder into the attacking move's
 * type.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.core.Holder;

/**
 * If this Pokemon takes damage, change to the damaging type.
 */
public class ColorChange extends AbstractAbility {
    @Override
    public void tookDamageTargetAfterMoveLate(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive()) {
            Holder<Type> changeType = user.attack.getType();
            // A Mystery-typed move is treated as Normal.
            if (changeType.is(Type.MYSTERY))
                changeType = user.getBattleController().holder(Type.NORMAL);

            // Nothing happens if the holder already has the type. If setTempType refuses the
            // change, no message is sent.
            if (!target.hasType(changeType) && target.setTempType(changeType)) {
                target.bc.sendToAll("pixelmon.abilities.colourchange", target.getDisplayName(), changeType.value().name());
            }
        }
    }
}
