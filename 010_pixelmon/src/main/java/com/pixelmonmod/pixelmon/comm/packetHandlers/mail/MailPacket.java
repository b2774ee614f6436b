/*
 * Moves a letter's sealed flag, author, contents and the sender's UUID string as a packet, with
 * each string written as an int byte count followed by its bytes, and fromBytes reading fields in
 * the same order toBytes writes them. On receipt, the handler finds each listed player whose
 * func_110124_au equals that of the player on the sending connection. If that player's
 * func_70694_bm stack is an ItemMail not already marked non-editable, it replaces the stack's tag
 * with the packet's fields.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.mail;

import com.pixelmonmod.pixelmon.items.heldItems.ItemMail;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

public class MailPacket implements IMessage{
	
	private Boolean sealed;
	private String author;
	private String contents;
	private String playerUUID;
	
	public MailPacket(){}
	
	public MailPacket(Boolean sealed, String author, String contents, EntityPlayer user) {
		super();
		this.sealed = sealed;
		this.author = author;
		this.contents = contents;
		this.playerUUID = user.func_110124_au().toString();
	}
	
	private String readString(ByteBuf buf){
		int stringSize = buf.readInt();
		// Rejects a negative length or one larger than what remains, before allocating; for
		// example, a prefix of 5 with 3 readable bytes throws.
		if(stringSize < 0 || stringSize > buf.readableBytes()){
			throw new IndexOutOfBoundsException("Invalid string length: " + stringSize);
		}
		byte[] stringBuffer = new byte[stringSize];
		buf.readBytes(stringBuffer);
		// Decodes with the platform default charset, the same one writeString encodes with.
		return new String(stringBuffer);
	}
	
	private void writeString(String string, ByteBuf buf){
		byte[] bytes = string.getBytes();
		// The prefix counts bytes, not characters, so "abc" writes 3 and then three bytes, seven
		// in all.
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		sealed = buf.readBoolean();
		author = readString(buf);
		contents = readString(buf);
		playerUUID = readString(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(sealed);
		writeString(author, buf);
		writeString(contents, buf);
		writeString(playerUUID, buf);
	}

	public static class Handler implements IMessageHandler<MailPacket, IMessage>
	{
		@Override
		public IMessage onMessage(MailPacket message, MessageContext ctx)
		{
			//server side
			UUID targetUUID = ctx.getServerHandler().field_147369_b.func_110124_au();
			List<EntityPlayerMP> players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
			
			for(EntityPlayerMP player : players){
				if(player.func_110124_au().equals(targetUUID)){
					ItemStack letter = player.func_70694_bm();
					// Passes when the stack exists, holds an ItemMail, and lacks a tag whose
					// "editable" key is present and false; no tag, no key or true all pass.
					if(letter != null && letter.func_77973_b() instanceof ItemMail && !(letter.func_77942_o() && letter.func_77978_p().func_74764_b("editable") && !letter.func_77978_p().func_74767_n("editable"))){
						NBTTagCompound nbtData = new NBTTagCompound();
						// Storing the inverse of sealed makes a sealed letter non-editable, so the
						// check above refuses later writes to it.
						nbtData.func_74757_a("editable", !message.sealed);
						nbtData.func_74778_a("author", message.author);
						nbtData.func_74778_a("contents", message.contents);
						// The whole tag is replaced, so any other keys on the stack are dropped.
						letter.func_77982_d(nbtData);
					}
					else{
						FMLLog.info("the hell?");
					}
				}
				
			}
			return null;
		}
	}

}
