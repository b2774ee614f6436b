/*
 * Holds the shared capture methods: six generation constants built by one shake-based factory,
 * plus two methods with a fixed outcome. The generation methods differ only in whether the
 * critical-capture check runs. So the three older generations behave alike, and so do the three
 * newer ones. Each method fills in and returns the same CaptureValues object it was given.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * The capture methods that {@link CaptureMethodRegistry} names. From generation 5 on, a critical capture may catch
 * on the first passing shake; before it there is none.
 */
public class CaptureMethods {
    /**
     * Each call builds a new anonymous instance, so GEN_8, GEN_6_7 and GEN_5 are distinct objects
     * that behave the same.
     */
    public static final CaptureMethod GEN_8 = shakes(true);
    public static final CaptureMethod GEN_6_7 = shakes(true);
    public static final CaptureMethod GEN_5 = shakes(true);
    public static final CaptureMethod GEN_3_4 = shakes(false);
    public static final CaptureMethod GEN_2 = shakes(false);
    public static final CaptureMethod GEN_1 = shakes(false);

    public static final CaptureMethod ALWAYS_CAPTURE = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            // Health, ball, thrower and Pokémon are ignored; every throw records the same
            // setCaught(4).
            values.setCaught(4);
            return values;
        }
    };

    public static final CaptureMethod FIFTY_FIFTY = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            // One coin flip decides; on a loss the values are returned exactly as they arrived.
            if (RandomHelper.getRandom().nextBoolean()) {
                values.setCaught(4);
            }
            return values;
        }
    };

    /**
     * The catch rate and ball bonus against the Pokemon's health and status, then four shake rolls.
     */
    private static CaptureMethod shakes(boolean critical) {
        return new CaptureMethod() {
            @Override
            public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
                // The steps run in this fixed order on one values object, so the critical check
                // sees the base calculation's results and the shake check sees both.
                this.captureCalculation(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
                if (critical) {
                    this.criticalCaptureCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
                }
                this.shakeCountCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
                return values;
            }
        };
    }
}
