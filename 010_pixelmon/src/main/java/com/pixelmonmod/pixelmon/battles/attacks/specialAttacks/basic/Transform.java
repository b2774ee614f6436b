package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.Add;

import net.minecraft.entity.player.EntityPlayerMP;

public class Transform extends SpecialAttackBase {
	
	public Transform() {
		super(EffectBase.ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// remove existing transforms
		for (int i = 0; i < user.pokemon.getStatusSize(); i++) {
			if (user.pokemon.getStatus(i) instanceof Transformed) {
				user.pokemon.removeStatus(user.pokemon.getStatus(i));
				user.pokemon.func_70096_w().func_75692_b(29, (short) 0);
			}
		}
		user.pokemon.func_70096_w().func_75692_b(29, (short) -1);
		user.pokemon.addStatus(new Transformed(user.pokemon, user.targets.get(0).pokemon), user.pokemon);
		// The update is sent only when func_70902_q() is non-null. That result is cast to
		// EntityPlayerMP, so it must be one.
		if (user.pokemon.func_70902_q() != null) {
			Pixelmon.network.sendTo(new Add(new PixelmonData(
					user.pokemon)), (EntityPlayerMP) user.pokemon.func_70902_q());
		}
		return true;
	}
}
