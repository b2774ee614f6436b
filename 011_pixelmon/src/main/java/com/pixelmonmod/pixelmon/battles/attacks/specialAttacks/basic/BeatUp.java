/*
 * Runs a move as a series of hits, one for each stored party member that is present, not fainted
 * and free of primary status. Each hit sets base power from that member's base Attack. The damage
 * of every hit is summed into the move's result before the effectiveness message and the all-hits
 * processing.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.database.DatabaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import net.minecraft.nbt.NBTTagCompound;

public class BeatUp extends SpecialAttackBase {
	/**
	 * While set, further calls return proceed without making any hits.
	 */
	private boolean inProgress = false;
	private int limit = 0;
	
	
	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception
	{
		// Hit once for each active party Pixelmon w/o status condition
		if (limit++ > 5 || !inProgress) {
			// A new run starts when none is in progress, or when the counter has passed 5, which
			// is the seventh call during a run; the counter is then reset to 0.
			inProgress = true;
			limit = 0;
		} else {
			return AttackResult.proceed;
		}
		PlayerStorage storage = user.getParticipant().getStorage();

		if (storage != null)
		{
			// Do first attack
			boolean firstHit = true;

			for (NBTTagCompound p : storage.getList())
			{
				if (p != null && !storage.isFainted(p) && !storage.hasPrimaryStatus(p))
				{
					String currentAttacker = p.func_74779_i("id");
					int currentForm = p.func_74762_e("Variant");

					if (!firstHit)
						user.attack.baseAttack.accuracy = -1;
						// Didn't Miss; Leads to 100% accuracy after first Pokémon

					doAttack(user, target, currentAttacker, currentForm);
					firstHit = false;
				}
			}
		}
		else
		{
			// Without storage, the user hits once alone, using its own species and form.
			doAttack(user, target, user.pokemon.getPokemonName(), user.pokemon.getForm());
		}
		
		// Clearing the flag lets the next use start a fresh run.
		inProgress = false;
		
		user.attack.sendEffectiveChat(user, target);
		// Receives the summed damage of every hit as one total.
		Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResult.damage, DamageTypeEnum.ATTACK);
		return AttackResult.hit;
	}
	
	private void doAttack(PixelmonWrapper user, PixelmonWrapper target, String currentAttacker, int currentForm)
	{
		BaseStats currentStats = (BaseStats) DatabaseStats.getBaseStats(currentAttacker, currentForm).get();
		
		// If the looked-up stats have no first type, the user's own base stats are used instead.
		if (currentStats.type1 == null) {
			currentStats = user.pokemon.baseStats;
		}
		// Base power = 5 + trainer's Pokemon's base Attack divided by 10
		user.attack.baseAttack.basePower = (currentStats.attack / 10) + 5;

		// Power is set before each hit: a base Attack of 49 gives 49/10 = 4, plus 5, for power 9,
		// since integer division drops the remainder.
		MoveResults[] results = user.useAttackOnly();
		for (MoveResults result : results)
		{
			// Adding each result to the running totals means that after the loop they cover every
			// hit made so far.
			user.attack.moveResult.damage += result.damage;
			user.attack.moveResult.fullDamage += result.fullDamage;
		}
	}
}
