package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

/**
 * Reflect Type: the user's types become the target's, the added type included. A typeless
 * (Mystery) part is left out; a target with nothing else but an added type gives Normal in its
 * place, and one with no type at all makes the move fail, as does a Terastallized user.
 */
public class ReflectType extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Holder<Type> added = target.getAddedType();
        List<Holder<Type>> types = new ArrayList<>(target.getTypes());
        types.removeIf(type -> type.equals(added) || type.is(Type.MYSTERY));
        if (types.isEmpty() && added != null) {
            types.add(user.bc.holder(Type.NORMAL));
        }
        if (types.isEmpty() || user.isTerastallized() || !user.setTempType(types)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.setAddedType(added);
        user.bc.sendToAll("pixelmon.effect.reflecttype", user.getNickname(), target.getNickname());
        return AttackResult.succeeded;
    }
}
