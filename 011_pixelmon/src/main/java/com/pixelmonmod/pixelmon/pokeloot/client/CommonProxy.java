package com.pixelmonmod.pixelmon.pokeloot.client;

import net.minecraft.entity.player.EntityPlayer;

/**
*
* Basic proxy, adhering to the "dedicated server" standard for
* trimming out client code.
*
*/
public class CommonProxy 
{

	/*
	 * Registers renderers; nothing to do on the server
	 */
	public void registerRenderers()
	{
	}
	
	//Are we client or server side?
	
	public static boolean isClient()
	{
		// Static, so ClientProxy's version hides this one rather than overriding it.
		return false;
	}
	
	//Is the player currently holding shift?
	public static boolean isShiftClick(EntityPlayer player)
	{
		// The server cannot read keys, so it asks the player entity instead.
		return player.func_70093_af();
	}
	
	//Does it have an achievement?
	public boolean doChieve()
	{
		// Always false, and ClientProxy does not override it.
		return false;
	}
}
