package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

public enum EnumStatuePacketMode {
	SetName, SetGrowth, SetLabel, SetTextureType, SetAnimation, SetModelStanding, SetAnimationFrame;

	public static EnumStatuePacketMode getFromOrdinal(int value) {
		for (EnumStatuePacketMode m : values())
			if (m.ordinal() == value)
				return m;
		return null;
	}
}
