/*
 * Turns a translation key and its arguments into chat components and delivers them to players,
 * command sources, battle viewers or the whole server. Most overloads build one component, style
 * it gray or in a given colour, and hand that same instance to each recipient. Some overloads
 * first check that the target is a ServerPlayer and skip anything else. Others cast any non-null
 * target straight to ServerPlayer, so callers must pass only server players or null to them.
 */
package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;

public class ChatHandler
{
    /**
     * A null entity, or one that is not a ServerPlayer, such as a mob, gets nothing and raises no
     * error.
     */
    public static void sendChat(Entity entityLiving, String message, Object... data)
    {
        MutableComponent chatComponent = Component.translatable(message, data);
        chatComponent.withStyle(ChatFormatting.GRAY);
        if (entityLiving != null && entityLiving instanceof ServerPlayer) {
            ((ServerPlayer)entityLiving).sendSystemMessage(chatComponent);
        }
    }

    /**
     * Either owner may be null and is then skipped. A non-null owner must be a ServerPlayer
     * because it is cast without a check.
     */
    public static void sendChat(Entity owner, Entity owner2, String message, Object... data)
    {
        MutableComponent chatComponent = Component.translatable(message, data);
        chatComponent.withStyle(ChatFormatting.GRAY);
        if (owner != null) ((ServerPlayer)owner).sendSystemMessage(chatComponent);
        if (owner2 != null) ((ServerPlayer)owner2).sendSystemMessage(chatComponent);
    }

    /**
     * Delivers to any Player, with no check that it is a server-side one.
     */
    public static void sendFormattedChat(Player entityLiving, ChatFormatting format, String message, Object... data)
    {
        MutableComponent chatComponent = Component.translatable(message, data);
        chatComponent.withStyle(format);
        if (entityLiving != null) {
            entityLiving.sendSystemMessage(chatComponent);
        }
    }

    /**
     * Sends the source the translation of the key, filled with the arguments, in the given colour.
     */
    public static void sendFormattedChat(CommandSource source, ChatFormatting format, String message, Object... data)
    {
        source.sendSystemMessage(Component.translatable(message, data).withStyle(format));
    }

    /**
     * Same rules as the gray two-owner overload: null owners are skipped, and non-null owners are
     * cast to ServerPlayer.
     */
    public static void sendFormattedChat(Entity owner, Entity owner2, ChatFormatting format, String message, Object... data)
    {
        MutableComponent chatComponent = Component.translatable(message, data);
        chatComponent.withStyle(format);
        if (owner != null) {
            ((ServerPlayer)owner).sendSystemMessage(chatComponent);
        }
        if (owner2 != null) ((ServerPlayer)owner2).sendSystemMessage(chatComponent);
    }

    /**
     * Each user gets its own freshly built component. A null user or one that is not a
     * ServerPlayer is skipped without affecting the other.
     */
    public static void sendBattleMessage(Entity firstUser, Entity secondUser, String message, Object... data)
    {
        sendBattleMessage(firstUser, message, data);
        sendBattleMessage(secondUser, message, data);
    }

    public static void sendBattleMessage(Entity user, String message, Object... data)
    {
        MutableComponent chatComponent = Component.translatable(message, data);
        chatComponent.withStyle(ChatFormatting.GRAY);
        sendBattleMessage(user, chatComponent);
    }

    /**
     * Single delivery point for the entity overloads above, so the ServerPlayer filter lives only
     * here.
     */
    public static void sendBattleMessage(Entity user, Component chat)
    {
        if ((user != null) && ((user instanceof ServerPlayer))) {
            ((ServerPlayer)user).sendSystemMessage(chat);
        }
    }

    /**
     * The component is built once and shared across the list. A participant whose entity is null
     * or not a ServerPlayer is passed over. The list itself must not be null.
     */
    public static void sendBattleMessage(List<BattleParticipant> participants, String message, Object... data)
    {
        MutableComponent chatComponent = Component.translatable(message, data);
        chatComponent.withStyle(ChatFormatting.GRAY);
        for (BattleParticipant p : participants) {
            sendBattleMessage(p.getEntity(), chatComponent);
        }
    }

    public static void sendServerMessage(String message)
    {
        // The key is filled with no arguments, so it suits only messages with no placeholders.
        MutableComponent translation = Component.translatable(message, new Object[0]);
        // The false flag sends the text to every online player's chat rather than to the action
        // bar.
        ServerLifecycleHooks.getCurrentServer().getPlayerList().broadcastSystemMessage(translation, false);
    }

    /**
     * The translation of the key, filled with the arguments, as a message to send.
     */
    public static MutableComponent getMessage(String key, Object... args)
    {
        return Component.translatable(key, args);
    }

    /**
     * Shows a battle message to each of the viewers (the participants of a battle).
     */
    public static void sendBattleMessage(List<? extends BattleViewer> viewers, Component message)
    {
        for (BattleViewer viewer : viewers) {
            viewer.sendBattleMessage(message);
            // A test participant keeps every message it is shown for the test to read.
            if (viewer instanceof TestParticipant test) {
                test.logBattleMessage(message);
            }
        }
    }
}
