/*
 * The two ranch client packet modes, with a lookup from ordinal back to constant.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.ranch;

public enum EnumRanchClientPacketMode {
	ViewBlock, UpgradeBlock;

	public static EnumRanchClientPacketMode getFromOrdinal(int ord) {
		// Scans the constants in declaration order and returns null when no constant has the
		// ordinal, for example 2 or -1 with only ordinals 0 and 1 defined.
		for (EnumRanchClientPacketMode p : values())
			if (p.ordinal() == ord)
				return p;
		return null;
	}
}
