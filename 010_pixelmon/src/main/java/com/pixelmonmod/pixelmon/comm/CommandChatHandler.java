package com.pixelmonmod.pixelmon.comm;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

/**
 * commandSender must be non-null, because neither method checks it.
 */
public class CommandChatHandler {

    public static void sendChat(ICommandSender commandSender, String message, Object... data)
    {
        ChatComponentTranslation chatTranslation = new ChatComponentTranslation(message, data);
        // sendChat always passes GRAY, where sendFormattedChat passes the caller's format.
        chatTranslation.func_150256_b().func_150238_a(EnumChatFormatting.GRAY);
        commandSender.func_145747_a(chatTranslation);
    }
    
    public static void sendFormattedChat(ICommandSender commandSender, EnumChatFormatting format, String message, Object... data)
    {
        ChatComponentTranslation chatTranslation = new ChatComponentTranslation(message, data);
        chatTranslation.func_150256_b().func_150238_a(format);
        commandSender.func_145747_a(chatTranslation);
    }
}
