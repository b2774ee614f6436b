package com.pixelmonmod.pixelmon.comm;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;

/**
 * Sends translated chat lines.
 */
public class ChatHandler {

    /**
     * Sends the translation of the key, filled with the arguments, in the given colour.
     */
    public static void sendFormattedChat(CommandSource source, ChatFormatting formatting, String key, Object... args) {
        source.sendSystemMessage(Component.translatable(key, args).withStyle(formatting));
    }
}
