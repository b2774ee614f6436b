package com.pixelmonmod.pixelmon.comm;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleMessage;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

/**
 * Every sender builds a translation from message and data. Battle variants go out as a
 * BattleMessage packet; the others go through func_145747_a.
 */
public class ChatHandler
{
    public static void sendChat(Entity entityLiving, String message, Object... data)
    {
        ChatComponentTranslation chatComponent = new ChatComponentTranslation(message, data);
        chatComponent.func_150256_b().func_150238_a(EnumChatFormatting.GRAY);
        // Null entities and non-player entities get nothing.
        if (entityLiving != null && entityLiving instanceof EntityPlayerMP) {
            ((EntityPlayerMP)entityLiving).func_145747_a(chatComponent);
        }
    }

    public static void sendChat(Entity owner, Entity owner2, String message, Object... data)
    {
        ChatComponentTranslation chatComponent = new ChatComponentTranslation(message, data);
        chatComponent.func_150256_b().func_150238_a(EnumChatFormatting.GRAY);
        // Any non-null owner must be an EntityPlayerMP, or the cast throws ClassCastException.
        // Both owners get the same component instance.
        if (owner != null) ((EntityPlayerMP)owner).func_145747_a(chatComponent);
        if (owner2 != null) ((EntityPlayerMP)owner2).func_145747_a(chatComponent);
    }

    /**
     * EntityPlayer needs no cast, so only null is skipped.
     */
    public static void sendFormattedChat(EntityPlayer entityLiving, EnumChatFormatting format, String message, Object... data)
    {
        ChatComponentTranslation chatComponent = new ChatComponentTranslation(message, data);
        chatComponent.func_150256_b().func_150238_a(format);
        if (entityLiving != null) {
            entityLiving.func_145747_a(chatComponent);
        }
    }

    public static void sendFormattedChat(Entity owner, Entity owner2, EnumChatFormatting format, String message, Object... data)
    {
        ChatComponentTranslation chatComponent = new ChatComponentTranslation(message, data);
        chatComponent.func_150256_b().func_150238_a(format);
        // Same rule as sendChat with two owners: a non-null entity that is not an EntityPlayerMP
        // throws here.
        if (owner != null) {
            ((EntityPlayerMP)owner).func_145747_a(chatComponent);
        }
        if (owner2 != null) ((EntityPlayerMP)owner2).func_145747_a(chatComponent);
    }

    public static void sendBattleMessage(Entity firstUser, Entity secondUser, String message, Object... data)
    {
        // Each user gets a separately built component. A null or non-player user is skipped
        // without affecting the other.
        sendBattleMessage(firstUser, message, data);
        sendBattleMessage(secondUser, message, data);
    }

    public static void sendBattleMessage(Entity user, String message, Object... data)
    {
        ChatComponentTranslation chatComponent = new ChatComponentTranslation(message, data);
        chatComponent.func_150256_b().func_150238_a(EnumChatFormatting.GRAY);
        sendBattleMessage(user, chatComponent);
    }

    public static void sendBattleMessage(Entity user, ChatComponentTranslation chat)
    {
        // Only EntityPlayerMP users receive the packet. Anyone else is ignored.
        if ((user != null) && ((user instanceof EntityPlayerMP))) {
            Pixelmon.network.sendTo(new BattleMessage(chat), (EntityPlayerMP)user);
        }
    }

    public static void sendBattleMessage(ArrayList<BattleParticipant> participants, String message, Object... data)
    {
        ChatComponentTranslation chatComponent = new ChatComponentTranslation(message, data);
        chatComponent.func_150256_b().func_150238_a(EnumChatFormatting.GRAY);
        // One component is shared by all participants. Null or non-player entities are skipped,
        // and a null list throws.
        for (BattleParticipant p : participants) {
            sendBattleMessage(p.getEntity(), chatComponent);
        }
    }

    public static void sendServerMessage(String message)
    {
        // No format arguments and no func_150238_a call, unlike the other senders.
        ChatComponentTranslation translation = new ChatComponentTranslation(message, new Object[0]);
        MinecraftServer.func_71276_C().func_71203_ab().func_148539_a(translation);
    }
}
