/*
 * Moves one translatable chat line from server to client for the battle log. The component is
 * written as its serialized string through func_150696_a and func_150785_a, then rebuilt by
 * func_150699_a and cast back to ChatComponentTranslation. The client handler passes func_150261_e
 * of that component to the battle manager's addMessage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.IChatComponent;

public class BattleMessage implements IMessage {

	ChatComponentTranslation chat;
	private boolean field_148918_b;
	
	public BattleMessage() {}
	
	public BattleMessage(ChatComponentTranslation chat) {
		this.chat = chat;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer) {
		PacketBuffer packetBuffer = new PacketBuffer(buffer);

        try
        {
            // The read string is limited to 32767 characters; any exception is printed and chat
            // keeps the value it had before the call.
            this.chat = (ChatComponentTranslation)IChatComponent.Serializer.func_150699_a(packetBuffer.func_150789_c(32767));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
	}

	@Override
	public void toBytes(ByteBuf buffer) {
        PacketBuffer packetBuffer = new PacketBuffer(buffer);
		try
        {
            // A serialization failure is printed and nothing is written for the chat component.
            packetBuffer.func_150785_a(IChatComponent.Serializer.func_150696_a(chat));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
	}
	
	public static class Handler implements IMessageHandler<BattleMessage, IMessage> {
        @Override
        public IMessage onMessage(BattleMessage message, MessageContext ctx) {
        	ClientProxy.battleManager.addMessage(message.chat.func_150261_e());
        	return null;        	
        }
    }
}
