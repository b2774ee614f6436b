/*
 * Defines the capture pipeline as default steps around one abstract step, tryCapture.
 * calculateCapture builds CaptureValues from the ball-adjusted catch rate and ball bonus. It then
 * runs either the normal or the raid pre-checks, and calls tryCapture only if they pass; otherwise
 * it returns the values untouched. The steps share state through CaptureValues. captureCalculation
 * stores variables "A" and "B", which criticalCaptureCheck and shakeCountCheck read, so it must
 * run before them. criticalCaptureCheck must precede shakeCountCheck for a critical to end the
 * shakes early. tryCapture implementations choose which steps run and in what order.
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
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public interface CaptureMethod {
    /**
     * Freeze and Sleep give a 2.5 status multiplier in statusEffectCheck.
     */
    List<StatusType> MAJOR_STATUSES = Lists.newArrayList(
            StatusType.Freeze,
            StatusType.Sleep
    );

    /**
     * These four statuses give a 1.5 status multiplier. Any other status gives 1.0.
     */
    List<StatusType> MINOR_STATUSES = Lists.newArrayList(
            StatusType.Paralysis,
            StatusType.Poison,
            StatusType.PoisonBadly,
            StatusType.Burn
    );

    default CaptureValues calculateCapture(CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, @Nullable RaidData raid, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        CaptureValues values = constructValues(pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // A null raid selects the normal checks. Otherwise the raid checks run, and they expect
        // health to come from the raid constructor so that getRaidPlayer is not null.
        if (raid == null ?
                preCaptureChecks(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode)
                :
                preRaidCaptureChecks(values, health, pokeBall, pokeBallEntity, raid, thrower, pokemon, mode)) {
            return tryCapture(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }
        // When a pre-check fails, the values come back exactly as constructed, with no shake or
        // caught state set.
        return values;
    }

    default int calculateCatchRate(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Starts from the form's catch rate and lets the ball logic adjust it. The BallLogic
        // default returns it unchanged.
        return pokeBall.getLogic().modifyCaptureRate(pokeBall, pokeBallEntity, pokemon, pokemon.getForm().getCatchRate());
    }

    default double calculateBallBonus(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokeBall.getLogic().getCatchBonus(pokeBall, pokeBallEntity, thrower, pokemon, mode);
    }

    default CaptureValues constructValues(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return new CaptureValues(
                calculateCatchRate(pokeBall, pokeBallEntity, thrower, pokemon, mode),
                calculateBallBonus(pokeBall, pokeBallEntity, thrower, pokemon, mode)
        );
    }

    default boolean preCaptureChecks(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Every condition must hold: the event is not cancelled, the Pokémon is not a boss, it has
        // no owner, its level is at most the configured maximum, and it is not uncatchable. The
        // event is posted first, so it fires on every attempt, including ones the later conditions
        // reject.
        return !Pixelmon.EVENT_BUS.post(new CaptureEvent.StartCapture(
                        thrower, pokemon, pokeBallEntity, values))
                .isCanceled() &&
                !pokemon.isBoss() &&
                pokemon.getOwnerPlayerUUID() == null &&
                pokemon.getPokemonLevel() <= PixelmonServerConfig.maxLevel &&
                !pokemon.isUncatchable();
    }

    default boolean preRaidCaptureChecks(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, RaidData raid, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return !Pixelmon.EVENT_BUS.post(new CaptureEvent.StartRaidCapture(
                        thrower, pokemon, pokeBall, raid, values))
                .isCanceled() &&
                !health.getRaidPlayer().possibleCatch.isUncatchable();
    }

    default double statusEffectCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Without a wrapper there is no status bonus, and the multiplier is 1.0.
        if (health.hasWrapper()) {
            PixelmonWrapper pw = health.getWrapper();
            StatusType currentStatus = pw == null ? pokemon.getStatus().type : pw.getPrimaryStatus().type;
            if (MAJOR_STATUSES.contains(currentStatus)) return 2.5D;
            else if (MINOR_STATUSES.contains(currentStatus)) return 1.5D;
        }
        return 1.0D;
    }

    default void criticalCaptureCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        PlayerPartyStorage pps = StorageProxy.getPartyNow(thrower);
        double a = values.getVariable("A");
        int caught = thrower.getPokedexNow().countCaught();
        double am;
        // The critical base grows with the thrower's Pokédex caught count. For example, 200 caught
        // and A = 60 give am = 60, so c = floor(60 / 6) = 10, a 10 in 256 chance. With 30 or fewer
        // caught, a critical never happens.
        if (caught <= 30) am = 0;
        else if (caught <= 150) am = a * 0.5D;
        else if (caught <= 300) am = a;
        else if (caught <= 450 ) am = a * 1.5D;
        else if (caught <= 600)  am = a * 2;
        else  am = a * 2.5D;
        // The catching charm multiplier is applied after the tier, so it scales am before the
        // division by 6.
        if (pps.getCatchingCharm().isActive()) am *= PixelmonConfigProxy.getCharms().getCatchingCharmMultiplier();
        int c = (int) Math.floor(am / 6);
        // nextInt(256) yields 0 to 255, so any c of 256 or more makes every capture critical.
        if (RandomHelper.getRandom().nextInt(256) < c) values.setCritical();
    }

    default void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        double hpMax = health.getMaxHP();
        double hpCurrent = health.getCurrentHP();
        PixelmonWrapper pw = health.getWrapper();
        if (pw != null) {
            hpCurrent = pw.getHealth();
            hpMax = pw.getMaxHealth();
        }
        double bonusStatus = statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // A = ((3M - 2H) × catchRate × ballBonus / 3M) × status. For example, M = 100, H = 50,
        // rate 45, bonus 1.0 and no status give (300 - 100) × 45 / 300 = 30. At full HP the factor
        // is 1/3, and it approaches 1 as H nears 0.
        double a = (((3.0D * hpMax) - (2.0D * hpCurrent)) * values.getCatchRate() * values.getBallBonus() / (3.0D * hpMax)) * bonusStatus;
        // B takes the fourth root of 255 / A, rounded to the nearest 1/4096, and then computes
        // floor(65536 / that). For A = 30, the root is about 1.70752, so B = 38380. If A is 0, the
        // root is infinite and B floors to 0, which shakeCountCheck treats as no shakes.
        double b = Math.round(Math.pow(255 / a, 0.25D) * 4096) / 4096.0D;
        b = Math.floor(65536.0D / b);
        values.setVariable("A", a);
        values.setVariable("B", b);
    }

    default void shakeCountCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        double a = values.getVariable("A");
        double b = values.getVariable("B");
        // A zero catch rate or a B of 0 skips the rolls entirely, leaving the shake count as it
        // was.
        if (values.getCatchRate() > 0 && b != 0) {
            // An A of 255 or more sets four shakes without rolling.
            if (a < 255) {
                // Up to four independent rolls are made, and a failed roll does not stop the loop.
                // Each roll succeeds when it is at most B. With B = 38380, that is 38381 of the
                // 65536 possible values, about 58.6% per roll.
                for (int i = 0; i < 4; i++) {
                    int roll = RandomHelper.getRandom().nextInt(65536);
                    if (roll <= b) {
                        values.addShake();
                        // A critical capture ends at its first successful roll with setCaught(1),
                        // skipping the remaining rolls and trySetCaught.
                        if (values.isCritical()) {
                            values.setCaught(1);
                            return;
                        }
                    }
                }
            }
            else values.setShakes(4);
        }
        // Every non-critical path ends here, passing 4 to trySetCaught with the shakes gathered so
        // far.
        values.trySetCaught(4);
    }

    /**
     * Called only after the pre-checks pass. It receives the values already built from the catch
     * rate and ball bonus, and returns the final result.
     */
    CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode);
}
