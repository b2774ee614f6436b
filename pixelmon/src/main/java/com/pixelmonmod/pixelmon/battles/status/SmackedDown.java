package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

/**
 * Knocked to the ground (Smack Down, Thousand Arrows): the Pokémon is not airborne, and Ground moves
 * ignore its Flying type.
 */
public class SmackedDown extends StatusBase {

    public SmackedDown() {
        super(StatusType.SmackedDown);
    }

    @Override
    public List<Holder<Type>> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Holder<Type>> types) {
        if (user.attack != null && user.attack.getType() != null && user.attack.getType().is(Type.GROUND)) {
            List<Holder<Type>> grounded = new ArrayList<>(types);
            grounded.removeIf(type -> type.is(Type.FLYING));
            return grounded;
        }
        return types;
    }
}
