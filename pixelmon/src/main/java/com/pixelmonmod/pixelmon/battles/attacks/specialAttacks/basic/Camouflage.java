package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import net.minecraft.resources.ResourceKey;

/**
 * Camouflage: the user becomes the type of the terrain (Electric, Grass, Fairy or Psychic), or
 * Normal without one; it fails when the user already is only that type.
 */
public class Camouflage extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        StatusType terrain = user.bc.globalStatusController().getTerrain().type;
        ResourceKey<Type> type = switch (terrain) {
            case ElectricTerrain -> Type.ELECTRIC;
            case GrassyTerrain -> Type.GRASS;
            case MistyTerrain -> Type.FAIRY;
            case PsychicTerrain -> Type.PSYCHIC;
            default -> Type.NORMAL;
        };
        if (user.isSingleType(type) || !user.setTempType(type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.bc.sendToAll("pixelmon.effect.changetype", user.getNickname(), type.location().getPath());
        return AttackResult.proceed;
    }
}
