package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;

/**
 * Weather with no per-turn effect whose only job is to change which types a damaging move sees on
 * a Flying target.
 */
public class MysteriousAirCurrent extends Weather {
	public MysteriousAirCurrent() {
		super(
			StatusType.MysteriousAirCurrent,
			-1,
			null,
			"",
			"",
			"",
			true,
			false
		);
	}

	@Override
	protected Weather getNewInstance(int turns) {
		return new MysteriousAirCurrent();
	}

	@Override
	protected void applyRepeatedEffect(BattleController bc) {}

	@Override
	public void applyRepeatedEffect(GlobalStatusController global) {}

	@Override
	protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
		// Reports one benefit whatever the user or target.
		return 1;
	}

	// removes the Flying type's weaknesses against damaging moves
	@Override
	public List<Holder<Type>> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Holder<Type>> types) {
		// handle flying type specially
		if (Attack.dealsDamage(user.attack) && types.stream().anyMatch(o -> o.is(Type.FLYING))) {
			// gravity takes precedence
			if (user.bc.globalStatusController().getGlobalStatus(StatusType.Gravity) != null) {
				// Gravity's result is returned as-is, so this weather's Flying adjustment is never
				// applied on top of it.
				return user.bc.globalStatusController().getGlobalStatus(StatusType.Gravity).modifyEffectiveTypes(user, target, types);
			}

			// Effectiveness is measured against Flying alone, so a second type on the target
			// cannot hide a Flying weakness.
			double effectiveness = Type.getTotalEffectiveness(
				Arrays.asList(
					user.getBattleController().holder(Type.FLYING)
				),
				user.attack.getType(),
				user.bc.isInverseBattle()
			);

			// if the move is super-effective against Flying, Flying no longer counts...
			if (effectiveness >= Effectiveness.SUPER.value()) {
				// ... a pure flying type is treated as Normal
				if (types.size() == 1) {
					// Returns a fresh list rather than editing the given one.
					return Arrays.asList(user.getBattleController().holder(Type.NORMAL));
				}

				// ... a dual type loses its flying type
				types.removeIf(o -> o.is(Type.FLYING));
			}
		}

		return types;
	}
}
