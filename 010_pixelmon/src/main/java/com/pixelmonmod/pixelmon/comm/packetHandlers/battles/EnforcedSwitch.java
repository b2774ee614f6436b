/*
 * Empty client-bound signal that the player must send out a new Pokémon, so both byte methods do
 * nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class EnforcedSwitch implements IMessage {

	@Override
	public void toBytes(ByteBuf buffer) {}

	@Override
	public void fromBytes(ByteBuf buffer) {}

	public static class Handler implements IMessageHandler<EnforcedSwitch, IMessage> {
        @Override
        public IMessage onMessage(EnforcedSwitch message, MessageContext ctx) {
        	// Shows a prompt, puts the client battle manager into EnforcedSwitch mode and records
        	// MainMenu as the mode to fall back to.
        	ClientProxy.battleManager.addMessage("Choose a new pokemon to send out!");
        	ClientProxy.battleManager.mode = BattleMode.EnforcedSwitch;
        	ClientProxy.battleManager.oldMode = BattleMode.MainMenu;
        	return null;
        }
    }
}
