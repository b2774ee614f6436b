/*
 * Runs a battle between exactly two participants, one per side, on top of the shared battle
 * controller. Setup sends each side an opening message and then fires every controlled Pokémon's
 * switch-in ability effect. A fleeing attempt is judged against the first Pokémon of the opposing
 * participant, and a successful escape ends the battle at once.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.RunAway;

import net.minecraft.util.ChatComponentTranslation;

public class BattleController2Participant extends BattleControllerBase
{	
	public BattleController2Participant(BattleParticipant participant1, BattleParticipant participant2)
			throws Exception
	{
		// Each participant is wrapped as a one-member team, so each side has exactly one
		// participant.
		super(new BattleParticipant[] { participant1 }, new BattleParticipant[] { participant2 });
	}

	protected void initBattle() throws Exception
	{
		super.initBattle();
		
		getInitiateMessage();

		// Runs after the opening messages, so ability effects act on the battle that
		// super.initBattle has already set up.
		for (BattleParticipant p : this.participants)
			for (PixelmonWrapper pw : p.controlledPokemon)
				pw.pokemon.getAbility().applySwitchInEffect(pw, this);
	}
	
	
	public boolean tryFlee(PixelmonWrapper p) {
		// Returns false without side effects when no flee was chosen; otherwise it resolves the
		// escape now and gives the flee priority 6.
		if(p.willTryFlee) {
			calculateEscape(p, p.pokemon, otherParticipant(p.getParticipant()).controlledPokemon[0].pokemon);
			p.priority = 6;
			return true;
		}
		return false;
	}
	
	private void calculateEscape(PixelmonWrapper p, EntityPixelmon user, EntityPixelmon target) {
		// Effective speed is base Speed times both modifiers, divided by 100.
		float userSpeed = ((float) user.stats.Speed) * ((float) user.battleStats.getSpeedModifier()) * ((float) user.battleStats.getHeldItemSpeedModifier()) / 100.0F;
        float targetSpeed = ((float) target.stats.Speed) * ((float) target.battleStats.getSpeedModifier()) * ((float) target.battleStats.getHeldItemSpeedModifier()) / 100.0F;
        targetSpeed = (targetSpeed / 4) % 256;
        // The attempt counter is raised before use, so the first try adds 30 and each later try
        // adds 30 more, even when Run Away or a Smoke Ball decides the result.
        float attemptCount = ++p.escapeAttempts;
        // Example: user speed 100, target speed 200 becomes 50 after the quarter step, so the
        // first try gives 100*32/50 + 30 = 94.
        float escapeChance = ((userSpeed * 32) / targetSpeed) + (30 * attemptCount);
        int random = RandomHelper.getRandomNumberBetween(1, 255);

        // Run Away and a held Smoke Ball always escape, whatever the roll and even when the user
        // is locked in battle.
        if (user.getAbility() instanceof RunAway) {
			ChatHandler.sendBattleMessage(user.func_70902_q(), target.func_70902_q(),
				user.getNickname() + " fled using Run Away!");
			endBattle();
		}
        else if(user.func_70694_bm() != null && user.func_70694_bm().func_77973_b() == PixelmonItemsHeld.smokeBall) {
			ChatHandler.sendBattleMessage(user.func_70902_q(), target.func_70902_q(),
				"battlecontroller.escaped", 
				new ChatComponentTranslation("pixelmon." + user.getName().toLowerCase() + ".name"));
			endBattle();
		}
        else if (escapeChance > 0xFF || (random < escapeChance)) {
        	// A passing roll still fails while the user is locked in battle.
        	if(!user.isLockedInBattle) {
        		ChatHandler.sendBattleMessage(user.func_70902_q(), target.func_70902_q(),
            		"battlecontroller.escaped", 
            		new ChatComponentTranslation("pixelmon." + user.getName().toLowerCase() + ".name"));
            	endBattle();
        	}
        	else {
        		ChatHandler.sendBattleMessage(user.func_70902_q(), target.func_70902_q(),
                		"battlecontroller.!escaped", 
                		new ChatComponentTranslation("pixelmon." + user.getName().toLowerCase() + ".name"));
        	}
        }
		else {
    		ChatHandler.sendBattleMessage(user.func_70902_q(), target.func_70902_q(),
        		"battlecontroller.!escaped", 
        		new ChatComponentTranslation("pixelmon." + user.getName().toLowerCase() + ".name"));
    	}
	}
	
	/**
	 * Compares by identity and returns the first participant that is not the given one, or null if
	 * there is none.
	 */
	public BattleParticipant otherParticipant(BattleParticipant participant) {
		for(BattleParticipant p: this.participants)
			if(p != participant)
				return p;
		
		return null;
	}
	
	public void getInitiateMessage(){
		for(BattleParticipant p : participants)
			if(p.startedBattle)
				ChatHandler.sendBattleMessage(p.getEntity(), "battlecontroller.initbattle.you", otherParticipant(p).getName());
			else if(p instanceof PlayerParticipant && otherParticipant(p) instanceof PlayerParticipant)
				ChatHandler.sendBattleMessage(p.getEntity(), "battlecontroller.initbattle.toyou", otherParticipant(p).getName());
			else
				ChatHandler.sendBattleMessage(p.getEntity(), "battlecontroller.initbattle.toyou", otherParticipant(p).getName());
	}
}
