/*
 * Registers the upgrade message on the shared network channel, with its handler run on the server
 * side.
 */
package com.talrarix.comm;

import com.talrarix.Chester;

import cpw.mods.fml.relauncher.Side;

public class PacketRegistry {
	
	static int id = 0;
	
	public static void registerPackets() {
		Chester.network.registerMessage(UpgradeChesterPacket.Handler.class, UpgradeChesterPacket.class, id++, Side.SERVER);
	}

}
