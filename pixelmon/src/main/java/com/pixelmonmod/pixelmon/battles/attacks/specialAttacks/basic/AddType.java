package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.resources.ResourceKey;

/**
 * Trick-or-Treat, Forest's Curse: the target gets the type on top of its own, in place of a type
 * added before. It fails when the target already has the type or is Terastallized.
 */
public class AddType extends SpecialAttackBase {

    String type;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        ResourceKey<Type> key = Type.parseOrNull(this.type);
        if (target.hasType(key) || target.isTerastallized()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setAddedType(user.bc.holder(key));
        user.bc.sendToAll("pixelmon.effect.addtype", target.getNickname(), user.bc.registryValue(key).name());
        return AttackResult.succeeded;
    }
}
