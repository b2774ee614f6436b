package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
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

    /**
     * The translation of the key, filled with the arguments, as a message to send.
     */
    public static MutableComponent getMessage(String key, Object... args) {
        return Component.translatable(key, args);
    }

    /**
     * Shows a battle message to the player.
     */
    public static void sendBattleMessage(@Nullable Player player, Component message) {
        if (player != null) {
            player.sendSystemMessage(message);
        }
    }

    /**
     * Shows a battle message to each of the viewers (the participants of a battle).
     */
    public static void sendBattleMessage(List<? extends BattleViewer> viewers, Component message) {
        for (BattleViewer viewer : viewers) {
            viewer.sendBattleMessage(message);
            // A test participant keeps every message it is shown for the test to read.
            if (viewer instanceof TestParticipant test) {
                test.logBattleMessage(message);
            }
        }
    }
}
