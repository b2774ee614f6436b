/*
 * Sends translated command feedback to a command's source, either in gray or in a chosen colour.
 */
package com.pixelmonmod.pixelmon.comm;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class CommandChatHandler {

    public static void sendChat(CommandSourceStack commandSender, String message, Object... data)
    {
        MutableComponent chatTranslation = Component.translatable(message, data);
        chatTranslation.withStyle(ChatFormatting.GRAY);
        // The message is handed over through a supplier. False stops this feedback from being
        // echoed to other operators.
        commandSender.sendSuccess(() -> chatTranslation, false);
    }
    
    public static void sendFormattedChat(CommandSourceStack commandSender, ChatFormatting format, String message, Object... data)
    {
        MutableComponent chatTranslation = Component.translatable(message, data);
        chatTranslation.withStyle(format);
        commandSender.sendSuccess(() -> chatTranslation, false);
    }
}
