/*
 * Implements Smack Down, which grounds the target by stripping lifting statuses, announcing the
 * fall and adding SmackedDown when the target was airborne. The AI weighting favours it against
 * flying or airborne targets.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SmackedDown;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.List;

/**
 * 	Causes flying type Pokemon to plummet from the sky and fall to the ground, 
 * allowing them to be hit with Ground-type attacks. 
 */
public class SmackDown extends SpecialAttackBase
{

   public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
   {
      // A substitute blocks the whole effect, though the move still proceeds.
      if (target.hasStatus(StatusType.Substitute))
         return AttackResult.proceed;
      
      // A target in the Flying state also loses its MultiTurn status.
      if (target.hasStatus(StatusType.Flying))
         target.removeStatus(StatusType.MultiTurn, false);

      // Computed before any status is removed, because removing the lifting statuses below could
      // change isAirborne; sky-drop states are excluded.
      boolean airborne = target.isAirborne() && !target.hasStatus(StatusType.SkyDropped, StatusType.SkyDropping);
      // removeStatuses runs first, so the lifting statuses are always cleared. The message is also
      // shown for a Flying-type or Levitate target not yet smacked down.
      if (target.removeStatuses(StatusType.Flying, StatusType.MagnetRise, StatusType.Telekinesis) ||
    		  (!target.hasStatus(StatusType.SmackedDown) && 
    		  (target.hasType(Type.FLYING) || target.getBattleAbility().isAbility(AbilityRegistry.LEVITATE)))) {
            user.bc.sendToAll("pixelmon.effect.smackdown", target.getNickname());
      }
           
      if (airborne) target.addStatus(new SmackedDown(), user);
              
      return AttackResult.proceed;
   }
   
   public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
      if(userChoice.hitsAlly()) return;
	  for(PixelmonWrapper target : userChoice.targets){
	      // A flying target is worth 50 only if the user moves first and so can catch it.
	      if (target.hasStatus(StatusType.Flying) && pw.bc.getFirstMover(pw, target) == pw) {
	    	  userChoice.raiseWeight(50.0f);
	      }
    	  if(target.isAirborne()){
    		  // A further 25 for each airborne target, but only if the user has a damaging Ground
    		  // move to follow up.
    		  if(pw.getMoveset().stream().anyMatch(a -> Attack.dealsDamage(a) && a.getType().is(Type.GROUND)))
    	    	  userChoice.raiseWeight(25.0f);
    	  }
      }
   }
}
