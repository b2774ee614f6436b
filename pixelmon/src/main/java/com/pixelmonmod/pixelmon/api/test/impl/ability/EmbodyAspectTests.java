/*
 * Four tests give Ogerpon one mask each, Terastallize it on turn one while both sides pick Sleep
 * Talk, and require it to be Terastallized with exactly one stat stage at +1: Speed for Teal,
 * Special Defense for Wellspring, Attack for Hearthflame, Defense for Cornerstone. A fifth test
 * uses the Teal Mask with Magikarp in reserve against a Deerling using Growl. It checks that the
 * battle ability becomes EmbodyAspect and stays so after a switch out and back in, and that Speed
 * is not boosted again on re-entry. Each test returns the future from start(), and its checks run
 * in thenApply once the controller exists.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.EmbodyAspect;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class EmbodyAspectTests {

    @BattleTest
    public static CompletableFuture<TestResult> testEmbodyAspectTealMask(BattleTestHelper helper) {
        // Both sides only know Sleep Talk, so the one stat stage the test checks is expected to
        // change only through the mask's ability and not through either move.
        Pokemon ogerpon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).heldItem(ItemRegistration.TEAL_MASK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon chewtle = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(ogerpon);
        TestParticipant player2 = helper.createParticipant(chewtle);

        return helper
            .setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
            .thenApply(controller -> {
                // Terastallize is queued before the move choice inside the same turn block, and
                // the checks below read the battler's state only after takeFullTurn has run that
                // turn.
                controller.takeFullTurn(() -> {
                    player1.terastallize(ogerpon);
                    player1.attackAuto(ogerpon);
                    player2.attackAuto(chewtle);
                });

                if (!player1.asWrapper().isTerastallized()) {
                    return TestResult.failure("The Ogerpon should have Terastallized.");
                }
                // The stage must be exactly 1, so a missing boost (0) and a doubled boost (2) both
                // fail.
                if (!(player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) == 1)) {
                    return TestResult.failure("The Ogerpon's Speed should have increased by one stage.");
                }

                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEmbodyAspectWellspringMask(BattleTestHelper helper) {
        // Same setup as the Teal Mask test, with the Wellspring Mask as the only difference.
        Pokemon ogerpon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).heldItem(ItemRegistration.WELLSPRING_MASK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon chewtle = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(ogerpon);
        TestParticipant player2 = helper.createParticipant(chewtle);

        return helper
            .setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.terastallize(ogerpon);
                    player1.attackAuto(ogerpon);
                    player2.attackAuto(chewtle);
                });

                if (!player1.asWrapper().isTerastallized()) {
                    return TestResult.failure("The Ogerpon should have Terastallized.");
                }
                // Only Special Defense is checked here, so a boost to some other stat as well
                // would not make this test fail.
                if (!(player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 1)) {
                    return TestResult.failure("The Ogerpon's Special Defense should have increased by one stage.");
                }

                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEmbodyAspectHearthflameMask(BattleTestHelper helper) {
        // Same setup again, with the Hearthflame Mask, which this test pairs with an Attack boost.
        Pokemon ogerpon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).heldItem(ItemRegistration.HEARTHFLAME_MASK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon chewtle = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(ogerpon);
        TestParticipant player2 = helper.createParticipant(chewtle);

        return helper
            .setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.terastallize(ogerpon);
                    player1.attackAuto(ogerpon);
                    player2.attackAuto(chewtle);
                });

                if (!player1.asWrapper().isTerastallized()) {
                    return TestResult.failure("The Ogerpon should have Terastallized.");
                }
                if (!(player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 1)) {
                    return TestResult.failure("The Ogerpon's Attack should have increased by one stage.");
                }

                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEmbodyAspectCornerstoneMask(BattleTestHelper helper) {
        // Same setup with the Cornerstone Mask, which this test pairs with a Defense boost.
        Pokemon ogerpon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).heldItem(ItemRegistration.CORNERSTONE_MASK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon chewtle = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(ogerpon);
        TestParticipant player2 = helper.createParticipant(chewtle);

        return helper
            .setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.terastallize(ogerpon);
                    player1.attackAuto(ogerpon);
                    player2.attackAuto(chewtle);
                });

                if (!player1.asWrapper().isTerastallized()) {
                    return TestResult.failure("The Ogerpon should have Terastallized.");
                }
                // A stage of exactly 1 on Defense is required, so for this mask a Speed boost in
                // its place would fail.
                if (!(player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) == 1)) {
                    return TestResult.failure("The Ogerpon's Defense should have increased by one stage.");
                }

                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEmbodyAspectPersistsAcrossSwitching(BattleTestHelper helper) {
        Pokemon ogerpon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).heldItem(ItemRegistration.TEAL_MASK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        // Magikarp is the second team member and only enters through the switch on the second
        // turn.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        // Deerling uses Growl every turn, so Ogerpon's Attack stage shows whether Growl reached
        // it, as each failure message describes.
        Pokemon deerling = helper.createDefaultPokemon(PixelmonSpecies.DEERLING).moves(AttackRegistry.GROWL).build();
        TestParticipant player1 = helper.createParticipant(ogerpon, magikarp);
        TestParticipant player2 = helper.createParticipant(deerling);

        return helper
            .setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.terastallize(ogerpon);
                    player1.attackAuto(ogerpon);
                    player2.attackAuto(deerling);
                });

                // asWrapper is given the Ogerpon explicitly because player1 also owns Magikarp,
                // and later turns change which of them is on the field.
                if (!player1.asWrapper(ogerpon).isTerastallized()) {
                    return TestResult.failure("The Ogerpon should have Terastallized.");
                }
                // The ability is read from the battle wrapper (getBattleAbility), so this checks
                // the in-battle ability rather than the Pokémon's stored one.
                if (!(player1.asWrapper(ogerpon).getBattleAbility() instanceof EmbodyAspect)) {
                    return TestResult.failure("The Ogerpon's Ability should be Embody Aspect after Terastallizing.");
                }
                // Only Growl lowers Attack in this battle, so exactly -1 means a single Growl
                // landed on Ogerpon.
                if (!(player1.asWrapper(ogerpon).getBattleStats().getStage(BattleStatsType.ATTACK) == -1)) {
                    return TestResult.failure("Growl should have lowered the Ogerpon's Attack with no Teal Mask response, since its Ability is Embody Aspect.");
                }

                // On the second turn Ogerpon leaves for Magikarp, so that turn's Growl is not
                // aimed at Ogerpon.
                controller.takeFullTurn(() -> {
                    player1.switchPokemon(ogerpon, magikarp);
                    player2.attackAuto(deerling);
                });
                // On the third turn Ogerpon comes back while still Terastallized, and that turn's
                // Growl is the one the next checks expect to see at -1.
                controller.takeFullTurn(() -> {
                    player1.switchPokemon(magikarp, ogerpon);
                    player2.attackAuto(deerling);
                });

                if (!(player1.asWrapper(ogerpon).getBattleAbility() instanceof EmbodyAspect)) {
                    return TestResult.failure("The Ogerpon should still have Embody Aspect after switching out and back in while Terastallized.");
                }
                if (!(player1.asWrapper(ogerpon).getBattleStats().getStage(BattleStatsType.ATTACK) == -1)) {
                    return TestResult.failure("Growl should have lowered the re-entered Ogerpon's Attack with no Teal Mask response, since it should still have Embody Aspect.");
                }
                // Turn one gave Speed +1 through the Teal Mask, so a 0 here means that boost did
                // not carry over the switch and was not granted again on re-entry.
                if (!(player1.asWrapper(ogerpon).getBattleStats().getStage(BattleStatsType.SPEED) == 0)) {
                    return TestResult.failure("Embody Aspect should not activate again on re-entry, so the Ogerpon's Speed should be unboosted.");
                }

                return TestResult.success();
            });
    }

}
