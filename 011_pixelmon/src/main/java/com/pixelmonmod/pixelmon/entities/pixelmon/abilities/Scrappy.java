package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

import java.util.ArrayList;

public class Scrappy extends AbilityBase {
    @Override
	public ArrayList<EnumType> getEffectiveTypes(EntityPixelmon user, EntityPixelmon target)
	{
        PixelmonWrapper userPW = user.getPixelmonWrapper();
        // Normal and Fighting moves treat the target as if Ghost were not among its types; with no
        // wrapper or attack, types stay unchanged.
        if(userPW != null && userPW.attack != null && (userPW.attack.baseAttack.attackType == EnumType.Normal || userPW.attack.baseAttack.attackType == EnumType.Fighting))
            return EnumType.ignoreType(target.type, EnumType.Ghost);
        return target.type;
	}
}
