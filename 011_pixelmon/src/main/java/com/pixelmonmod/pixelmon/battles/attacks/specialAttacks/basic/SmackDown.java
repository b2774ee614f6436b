package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SmackedDown;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Levitate;
import com.pixelmonmod.pixelmon.enums.EnumType;

import java.util.ArrayList;

/**
 * 	Causes flying type Pokemon to plummet from the sky and fall to the ground, 
 * allowing them to be hit with Ground-type attacks. 
 */
public class SmackDown extends SpecialAttackBase
{

   public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception
   {
      // A substitute blocks the grounding entirely, but the move still proceeds.
      if (target.pokemon.hasStatus(StatusType.Substitute))
         return AttackResult.proceed;
      
      // A target mid-Fly is knocked out of the air and loses its pending attack this turn.
      if (target.pokemon.hasStatus(StatusType.Flying))
         target.canAttack = false;

      // removeStatuses runs first on every hit, so these statuses are cleared even when the rest
      // fails; the message also shows for a Flying-type or Levitate target not yet smacked down.
      if (target.pokemon.removeStatuses(StatusType.Flying, StatusType.MagnetRise, StatusType.Telekinesis) ||
    		  (!target.pokemon.hasStatus(StatusType.SmackedDown) && 
    		  (target.pokemon.type.contains(EnumType.Flying) || target.pokemon.getBattleAbility() instanceof Levitate))) {
            user.bc.sendToAll("pixelmon.effect.smackdown", new Object[]{target.pokemon.getNickname()});
      }
           
      // Added whether or not the message was sent.
      target.pokemon.addStatus(new SmackedDown(), user.pokemon);
              
      return AttackResult.proceed;
   }
   
   public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, ArrayList<MoveChoice> userChoices, ArrayList<MoveChoice> bestUserChoices, ArrayList<MoveChoice> opponentChoices, ArrayList<MoveChoice> bestOpponentChoices) {
      if(userChoice.hitsAlly()) return;
	  for(PixelmonWrapper target : userChoice.targets){
	      // Extra weight when the target is up from Fly and this user moves first, so the attack
	      // is cut off.
	      if (target.pokemon.hasStatus(StatusType.Flying) && pw.bc.getFirstMover(pw, target) == pw) {
	    	  userChoice.raiseWeight(50.0f);
	      }
    	  // Grounding an airborne target lets the user's Ground attacks land afterwards.
    	  if(target.isAirborne()){
    		  if(pw.pokemon.getMoveset().hasOffensiveAttackType(EnumType.Ground))
    	    	  userChoice.raiseWeight(25.0f);
    	  }
      }
   }
}
