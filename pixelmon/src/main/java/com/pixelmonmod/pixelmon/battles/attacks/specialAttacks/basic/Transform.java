package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Illusion;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

public class Transform extends SpecialAttackBase {
	
	public static final int TRANSFORMED_PP = 5;

	public Transform() {
		super(EffectBase.ApplyStage.During, false);
	}

	/**
	 * Neither may be transformed already or behind an illusion, the target must be in the battle
	 * and not behind a substitute.
	 */
	public static boolean canTransformInto(PixelmonWrapper user, PixelmonWrapper target) {
		return target != null && target != user && target.isAlive()
				&& !user.hasStatus(StatusType.Transformed) && !target.hasStatus(StatusType.Transformed)
				&& !target.hasStatus(StatusType.Substitute)
				&& !(target.getBattleAbility() instanceof Illusion illusion && illusion.disguisedPokemon != null)
				&& !(user.getBattleAbility() instanceof Illusion own && own.disguisedPokemon != null);
	}

	/**
	 * The user becomes a copy of the target (Transform and Imposter), each copied move with 5 PP
	 * (or fewer if its maximum is lower).
	 */
	public static void transform(PixelmonWrapper user, PixelmonWrapper target) {
		if (!Transformed.transform(user, target)) {
			return;
		}
		Moveset moveset = user.getMoveset();
		moveset.clear();
		for (Attack attack : target.getMoveset().attacks) {
			if (attack != null) {
				Attack copy = new Attack(attack.getActualMove());
				copy.overrideMaxPP = Math.min(TRANSFORMED_PP, copy.getMaxPP());
				copy.pp = copy.overrideMaxPP;
				moveset.add(copy);
			}
		}
	}

	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		// Transform goes past Protect, but not past Crafty Shield.
		if (!canTransformInto(user, target) || target.hasStatus(StatusType.CraftyShield)) {
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		// remove existing transforms
		for (int i = 0; i < user.getStatusSize(); i++) {
			if (user.getStatuses().get(i) instanceof Transformed) {
				user.removeStatus(user.getStatuses().get(i));
			}
		}
		transform(user, target);
		// The battle Pokémon's changes reach its owner's client with the battle's updates.
		return user.hasStatus(StatusType.Transformed) ? AttackResult.succeeded : AttackResult.failed;
	}
}
