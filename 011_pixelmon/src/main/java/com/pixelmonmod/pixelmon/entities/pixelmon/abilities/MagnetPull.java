package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class MagnetPull extends AbilityBase
{
	@Override
	public boolean stopsSwitching(PixelmonWrapper user, PixelmonWrapper opponent)
	{
		return opponent.pokemon.type.contains(EnumType.Steel);
	}
}
