/*
 * Sends a ranch block's coordinates and a mode-dependent payload to the client, where the handler
 * opens the matching ranch GUI. The tile-entity constructor fills either the pokemon list and egg
 * (ViewBlock) or the four extend flags (UpgradeBlock). toBytes writes three ints, the mode ordinal
 * as a short, and then that mode's payload. fromBytes must read these back in the same order. The
 * handler copies the values into static fields of GuiRanchBlock or GuiExtendRanch, then passes the
 * GUI-opening call to func_152344_a.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.ranch;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityRanchBlock;
import com.pixelmonmod.pixelmon.client.gui.ranchblock.GuiExtendRanch;
import com.pixelmonmod.pixelmon.client.gui.ranchblock.GuiRanchBlock;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.enums.EnumGui;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Packet contents depend on the mode.
 */
public class RanchBlockClientPacket implements IMessage {
	/**
	 * Which of the remaining fields get serialized depends on the mode; ViewBlock uses pokemon,
	 * egg and hasEgg, and UpgradeBlock uses extendDirections.
	 */
	EnumRanchClientPacketMode mode;
	int x, y, z;
	ArrayList<PixelmonData> pokemon;
	PixelmonData egg;
	boolean hasEgg = false;
	/**
	 * Index i holds the canExtend result for a call with 1 in argument position i, so index 2
	 * comes from canExtend(0, 0, 1, 0); the flags stay false unless the mode is UpgradeBlock.
	 */
	boolean[] extendDirections = new boolean[4];

	/**
	 * fromBytes fills an instance made through this empty constructor when the packet is received.
	 */
	public RanchBlockClientPacket() {

	}

	public RanchBlockClientPacket(TileEntityRanchBlock rb, EnumRanchClientPacketMode mode) {
		this.mode = mode;
		this.x = rb.func_174877_v().func_177958_n();
		this.y = rb.func_174877_v().func_177956_o();
		this.z = rb.func_174877_v().func_177952_p();
		if (mode == EnumRanchClientPacketMode.ViewBlock) {
			this.pokemon = rb.getPokemonData();
			// Every entry in the list returned by getPokemonData gets boxNumber -1 before it is
			// sent.
			for (PixelmonData d : pokemon)
				d.boxNumber = -1;
			this.egg = rb.getPokemonEggData();

			// hasEgg lets toBytes write a flag in place of encoding a null egg.
			if (egg != null)
				hasEgg = true;
		} else if (mode == EnumRanchClientPacketMode.UpgradeBlock) {
			this.extendDirections[0] = rb.getBounds().canExtend(1, 0, 0, 0);
			this.extendDirections[1] = rb.getBounds().canExtend(0, 1, 0, 0);
			this.extendDirections[2] = rb.getBounds().canExtend(0, 0, 1, 0);
			this.extendDirections[3] = rb.getBounds().canExtend(0, 0, 0, 1);
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		// An ordinal with no matching constant leaves mode null, so neither branch runs and only
		// the coordinates are kept.
		mode = EnumRanchClientPacketMode.getFromOrdinal(buf.readShort());
		if (mode == EnumRanchClientPacketMode.ViewBlock) {
			pokemon = new ArrayList<PixelmonData>();
			int count = buf.readShort();
			for (int i = 0; i < count; i++) {
				PixelmonData p = new PixelmonData();
				p.decodeInto(buf);
				pokemon.add(p);
			}
			// The egg is decoded only when the flag is true; otherwise egg stays null.
			this.hasEgg = buf.readBoolean();
			if (hasEgg) {
				this.egg = new PixelmonData();
				egg.decodeInto(buf);
			}
		} else if (mode == EnumRanchClientPacketMode.UpgradeBlock) {
			for (int i = 0; i < 4; i++) {
				extendDirections[i] = buf.readBoolean();
			}
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		// The mode is written after the coordinates, matching the read order in fromBytes.
		buf.writeShort(mode.ordinal());
		if (mode == EnumRanchClientPacketMode.ViewBlock) {
			buf.writeShort(pokemon.size());
			for (PixelmonData d : pokemon)
				d.encodeInto(buf);
			buf.writeBoolean(this.hasEgg);
			if (this.hasEgg) {
				this.egg.encodeInto(buf);
			}
		} else if (mode == EnumRanchClientPacketMode.UpgradeBlock) {
			for (int i = 0; i < 4; i++) {
				buf.writeBoolean(extendDirections[i]);
			}
		}
	}

	public static class Handler implements IMessageHandler<RanchBlockClientPacket, IMessage> {

		@Override
		public IMessage onMessage(RanchBlockClientPacket message, MessageContext ctx) {
			if (message.mode == EnumRanchClientPacketMode.ViewBlock) {

				// These statics are assigned before the open call is handed to func_152344_a.
				GuiRanchBlock.pos = new int[] { message.x, message.y, message.z };
				GuiRanchBlock.pokemon = message.pokemon;
				GuiRanchBlock.egg = message.egg;
				Minecraft.func_71410_x().func_152344_a(() -> {
					// The coordinates passed to openGui are 0, 0, 0; the block position is carried
					// only in the static pos field set above.
					Minecraft.func_71410_x().field_71439_g.openGui(Pixelmon.instance, EnumGui.RanchBlock.getIndex(),
							Minecraft.func_71410_x().field_71439_g.field_70170_p, 0, 0, 0);
				});
			} else if (message.mode == EnumRanchClientPacketMode.UpgradeBlock) {

				GuiExtendRanch.pos = new int[] { message.x, message.y, message.z };
				GuiExtendRanch.extendDirections = message.extendDirections;
				Minecraft.func_71410_x().func_152344_a(() -> {
					Minecraft.func_71410_x().field_71439_g.openGui(Pixelmon.instance, EnumGui.ExtendRanch.getIndex(),
							Minecraft.func_71410_x().field_71439_g.field_70170_p, 0, 0, 0);
				});
			}

			// No reply packet is sent.
			return null;
		}

	}
}
