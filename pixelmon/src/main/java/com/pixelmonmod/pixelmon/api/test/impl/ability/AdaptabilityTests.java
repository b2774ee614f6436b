/*
 * Tests the Adaptability ability by pairing two blue-form Basculin that differ only in ability,
 * one with Rock Head and one with Adaptability, and having each use one damaging move on its own
 * Floragato in a double battle. Every test builds the same lineup, takes one full turn inside
 * takeFullTurn, then reads each attacker's lastAttack total damage and compares the two numbers,
 * so the Rock Head Basculin is the baseline. The tests vary the tera type and which Basculin
 * terastallizes that turn, and expect either a fixed damage ratio within 1 point or exact
 * equality. Each test returns the first failing check as a TestResult failure, or success when all
 * checks pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;

@BattleTestClass
public class AdaptabilityTests {

    @BattleTest
    public static CompletableFuture<TestResult> testAdaptabilityIncreasesSTAB(BattleTestHelper helper) {
        // Both Basculin have the same species, form and single move, so any difference in damage
        // comes from the ability alone.
        Pokemon basculinRockHead = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ROCK_HEAD).form("blue").moves(AttackRegistry.AQUA_JET).build();
        Pokemon basculinAdaptability = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ADAPTABILITY).form("blue").moves(AttackRegistry.AQUA_JET).build();
        // The two Floragato are built the same way and know only Sleep Talk, so each Basculin has
        // an identical target.
        Pokemon floragato1 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon floragato2 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{basculinRockHead, basculinAdaptability});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{floragato1, floragato2});

        // The builder settings are applied before start. The checks run in thenApply once the
        // started battle's controller is available, so the returned future completes with the test
        // result.
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Each Basculin targets a different Floragato, so the two hits land on separate,
                // identical Pokémon and neither reading depends on damage the other has already
                // dealt.
                player1.attackTarget(basculinRockHead, 1, floragato1);
                player1.attackTarget(basculinAdaptability, 1, floragato2);
                // attackAuto picks the Floragato moves, and only the Basculin totals are read
                // afterward.
                player2.attackAuto(floragato1);
                player2.attackAuto(floragato2);
            });

            // lastAttack holds the move each Basculin used this turn, and getTotalDamage gives the
            // whole-point damage it dealt, which both later checks compare.
            int dmgRockHead = player1.asWrapper(basculinRockHead).lastAttack.moveResults.getTotalDamage();
            int dmgAdaptability = player1.asWrapper(basculinAdaptability).lastAttack.moveResults.getTotalDamage();

            // The ordering check runs before the ratio check, so a missing or reversed boost is
            // reported as such rather than as a ratio mismatch.
            if (dmgRockHead >= dmgAdaptability) {
                return TestResult.failure("The Basculin with Rock Head should have done less damage than the Basculin with Adaptability.");
            }

            // Plain STAB is 1.5 and Adaptability's is 2.0, so the ratio is 1.5 / 2.0 = 0.75. The
            // game rounds each total separately, so 40 from Adaptability pairs with 30 give or take 1.
            if (Math.abs(dmgRockHead - dmgAdaptability * 0.75f) > 1) {
                return TestResult.failure("The Basculin with Rock Head should have done 3/4 of the damage that the Basculin with Adaptability did.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAdaptabilityWithTerastallization(BattleTestHelper helper) {
        Pokemon basculinRockHead = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ROCK_HEAD).form("blue").moves(AttackRegistry.AQUA_JET).teraType(Type.WATER).build();
        Pokemon basculinAdaptability = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ADAPTABILITY).form("blue").moves(AttackRegistry.AQUA_JET).teraType(Type.WATER).build();
        Pokemon floragato1 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon floragato2 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{basculinRockHead, basculinAdaptability});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{floragato1, floragato2});

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Both Basculin terastallize into Water, the same type as Aqua Jet, before the
                // attacks are queued in the turn.
                player1.terastallize(basculinRockHead);
                player1.terastallize(basculinAdaptability);
                player1.attackTarget(basculinRockHead, 1, floragato1);
                player1.attackTarget(basculinAdaptability, 1, floragato2);
                player2.attackAuto(floragato1);
                player2.attackAuto(floragato2);
            });

            // Both Basculin must have terastallized, or the damage comparison below would not be
            // testing the tera case at all.
            if (!player1.asWrapper(basculinRockHead).isTerastallized()) {
                return TestResult.failure("The Basculin with Rock Head did not Terastallize.");
            }

            if (!player1.asWrapper(basculinAdaptability).isTerastallized()) {
                return TestResult.failure("The Basculin with Adaptability did not Terastallize.");
            }

            // Damage is read only after both tera checks pass, using the same per-attack totals as
            // the first test.
            int dmgRockHead = player1.asWrapper(basculinRockHead).lastAttack.moveResults.getTotalDamage();
            int dmgAdaptability = player1.asWrapper(basculinAdaptability).lastAttack.moveResults.getTotalDamage();

            if (dmgRockHead >= dmgAdaptability) {
                return TestResult.failure("The Basculin with Rock Head should have done less damage than the Basculin with Adaptability.");
            }

            // 0.8889 is 8/9, the ratio of a 2.0 boost to 2.25. The int cast truncates, so a total
            // of 45 gives 45 * 0.8889 = 40.0005, an expected value of 40, and the check then
            // accepts 39 to 41.
            int expectedDamage = (int) (dmgAdaptability * 0.8889f);

            if (Math.abs(dmgRockHead - expectedDamage) > 1) {
                // The failure message lists both totals and the expected value, so a mismatch can
                // be traced without rerunning the test.
                return TestResult.failure("The Basculin with Rock Head should have done 88.89% of the damage that the Basculin with Adaptability did. \n" +
                        "Basculin Rock Head Damage:    " + dmgRockHead + "\n" +
                        "Basculin Adaptability Damage: " + dmgAdaptability + "\n" +
                        "Expected Damage:              " + expectedDamage);
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAdaptabilityWithDifferentTeraTypeThanMove(BattleTestHelper helper) {
        // Both Basculin carry a Grass tera type, which differs from Aqua Jet's Water type.
        Pokemon basculinRockHead = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ROCK_HEAD).form("blue").moves(AttackRegistry.AQUA_JET).teraType(Type.GRASS).build();
        Pokemon basculinAdaptability = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ADAPTABILITY).form("blue").moves(AttackRegistry.AQUA_JET).teraType(Type.GRASS).build();
        Pokemon floragato1 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon floragato2 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{basculinRockHead, basculinAdaptability});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{floragato1, floragato2});

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Only the Adaptability Basculin terastallizes, so the Rock Head one stays
                // untransformed and serves as the baseline.
                player1.terastallize(basculinAdaptability);
                player1.attackTarget(basculinRockHead, 1, floragato1);
                player1.attackTarget(basculinAdaptability, 1, floragato2);
                player2.attackAuto(floragato1);
                player2.attackAuto(floragato2);
            });

            // Both states are asserted because the equality check below only has meaning if
            // exactly one Basculin terastallized.
            if (player1.asWrapper(basculinRockHead).isTerastallized()) {
                return TestResult.failure("The Basculin with Rock Head should not have Terastallized.");
            }

            if (!player1.asWrapper(basculinAdaptability).isTerastallized()) {
                return TestResult.failure("The Basculin with Adaptability should have Terastallized.");
            }

            int dmgRockHead = player1.asWrapper(basculinRockHead).lastAttack.moveResults.getTotalDamage();
            int dmgAdaptability = player1.asWrapper(basculinAdaptability).lastAttack.moveResults.getTotalDamage();

            // The check is exact equality with no tolerance. Once the Adaptability Basculin has
            // terastallized into Grass, its Water move must deal the same total as the Rock Head
            // one.
            if (dmgRockHead != dmgAdaptability) {
                return TestResult.failure("The Basculin with Rock Head should have done the same amount of damage as the Basculin with Adaptability.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAdaptabilityWithDifferentTeraTypeThanMoveNotTerastallized(BattleTestHelper helper) {
        // The setup matches the previous test, including the Grass tera type, but neither Basculin
        // terastallizes, so the first test's 0.75 ratio is expected.
        Pokemon basculinRockHead = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ROCK_HEAD).form("blue").moves(AttackRegistry.AQUA_JET).teraType(Type.GRASS).build();
        Pokemon basculinAdaptability = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ADAPTABILITY).form("blue").moves(AttackRegistry.AQUA_JET).teraType(Type.GRASS).build();
        Pokemon floragato1 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon floragato2 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{basculinRockHead, basculinAdaptability});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{floragato1, floragato2});

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackTarget(basculinRockHead, 1, floragato1);
                player1.attackTarget(basculinAdaptability, 1, floragato2);
                player2.attackAuto(floragato1);
                player2.attackAuto(floragato2);
            });

            // Neither Basculin may have terastallized, because this test isolates a tera type that
            // is set but unused.
            if (player1.asWrapper(basculinRockHead).isTerastallized()) {
                return TestResult.failure("The Basculin with Rock Head should not have Terastallized.");
            }

            if (player1.asWrapper(basculinAdaptability).isTerastallized()) {
                return TestResult.failure("The Basculin with Adaptability should not have Terastallized.");
            }

            int dmgRockHead = player1.asWrapper(basculinRockHead).lastAttack.moveResults.getTotalDamage();
            int dmgAdaptability = player1.asWrapper(basculinAdaptability).lastAttack.moveResults.getTotalDamage();

            if (dmgRockHead >= dmgAdaptability) {
                return TestResult.failure("The Basculin with Rock Head should have done less damage than the Basculin with Adaptability.");
            }

            // Same rule as the first test: 1.5 / 2.0 = 0.75, within 1 for rounding, e.g. 40 → 30.
            if (Math.abs(dmgRockHead - dmgAdaptability * 0.75f) > 1) {
                return TestResult.failure("The Basculin with Rock Head should have done 3/4 of the damage that the Basculin with Adaptability did.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAdaptabilityWithStellarType(BattleTestHelper helper) {
        // Both Basculin use Tera Blast with a Stellar tera type and both terastallize, so the two
        // attacks differ only in ability.
        Pokemon basculinRockHead = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ROCK_HEAD).form("blue").moves(AttackRegistry.TERA_BLAST).teraType(Type.STELLAR).build();
        Pokemon basculinAdaptability = helper.createDefaultPokemon(PixelmonSpecies.BASCULIN).ability(AbilityRegistry.ADAPTABILITY).form("blue").moves(AttackRegistry.TERA_BLAST).teraType(Type.STELLAR).build();
        Pokemon floragato1 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon floragato2 = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{basculinRockHead, basculinAdaptability});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{floragato1, floragato2});

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.terastallize(basculinRockHead);
                player1.terastallize(basculinAdaptability);
                player1.attackTarget(basculinRockHead, 1, floragato1);
                player1.attackTarget(basculinAdaptability, 1, floragato2);
                player2.attackAuto(floragato1);
                player2.attackAuto(floragato2);
            });

            // The wrappers are fetched once here because the type, move-type and damage checks
            // below all read them.
            PixelmonWrapper pwBasculinRockHead = player1.asWrapper(basculinRockHead);
            PixelmonWrapper pwBasculinAdaptability = player1.asWrapper(basculinAdaptability);

            if (!pwBasculinRockHead.isTerastallized()) {
                return TestResult.failure("The Basculin with Rock Head should have Terastallized.");
            }

            if (!pwBasculinAdaptability.isTerastallized()) {
                return TestResult.failure("The Basculin with Adaptability should have Terastallized.");
            }

            // Every type the wrapper reports must be Stellar. The loop returns on the first other
            // type and names it, and an empty type list passes.
            for (Holder<Type> type : pwBasculinRockHead.getTypes()) {
                if (!type.is(Type.STELLAR)) {
                    return TestResult.failure("The Basculin with Rock Head should only be the Stellar type. The Basculin has the " + type.value().name().getString() + " type.");
                }
            }

            for (Holder<Type> type : pwBasculinAdaptability.getTypes()) {
                if (!type.is(Type.STELLAR)) {
                    return TestResult.failure("The Basculin with Adaptability should only be the Stellar type. The Basculin has the " + type.value().name().getString() + " type.");
                }
            }

            // Tera Blast itself must have taken the Stellar type, which is checked on each
            // Basculin's lastAttack.
            if (!pwBasculinRockHead.lastAttack.getType().is(Type.STELLAR)) {
                return TestResult.failure("The Tera Blast used by the Basculin with Rock Head was not Stellar type.");
            }

            if (!pwBasculinAdaptability.lastAttack.getType().is(Type.STELLAR)) {
                return TestResult.failure("The Tera Blast used by the Basculin with Adaptability was not Stellar type.");
            }

            // Damage is compared last, after the type checks confirm that both attacks were
            // Stellar Tera Blasts.
            int dmgRockHead = pwBasculinRockHead.lastAttack.moveResults.getTotalDamage();
            int dmgAdaptability = pwBasculinAdaptability.lastAttack.moveResults.getTotalDamage();

            // In this Stellar case the test expects no difference from the ability, so the two
            // totals must match exactly.
            if (dmgRockHead != dmgAdaptability) {
                return TestResult.failure("The Basculin with Rock Head should have done the same amount of damage as the Basculin with Adaptability.");
            }

            return TestResult.success();
        });
    }
}
