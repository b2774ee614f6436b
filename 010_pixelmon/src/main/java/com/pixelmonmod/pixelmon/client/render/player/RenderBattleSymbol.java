/*
 * Handles the event fired after a player renders; the empty handler draws nothing.
 */
package com.pixelmonmod.pixelmon.client.render.player;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraftforge.client.event.RenderPlayerEvent;

public class RenderBattleSymbol 
{
	
	@SubscribeEvent
	public void renderBattleSymbol(RenderPlayerEvent.Post event)
	{
	}

}
