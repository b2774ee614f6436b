package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

public enum EnumStatuePacketMode {
	SetName, SetGrowth, SetLabel, SetTextureType, SetAnimation, SetModelStanding, SetAnimationFrame, SetPalette, SetBoundingBoxMode, SetForm, SetShouldAnimate, SetCanMove, SetGender, SET_SPECIES;

	public static EnumStatuePacketMode getFromOrdinal(int value) {
		for (EnumStatuePacketMode m : values())
			if (m.ordinal() == value)
				return m;
		return null;
	}

	/**
	 * The value a packet carries for this mode: the flag for the on/off modes, the number for the
	 * frame, gender and species modes, the species named for SetName (null for a name that is
	 * none), the text for the rest.
	 */
	public Object chooseValueForMode(String name, boolean data, int intData) {
		switch (this) {
			case SetName:
				return PixelmonSpecies.get(name).flatMap(RegistryValue::getValue).orElse(null);
			case SetShouldAnimate:
			case SetModelStanding:
			case SetCanMove:
				return data;
			case SetAnimationFrame:
			case SetGender:
			case SET_SPECIES:
				return intData;
			default:
				return name;
		}
	}
}
