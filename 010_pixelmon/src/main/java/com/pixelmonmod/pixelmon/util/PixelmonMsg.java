/*
 * Keeps a fixed list of player ID strings filled once in a static block. handleJoin checks a
 * joining player's ID against it and, on a match, broadcasts a formatted join announcement through
 * ChatHandler; other players get no message.
 */
package com.pixelmonmod.pixelmon.util;

import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumChatFormatting;

public class PixelmonMsg
{
	private static ArrayList<String> devUUID = new ArrayList<String>(); 
	
	static
	{
		devUUID.add("56526f7e-ae07-46fc-8062-40ab26889d83");
		devUUID.add("f93a4a85-8d0d-415e-8a39-420feeab53e8");
		devUUID.add("e880b4b1-7288-4b74-8ce1-22d6a255723d");
		devUUID.add("158543cc-4db9-4867-ac2e-e0a2c4f19da6");
		devUUID.add("53c85369-cad0-4d50-921d-c48d3021885e");
		devUUID.add("f8740cbf-e6c7-43ef-830a-ac3923936b3c");
		devUUID.add("b1dc8cc2-5502-4416-ae92-833169f5d4fe");
		devUUID.add("07aa849d-43e5-4da1-b2f9-5d8ac69f4d1a");
		devUUID.add("2120447d-bb7a-49f3-83a0-aad8d4f2b7c5");
	}
	
	/**
	 * Exact, case-sensitive match through String.equals, scanning the list.
	 */
	public static boolean isDev(String uuid)
	{
		return devUUID.contains(uuid);
	}
	
	public static void handleJoin(EntityPlayer player)
	{
		if(PixelmonMsg.isDev(player.func_110124_au().toString()))
		{
			// The tag is aqua and framed by two star characters, the name is underlined, and aqua
			// is applied again for the rest of the line.
			ChatHandler.sendServerMessage(EnumChatFormatting.AQUA + "" + '\u2605' + "Pixelmon Dev" + '\u2605' + 
					" " + EnumChatFormatting.UNDERLINE + player.getDisplayName() + EnumChatFormatting.AQUA + 
					" has joined.");
		}
	}
}
