/*
 * Splits one capture calculation into steps that are overridable defaults, and leaves tryCapture
 * to each implementation to choose and order them. calculateCapture builds CaptureValues from the
 * ball-modified catch rate and ball bonus. It then runs the normal or the raid pre-checks and
 * calls tryCapture only if they pass. A single CaptureValues carries state between the steps:
 * captureCalculation stores A and B, criticalCaptureCheck reads A, and shakeCountCheck reads A and
 * B. captureCalculation must therefore run first, or the later steps read A and B as 0.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;

public interface CaptureMethod {
    /**
     * Statuses in this list give a 2.5 multiplier, statuses in the next list give 1.5, and any
     * other status gives 1.
     */
    List<StatusType> MAJOR_STATUSES = Lists.newArrayList(StatusType.Freeze, StatusType.Sleep);
    List<StatusType> MINOR_STATUSES = Lists.newArrayList(StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Burn);

    default CaptureValues calculateCapture(CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, @Nullable RaidData raid, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        CaptureValues values = constructValues(pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // A null raid selects the entity checks, which dereference health.getEntity(), so health
        // must come from the entity constructor. If the checks fail, the values return uncaught
        // with zero shakes.
        if (raid == null ? preCaptureChecks(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode) : preRaidCaptureChecks(values, health, pokeBall, pokeBallEntity, raid, thrower, pokemon, mode)) {
            return tryCapture(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }
        return values;
    }

    default int calculateCatchRate(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokeBall.getLogic().modifyCaptureRate(pokeBall, pokeBallEntity, pokemon, pokemon.getForm().getCatchRate());
    }

    default double calculateBallBonus(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokeBall.getLogic().getCatchBonus(pokeBall, pokeBallEntity, thrower, pokemon, mode);
    }

    default CaptureValues constructValues(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        return new CaptureValues(
                calculateCatchRate(pokeBall, pokeBallEntity, thrower, pokemon, mode),
                calculateBallBonus(pokeBall, pokeBallEntity, thrower, pokemon, mode)
        );
    }

    default boolean preCaptureChecks(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        // Event listeners receive the values and can cancel the capture; a post that returns true
        // blocks it. The && chain stops at the first failing check, so a boss, an owned entity, a
        // level above maxLevel or bonus stats that prevent capture each end the attempt.
        return !Pixelmon.EVENT_BUS.post(new CaptureEvent.StartCapture(thrower, health.getEntity(), pokeBallEntity, values)) &&
                !health.getEntity().getBossTier().isBoss() &&
                health.getEntity().getOwner() == null &&
                health.getEntity().getPokemon().getPokemonLevel() <= PixelmonServerConfig.maxLevel &&
                !health.getEntity().getPokemon().getBonusStats().preventsCapture();
    }

    default boolean preRaidCaptureChecks(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, RaidData raid, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        return !Pixelmon.EVENT_BUS.post(new CaptureEvent.StartRaidCapture(thrower, pokemon, raid, values)) &&
                !health.getRaidPlayer().possibleCatch.getBonusStats().preventsCapture();
    }

    default double statusEffectCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        if (health.hasWrapper()) {
            PixelmonWrapper pw = health.getWrapper();
            // The status comes from the battle wrapper.
            StatusType currentStatus = pw == null ? pokemon.getStatus().type : pw.getPrimaryStatus().type;
            if (MAJOR_STATUSES.contains(currentStatus)) {
                return 2.5;
            } else if (MINOR_STATUSES.contains(currentStatus)) {
                return 1.5;
            }
        }
        return 1;
    }

    default void criticalCaptureCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        PlayerPartyStorage pps = StorageProxy.getParty(thrower);

        double am;
        double valueA = values.getVariable(CaptureValues.A);
        int caught = pps.playerPokedex.countCaught();
        // Example: 200 caught with A = 100 gives am = 100, so c = floor(100 / 6) = 16 and the
        // chance of a critical is 16 in 256.
        if (caught <= 30) {
            am = 0;
        } else if (caught <= 150) {
            am = valueA * .5;
        } else if (caught <= 300) {
            am = valueA;
        } else if (caught <= 450) {
            am = valueA * 1.5;
        } else if (caught <= 600) {
            am = valueA * 2.0;
        } else {
            am = valueA * 2.5;
        }

        if (pps.getCatchingCharm().isActive()) {
            // The charm scales am before the division by 6.
            am *= PixelmonConfigProxy.getGeneral().getCatchingCharmMultiplier();
        }

        int c = (int) Math.floor(am / 6);
        // nextInt(256) returns 0 to 255, so c = 0 never gives a critical and c >= 256 always does.
        if (RandomHelper.getRandom().nextInt(256) < c) {
            // This only counts when canCritical is still true, because isCritical checks both
            // flags.
            values.setCritical();
        }
    }

    default void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        double hpMax = health.getMaxHP();
        double hpCurrent = health.getCurrentHP();
        PixelmonWrapper pw = health.getWrapper();
        if (pw != null) {
            // The wrapper's in-battle health replaces the health snapshot.
            hpCurrent = pw.getHealth();
        }
        double bonusStatus = statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // Example: max 100, current 50, catch rate 45, bonus 1 and status 1 give (300 - 100) * 45
        // / 300 = 30. A ball bonus of 0 makes A 0.
        double valueA = ((((3 * hpMax) - (2 * hpCurrent))) * values.getCatchRate() * values.getBallBonus() / (3 * hpMax)) * bonusStatus;
        // B is the fourth root of 255/A, rounded to a multiple of 1/4096, then 65536 divided by
        // that. For A = 30 the root is 1.70752, so B = 38380, and each roll passes with a chance
        // of 38381 in 65536, about 0.59. When A is 0 the quotient is infinite and B ends as 0.
        double valueB = Math.round(Math.pow((255 / valueA), 0.25) * 4096) / 4096.0;
        valueB = Math.floor(65536 / valueB);
        values.setVariable(CaptureValues.A, valueA);
        values.setVariable(CaptureValues.B, valueB);
    }

    default void shakeCountCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {

        double valueA = values.getVariable(CaptureValues.A);
        double valueB = values.getVariable(CaptureValues.B);

        // A B of 0 skips every roll, so shakes stay at 0 and trySetCaught(4) fails.
        if (values.getCatchRate() > 0 && valueB != 0) {
            if (valueA < 255) {
                // The loop does not stop on a failed roll, so shakes counts successful rolls, not
                // consecutive ones. A critical ends on its first success as caught with one shake.
                for (int i = 0; i < 4; i++) {
                    int roll = RandomHelper.getRandom().nextInt(65536);
                    if (roll <= valueB) {
                        values.addShake();
                        if (values.isCritical()) {
                            values.setCaught(1);
                            return;
                        }
                    }
                }
            } else {
                // An A of 255 or more skips the rolls and sets four shakes, so the capture always
                // succeeds.
                values.setShakes(4);
            }
        }
        values.trySetCaught(4);
    }

    /**
     * Implementations decide which steps run and in what order. captureCalculation must come
     * before the steps that read A and B.
     */
    CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayerEntity thrower, Pokemon pokemon, PokeBallMode mode);
}
