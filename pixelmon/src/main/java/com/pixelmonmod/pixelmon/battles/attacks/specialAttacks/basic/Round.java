/*
 * Walks the turn order looking for other allies that chose Round. An ally that has already moved
 * and could attack sets this move's power to 120. The first ally still to move gets a new
 * MoveOrderModifier, and the scan ends there.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MoveOrderModifier;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

public class Round extends SpecialAttackBase {
   @Override
   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      List<PixelmonWrapper> allies = user.getParticipant().getTeamPokemon();

      for(int i = 0; i < user.bc.turnList().size(); ++i) {
         PixelmonWrapper pw = (PixelmonWrapper)user.bc.turnList().get(i);
         if (pw != user && pw.attack != null && pw.attack.isAttack(AttackRegistry.ROUND) && allies.contains(pw)) {
            if (!pw.hasMoved()) {
               if (!user.bc.simulateMode()) {
                  // Removing first lets the new modifier replace any earlier one, and simulate
                  // mode leaves the turn order untouched.
                  pw.removeStatus(StatusType.MoveOrderModifier);
                  pw.addStatus(new MoveOrderModifier(true), user);
               }
               break;
            }

            if (pw.canAttack) {
               user.attack.setOverridePower(120);
            }
         }
      }

      return AttackResult.proceed;
   }
}
