/*
 * Reacts to living-death events for server-side players: any pending evolution query of the dying
 * player is declined, then a PlayerDeath packet is sent to that player's client.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayerDeath;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQuery;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EntityDeath {

    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        // Deaths of other entities, and of player objects that are not EntityPlayerMP, are
        // ignored, so the casts below cannot fail.
        if(event.getEntity() instanceof EntityPlayerMP) {
            EvolutionQuery eq = EvolutionQuery.get((EntityPlayer) event.getEntity());
            if(eq != null) {
                EvolutionQuery.declineQuery(eq.pokemonID);
            }
            Pixelmon.network.sendTo(new PlayerDeath(), (EntityPlayerMP)event.getEntity());
        }
    }
}
