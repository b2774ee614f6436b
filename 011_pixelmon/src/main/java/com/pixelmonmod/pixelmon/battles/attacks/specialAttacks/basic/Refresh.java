/*
 * Implements Refresh, which clears burn, poison, bad poison and paralysis from the user, announces
 * the outcome to everyone in the battle, and gives the AI a fixed reason to pick it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import java.util.ArrayList;

/**
 * Cures user of its poison, paralysis, and burn.
 */
public class Refresh extends SpecialAttackBase {
   public Refresh() {
   }

   public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
      // The branch taken rests only on removeStatuses' boolean result: on true the status change
      // is pushed to clients and the user's nickname is announced, otherwise a generic failure
      // message is sent.
      if (user.pokemon.removeStatuses(new StatusType[]{StatusType.Burn, StatusType.Poison, StatusType.PoisonBadly, StatusType.Paralysis})) {
         user.pokemon.update(new EnumUpdateType[]{EnumUpdateType.Status});
         user.bc.sendToAll("pixelmon.effect.refresh", new Object[]{user.pokemon.getNickname()});
         return AttackResult.succeeded;
      } else {
         user.bc.sendToAll("pixelmon.effect.effectfailed");
         return AttackResult.failed;
      }
   }

   public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, ArrayList<MoveChoice> userChoices, ArrayList<MoveChoice> bestUserChoices, ArrayList<MoveChoice> opponentChoices, ArrayList<MoveChoice> bestOpponentChoices) {
      // A flat 30 is added without checking the user's statuses, so the AI favours this move even
      // when there is nothing to cure.
      userChoice.raiseWeight(30.0F);
   }
}
