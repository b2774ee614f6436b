/*
 * Client-side proxy: binds the poke chest tile entity to its special renderer, reads both shift
 * keys straight from the local keyboard and reports itself as the client.
 */
package com.pixelmonmod.pixelmon.pokeloot.client;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPokeChest;
import com.pixelmonmod.pixelmon.pokeloot.render.RenderTileEntityPokeChest;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

/**
*
* Executes all of the "client-only" code, including rendering.
*
*/
public class ClientProxy extends CommonProxy
{
	
	@Override
	public void registerRenderers()
	{
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPokeChest.class, new RenderTileEntityPokeChest());
	}
	
	/**
	 * These statics hide the CommonProxy versions rather than override them, so calls through
	 * CommonProxy still reach the server versions. The player argument is ignored here.
	 */
	public static boolean isShiftClick(EntityPlayer player)
	{
		return (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT));
	}
	
	public static boolean isClient()
	{
		return true;
	}
}
