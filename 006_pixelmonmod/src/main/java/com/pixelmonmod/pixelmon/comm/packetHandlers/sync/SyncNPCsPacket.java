/*
 * Sends NPC registry data to a client in ten packets: sync builds packets with index 0 to 9 of a
 * total of 10, encode passes index and total to ServerNPCRegistry.encodeNPCs, and decode hands the
 * buffer straight to ServerNPCRegistry.decodeNPCs.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncNPCsPacket extends AbstractPixelmonPacket {

	private int totalPackets;
	private int index;

	// Receive
	public SyncNPCsPacket() {
		super(PacketDirection.PLAY_CLIENT, true);
	}

	public SyncNPCsPacket(int totalPackets, int index) {
		this();

		this.index = index;
		this.totalPackets = totalPackets;
	}

	public static void sync(ServerPlayerEntity player) {
		for(int i = 0; i < 10; i++) NetworkHelper.sendPacket(player, new SyncNPCsPacket(10, i));
	}

	@Override
	public void decode(PacketBuffer buffer) {
		// The registry reads the data itself here, so decode does not fill index or totalPackets
		// on the received packet and the handler has nothing left to do.
		ServerNPCRegistry.decodeNPCs(buffer);
	}

	@Override
	public void encode(PacketBuffer buffer) {
		ServerNPCRegistry.encodeNPCs(buffer, this.index, this.totalPackets);
	}

	@Override
	protected void handlePacket(NetworkEvent.Context context) {

	}
}
