/*
 * On switch-in, the holder takes a Transformed status copying the Pokémon facing it, then sends
 * its refreshed data to its owner and to every spectator. Nothing happens in simulate mode, when
 * the opponent's Illusion currently holds a disguise, or when hasStatus reports the opponent as
 * having Substitute or Transformed.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.Add;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;

public class Imposter extends AbilityBase
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc)
    {
        // Simulated turns return before any message, status or packet, so a projection adds no
        // status and sends nothing.
        if (bc.simulateMode) return;
        PixelmonWrapper target = bc.getOppositePokemon(newPokemon);

        if (target.pokemon.getBattleAbility() instanceof Illusion && ((Illusion) target.pokemon.getBattleAbility()).disguisedPokemon != null)
        {
            return;
        }
        if(!target.pokemon.hasStatus(StatusType.Substitute, StatusType.Transformed))
        {
            bc.sendToAll("pixelmon.abilities.imposter", newPokemon.pokemon.getNickname(), target.pokemon.getNickname());
            newPokemon.pokemon.addStatus(new Transformed(newPokemon.pokemon, target.pokemon), target.pokemon);

            // The -1 is written to the dwTransformation entry of the entity's synced data only
            // after the status exists.
            newPokemon.pokemon.func_184212_Q().func_187227_b(EntityPixelmon.dwTransformation, -1);

            // A single snapshot, taken after the transformation, is shared by the owner's packet
            // and every spectator's packet.
            PixelmonData newData = new PixelmonData(newPokemon.pokemon);
            // With no owner only spectators get the update; otherwise the owner is cast to
            // EntityPlayerMP.
            if (newPokemon.pokemon.func_70902_q() != null)
                Pixelmon.network.sendTo(new Add(newData, true), (EntityPlayerMP) newPokemon.pokemon.func_70902_q());

            bc.spectators.forEach(spectator -> spectator.sendMessage(new Add(newData, true, true)));
        }
    }
}
