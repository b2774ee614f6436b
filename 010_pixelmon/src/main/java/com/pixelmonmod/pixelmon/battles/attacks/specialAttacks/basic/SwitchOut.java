/*
 * Deals the move's damage, then tries to switch the user out for another team member. Damage goes
 * to any Substitute statuses, is reported to the user's held item, and is applied to the target
 * through func_70097_a. The switch is skipped when the target has fainted and has no trainer or no
 * able team members, or when func_70902_q on the user is null. A user with a trainer gets a random
 * eligible party member switched in through the battle controller. Otherwise an EnforcedSwitch
 * packet goes to the client, which picks the replacement. Every path returns true.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedSwitch;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

public class SwitchOut extends SpecialAttackBase {
	public SwitchOut() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, double crit) throws Exception {
		// Power is computed once and reused for the substitute, the held item and the hit on the
		// target.
		int power = userWrapper.attack.doDamageCalc(userWrapper, targetWrapper, crit);
		if (targetWrapper.pokemon.hasStatus(StatusType.Substitute)) {
			// Each Substitute status found on the target is given the same power.
			for (int i = 0; i < targetWrapper.pokemon.getStatusSize(); i++) {
				StatusBase e = targetWrapper.pokemon.getStatus(i);
				if (e instanceof Substitute) {
					((Substitute) e).attackSubstitute(power, targetWrapper.pokemon);
				}
			}
		}
		// Both the held stack and its item are null-checked before the ItemHeld test.
		if (userWrapper.pokemon.heldItem != null && userWrapper.pokemon.heldItem.func_77973_b() != null) {
			if ((userWrapper.pokemon.heldItem.func_77973_b() instanceof ItemHeld)) {
				((ItemHeld) userWrapper.pokemon.heldItem.func_77973_b()).dealtDamage(userWrapper.pokemon, targetWrapper.pokemon, power);
			}
		}
		targetWrapper.pokemon.func_70097_a(DamageSource.func_76358_a(userWrapper.pokemon), power);
		// Health of exactly zero is taken as fainted; any health left skips these checks.
		if (targetWrapper.pokemon.func_110143_aJ() == 0.0f) {
			if (targetWrapper.pokemon.getTrainer() == null) {
				return true;
			}
			if (targetWrapper.pokemon.getTrainer().pokemonStorage.countAblePokemon() == 0) {
				return true;
			}
			if (targetWrapper.pokemon.getStorage().countAblePokemon() == 0) {
				return true;
			}
		}
		// When func_70902_q returns null, the user is never switched.
		if (userWrapper.pokemon.func_70902_q() == null) {
			return true;
		}
		if (userWrapper.pokemon.getTrainer() != null) {
			// Needs more than one able member in the trainer's storage before any candidates are
			// gathered.
			if (userWrapper.pokemon.getTrainer().pokemonStorage.countAblePokemon() > 1) {
				ArrayList<NBTTagCompound> array = new ArrayList<NBTTagCompound>();
				for (int i = 0; i < userWrapper.pokemon.getTrainer().pokemonStorage.getList().length; i++) {
					NBTTagCompound nbt = userWrapper.pokemon.getTrainer().pokemonStorage.getList()[i];
					// A slot qualifies if it is not empty, its ID differs from the user's, it is
					// not flagged fainted or as an egg, and its Health is at least 0.
					if (nbt != null && PixelmonMethods.getID(nbt) != userWrapper.pokemon.getPokemonId() && nbt.func_74767_n("IsFainted") == false
							&& !nbt.func_74767_n("isEgg") && nbt.func_74765_d("Health") >= 0) {
						array.add(nbt);
					}
				}
				// Every other slot was filtered out, so there is nothing to switch to.
				if (array.size() == 0) {
					return true;
				}
				// The index ranges from 0 to size minus 1: with 3 candidates the roll picks 0, 1
				// or 2.
				int randomPokemonPosition = RandomHelper.getRandomNumberBetween(0, array.size() - 1);
				NBTTagCompound nbt = array.get(randomPokemonPosition);

				// Both flags are set before SwitchPokemon is called, so they are already in place
				// when the controller handles the switch.
				userWrapper.wait = true;
				userWrapper.nextSwitchIsMove = true;
				userWrapper.pokemon.battleController.SwitchPokemon(userWrapper.pokemon.getPokemonId(),
						PixelmonMethods.getID(nbt), true);
				return true;
			} else {
				// One able member or none: no switch.
				return true;
			}
		} else {
			// Without a trainer, the player's storage must also hold more than one able member.
			if (userWrapper.pokemon.getStorage().countAblePokemon() > 1) {
				userWrapper.nextSwitchIsMove = true;
				userWrapper.wait = true;
				// No party member is chosen here; the packet asks the client to choose the
				// replacement.
				Pixelmon.network.sendTo(new EnforcedSwitch(), (EntityPlayerMP) userWrapper.pokemon.func_70902_q());
			}
		}
		return true;
	}
}
