/*
 * Sends a chester's int id to the server. The handler looks that id up in the sending player's
 * world and calls upgrade only after the tame, readiness and owner-name checks all pass.
 */
package com.talrarix.comm;

import com.talrarix.entitys.ChesterEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class UpgradeChesterPacket implements IMessage {
	
	/**
	 * toBytes does not write this field, so a received message starts with it null; the handler
	 * sets it only when the checks succeed.
	 */
	public ChesterEntity chester;
	
	private int entityId;
	
	/**
	 * Needed so the channel can build a blank message before fromBytes fills entityId.
	 */
	public UpgradeChesterPacket() {
	}
	
	public UpgradeChesterPacket(ChesterEntity chester) {
		this.chester = chester;
		this.entityId = chester.func_145782_y();
	}
	
	
	@Override
	public void fromBytes(ByteBuf buf) {
		this.entityId = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.entityId);
	}
	
	public static class Handler implements IMessageHandler<UpgradeChesterPacket, IMessage> {

		@Override
		public IMessage onMessage(UpgradeChesterPacket message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			Entity entity = player.field_70170_p.func_73045_a(message.entityId);
			if (entity instanceof ChesterEntity) {
				ChesterEntity chester = (ChesterEntity) entity;
				// Names are compared ignoring case, so only a request from the owning player
				// upgrades the chester.
				if (chester.func_70909_n() && chester.readyToUpgrade()
						&& chester.func_70902_q() instanceof EntityPlayer
						&& player.getDisplayName().equalsIgnoreCase(((EntityPlayer) chester.func_70902_q()).getDisplayName())) {
					message.chester = chester;
					chester.upgrade();
				}
			}
			return null;
		}
		
		
	}
	
	
	

}
