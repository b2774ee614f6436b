package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.AquaRing;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.Cursed;
import com.pixelmonmod.pixelmon.battles.status.Leech;
import com.pixelmonmod.pixelmon.battles.status.MagnetRise;
import com.pixelmonmod.pixelmon.battles.status.Perish;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedSwitch;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentTranslation;

public class BatonPass extends SpecialAttackBase 
{
	public BatonPass() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception 
	{
		// Needs a trainer or an owner; otherwise the pass fails with a message.
		if (user.pokemon.getTrainer() != null || user.pokemon.func_70902_q() != null) 
		{
			if (user.pokemon.getTrainer() != null) 
			{
				// More than one able Pokémon is required so a partner other than the user exists.
				if (user.pokemon.getTrainer().pokemonStorage.countAblePokemon() > 1) 
				{
					ArrayList<NBTTagCompound> array = new ArrayList<NBTTagCompound>();
					NBTTagCompound nbt;
					for (int i = 0; i < user.pokemon.getTrainer().pokemonStorage.getList().length; i++) 
					{
						nbt = user.pokemon.getTrainer().pokemonStorage.getList()[i];
						// Skips empty slots, negative Health, fainted entries and the user itself,
						// leaving only valid switch-ins.
						if (nbt == null || nbt.func_74765_d("Health") < 0 || PixelmonMethods.getID(nbt) == user.pokemon.getPokemonId() || nbt.func_74767_n("IsFainted")) 
							continue;
						array.add(nbt);
					}
					int randomPokemonPosition = RandomHelper.getRandomNumberBetween(0, array.size() - 1);
					nbt = array.get(randomPokemonPosition);
					ChatHandler.sendBattleMessage(user.pokemon.func_70902_q(), "batonpass.pass", new ChatComponentTranslation("pixelmon." + user.pokemon.getLocalizedName().toLowerCase() + ".name"));
					// Set before SwitchPokemon so the switch is handled as part of the move.
					user.nextSwitchIsMove = true;
					user.pokemon.battleController.SwitchPokemon(user.pokemon.getPokemonId(), PixelmonMethods.getID(nbt), true);
				}
			} 
			else 
			{
				// The owner chooses the replacement, so the user waits and the owner's client is
				// sent an EnforcedSwitch; the owner must be an EntityPlayerMP.
				if (user.pokemon.getStorage().countAblePokemon() > 1) 
				{
					ChatHandler.sendBattleMessage(user.pokemon.func_70902_q(), "batonpass.pass", new ChatComponentTranslation("pixelmon." + user.pokemon.getName().toLowerCase() + ".name"));
					user.wait = true;
					user.nextSwitchIsMove = true;
					Pixelmon.network.sendTo(new EnforcedSwitch(), (EntityPlayerMP) user.pokemon.func_70902_q());
				} 
				else 
				{
					ChatHandler.sendBattleMessage(user.pokemon.func_70902_q(), "batonpass.noleft");
				}
			}
		} 
		else 
		{
			ChatHandler.sendBattleMessage(user.pokemon.func_70902_q(), "batonpass.failed", new ChatComponentTranslation("pixelmon." + user.pokemon.getName().toLowerCase() + ".name"));
		}
		// Returns true whether or not a switch happened.
		return true;
	}

	/**
	 * Lists the statuses that carry over to the Pokémon switched in.
	 */
	public static boolean isBatonPassable(StatusBase s) 
	{
		return s instanceof AquaRing || s instanceof Confusion || s instanceof Cursed || s instanceof MagnetRise || s instanceof Leech || s instanceof Perish || s instanceof Substitute;
	}
}
