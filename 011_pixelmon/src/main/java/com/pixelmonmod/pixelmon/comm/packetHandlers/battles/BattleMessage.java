/*
 * Sends a TextComponentTranslation from the server to the client, where its func_150260_c result
 * is added to ClientProxy.battleManager as a battle message. The component travels as a string
 * produced by ITextComponent.Serializer and written through a PacketBuffer wrapper.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class BattleMessage implements IMessage {

    TextComponentTranslation chat;

    public BattleMessage() {

    }

    public BattleMessage(TextComponentTranslation chat) {
        this.chat = chat;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        PacketBuffer pb = new PacketBuffer(buffer);
        try {
            // The string is read with a cap of Short.MAX_VALUE (32767). If the text deserialises
            // to another component type, the cast throws. Any exception only prints a trace and
            // leaves chat null.
            chat = (TextComponentTranslation) ITextComponent.Serializer.func_150699_a(pb.func_150789_c(Short.MAX_VALUE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        PacketBuffer pb = new PacketBuffer(buffer);
        try {
            // Exceptions while serialising are printed and swallowed, so toBytes returns normally
            // even if nothing was written.
            pb.func_180714_a(ITextComponent.Serializer.func_150696_a(chat));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Handler implements IMessageHandler<BattleMessage, IMessage> {
        @Override
        public IMessage onMessage(BattleMessage message, MessageContext ctx) {
            // A null chat, left by a failed read, is skipped rather than passed to the battle
            // manager.
            if (message.chat != null) {
                ClientProxy.battleManager.addMessage(message.chat.func_150260_c());
            }
            return null;
        }
    }
}
