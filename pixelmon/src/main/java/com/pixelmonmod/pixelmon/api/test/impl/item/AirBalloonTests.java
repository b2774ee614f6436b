/*
 * Battle tests for the Air Balloon held item. Each static method builds its own Pokemon through
 * the helper and wraps them in test participants. It then starts a single or double battle with
 * forceChance and noCrits, and scripts turns inside thenApply. Inside a turn lambda each
 * participant queues one move choice; takeFullTurn runs the turn, and the holder is then inspected
 * through asWrapper. Checks run top to bottom and the first one that fails returns a failure, so
 * later checks are skipped; success is returned only when every check passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AirBalloonTests {
    /**
     * Two turns against the same opponent: first a Ground move that the balloon should block, then
     * a non-Ground move that should land and pop it. Phanpy's move list puts Bulldoze at index 1
     * and Tackle at index 2, and the turns use them in that order.
     */
    @BattleTest
    public static CompletableFuture<TestResult>
    testAirBalloonPreventsGroundTypeDamageAndPopsWhenHolderTakesDamage(BattleTestHelper helper) {
        // Sleep Talk is a filler move that does nothing while its user is awake, so the holder's
        // own action never changes either side's HP or items in these checks.
        Pokemon yamper = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon phanpy = helper.createDefaultPokemon(PixelmonSpecies.PHANPY)
                .moves(AttackRegistry.BULLDOZE, AttackRegistry.TACKLE)
                .build();

        TestParticipant player1 = helper.createParticipant(yamper);
        TestParticipant player2 = helper.createParticipant(phanpy);

        // The builder is given forceChance and noCrits before start, as in every test here, so the
        // HP and item checks below can expect a single fixed outcome.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Checked before any turn is taken: the float message must already be in the
                    // battle log once start has completed, which ties it to the holder entering
                    // battle.
                    if (!controller.battleLog().isMessagePresent("floats in the air with its Air Balloon!")) {
                        return TestResult.failure("The Air Balloon is present message was not sent.");
                    }

                    // Turn 1: Yamper's only move against Phanpy's index 1, Bulldoze, which the
                    // failure message below names as the blocked attack.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(1);
                    });

                    // Full health is the proof that Bulldoze did no damage, because Sleep Talk
                    // gives the holder no other way to lose HP this turn.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should not have lost any health. The Air Balloon did not prevent the Phanpy's Bulldoze from doing damage.");
                    }

                    // The balloon must still be held after a Ground move is blocked; it is only
                    // expected to go once real damage lands.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper should still have its Air Balloon.");
                    }

                    // Turn 2 switches Phanpy to index 2, Tackle, a non-Ground move the balloon
                    // does not block.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    // Damage must land first; the item and message checks that follow only make
                    // sense once the holder has actually been hit.
                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should have taken damage.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper's Air Balloon should have been destroyed.");
                    }

                    // The pop message is checked after the item is confirmed gone, so this failure
                    // can only mean the message was missing, not that the balloon stayed.
                    if (!controller.battleLog().isMessagePresent("Air Balloon popped!")) {
                        return TestResult.failure("The Air Balloon pop message was not sent.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Turn 1 puts up a Substitute while Bulldoze is blocked; turn 2 hits the substitute with
     * Tackle, and the balloon is still expected to pop.
     */
    @BattleTest
    public static CompletableFuture<TestResult>
    testSubstituteDoesntRemoveAirBalloonAndAirBalloonDestroyedUponSubstituteBeingHit(BattleTestHelper helper) {
        // Substitute is Boltund's only move, so attackAuto tries it again in turn 2 as well.
        Pokemon boltund = helper.createDefaultPokemon(PixelmonSpecies.BOLTUND)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        Pokemon phanpy = helper.createDefaultPokemon(PixelmonSpecies.PHANPY)
                .moves(AttackRegistry.BULLDOZE, AttackRegistry.TACKLE)
                .build();

        TestParticipant player1 = helper.createParticipant(boltund);
        TestParticipant player2 = helper.createParticipant(phanpy);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Substitute against Phanpy's index 1, Bulldoze.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(1);
                    });

                    // The HP lost here is the price of making the Substitute. The balloon check
                    // below shows Bulldoze did not land, so this loss cannot come from the attack.
                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Boltund should not be at full health.");
                    }

                    // Having both the Substitute status and the balloon shows that setting up the
                    // substitute does not count as the holder losing its item.
                    if (!player1.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("The Boltund should have the Substitute status.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Boltund's Air Balloon should not have been destroyed.");
                    }

                    // Turn 2: Tackle is expected to strike the substitute rather than Boltund. The
                    // test only requires the balloon to be gone afterwards and makes no further HP
                    // check.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Boltund's Air Balloon should have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * One turn in which a non-Ground hit breaks Mimikyu's Disguise. The same hit is expected to
     * pop the balloon, even though Disguise absorbs the blow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDisguiseDoesNotPreventAirBalloonFromPopping(BattleTestHelper helper) {
        // No ability is set, so the busted-form check below depends on the default Mimikyu built
        // by the helper having Disguise.
        Pokemon mimikyu = helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Rock Tomb is Phanpy's only move and is not Ground-type, so the balloon does not block it
        // and attackAuto needs no index.
        Pokemon phanpy = helper.createDefaultPokemon(PixelmonSpecies.PHANPY)
                .moves(AttackRegistry.ROCK_TOMB)
                .build();

        TestParticipant player1 = helper.createParticipant(mimikyu);
        TestParticipant player2 = helper.createParticipant(phanpy);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // HP loss is required even though Disguise absorbs the hit, so the test
                    // expects breaking the Disguise to cost HP in its own right.
                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Mimikyu should not be at full health.");
                    }

                    // The busted form confirms Disguise triggered; the item check after it then
                    // shows that an absorbed hit still counts as a hit for popping the balloon.
                    if (!player1.asWrapper().getForm().isForm("busted")) {
                        return TestResult.failure("The Mimikyu should be in its Busted form from its Disguise breaking.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Mimikyu's Air Balloon should have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Gravity grounds the holder without removing the balloon, so a later Bulldoze can land and
     * pop it. Sandy Shocks lists Gravity at index 1 and Bulldoze at index 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonIsNullifiedByGravity(BattleTestHelper helper) {
        Pokemon yamper = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon sandyShocks = helper.createDefaultPokemon(PixelmonSpecies.SANDYSHOCKS)
                .moves(AttackRegistry.GRAVITY, AttackRegistry.BULLDOZE)
                .build();

        TestParticipant player1 = helper.createParticipant(yamper);
        TestParticipant player2 = helper.createParticipant(sandyShocks);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Sandy Shocks uses Gravity, which deals no damage, so the holder
                    // should end the turn untouched and still holding the balloon.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should not have lost any health.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper should still have its Air Balloon.");
                    }

                    // Being grounded while the balloon is still held shows that Gravity overrides
                    // the float rather than taking the item away.
                    if (!player1.asWrapper().isGrounded()) {
                        return TestResult.failure("The Yamper should be grounded from Gravity.");
                    }

                    // Turn 2: Bulldoze now lands on the grounded holder, and any damaging hit is
                    // expected to pop the balloon.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should have taken damage.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper's Air Balloon should have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same pattern as the Gravity test, but the holder grounds itself with Ingrain. Both Pokemon
     * list their setup move at index 1 and their second move at index 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonIsNullifiedByIngrain(BattleTestHelper helper) {
        Pokemon carnivine = helper.createDefaultPokemon(PixelmonSpecies.CARNIVINE)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.INGRAIN, AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon phanpy = helper.createDefaultPokemon(PixelmonSpecies.PHANPY)
                .moves(AttackRegistry.DEFENSE_CURL, AttackRegistry.BULLDOZE)
                .build();

        TestParticipant player1 = helper.createParticipant(carnivine);
        TestParticipant player2 = helper.createParticipant(phanpy);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1 uses index 1 on both sides: Carnivine roots itself with Ingrain while
                    // Phanpy uses Defense Curl, which deals no damage, so full health is expected
                    // afterwards.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Carnivine should not have lost any health.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Carnivine should still have its Air Balloon.");
                    }

                    // The Ingrain status and the grounded flag are checked separately, so a
                    // failure shows whether the move failed or merely did not ground the holder.
                    if (!player1.asWrapper().hasStatus(StatusType.Ingrain)) {
                        return TestResult.failure("The Carnivine should have the Ingrain status.");
                    }

                    if (!player1.asWrapper().isGrounded()) {
                        return TestResult.failure("The Carnivine should be grounded from Ingrain.");
                    }

                    // Turn 2 uses index 2 on both sides: Carnivine's Sleep Talk and Phanpy's
                    // Bulldoze, which should land now that Ingrain has grounded the holder.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAutoTarget(2);
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Carnivine should have taken damage.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Carnivine's Air Balloon should have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle in which Smack Down pops Yamper's balloon and grounds it. Plusle then gives
     * Yamper a second balloon with Bestow, and Bulldoze is expected to pop that one too because
     * Yamper is still grounded.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonIsNullifiedBySmackDown(BattleTestHelper helper) {
        Pokemon yamper = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Plusle holds its own balloon only so it has an item to hand over; Sleep Talk is index 1
        // and Bestow is index 2.
        Pokemon plusle = helper.createDefaultPokemon(PixelmonSpecies.PLUSLE)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BESTOW)
                .build();

        // Rolycoly's index 1 is Smack Down and index 2 is Bulldoze; attackTarget also names Yamper
        // as the target, because there are two opposing Pokemon.
        Pokemon rolycoly = helper.createDefaultPokemon(PixelmonSpecies.ROLYCOLY)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.BULLDOZE)
                .build();

        // Both of player1's Pokemon go into one participant, so every call on player1 below names
        // which Pokemon it acts for.
        TestParticipant player1 = helper.createParticipant(2, yamper, plusle);
        TestParticipant player2 = helper.createParticipant(rolycoly);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Plusle uses Sleep Talk, Rolycoly uses Smack Down on Yamper, and
                    // Yamper uses its only move. Smack Down deals damage, so it pops the balloon
                    // as well as grounding the target.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(plusle, 1);
                        player2.attackTarget(rolycoly, 1, yamper);
                        player1.attackAuto(yamper);
                    });

                    if (player1.asWrapper(yamper).hasFullHealth()) {
                        return TestResult.failure("The Yamper should have lost health.");
                    }

                    if (!player1.asWrapper(yamper).isGrounded()) {
                        return TestResult.failure("The Yamper should be grounded from Smack Down.");
                    }

                    if (player1.asWrapper(yamper).hasHeldItem()) {
                        return TestResult.failure("The Yamper's Air Balloon should have popped.");
                    }

                    // Turn 2: Plusle uses Bestow on Yamper and Rolycoly uses Bulldoze on Yamper.
                    // The final check expects Yamper to hold nothing, which requires Bestow to
                    // land before Bulldoze so the new balloon is there to be popped.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(plusle, 2, yamper);
                        player2.attackTarget(rolycoly, 2, yamper);
                        player1.attackAuto(yamper);
                    });

                    // An empty-handed Plusle shows Bestow went through, so an empty-handed Yamper
                    // below means the gifted balloon was popped, not that it was never given.
                    if (player1.asWrapper(plusle).hasHeldItem()) {
                        return TestResult.failure("The Plusle should have given its item away to the Yamper.");
                    }

                    // The grounded state from turn 1 must persist into turn 2; otherwise the new
                    // balloon would float Yamper and block Bulldoze.
                    if (!player1.asWrapper(yamper).isGrounded()) {
                        return TestResult.failure("The Yamper should still be grounded from Smack Down.");
                    }

                    if (player1.asWrapper(yamper).hasHeldItem()) {
                        return TestResult.failure("The Yamper's Air Balloon should have been destroyed because it was still grounded (by Smack Down) and thus still vulnerable to Ground-type moves.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Thousand Arrows is expected to hit a balloon holder anyway and pop the balloon within a
     * single turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonDoesNotProtectFromThousandArrows(BattleTestHelper helper) {
        Pokemon carnivine = helper.createDefaultPokemon(PixelmonSpecies.CARNIVINE)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon zygarde = helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .moves(AttackRegistry.THOUSAND_ARROWS)
                .build();

        TestParticipant player1 = helper.createParticipant(carnivine);
        TestParticipant player2 = helper.createParticipant(zygarde);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Single turn: Carnivine's filler move against Zygarde's only move, so no
                    // indices are needed.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Carnivine should have lost health.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Carnivine's Air Balloon should have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Magic Room is set up in turn 1 and Ember lands in turn 2. The balloon should survive the hit
     * while the room is active.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonWillNotPopWhileMagicRoomIsActive(BattleTestHelper helper) {
        Pokemon yamper = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Setting Blaze fixes Braixen's ability for this test. Compare the Magician test below,
        // where Ember from the same species is expected to try to take the item.
        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.EMBER)
                .build();

        TestParticipant player1 = helper.createParticipant(yamper);
        TestParticipant player2 = helper.createParticipant(braixen);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Braixen uses index 1, Magic Room, which deals no damage, so the
                    // holder keeps full HP and its balloon.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should not have lost any health.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper should still have its Air Balloon.");
                    }

                    // Turn 2: Braixen uses index 2, Ember, a non-Ground hit that lands whether or
                    // not the balloon is held.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should have taken damage.");
                    }

                    // Taking damage and still holding the item is the whole point: under Magic
                    // Room the hit must not consume the balloon.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper's Air Balloon should not have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The holder has Klutz, so in a single turn Ember should damage it without popping the
     * balloon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonWillNotPopWhileTheHolderHasKlutz(BattleTestHelper helper) {
        Pokemon fidough = helper.createDefaultPokemon(PixelmonSpecies.FIDOUGH)
                .ability(AbilityRegistry.KLUTZ)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.EMBER)
                .build();

        TestParticipant player1 = helper.createParticipant(fidough);
        TestParticipant player2 = helper.createParticipant(braixen);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn, with each side using its only move; Braixen is again pinned to
                    // Blaze so that only the holder's ability affects its item.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Fidough should have taken damage.");
                    }

                    // The damage check comes first, so this failure means the balloon was lost to
                    // a hit that did land.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Fidough's Air Balloon should not have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same two-turn shape as the Magic Room test, but the item is suppressed by Embargo on the
     * holder instead of by a field effect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonWillNotPopWhileTheHolderIsAffectedByEmbargo(BattleTestHelper helper) {
        Pokemon yamper = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.EMBARGO, AttackRegistry.EMBER)
                .build();

        TestParticipant player1 = helper.createParticipant(yamper);
        TestParticipant player2 = helper.createParticipant(braixen);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Braixen uses index 1, Embargo, on the holder; it deals no damage, so
                    // full health and the balloon are expected.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should not have lost any health.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper should still have its Air Balloon.");
                    }

                    // Turn 2: Ember lands while Embargo is in effect, and the holder is expected
                    // to keep its balloon despite taking damage.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Yamper should have taken damage.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Yamper's Air Balloon should not have been destroyed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * In one turn Spark pops the balloon, and Recycle, the holder's only move, is expected not to
     * restore it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonCannotBeRecoveredWithRecycle(BattleTestHelper helper) {
        Pokemon porygonZ = helper.createDefaultPokemon(PixelmonSpecies.PORYGONZ)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.RECYCLE)
                .build();

        Pokemon sandyShocks = helper.createDefaultPokemon(PixelmonSpecies.SANDYSHOCKS)
                .moves(AttackRegistry.SPARK)
                .build();

        TestParticipant player1 = helper.createParticipant(porygonZ);
        TestParticipant player2 = helper.createParticipant(sandyShocks);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides act with attackAuto because each Pokemon knows a single move.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Porygon-Z should have lost HP.");
                    }

                    // After one turn with both Recycle and the popping hit, the holder is expected
                    // to end up with no item at all.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Porygon-Z should not have been able to recover its Air Balloon with Recycle.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle in which Spark pops Porygon-Z's balloon, and the ally's Pickup ability is
     * expected not to pick it up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonCannotBeRecoveredWithPickup(BattleTestHelper helper) {
        Pokemon porygonZ = helper.createDefaultPokemon(PixelmonSpecies.PORYGONZ)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon pumpkaboo = helper.createDefaultPokemon(PixelmonSpecies.PUMPKABOO)
                .ability(AbilityRegistry.PICKUP)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Sandy Shocks is on its own, so attackTarget names Porygon-Z as the target of Spark; the
        // Pokemon on player1's side use only Sleep Talk.
        Pokemon sandyShocks = helper.createDefaultPokemon(PixelmonSpecies.SANDYSHOCKS)
                .moves(AttackRegistry.SPARK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, porygonZ, pumpkaboo);
        TestParticipant player2 = helper.createParticipant(sandyShocks);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Spark is aimed at Porygon-Z, and both of player1's Pokemon use index 1,
                    // Sleep Talk, so the only item change this turn comes from the pop.
                    controller.takeFullTurn(() -> {
                        player2.attackTarget(sandyShocks, 1, porygonZ);
                        player1.attackAutoTarget(porygonZ, 1);
                        player1.attackAutoTarget(pumpkaboo, 1);
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Porygon-Z should have lost HP.");
                    }

                    // The holder must be empty-handed first; otherwise an empty-handed Pumpkaboo
                    // would prove nothing about Pickup.
                    if (player1.asWrapper(porygonZ).hasHeldItem()) {
                        return TestResult.failure("The Porygon-Z should not have a held item.");
                    }

                    if (player1.asWrapper(pumpkaboo).hasHeldItem()) {
                        return TestResult.failure("The Pumpkaboo should not have been able to recover the Porygon-Z's Air Balloon with the Pumpkaboo's Pickup ability.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Thief hits and pops the balloon. Both sides are then expected to hold nothing, so the popped
     * balloon is not taken by the attacker.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonCannotBeStolenByThiefOrCovet(BattleTestHelper helper) {
        Pokemon porygonZ = helper.createDefaultPokemon(PixelmonSpecies.PORYGONZ)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon thievul = helper.createDefaultPokemon(PixelmonSpecies.THIEVUL)
                .moves(AttackRegistry.THIEF)
                .build();

        TestParticipant player1 = helper.createParticipant(porygonZ);
        TestParticipant player2 = helper.createParticipant(thievul);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn, with each side using its only move.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Porygon-Z should have lost HP.");
                    }

                    // The holder's item is checked before the thief's, so the last check only runs
                    // once the balloon is known to be gone from Porygon-Z.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Porygon-Z's Air Balloon should have popped.");
                    }

                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Thievul should not have been able to steal the Air Balloon.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same shape as the Thief test, with the steal attempt coming from Braixen's Magician ability
     * after Ember lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonCannotBeStolenByMagician(BattleTestHelper helper) {
        Pokemon porygonZ = helper.createDefaultPokemon(PixelmonSpecies.PORYGONZ)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();

        TestParticipant player1 = helper.createParticipant(porygonZ);
        TestParticipant player2 = helper.createParticipant(braixen);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn; Ember is not a Ground move, so it lands and pops the balloon.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Porygon-Z should have lost HP.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Porygon-Z should not have an item because its Air Balloon should have popped.");
                    }

                    // Braixen started with no item, so holding one now could only mean Magician
                    // took the popped balloon.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Braixen should not have been able to steal the Air Balloon.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Misty Surge covers the field in Misty Terrain on entry. Ice Punch then pops the balloon and
     * is still expected to freeze Porygon-Z, because the holder is airborne when the hit lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonPreventsContactWithTerrainBeforeAnAttack(BattleTestHelper helper) {
        Pokemon porygonZ = helper.createDefaultPokemon(PixelmonSpecies.PORYGONZ)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon tapuFini = helper.createDefaultPokemon(PixelmonSpecies.TAPU_FINI)
                .ability(AbilityRegistry.MISTY_SURGE)
                .moves(AttackRegistry.ICE_PUNCH)
                .build();

        TestParticipant player1 = helper.createParticipant(porygonZ);
        TestParticipant player2 = helper.createParticipant(tapuFini);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn, with each side using its only move; the terrain must already be up
                    // from Misty Surge, since no move in this test sets it.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The terrain is read from the global status controller after the turn;
                    // instanceof also returns false when no terrain is set, so a missing terrain
                    // fails here too.
                    if (!(controller.globalStatusController().getTerrain() instanceof MistyTerrain)) {
                        return TestResult.failure("The battlefield should be covered by Misty Terrain.");
                    }

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Porygon-Z should have lost HP.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Porygon-Z should not have an item because its Air Balloon should have popped.");
                    }

                    // The freeze check comes after the pop check, so it tests whether the status
                    // effect of the same hit that removed the balloon is still blocked by the
                    // terrain.
                    if (!player1.asWrapper().hasStatus(StatusType.Freeze)) {
                        return TestResult.failure("The Porygon-Z should be frozen from the Ice Punch. The Misty Terrain should not have prevented it.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The balloon popping counts as losing an item for Unburden, so the holder's speed stat is
     * expected to double after one hit from Assurance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonBurstingActivatesUnburden(BattleTestHelper helper) {
        Pokemon drifloon = helper.createDefaultPokemon(PixelmonSpecies.DRIFLOON)
                .ability(AbilityRegistry.UNBURDEN)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon thievul = helper.createDefaultPokemon(PixelmonSpecies.THIEVUL)
                .moves(AttackRegistry.ASSURANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(drifloon);
        TestParticipant player2 = helper.createParticipant(thievul);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Speed is read before any turn so the change can be measured. For example, a
                    // value of 86 here must read exactly 172 afterwards; integer equality leaves
                    // no room for rounding.
                    final int speedBefore = player1.asWrapper().getBattleStats().speedStat;

                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Drifloon should have lost HP.");
                    }

                    // The item must be gone before the speed comparison means anything, since
                    // Unburden only reacts to losing the item.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Drifloon's Air Balloon should have popped.");
                    }

                    final int speedAfter = player1.asWrapper().getBattleStats().speedStat;

                    if (speedAfter != speedBefore * 2) {
                        return TestResult.failure("The Unburden should have activated. Speed Before: " + speedBefore + " Speed After: " + speedAfter);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle in which Drifloon's balloon pops and Flabébé's Symbiosis passes Flabébé's own
     * balloon to Drifloon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAirBalloonBurstingActivatesSymbiosis(BattleTestHelper helper) {
        Pokemon drifloon = helper.createDefaultPokemon(PixelmonSpecies.DRIFLOON)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon flabebe = helper.createDefaultPokemon(PixelmonSpecies.FLABEBE)
                .ability(AbilityRegistry.SYMBIOSIS)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon thievul = helper.createDefaultPokemon(PixelmonSpecies.THIEVUL)
                .moves(AttackRegistry.ASSURANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(2, drifloon, flabebe);
        TestParticipant player2 = helper.createParticipant(thievul);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Thievul's Assurance is aimed at Drifloon, and both of player1's Pokemon use
                    // index 1, Sleep Talk, so the only item changes come from the pop and the
                    // handover.
                    controller.takeFullTurn(() -> {
                        player2.attackTarget(thievul, 1, drifloon);
                        player1.attackAutoTarget(drifloon, 1);
                        player1.attackAutoTarget(flabebe, 1);
                    });

                    if (player1.asWrapper(drifloon).hasFullHealth()) {
                        return TestResult.failure("The Drifloon should have lost HP.");
                    }

                    // Flabébé empty-handed plus Drifloon holding an item shows the transfer
                    // happened; the HP check above rules out Drifloon simply never losing its
                    // first balloon.
                    if (player1.asWrapper(flabebe).hasHeldItem()) {
                        return TestResult.failure("The Flab\u00e9b\u00e9's should have transferred its Air Balloon to the Drifloon.");
                    }

                    if (!player1.asWrapper(drifloon).hasHeldItem()) {
                        return TestResult.failure("The Drifloon should have received the mail from the Flab\u00e9b\u00e9.");
                    }

                    return TestResult.success();
                });
    }
}
