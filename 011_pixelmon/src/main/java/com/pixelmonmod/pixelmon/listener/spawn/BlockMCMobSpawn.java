/*
 * Keeps Guardians out when the config disallows non-Pixelmon mobs. One hook denies them at the
 * spawn check, and the other cancels any Guardian as it joins the world, whatever the route by
 * which it was added.
 */
package com.pixelmonmod.pixelmon.listener.spawn;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;

import net.minecraft.entity.monster.EntityGuardian;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class BlockMCMobSpawn {
	
	@SubscribeEvent
	public void checkSpawn(LivingSpawnEvent.CheckSpawn event) {
	    // DENY overrides the check's default outcome for Guardians, and every other mob's result
	    // is left untouched.
	    if (!PixelmonConfig.allowNonPixelmonMobs && event.getEntityLiving() instanceof EntityGuardian) { event.setResult(Event.Result.DENY);
	    }
	}
	  
	@SubscribeEvent
	public void checkGuardianSpawn(EntityJoinWorldEvent event) {
	    if (!PixelmonConfig.allowNonPixelmonMobs && event.getEntity() instanceof EntityGuardian) {
	      // Cancelling stops the entity from being added to the world.
	      event.setCanceled(true);
	    }
	}
}
