package com.pixelmonmod.pixelmon.comm;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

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

    /**
     * Sends the player the translation of the key, filled with the arguments.
     */
    public static void sendChat(Player player, String key, Object... args) {
        player.sendSystemMessage(Component.translatable(key, args));
    }
}
