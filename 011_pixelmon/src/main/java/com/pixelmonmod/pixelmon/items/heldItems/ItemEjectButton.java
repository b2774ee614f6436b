/*
 * Forces the holder out of battle after it survives a damaging hit, provided its side has a spare
 * able Pokémon. For an NPC trainer the switch happens at once, using the battle AI's next choice.
 * For any other owner an EnforcedSwitch packet goes to the owning player. Both paths first call
 * setUpSwitch, which announces the item, consumes it and marks a switch move.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedSwitch;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SheerForce;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import net.minecraft.entity.player.EntityPlayerMP;

public class ItemEjectButton extends ItemHeld 
{
	public ItemEjectButton()
	{
		super(EnumHeldItems.ejectButton, "EjectButton");
	}
	
	@Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage)
    {
		// Nothing happens in simulate mode, on a zero-damage hit, or when the holder has fainted.
		if (!user.bc.simulateMode && damage > 0 && !target.getIsFainted())
        {
			// An attacker with Sheer Force using a move that has a secondary effect stops the
			// button from triggering.
			if (user.pokemon.getBattleAbility() instanceof SheerForce && attack.baseAttack.hasSecondaryEffect())
                return;
			NPCTrainer targetTrainer = target.pokemon.getTrainer();
			if(targetTrainer != null)
			{
				PlayerStorage targetStorage = targetTrainer.getPokemonStorage();
				// A switch needs more able Pokémon than the battle type keeps in play. With
				// numPokemon 1, two able Pokémon are required.
				if (targetStorage.countAblePokemon() > target.bc.battleType.numPokemon)
                {
					setUpSwitch(target);
					target.bc.switchPokemon(target.pokemon.getPokemonId(), target.getBattleAI().getNextSwitch(target), true);
                }
			}
			else
			{
				// If the player's storage is not loaded, the exception is swallowed and no switch
				// is set up.
				try {
						if (target.pokemon.getStorage().countAblePokemon() > target.bc.battleType.numPokemon)
		                {
							setUpSwitch(target);
				            Pixelmon.network.sendTo(new EnforcedSwitch(target.bc.getPositionOfPokemon(target, target.getParticipant())), (EntityPlayerMP)target.pokemon.func_70902_q());
		                }
					} catch (PlayerNotLoadedException e) {
					}
			}
        }
    }
	
	private void setUpSwitch(PixelmonWrapper target)
	{
        target.bc.sendToAll("pixelmon.helditems.ejectbutton", target.pokemon.getNickname());
        target.consumeItem();
        target.setUpSwitchMove();
	}
}
