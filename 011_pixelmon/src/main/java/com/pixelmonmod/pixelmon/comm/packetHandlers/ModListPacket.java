/*
 * Sends a list of mod ids and, on receipt, posts them in a RecievedModListEvent with the
 * connection's field_147369_b. toBytes ignores modIds: it scans the mods folder and a 1.10.2
 * folder under Pixelmon.modDirectory, keeps only FMLModContainer results and writes a count
 * followed by each mod id. fromBytes reads that layout back into modIds.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.RecievedModListEvent;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.fml.common.FMLModContainer;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.discovery.ModDiscoverer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ModListPacket implements IMessage {
	public String[] modIds;

	public ModListPacket() {}
	
	public ModListPacket(String[] modIds) {
		this.modIds = modIds;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer) {
		int numMods = buffer.readInt();
		// Each string carries a length prefix of at least one byte, so a count above the remaining
		// bytes cannot be valid; rejecting it also stops a huge count from allocating a huge
		// array.
		if (numMods < 0 || numMods > buffer.readableBytes())
			throw new IllegalArgumentException("Invalid mod count: " + numMods);
		modIds = new String[numMods];
		for (int i = 0; i < numMods; i++)
			modIds[i] = ByteBufUtils.readUTF8String(buffer);
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		ArrayList<FMLModContainer> modList = new ArrayList<FMLModContainer>();
		ModDiscoverer discoverer = new ModDiscoverer();
		discoverer.findModDirMods(new File(Pixelmon.modDirectory, "mods"));
		File verDir = new File(Pixelmon.modDirectory, "1.10.2");
		// The version folder is optional and scanned only when it exists as a directory.
		if (verDir.isDirectory())
			discoverer.findModDirMods(verDir);
		List<ModContainer> mods = discoverer.identifyMods();
		modList.addAll(mods.stream().filter(mc -> (mc instanceof FMLModContainer)).map(mc -> (FMLModContainer) mc).collect(Collectors.toList()));
		
		buffer.writeInt(modList.size());
		for (FMLModContainer mc : modList)
			ByteBufUtils.writeUTF8String(buffer, mc.getModId());
	}
	
	public static class Handler implements IMessageHandler<ModListPacket, IMessage> {
		@Override
		public IMessage onMessage(ModListPacket message, MessageContext ctx) {
			Pixelmon.EVENT_BUS.post(new RecievedModListEvent(ctx.getServerHandler().field_147369_b, message.modIds));
			return null;
		}
		
	}
	
}
