package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Mirror Move: the user uses the last move the target used on another Pokémon. It fails when the target has
 * used no move on another, or its last move was a Z-Move, Mirror Move or Struggle.
 */
public class MirrorMove extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = target.lastAttack;
        if (last == null || last.isZ || last.isAttack(AttackRegistry.MIRROR_MOVE, AttackRegistry.STRUGGLE)
                || target.lastTargets == null || target.lastTargets.isEmpty() || target.lastTargets.equals(List.of(target))) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A move the target aimed at its partner (Helping Hand) goes to the user's partner.
        var targeting = last.getActualMove().getTargetingInfo();
        boolean allyMove = (targeting.hitsAdjacentAlly || targeting.hitsExtendedAlly) && !targeting.hitsOppositeFoe && !targeting.hitsAdjacentFoe;
        List<PixelmonWrapper> allies = user.getTeamPokemonExcludeSelf();
        Attack copy = new Attack(last.getActualMove());
        // Z-Mirror Move turns a copied damaging move into the Z-Move of its type.
        if (user.attack.isZ && Attack.dealsDamage(copy)) {
            new ZMove(last.getActualMove()).applyTo(copy);
        }
        user.useTempAttack(copy, allyMove && !allies.isEmpty() ? List.of(allies.get(0)) : List.of(target), false);
        return AttackResult.succeeded;
    }
}
