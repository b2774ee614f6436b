/*
 * The four ranch server packet modes, with a linear lookup from an ordinal back to its constant.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.ranch;

public enum EnumRanchServerPacketMode {
	AddPokemon, CollectEgg, RemovePokemon, ExtendRanch;

	/**
	 * Returns null for any value outside 0 to 3, so callers must handle a missing mode.
	 */
	public static EnumRanchServerPacketMode getFromOrdinal(int ordinal) {
		for (EnumRanchServerPacketMode p : values())
			if (p.ordinal() == ordinal)
				return p;
		return null;
	}
}
