/*
 * Checks how Soak's type change interacts with form changes, Substitute, type-locking abilities,
 * targets that are already Water and Terastallization. Each test builds a Buizel with Soak and one
 * opponent, starts a single battle with forced chance rolls and no crits, then plays one or two
 * full turns with `takeFullTurn`. After each turn, the opponent's types are read through
 * `asWrapper()` with `hasType` and `isSingleType`, and Buizel's last attack result is checked
 * where Soak should fail. The checks run in order and the first one that does not hold is returned
 * as the failure, so a later check only runs once the earlier ones pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ChangeTypeTests {
    /**
     * Turn one: Soak makes Overcast Cherrim pure Water. Turn two: Cherrim's Sunny Day sets harsh
     * sunlight and switches it to Sunshine form. That form change is expected to drop the Soak
     * type and restore Grass.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsFormChange(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK, AttackRegistry.SPLASH)
                .build();
        // Slot 1 is Sleep Talk and slot 2 is Sunny Day, so turn two's slot 2 pick is what sets the
        // sun.
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.CHERRIM)
                .form("overcast")
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SUNNY_DAY)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The number passed to `attackAutoTarget` picks a move by its position in the
                    // `moves(...)` list, starting at 1, so slot 1 here is Soak for Buizel.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Cherrim should have been changed into the Water type.");
                    }
                    // `isSingleType` rules out Water having been added beside Grass instead of
                    // replacing it.
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Cherrim should not have any other types besides Water.");
                    }

                    // Buizel uses Splash this turn so that nothing but the weather and the form
                    // change acts on Cherrim's types.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 2);
                        player2.attackAutoTarget(player2Pokemon, 2);
                    });
                    // The weather is checked first, so a missing sun is reported before the form
                    // and type checks that depend on it.
                    if (!(controller.globalStatusController().getWeather() instanceof Sunny)) {
                        return TestResult.failure("The weather should be harsh sunlight.");
                    }
                    if (!player2.asWrapper().getForm().is("sunshine")) {
                        return TestResult.failure("The Cherrim should be in its Sunshine form.");
                    }
                    if (player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Cherrim should no longer be Water-type.");
                    }
                    if (!player2.asWrapper().hasType(Type.GRASS)) {
                        return TestResult.failure("The Cherrim should be Grass-type.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pachirisu uses Substitute in the same turn Buizel uses Soak. The test expects the substitute
     * to keep Soak from changing Pachirisu, so Pachirisu stays pure Electric.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsSubstitute(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.PACHIRISU)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.ELECTRIC)) {
                        return TestResult.failure("The Pachirisu should not have lost its Electric-typing.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Pachirisu should not have any other types besides Electric.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Arceus is given Multitype explicitly. The test expects Soak to leave it pure Normal instead
     * of turning it Water.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsMultitype(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .ability(AbilityRegistry.MULTITYPE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.NORMAL)) {
                        return TestResult.failure("The Arceus should not have lost its Normal-typing.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Arceus should not have any other types besides Normal.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Finneon is already pure Water, so Soak should both leave its type alone and be logged as a
     * failed attack. The failed result is what tells this case apart from a Soak that succeeded
     * but changed nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsPureWaterType(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.FINNEON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Finneon should still be Water-type.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Finneon should not have any other types besides Water.");
                    }
                    // `moveResults.getAttackResult()` on Buizel's last attack holds the outcome of
                    // the Soak used this turn.
                    if (player1.asWrapper().lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Buizel's Soak should have failed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mantyke is Water/Flying. Soak should succeed and leave only Water, so the test checks that
     * Water remains, Flying is gone and no other type is left.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsHalfWaterType(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK)
                .build();
        // Mantyke uses Splash, so its own move has no effect on its types.
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.MANTYKE)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Mantyke should be Water-type.");
                    }
                    // Checking Flying on its own gives a clearer failure message than the
                    // `isSingleType` check after it would.
                    if (player2.asWrapper().hasType(Type.FLYING)) {
                        return TestResult.failure("The Mantyke should no longer be Flying-type.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Mantyke should not have any other types besides Water.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * No ability is set, so Silvally keeps whatever ability `createDefaultPokemon` gives it. The
     * test expects Soak to leave it pure Normal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsRKSSystem(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.NORMAL)) {
                        return TestResult.failure("The Silvally should not have lost its Normal-typing.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Silvally should not have any other types besides Normal.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one: Soak makes Mimikyu pure Water. Turn two: Buizel's Aqua Jet hits Mimikyu and breaks
     * its Disguise, which changes its form. That change is expected to remove Water and bring back
     * Ghost and Fairy. Mimikyu uses Sleep Talk in both turns, so only Buizel's moves act on it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeVsMimikyuDisguise(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK, AttackRegistry.AQUA_JET)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .ability(AbilityRegistry.DISGUISE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Mimikyu should have been changed into the Water type.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Mimikyu should not have any other types besides Water.");
                    }

                    // Slot 2 for Buizel is Aqua Jet, the damaging move that triggers Disguise.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 2);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    // Ghost and Fairy are checked one by one instead of with `isSingleType`,
                    // because after the form change Mimikyu should carry both types.
                    if (player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Mimikyu should no longer be Water-type.");
                    }
                    if (!player2.asWrapper().hasType(Type.GHOST)) {
                        return TestResult.failure("The Mimikyu should be Ghost-type.");
                    }
                    if (!player2.asWrapper().hasType(Type.FAIRY)) {
                        return TestResult.failure("The Mimikyu should be Fairy-type.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Yanmega terastallizes with Bug as its Tera type before Soak lands in the same turn. A
     * terastallized Pokemon should keep only its Tera type, so Soak is expected to fail and
     * Yanmega to stay pure Bug.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeAfterTerastallizing(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.YANMEGA)
                .moves(AttackRegistry.SLEEP_TALK)
                .teraType(Type.BUG)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // `terastallize()` is called before the moves are queued so that it
                        // applies in this same turn, ahead of Soak.
                        player2.terastallize();
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    // Yanmega is Bug/Flying before it terastallizes, so `isSingleType` is the
                    // check that shows Flying was dropped by the Tera type.
                    if (!player2.asWrapper().hasType(Type.BUG)) {
                        return TestResult.failure("The Yanmega should still be Bug-type.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Yanmega should not have any other types besides Bug.");
                    }
                    if (player1.asWrapper().lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Buizel's Soak should have failed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one: Soak makes Yanmega pure Water. Turn two: Yanmega terastallizes into Bug, which
     * should replace the Soak type and leave it pure Bug. The order is the reverse of the test
     * above, so the type change here comes before Terastallization.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangeTypeBeforeTerastallizing(BattleTestHelper helper) {
        Pokemon player1Pokemon = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL)
                .moves(AttackRegistry.SOAK, AttackRegistry.SPLASH)
                .build();
        Pokemon player2Pokemon = helper.createDefaultPokemon(PixelmonSpecies.YANMEGA)
                .moves(AttackRegistry.SLEEP_TALK)
                .teraType(Type.BUG)
                .build();
        TestParticipant player1 = helper.createParticipant(player1Pokemon);
        TestParticipant player2 = helper.createParticipant(player2Pokemon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(player1Pokemon, 1);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.WATER)) {
                        return TestResult.failure("The Yanmega should be Water-type.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Yanmega should not have any other types besides Water.");
                    }

                    // Buizel uses Splash in turn two so that only Terastallization acts on
                    // Yanmega's type.
                    controller.takeFullTurn(() -> {
                        player2.terastallize();
                        player1.attackAutoTarget(player1Pokemon, 2);
                        player2.attackAutoTarget(player2Pokemon, 1);
                    });
                    if (!player2.asWrapper().hasType(Type.BUG)) {
                        return TestResult.failure("The Yanmega should have become Bug-type.");
                    }
                    if (!player2.asWrapper().isSingleType()) {
                        return TestResult.failure("The Yanmega should not have any other types besides Bug.");
                    }
                    return TestResult.success();
                });
    }
}
