/*
 * When either side has neither player ownership nor a trainer, ends the battle without experience
 * and teleports the user away. Otherwise it only sends func_70902_q of the user a message that the
 * move cannot be used.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.AI.AITeleportAway;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.Random;

import net.minecraft.util.ChatComponentTranslation;

public class Teleport extends SpecialAttackBase {

	public Teleport() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double damage) throws Exception {
		// The test covers the user and the target separately, so one such Pokémon on either side
		// is enough.
		if ((!user.pokemon.playerOwned && user.pokemon.getTrainer() == null) || (!target.pokemon.playerOwned && target.pokemon.getTrainer() == null)) {
			user.bc.sendToAll("teleport.away", new ChatComponentTranslation("pixelmon."+user.pokemon.getLocalizedName().toLowerCase()+".name"));
			// The battle ends before any teleport attempt, and it stays ended even if all the
			// attempts fail.
			user.bc.endBattleWithoutXP();

			// retry until a valid teleport destination is found, at most 64 times
			for (int tries = 0; tries < 64 && !AITeleportAway.teleportRandomly(user.pokemon, new Random()); tries++) {
			}
			return true;
		} else {
			// Unlike the message above, this one goes only to func_70902_q of the user, not to
			// every participant.
			ChatHandler.sendBattleMessage(user.pokemon.func_70902_q(), "teleport.trainerbattle");
			return true;
		}
	}
}
