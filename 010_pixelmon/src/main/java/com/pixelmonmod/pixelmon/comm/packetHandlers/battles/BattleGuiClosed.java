/*
 * Empty server-bound message sent when the battle screen is closed, so both byte methods do
 * nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class BattleGuiClosed implements IMessage {

	@Override
	public void fromBytes(ByteBuf buf) {}

	@Override
	public void toBytes(ByteBuf buf) {}
	
	public static class Handler implements IMessageHandler<BattleGuiClosed, IMessage> {
        @Override
        public IMessage onMessage(BattleGuiClosed message, MessageContext ctx) {
        	// The battle is found through the server handler's field_147369_b; if none is
        	// registered the message has no effect.
        	BattleControllerBase battle = BattleRegistry.getBattle(ctx.getServerHandler().field_147369_b);
        	if (battle != null) {
        		// The battle is removed from the registry first, then its arena manager, when
        		// present, is told to end the battle.
        		BattleRegistry.deRegisterBattle(battle);
        		if (battle.arenaManager != null)
        			battle.arenaManager.endBattle();
        	}

        	return null;        	
        }
    }
}
