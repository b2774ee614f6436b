/*
 * Carries the data for one NPC editor screen, for a trainer, a chatting NPC or a shopkeeper. Each
 * typed constructor sets the type and only that type's fields. toBytes writes the type and then
 * that type's payload, fromBytes reads them back in the same order, and the handler copies the
 * result into static fields of the matching editor GUI class, where the open screen can pick it
 * up.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.client.gui.npcEditor.GuiChattingNPCEditor;
import com.pixelmonmod.pixelmon.client.gui.npcEditor.GuiShopkeeperEditor;
import com.pixelmonmod.pixelmon.client.gui.npcEditor.GuiTrainerEditor;
import com.pixelmonmod.pixelmon.comm.SetTrainerData;
import com.pixelmonmod.pixelmon.enums.EnumNPCType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SetNPCEditData implements IMessage
{
	SetTrainerData data;	// used for Trainer
	/**
	 * Chooses which fields are filled and serialised; fields of the other types stay null.
	 */
	EnumNPCType npcType;
	ArrayList<String> chatPages;
	String name;
	String json;			// used for storing shopkeeper items
	
	/**
	 * Needed so the network layer can build an empty message before calling fromBytes.
	 */
	public SetNPCEditData()
	{
		
	}
	
	public SetNPCEditData(SetTrainerData data)
	{
		this.npcType = EnumNPCType.Trainer;
		this.data = data;
	}
	
	public SetNPCEditData(String name, ArrayList<String> chatPages)
	{
		this.name = name;
		this.npcType = EnumNPCType.ChattingNPC;
		this.chatPages = chatPages;
	}
	
	public SetNPCEditData(String json, String name)
	{
		this.json = json;
		this.name = name;
		this.npcType = EnumNPCType.Shopkeeper;
	}
	
	@Override
	public void toBytes(ByteBuf buffer) 
	{
		// Sent as a short ordinal and turned back by getFromOrdinal, so the enum order must match
		// on both ends. Other types write nothing after this value.
		buffer.writeShort(this.npcType.ordinal());
		switch (this.npcType)
		{
		case Trainer:
			data.encodeInto(buffer);
			break;
		case ChattingNPC:
			ByteBufUtils.writeUTF8String(buffer, this.name);
			// The page count goes out as a short and is read back as a signed short, so counts
			// above 32767 would come back negative and the read loop would add no pages.
			buffer.writeShort(this.chatPages.size());
			for (String page : this.chatPages)
			{
				ByteBufUtils.writeUTF8String(buffer, page);
			}
			break;
		case Shopkeeper:
			ByteBufUtils.writeUTF8String(buffer, this.name);
			ByteBufUtils.writeUTF8String(buffer, this.json);
			break;
		}
	}

	@Override
	public void fromBytes(ByteBuf buffer) 
	{
		this.npcType = EnumNPCType.getFromOrdinal(buffer.readShort());
		switch (this.npcType)
		{
		case Trainer:
			data = new SetTrainerData();
			data.decodeInto(buffer);
			break;
		case ChattingNPC:
			this.name = ByteBufUtils.readUTF8String(buffer);
			this.chatPages = new ArrayList<String>();
			int numPages = buffer.readShort();
			for (int i = 0; i < numPages; i++)
			{
				this.chatPages.add(ByteBufUtils.readUTF8String(buffer));
			}
			break;
		case Shopkeeper:
			this.name = ByteBufUtils.readUTF8String(buffer);
			this.json = ByteBufUtils.readUTF8String(buffer);
			break;
		}
	}
	
	public static class Handler implements IMessageHandler<SetNPCEditData, IMessage> 
	{
		@Override
		public IMessage onMessage(SetNPCEditData message, MessageContext ctx) 
		{
			// chatChanged is raised only for chat data, so the chat editor can tell that its pages
			// were replaced.
			switch (message.npcType)
			{
			case Trainer:
				GuiTrainerEditor.trainerData = message.data;
				break;
			case ChattingNPC:
				GuiChattingNPCEditor.name = message.name;
				GuiChattingNPCEditor.chatPages = message.chatPages;
				GuiChattingNPCEditor.chatChanged = true;
				break;
			case Shopkeeper:
				GuiShopkeeperEditor.name = message.name;
				GuiShopkeeperEditor.json = message.json;
				break;
			}
			return null;
		}
	}

}
