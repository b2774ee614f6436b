/*
 * Heals the Pokemon of every loaded player in each world whose func_73056_e check passes, checking
 * on every server tick.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class SleepHandler {

	@SubscribeEvent
	public void tickStart(TickEvent.ServerTickEvent event) {
		// There is no phase check, so the healing runs in both the start and end phase of each
		// server tick.
		for (int i = 0; i < MinecraftServer.func_71276_C().field_71305_c.length; i++) {
			WorldServer world = MinecraftServer.func_71276_C().field_71305_c[i];
			if (world != null) if (world.func_73056_e())
				// If all of the players in this world are sleeping...
				for (int j = 0; j < world.field_73010_i.size(); j++) {
					// Players whose storage is not loaded are skipped silently, and the loop goes
					// on to the next player.
					try {
						// get their PlayerStorage and heal their Pokemon.
						PixelmonStorage.PokeballManager.getPlayerStorage((EntityPlayerMP) world.field_73010_i
								.get(j)).healAllPokemon();
					} catch (PlayerNotLoadedException e) {
					}
				}
		}
	}

}
