/*
 * Blocks a fixed set of incoming moves, matched by name, by returning false from
 * allowsIncomingAttack after a battle message. Any move not on the list passes.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Soundproof extends AbilityBase {

	public Soundproof(){
		super();
	}

	@Override
	public boolean allowsIncomingAttack(EntityPixelmon user, EntityPixelmon opponent, Attack attack) {
		
		// Matching uses getLocalizedName, so a move is caught only if its localized name equals
		// one of these English strings exactly.
		String attackStr = attack.baseAttack.getLocalizedName();
		// Seventeen names are checked, and any attack whose name differs in spelling or case is
		// allowed.
		if (attackStr.equals("Bug Buzz") || attackStr.equals("Chatter") || attackStr.equals("Echoed Voice") || attackStr.equals("Grass Whistle") || 
					attackStr.equals("Growl") || attackStr.equals("Hyper Voice") || attackStr.equals("Metal Sound") || attackStr.equals("Perish Song") || 
					attackStr.equals("Relic Song") || attackStr.equals("Roar") ||	attackStr.equals("Round") ||	attackStr.equals("Screech") || 
					attackStr.equals("Sing") ||	attackStr.equals("Snarl") || attackStr.equals("Snore") || attackStr.equals("Supersonic") || 
					attackStr.equals("Uproar")) {
			ChatHandler.sendBattleMessage(user.func_70902_q(), opponent.func_70902_q(), "pixelmon.abilities.soundproof", opponent.getNickname());
			return false;
		}			
		else
			return true;
	}
}
