package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.DynamaxCheerBattleAction;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.RaidCheerBoost;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidShieldState;
import com.pixelmonmod.pixelmon.battles.raids.strategy.CheerRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.status.ChiStrikeStatus;
import com.pixelmonmod.pixelmon.battles.status.LightScreen;
import com.pixelmonmod.pixelmon.battles.status.Reflect;

/**
 * Affects the way the Dynamax raid cheering pokemon works. The mechanics for rolling the cheer,
 * determining effects, and also if it succeeds or not.
 *
 * @param cheerSuccessChance Determines the success rate of the cheer. If the success rate fails,
 *                           the cheer will do nothing, regardless of the effect rolled.
 */
public record DynamaxCheerRaidStrategy(
	float cheerSuccessChance
) implements CheerRaidStrategy {

	public static final MapCodec<DynamaxCheerRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
		Codec.FLOAT.fieldOf("cheer_success_chance").forGetter(DynamaxCheerRaidStrategy::cheerSuccessChance)
	).apply(instance, DynamaxCheerRaidStrategy::new));

	@Override
	public RaidStrategyType<?> type() {
		return RaidStrategyType.DYNAMAX_CHEER;
	}

	@Override
	public boolean canCheer(BattleParticipant cheerer) {
		// Cheering needs a revive timer of exactly 1; a participant without the timer cannot
		// cheer.
		if (!cheerer.has(ContextKeys.RAID_REVIVE_TIMER)) return false;

		Integer reviveTimer = cheerer.get(ContextKeys.RAID_REVIVE_TIMER);
		return reviveTimer == 1;
	}

	@Override
	public boolean rollCheerSuccess(BattleParticipant cheerer) {
		return cheerer.getBattleController().randomness().rollCheerChance(cheerSuccessChance);
	}

	@Override
	public void cheer(BattleParticipant boss, BattleParticipant cheerer) {
		// Calculate the effect
		BattleController bc = cheerer.getBattleController();
		bc.sendToAll("raid.cheer", cheerer.getName());

		// A missing shield state counts as no shields raised.
		int shields = boss.getOrDefault(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.EMPTY).shieldsRaised();
		// A sixth effect is counted only while shields are raised; case 5 also checks shields
		// itself and does nothing without them.
		int effectCount = shields == 0 ? 5 : 6;
		int effect = bc.randomness().chooseRaidCheerEffect(effectCount);
		// Effects act from the cheerer's first Pokémon; ally effects reach its team.
		PixelmonWrapper pw = cheerer.allPokemon[0];

		// Stays false unless some effect changed something, so a cheer with nothing to do is
		// reported as failed.
		boolean success = false;

		switch (effect) {
			case 0: // Reflect
				if (new Reflect().apply(pw, false)) {
					success = true;
				}
				break;
			case 1: // Light screen
				if (new LightScreen().apply(pw, false)) {
					success = true;
				}
				break;
			case 2: // Heals party to full health
				// The cheerer's own Pokémon is excluded; fainted and full-health allies are
				// skipped.
				for (PixelmonWrapper ally : pw.getTeamPokemonExcludeSelf()) {
					float ahp = ally.getHealthPercent();
					if (!ally.isFainted() && ahp < 100) {
						ally.healByPercent(100);
						bc.sendToAll("pixelmon.effect.washealed", ally.getNickname());
						success = true;
					}
				}
				break;
			case 3: // Increase stats
				// One boost is rolled and given to every team member, the cheerer's Pokémon
				// included.
				RaidCheerBoost boost = bc.randomness().chooseRaidCheerBoost();
				for (PixelmonWrapper ally : pw.getTeamPokemon()) {
					if (boost.chiStrike()) {
						ChiStrikeStatus.applyStatus(ally);
						success = true;
					} else {
						// |= keeps success true once any ally's stat rose.
						success |= ally.getBattleStats().increaseStat(boost.amount(), boost.stat(), pw, false);
					}
				}
				break;
			case 4: // Remove status effects
				for (PixelmonWrapper ally : pw.getTeamPokemon()) {
					if (ally.removePrimaryStatus(true) != null) {
						success = true;
					}
				}
				break;
			case 5: // Destroy all barriers
				if (shields > 0) {
					// Shields drop to empty but are marked activated, and the displayed shields
					// are set to zero.
					boss.set(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.EMPTY.withActivated(true));
					bc.sendToAll("raid.barrier.destroy", boss.getDisplayName());
					boss.controlledPokemon.getFirst().updateRaidShields(0);
					success = true;
				}
				break;
		}

		if (success) {
			bc.sendToAll("raid.cheer.success", cheerer.getName());
		} else {
			bc.sendToAll("raid.cheer.fail");
		}
	}

	@Override
	public void cheerFailed(BattleParticipant cheerer) {
		cheerer.getBattleController().sendToAll("raid.cheer.fail");
	}

	/**
	 * Tries to roll the cheer effect on the {@link BattleParticipant}. If the action succeeds,
	 * the {@link #cheer(BattleParticipant, BattleParticipant)} method will be called for whatever effects
	 * should happen.
	 * <p>
	 * If the {@link #rollCheerSuccess(BattleParticipant)} method fails, it will call the {@link #cheerFailed(BattleParticipant)}
	 * method instead.
	 *
	 * @param boss  The boss {@link BattleParticipant}, passed on to the cheer.
	 * @param actor The {@link BattleParticipant} rolling for the cheer.
	 * @param action The {@link BattleAction} to tell Pixelmon that a cheer has happened.
	 * @return {@code true} if the action was handled as a cheer, otherwise {@code false}.
	 */
	@Override
	public boolean onBattleAction(BattleParticipant boss, BattleParticipant actor, BattleAction action) {
		// Returns false for other actions or when the actor cannot cheer; a rolled failure still
		// counts as handled and returns true.
		if (!(action instanceof DynamaxCheerBattleAction) || !canCheer(actor)) return false;

		if (rollCheerSuccess(actor)) {
			cheer(boss, actor);
		} else {
			cheerFailed(actor);
		}
		return true;
	}

}
