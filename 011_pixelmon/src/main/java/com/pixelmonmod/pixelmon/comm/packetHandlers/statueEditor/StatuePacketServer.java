/*
 * Carries a statue edit: a mode ordinal, a two-int statue id and one payload whose type depends on
 * the mode. The payload is a string, a boolean or an int. Its handler, run through func_152344_a,
 * first checks field_75098_d or func_70003_b(2, "pixelmon") and returns if neither holds.
 * Otherwise it scans the entity list for the EntityStatue whose id matches and calls the setter
 * for the mode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityStatue;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class StatuePacketServer implements IMessage {
	/**
	 * Each constructor sets exactly one of name, data and intData; the other two keep their Java
	 * defaults.
	 */
	EnumStatuePacketMode mode;
	/**
	 * The handler compares these two ints with each statue's getPokemonId through isIDSame.
	 */
	int[] id;
	String name;
	boolean data;
	int intData;

	public StatuePacketServer() {

	}
	
	public StatuePacketServer(EnumStatuePacketMode mode, int[] id, String name) {
		this.mode = mode;
		this.id = id;
		this.name = name;
	}

	public StatuePacketServer(EnumStatuePacketMode mode, int[] id, boolean data) {
		this.mode = mode;
		this.id = id;
		this.data = data;
	}

	public StatuePacketServer(EnumStatuePacketMode mode, int[] id, int intData) {
		this.mode = mode;
		this.id = id;
		this.intData = intData;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The read order mirrors toBytes: a short ordinal, two ints, then the payload for the
		// mode.
		mode = EnumStatuePacketMode.getFromOrdinal(buf.readShort());
		id = new int[] { buf.readInt(), buf.readInt() };
		// Modes without a case here carry no payload beyond the mode and id.
		switch (mode) {
		case SetLabel:
		case SetName:
		case SetAnimation:
		case SetTextureType:
		case SetGrowth:
			// SetGrowth and SetTextureType also travel as strings; the handler converts them with
			// growthFromString and getFromString.
			name = ByteBufUtils.readUTF8String(buf);
			break;
		case SetModelStanding:
			data = buf.readBoolean();
			break;
		case SetAnimationFrame:
			intData = buf.readInt();
			break;
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeShort((short) mode.ordinal());
		buf.writeInt(id[0]);
		buf.writeInt(id[1]);
		// The cases are listed in a different order from fromBytes, but each mode writes the same
		// type that fromBytes reads.
		switch (mode) {
		case SetLabel:
		case SetGrowth:
		case SetTextureType:
		case SetAnimation:
		case SetName:
			ByteBufUtils.writeUTF8String(buf, name);
			break;
		case SetModelStanding:
			buf.writeBoolean(data);
			break;
		case SetAnimationFrame:
			buf.writeInt(intData);
			break;
		}

	}

	public static class Handler implements IMessageHandler<StatuePacketServer, IMessage> {

		@Override
		public IMessage onMessage(StatuePacketServer message, MessageContext ctx) {
			ctx.getServerHandler().field_147369_b.func_184102_h().func_152344_a(() -> {
				// The edit is skipped unless field_75098_d is true or func_70003_b(2, "pixelmon")
				// returns true.
				if (!ctx.getServerHandler().field_147369_b.field_71075_bZ.field_75098_d && !ctx.getServerHandler().field_147369_b.func_70003_b(2, "pixelmon"))
					return;
				EntityStatue statue = null;
				// The scan stops at the first statue with a matching id; if none matches, the
				// packet has no effect.
				for (int i = 0; i < ctx.getServerHandler().field_147369_b.field_70170_p.field_72996_f.size(); i++) {
					Entity e = ctx.getServerHandler().field_147369_b.field_70170_p.field_72996_f.get(i);
					if (e instanceof EntityStatue && PixelmonMethods.isIDSame(((EntityStatue) e).getPokemonId(), message.id)) {
						statue = (EntityStatue) e;
						break;
					}
				}
				if (statue == null)
					return;

				switch (message.mode) {
				case SetLabel:
					statue.setLabel(message.name);
					break;
				case SetGrowth:
					statue.setGrowth(EnumGrowth.growthFromString(message.name));
					break;
				case SetTextureType:
					statue.setTextureType(EnumStatueTextureType.getFromString(message.name));
					break;
				case SetAnimation:
					statue.setAnimation(message.name);
					break;
				case SetName:
					// SetName applies its value through init, not through a plain setter.
					statue.init(message.name);
					break;
				case SetModelStanding:
					// The SetModelStanding flag is passed unchanged to setIsFlying.
					statue.setIsFlying(message.data);
					break;
				case SetAnimationFrame:
					statue.setAnimationFrame(message.intData);
					break;
				}
			});
			return null;
		}

	}
}
