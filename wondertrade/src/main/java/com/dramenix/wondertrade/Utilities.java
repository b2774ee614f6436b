package com.dramenix.wondertrade;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Utilities
{
    public static MinecraftServer getServer()
    {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    /** Sends the message with each & colour or style code (&0-&f, &k-&o, &r) turned into formatting. */
    public static void sendMsg(ICommandSender sender, String msg)
    {
        sender.func_145747_a(new TextComponentString(msg.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1")));
    }
}
