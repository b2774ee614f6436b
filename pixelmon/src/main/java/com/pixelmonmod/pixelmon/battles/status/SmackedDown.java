package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import java.util.List;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Only type effectiveness is changed; all other status behaviour is inherited from StatusBase.
 */
public class SmackedDown extends StatusBase
{
	public SmackedDown() {
		super(StatusType.SmackedDown);
	}

	/**
	 * Changes how ground moves will interact with the status's target.
	 */
	@Override
	public List<Holder<Type>> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Holder<Type>> types) {
		// With no wrapper or no current attack, the target's types are returned unchanged.
		PixelmonWrapper userPW = user;
		
		// Ground moves ignore the target's Flying type
		if (userPW != null && userPW.attack != null &&
			userPW.attack.getType().is(Type.GROUND)) {
				return Type.ignoreType(ServerLifecycleHooks.getCurrentServer().registryAccess(), types, Type.FLYING);
		}
		return types;
	}
}
