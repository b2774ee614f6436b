/*
 * Battle scenarios that check held Gems. A Gem should raise a matching-type move's power to 1.3
 * times and be used up in that same move. It should stay held when the move misses, is still
 * charging, is interrupted, has another type, or is Struggle, a one-hit KO move, a pledge move or
 * Fling, and when only a calling move such as Assist matches it. Each static test builds Pokémon
 * through BattleTestHelper, wraps them in TestParticipant objects, starts a single or double
 * battle with forceChance and noCrits, and plays full turns on the controller inside thenApply.
 * After a turn it reads the attacker's wrapper: lastAttack.savedPower and movePower for the power,
 * and hasHeldItem and getConsumedItem for whether the Gem was spent. The first failing check
 * returns TestResult.failure, so later checks run only when earlier ones pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HeavySlam;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Reversal;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * The class keeps no fields. Each test method gets its own BattleTestHelper and creates its
 * Pokémon, participants and battle locally, so tests share no battle objects and can be read and
 * changed one at a time.
 */
@BattleTestClass
public class GemTests {
    // --- Gems power up moves of their own type ---

    @BattleTest
    public static CompletableFuture<TestResult> testFireGemPowersUpFireTypeMoves(BattleTestHelper helper) {
        // The attacker holds the Gem and knows exactly one move, so attackAuto has only Ember to
        // choose. ItemRegistration.FIRE_GEM.value() is cast to HeldItem because that is the type
        // the builder's heldItem call takes.
        Pokemon charmander = helper.createDefaultPokemon(PixelmonSpecies.CHARMANDER).heldItem((HeldItem) ItemRegistration.FIRE_GEM.value())
                .moves(AttackRegistry.EMBER).build();
        // Wailord with only Sleep Talk is the opponent in most tests here. Its choice never
        // changes, so the one turn played differs between tests only in the attacker's item and
        // move.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Each participant owns one Pokémon here, so asWrapper() with no argument later refers to
        // that Pokémon's battle wrapper.
        TestParticipant player1 = helper.createParticipant(charmander);
        TestParticipant player2 = helper.createParticipant(wailord);
        // forceChance and noCrits are set on the builder before start. thenApply runs the whole
        // check sequence once the battle future completes, and it maps the controller to the
        // TestResult that this method's future yields.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The lambda only queues both sides' choices. The checks after takeFullTurn
                    // read the state left by that finished turn, so they must stay after it.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // savedPower serves as the unboosted power and movePower as the power the move
                    // was used with. Both come from the same lastAttack, so they describe this
                    // turn's Ember.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // The cast truncates toward zero. A base of 40 gives 52, and a base of 45
                    // gives 58.5, which is expected as 58. The engine's boosted value must equal
                    // this truncated number exactly, so an engine that rounded 58.5 up to 59 would
                    // fail here.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Ember when boosted by the Fire Gem was not 30% more than the base power of Ember. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Gem must be gone after the boosted hit. The power check above passes
                    // even if the item stays held, which is why this second check exists.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Charmander should not have a held item after using the Fire Gem.");
                    }

                    // Only the item category is compared, through getHeldItemType against
                    // EnumHeldItems.gems. A consumed Gem of some other type would still pass this
                    // line.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Charmander's consumed item should be a Gem.");
                    }

                    // Reached only when power, held item and consumed item all match. Any earlier
                    // failure returns first.
                    return TestResult.success();
                });
    }

    /**
     * Same three checks as the Fire Gem test, with a Water Gem and a Water move. Only species,
     * item and move differ, so a failure here but not there isolates the handling of this type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWaterGemPowersUpWaterTypeMoves(BattleTestHelper helper) {
        // Swanna knows Water Gun alone, so the automatic choice cannot pick a move the Water Gem
        // would not boost.
        Pokemon swanna = helper.createDefaultPokemon(PixelmonSpecies.SWANNA).heldItem((HeldItem) ItemRegistration.WATER_GEM.value())
                .moves(AttackRegistry.WATER_GUN).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(swanna);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Both numbers are taken after the turn from the wrapper's lastAttack. If the
                    // test played a second turn first, they would describe that later move
                    // instead.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 25 the product is 32.5 and the expected value is 32. For a
                    // base of 40 it is exactly 52.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Water Gun when boosted by the Water Gem was not 30% more than the base power of Water Gun. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // Checked after the power. A correct boost still fails the test if the Water
                    // Gem remains in the held slot.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Swanna should not have a held item after using the Water Gem.");
                    }

                    // EnumHeldItems values are enum constants, so != compares identity, which for
                    // enums is the same as comparing values.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Swanna's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Electric variant of the same pattern: Blitzle holding an Electric Gem uses Shock Wave
     * against the Sleep Talk Wailord.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testElectricGemPowersUpElectricTypeMoves(BattleTestHelper helper) {
        // One held item and one move. With more moves, attackAuto could pick a move of another
        // type and the Gem checks below would no longer apply.
        Pokemon blitzle = helper.createDefaultPokemon(PixelmonSpecies.BLITZLE).heldItem((HeldItem) ItemRegistration.ELECTRIC_GEM.value())
                .moves(AttackRegistry.SHOCK_WAVE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(blitzle);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // lastAttack here is Blitzle's attack because player1 holds only Blitzle. The
                    // Wailord's action is recorded on player2's wrapper.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // Worked case: a base of 60 gives 78. The failure message prints base, actual
                    // and expected side by side, so a mismatch can be diagnosed from the log
                    // alone.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Shock Wave when boosted by the Electric Gem was not 30% more than the base power of Shock Wave. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // After a successful boost the held slot must be empty. A Gem boosts one move
                    // and is then spent.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Blitzle should not have a held item after using the Electric Gem.");
                    }

                    // getConsumedItem is dereferenced directly, so this line expects the wrapper
                    // to report an item object after the Gem is used.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Blitzle's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Grass variant: Ivysaur with a Grass Gem uses Vine Whip. The same species and Gem come back
     * in the charging-turn test with Solar Beam.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrassGemPowersUpGrassTypeMoves(BattleTestHelper helper) {
        // The Grass Gem is attached through the builder before build(), so the Pokémon enters
        // battle already holding it.
        Pokemon ivysaur = helper.createDefaultPokemon(PixelmonSpecies.IVYSAUR).heldItem((HeldItem) ItemRegistration.GRASS_GEM.value())
                .moves(AttackRegistry.VINE_WHIP).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(ivysaur);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Read after the single full turn. The test plays only one turn, so there is
                    // no earlier attack to confuse with.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // Truncation example: a base of 35 gives 45.5, expected as 45. A base of 50
                    // gives exactly 65.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Vine Whip when boosted by the Grass Gem was not 30% more than the base power of Vine Whip. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // A Grass Gem still held means the boost and the consumption went separate
                    // ways. The power check alone would not catch that.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Ivysaur should not have a held item after using the Grass Gem.");
                    }

                    // The category check accepts any Gem. The test relies on Ivysaur holding only
                    // the Grass Gem, so the Gem that was consumed is that one.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Ivysaur's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ice variant: Vanillite with an Ice Gem uses Avalanche, and the opponent's move stays Sleep
     * Talk.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIceGemPowersUpIceTypeMoves(BattleTestHelper helper) {
        // Avalanche is the only move given, so the automatic choice is fixed.
        Pokemon vanillite = helper.createDefaultPokemon(PixelmonSpecies.VANILLITE).heldItem((HeldItem) ItemRegistration.ICE_GEM.value())
                .moves(AttackRegistry.AVALANCHE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(vanillite);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The power comparison uses savedPower rather than a constant. Whatever value
                    // the engine saved as the base for this move is what the 1.3 factor is checked
                    // against.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // If savedPower were 60, the expected value would be 78. If it were 120, the
                    // expected value would be 156.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Avalanche when boosted by the Ice Gem was not 30% more than the base power of Avalanche. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // Same consumption rule as the other types. The message names Vanillite and
                    // the Ice Gem so the log shows which type failed.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Vanillite should not have a held item after using the Ice Gem.");
                    }

                    // Failing here means the held slot emptied but the recorded consumed item was
                    // not a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Vanillite's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Fighting variant: Timburr with a Fighting Gem uses Hammer Arm.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFightingGemPowersUpFightingTypeMoves(BattleTestHelper helper) {
        // The ability is set explicitly to Guts instead of being left to createDefaultPokemon's
        // choice, so the attacker's ability is the same on every run.
        Pokemon timburr = helper.createDefaultPokemon(PixelmonSpecies.TIMBURR).ability(AbilityRegistry.GUTS)
                .heldItem((HeldItem) ItemRegistration.FIGHTING_GEM.value()).moves(AttackRegistry.HAMMER_ARM).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(timburr);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Both values belong to Hammer Arm's use this turn. The Gem factor is the only
                    // difference the check expects between them.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 100 gives 130, and a base of 75 gives 97.5, which truncates to 97.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Hammer Arm when boosted by the Fighting Gem was not 30% more than the base power of Hammer Arm. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Fighting Gem must be spent by the hit it boosted.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Timburr should not have a held item after using the Fighting Gem.");
                    }

                    // Checks the recorded consumed item. A Pokémon that lost its item some other
                    // way would have to report a non-Gem here to fail.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Timburr's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Poison variant: Skrelp with a Poison Gem uses Acid.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPoisonGemPowersUpPoisonTypeMoves(BattleTestHelper helper) {
        // Skrelp is built with a single Poison move, so the Gem's type matches the only action
        // available.
        Pokemon skrelp = helper.createDefaultPokemon(PixelmonSpecies.SKRELP).heldItem((HeldItem) ItemRegistration.POISON_GEM.value())
                .moves(AttackRegistry.ACID).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(skrelp);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Read once after the turn. savedPower and movePower stay on lastAttack until
                    // the next attack replaces it.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 40 gives 52. Any value outside exactly 1.3 times the base, after
                    // truncation, fails.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Acid when boosted by the Poison Gem was not 30% more than the base power of Acid. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The held slot must be empty once the Poison Gem has boosted Acid.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Skrelp should not have a held item after using the Poison Gem.");
                    }

                    // The type check against EnumHeldItems.gems is the same one used by every
                    // consumption test in this class.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Skrelp's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ground variant: Rhyhorn with a Ground Gem uses Bulldoze. Rhyhorn comes back later with a
     * Normal Gem for the Horn Drill and Struggle tests.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGroundGemPowersUpGroundTypeMoves(BattleTestHelper helper) {
        // One move, one Gem of the matching type.
        Pokemon rhyhorn = helper.createDefaultPokemon(PixelmonSpecies.RHYHORN).heldItem((HeldItem) ItemRegistration.GROUND_GEM.value())
                .moves(AttackRegistry.BULLDOZE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(rhyhorn);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The base is whatever the engine saved for Bulldoze this turn. No move power
                    // is hard-coded here.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 60, 60 * 1.3 gives 78, cast to 78.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Bulldoze when boosted by the Ground Gem was not 30% more than the base power of Bulldoze. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // Consumption is checked only after the boost matched, so a power failure is
                    // reported first.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Rhyhorn should not have a held item after using the Ground Gem.");
                    }

                    // Confirms that the item recorded as consumed is from the Gem category.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Rhyhorn's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Flying variant: Noivern with a Flying Gem uses Wing Attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingGemPowersUpFlyingTypeMoves(BattleTestHelper helper) {
        // The Flying Gem and Wing Attack are the Pokémon's only item and move.
        Pokemon noivern = helper.createDefaultPokemon(PixelmonSpecies.NOIVERN).heldItem((HeldItem) ItemRegistration.FLYING_GEM.value())
                .moves(AttackRegistry.WING_ATTACK).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(noivern);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // savedPower and movePower come from the wrapper that player1.asWrapper()
                    // returns for its single Pokémon.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 60 gives 78. A base of 55 gives 71.5, which truncates to 71.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Wing Attack when boosted by the Flying Gem was not 30% more than the base power of Wing Attack. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // After the boost the Flying Gem must no longer be held.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Noivern should not have a held item after using the Flying Gem.");
                    }

                    // The consumed-item category must be Gems.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Noivern's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Psychic variant: Natu with a Psychic Gem uses Psyshock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPsychicGemPowersUpPsychicTypeMoves(BattleTestHelper helper) {
        // Natu's moveset is Psyshock alone, so the boosted move is known in advance.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU).heldItem((HeldItem) ItemRegistration.PSYCHIC_GEM.value())
                .moves(AttackRegistry.PSYSHOCK).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(natu);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The comparison is between two fields of the same attack, so the opponent's
                    // stats do not enter the check.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 80 the expected value is 104.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Psyshock when boosted by the Psychic Gem was not 30% more than the base power of Psyshock. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Psychic Gem must have left the held slot.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Natu should not have a held item after using the Psychic Gem.");
                    }

                    // The recorded consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Natu's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Bug variant: Dewpider with a Bug Gem uses Infestation.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBugGemPowersUpBugTypeMoves(BattleTestHelper helper) {
        // The only move is Infestation, a Bug move, matching the held Bug Gem.
        Pokemon dewpider = helper.createDefaultPokemon(PixelmonSpecies.DEWPIDER).heldItem((HeldItem) ItemRegistration.BUG_GEM.value())
                .moves(AttackRegistry.INFESTATION).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(dewpider);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Read after one turn. Infestation's power here is whatever the engine saved
                    // for it as savedPower.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 20 gives 26. A base of 15 gives 19.5, which truncates to 19.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Infestation when boosted by the Bug Gem was not 30% more than the base power of Infestation. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Bug Gem must be spent.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Dewpider should not have a held item after using the Bug Gem.");
                    }

                    // The consumed item must be in the Gem category.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Dewpider's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Rock variant: Boldore with a Rock Gem uses a Rock move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockGemPowersUpRockTypeMoves(BattleTestHelper helper) {
        // POWER_GEM here is a move from AttackRegistry, not an item. The held item is ROCK_GEM
        // from ItemRegistration.
        Pokemon boldore = helper.createDefaultPokemon(PixelmonSpecies.BOLDORE).heldItem((HeldItem) ItemRegistration.ROCK_GEM.value())
                .moves(AttackRegistry.POWER_GEM).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(boldore);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Both values are from Boldore's move this turn.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 80 gives 104, and a base of 85 gives 110.5, which truncates to
                    // 110.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Power Gem when boosted by the Rock Gem was not 30% more than the base power of Power Gem. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The held Rock Gem must be gone after the boosted move.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Boldore should not have a held item after using the Rock Gem.");
                    }

                    // The consumed-item record must name a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Boldore's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ghost variant: Drifloon with a Ghost Gem uses Hex.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGhostGemPowersUpGhostTypeMoves(BattleTestHelper helper) {
        // Hex is the only move, so the Ghost Gem always meets a Ghost move in this test.
        Pokemon drifloon = helper.createDefaultPokemon(PixelmonSpecies.DRIFLOON).heldItem((HeldItem) ItemRegistration.GHOST_GEM.value())
                .moves(AttackRegistry.HEX).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(drifloon);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The base comes from savedPower, so any power change the engine makes before
                    // saving it is already in the base.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 65, 84.5 truncates to 84.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Hex when boosted by the Ghost Gem was not 30% more than the base power of Hex. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Ghost Gem must have been used up.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Drifloon should not have a held item after using the Ghost Gem.");
                    }

                    // The consumed item's category must be Gems.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Drifloon's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Dragon variant: Axew with a Dragon Gem uses Breaking Swipe.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonGemPowersUpDragonTypeMoves(BattleTestHelper helper) {
        // Mold Breaker is set explicitly, so the ability does not come from the default builder
        // choice.
        Pokemon axew = helper.createDefaultPokemon(PixelmonSpecies.AXEW).ability(AbilityRegistry.MOLD_BREAKER)
                .heldItem((HeldItem) ItemRegistration.DRAGON_GEM.value()).moves(AttackRegistry.BREAKING_SWIPE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(axew);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Read from Axew's wrapper after the single turn.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 60 the expected value is 78.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Breaking Swipe when boosted by the Dragon Gem was not 30% more than the base power of Breaking Swipe. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Dragon Gem must no longer be held.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Axew should not have a held item after using the Dragon Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Axew's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Dark variant: Poochyena with a Dark Gem uses Bite. The Beat Up test later uses a Dark Gem as
     * well.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDarkGemPowersUpDarkTypeMoves(BattleTestHelper helper) {
        // One Dark move and one Dark Gem.
        Pokemon poochyena = helper.createDefaultPokemon(PixelmonSpecies.POOCHYENA).heldItem((HeldItem) ItemRegistration.DARK_GEM.value())
                .moves(AttackRegistry.BITE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(poochyena);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // savedPower is the reference value, movePower the result after the Gem.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 60 gives 78.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Bite when boosted by the Dark Gem was not 30% more than the base power of Bite. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Dark Gem must be spent after Bite.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Poochyena should not have a held item after using the Dark Gem.");
                    }

                    // The consumed-item category must be Gems.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Poochyena's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Steel variant: Beldum with a Steel Gem uses Iron Head. Beldum and the Steel Gem come back in
     * the Hidden Power test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteelGemPowersUpSteelTypeMoves(BattleTestHelper helper) {
        // Iron Head is the only move available to attackAuto.
        Pokemon beldum = helper.createDefaultPokemon(PixelmonSpecies.BELDUM).heldItem((HeldItem) ItemRegistration.STEEL_GEM.value())
                .moves(AttackRegistry.IRON_HEAD).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(beldum);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Both powers are taken from Beldum's lastAttack.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 80 the expected value is 104.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Iron Head when boosted by the Steel Gem was not 30% more than the base power of Iron Head. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Steel Gem must have been consumed.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Beldum should not have a held item after using the Steel Gem.");
                    }

                    // The consumed item must be of the Gem category.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Beldum's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Normal variant: Furret with a Normal Gem uses Slam. The Normal Gem is reused in most of the
     * later tests where a Gem must not be used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNormalGemPowersUpNormalTypeMoves(BattleTestHelper helper) {
        // Slam is the only move, a Normal move matching the Normal Gem.
        Pokemon furret = helper.createDefaultPokemon(PixelmonSpecies.FURRET).heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value())
                .moves(AttackRegistry.SLAM).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(furret);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Read after the one turn played.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A base of 80 gives 104. A base of 75 gives 97.5, which truncates to 97.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Slam when boosted by the Normal Gem was not 30% more than the base power of Slam. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Normal Gem must be gone after Slam.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Furret should not have a held item after using the Normal Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Furret's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Fairy variant: Spritzee with a Fairy Gem uses Disarming Voice. The same pairing is reused in
     * the miss test and in the Assist tests.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFairyGemPowersUpFairyTypeMoves(BattleTestHelper helper) {
        // Disarming Voice is the only move.
        Pokemon spritzee = helper.createDefaultPokemon(PixelmonSpecies.SPRITZEE).heldItem((HeldItem) ItemRegistration.FAIRY_GEM.value())
                .moves(AttackRegistry.DISARMING_VOICE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(spritzee);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // savedPower and movePower from Spritzee's attack this turn.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 40 the expected value is 52.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Disarming Voice when boosted by the Fairy Gem was not 30% more than the base power of Disarming Voice. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Fairy Gem must be spent.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Spritzee should not have a held item after using the Fairy Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Spritzee's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    // --- Gems are not consumed when the attack misses or during charging turns ---

    @BattleTest
    public static CompletableFuture<TestResult> testGemsAreNotConsumedWhenTheAttackMissesOrFails(BattleTestHelper helper) {
        // Same Spritzee, Fairy Gem and Disarming Voice as the Fairy test, but Wailord now knows
        // only Dive. The expected outcome is that Disarming Voice does not hit.
        Pokemon spritzee = helper.createDefaultPokemon(PixelmonSpecies.SPRITZEE).heldItem((HeldItem) ItemRegistration.FAIRY_GEM.value())
                .moves(AttackRegistry.DISARMING_VOICE).build();
        // Dive replaces Sleep Talk here. It is Wailord's only move, so attackAuto picks it.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.DIVE).build();

        TestParticipant player1 = helper.createParticipant(spritzee);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // One turn is enough. Both sides act once, and the checks look at whether
                    // Spritzee's move landed.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Checked first. The Gem checks below are meaningful only if Wailord took no
                    // damage, meaning the move did not connect.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wailord should not have been damaged during Dive.");
                    }

                    // Opposite of the consumption tests: the held Gem must still be there when the
                    // move did not hit.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Spritzee should still have a held item after its attack missed.");
                    }

                    // The consumed item must not be a Gem. getConsumedItem is dereferenced without
                    // a null check, so the wrapper must report some item object even when nothing
                    // was used.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.gems) {
                        return TestResult.failure("The Spritzee's consumed item should not be a Gem since its attack missed.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsAreNotConsumedDuringChargingTurns(BattleTestHelper helper) {
        // Ivysaur with a Grass Gem and only Solar Beam, a two-turn move. Turn one should charge
        // without touching the Gem, and turn two should fire with the boost.
        Pokemon ivysaur = helper.createDefaultPokemon(PixelmonSpecies.IVYSAUR).heldItem((HeldItem) ItemRegistration.GRASS_GEM.value())
                .moves(AttackRegistry.SOLAR_BEAM).build();
        // The opponent holds a Focus Sash and Sleep Talk. The checks below test only whether
        // Wailord's health is full, never an exact amount.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(ivysaur);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Charging turn
                    controller.takeFullTurn(() -> {
                        // First turn: attackAuto picks Solar Beam, its only move.
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Still holding the Grass Gem after the charging turn.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Ivysaur should have a held item.");
                    }

                    // Stricter than a category check: the consumed item is compared by reference
                    // with ItemRegistration.NO_ITEM.value(), so it passes only when
                    // getConsumedItem returns that same registered object, meaning no item of any
                    // kind was used.
                    if (player1.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Ivysaur should not have consumed an item.");
                    }

                    // No damage during the charging turn confirms that Solar Beam did not fire
                    // yet.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wailord should not have taken any damage.");
                    }

                    // Damage-dealing turn
                    controller.takeFullTurn(() -> {
                        // Second turn: the charged Solar Beam goes off. attackAuto again picks the
                        // only move.
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Gem must be spent on the turn the move actually deals damage.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Ivysaur should not have a held item.");
                    }

                    // The consumed item must now be the Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Ivysaur's consumed item should be a Gem.");
                    }

                    // Damage proves the second turn was the damaging one, so the power values
                    // below come from a Solar Beam that hit.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wailord should have taken damage.");
                    }

                    // lastAttack now holds the second turn's Solar Beam, because the second
                    // takeFullTurn replaced the earlier one.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 120 the expected value is 156.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Solar Beam during it damage-dealing turn when boosted by the Grass Gem was not 30% more than the base power of Solar Beam.   Overridden Power: " + overriddenPower + "  Base Power: " + basePower + "  Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsAreNotConsumedForInterruptedMovesOrDifferentTypeMoves(BattleTestHelper helper) {
        // Venusaur holds a Grass Gem and knows Solar Beam, Acid Spray and Trailblaze. The slot
        // numbers 1, 2 and 3 passed to attackAutoTarget below line up with that order.
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).heldItem((HeldItem) ItemRegistration.GRASS_GEM.value())
                .moves(AttackRegistry.SOLAR_BEAM, AttackRegistry.ACID_SPRAY, AttackRegistry.TRAILBLAZE).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Nuzleaf with only Fake Out is the second Pokémon on the opponent's side. It is switched
        // in to disrupt Solar Beam's second turn.
        Pokemon nuzleaf = helper.createDefaultPokemon(PixelmonSpecies.NUZLEAF).moves(AttackRegistry.FAKE_OUT)
                .build();

        TestParticipant player1 = helper.createParticipant(venusaur);
        // The opponent starts with Wailord active and Nuzleaf in reserve.
        TestParticipant player2 = helper.createParticipant(wailord, nuzleaf);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Charging turn while the opponent switches in Nuzleaf
                    controller.takeFullTurn(() -> {
                        // Venusaur starts charging Solar Beam while Wailord is switched out for
                        // Nuzleaf, so no Grass move lands this turn.
                        player1.attackAutoTarget(1);
                        player2.switchPokemon(wailord, nuzleaf);
                    });

                    // The Gem must survive the charging turn.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Venusaur should have a held item.");
                    }

                    // No item of any kind may be recorded as consumed yet.
                    if (player1.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Venusaur should not have consumed an item.");
                    }

                    // Checks the opponent's current active wrapper through asWrapper(). No damage
                    // is expected on the charging turn.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wailord should not have taken any damage.");
                    }

                    // Solar Beam interrupted by Fake Out
                    controller.takeFullTurn(() -> {
                        // Venusaur tries to finish Solar Beam while Nuzleaf uses Fake Out. The
                        // test expects Solar Beam not to go through.
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(nuzleaf, 1);
                    });

                    // The Gem must still be held after the interrupted turn.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Venusaur should have a held item.");
                    }

                    // Again no consumed item is allowed.
                    if (player1.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Venusaur should not have consumed an item.");
                    }

                    // Still no damage on the opponent's active Pokémon, since Solar Beam did not
                    // land.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wailord should not have taken any damage.");
                    }

                    // Acid Spray
                    controller.takeFullTurn(() -> {
                        // Acid Spray is slot 2, not a Grass move. Nuzleaf is switched back out for
                        // Wailord in the same turn.
                        player1.attackAutoTarget(2);
                        player2.switchPokemon(nuzleaf, wailord);
                    });

                    // A non-Grass move must leave the Grass Gem in place.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Venusaur should have a held item.");
                    }

                    // Nothing may be consumed by Acid Spray.
                    if (player1.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Venusaur should not have consumed an item.");
                    }

                    // Read before the next turn overwrites lastAttack with Trailblaze.
                    int basePowerAcidSpray = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPowerAcidSpray = player1.asWrapper().lastAttack.movePower;
                    // Exact equality is required: Acid Spray's power must be its saved power with
                    // no Gem factor at all.
                    if (overriddenPowerAcidSpray != basePowerAcidSpray) {
                        // The 1.3 product is printed unrounded here, as a double, only to help
                        // read a failure. It takes no part in the check.
                        return TestResult.failure("The power of the Acid Spray should be unchanged.   Overridden Power: " + overriddenPowerAcidSpray + "  Base Power: " + basePowerAcidSpray + "  Base Power * 1.3: " + (basePowerAcidSpray * 1.3));
                    }

                    // Trailblaze, will consume the Grass Gem
                    controller.takeFullTurn(() -> {
                        // Trailblaze is slot 3, a Grass move. Wailord, now active again, uses its
                        // move 1.
                        player1.attackAutoTarget(3);
                        player2.attackAutoTarget(wailord, 1);
                    });

                    // The Gem must finally be spent, on the first Grass move that resolves.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Venusaur should not have a held item after using the Grass Gem.");
                    }

                    // The consumed item must be the Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Venusaur's consumed item should be a Gem.");
                    }

                    // Values from Trailblaze, the last move Venusaur used.
                    int basePowerTrailblaze = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPowerTrailblaze = player1.asWrapper().lastAttack.movePower;
                    // For a base of 50 the expected value is 65.
                    int expectedOverriddenPowerTrailblaze = (int) (basePowerTrailblaze * 1.3);
                    if (overriddenPowerTrailblaze != expectedOverriddenPowerTrailblaze) {
                        return TestResult.failure("The power of the Trailblaze should have changed.   Overridden Power: " + overriddenPowerTrailblaze + "  Base Power: " + basePowerTrailblaze + "  Base Power * 1.3: " + expectedOverriddenPowerTrailblaze);
                    }

                    return TestResult.success();
                });
    }

    // --- Gems must match the move type after modifications ---

    @BattleTest
    public static CompletableFuture<TestResult> testGemsMustMatchTheMoveTypeAfterModifications(BattleTestHelper helper) {
        // Pixilate with Swift. The test expects the move to count as Fairy after the ability, so
        // the Fairy Gem applies on top of the ability's own boost.
        Pokemon sylveon = helper.createDefaultPokemon(PixelmonSpecies.SYLVEON).ability(AbilityRegistry.PIXILATE)
                .heldItem((HeldItem) ItemRegistration.FAIRY_GEM.value()).moves(AttackRegistry.SWIFT).build();
        // Opponent as usual: Wailord with only Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(sylveon);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // savedPower is the reference. Both the Gem factor and the ability factor are
                    // expected on top of it.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // Evaluated left to right: (basePower * 1.3) * 1.2, then truncated, which is
                    // 1.56 times in total. A base of 60 gives 78 and then 93.6, expected as 93.
                    int expectedOverriddenPower = (int) (basePower * 1.3 * 1.2);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Swift when boosted by the Fairy Gem was not 56% more than the base power of Swift. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3 * 1.2: " + expectedOverriddenPower);
                    }

                    // The Fairy Gem must be consumed by the move whose type the ability changed.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Sylveon should not have a held item after using the Fairy Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Sylveon's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    // --- Moves that call other moves aren't affected ---

    @BattleTest
    public static CompletableFuture<TestResult> testGemDoesNotPowerUpMovesThatCallOtherMoves(BattleTestHelper helper) {
        // Skitty with a Normal Gem knows only Assist, which calls a move from a teammate. The only
        // teammate, Spritzee, knows Disarming Voice, a Fairy move.
        Pokemon skitty = helper.createDefaultPokemon(PixelmonSpecies.SKITTY).ability(AbilityRegistry.CUTE_CHARM)
                .heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value()).moves(AttackRegistry.ASSIST).build();
        // Spritzee is the bench Pokémon whose move Assist borrows.
        Pokemon spritzee = helper.createDefaultPokemon(PixelmonSpecies.SPRITZEE).moves(AttackRegistry.DISARMING_VOICE)
                .build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Skitty leads. Spritzee is in the party only to supply Assist's move.
        TestParticipant player1 = helper.createParticipant(skitty, spritzee);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // lastAttack here holds the move that Assist ended up using.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    // Inverted check: a value equal to the 1.3 result means the Normal Gem boosted
                    // the called Fairy move, which is a failure. For a base of 40, 52 fails and
                    // any other value passes.
                    if (overriddenPower == expectedOverriddenPower) {
                        return TestResult.failure("The power of the Assist's Disarming Voice should not have been boosted by the Normal Gem. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Normal Gem must remain held, because the called move is not Normal.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Skitty should have a held item.");
                    }

                    // Nothing of the Gem category may have been consumed.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.gems) {
                        return TestResult.failure("The Skitty's consumed item should not be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemPowersUpMovesCalledByOtherMoves(BattleTestHelper helper) {
        // Same setup as the previous test, but the Gem is Fairy, matching the called Disarming
        // Voice rather than Assist itself.
        Pokemon skitty = helper.createDefaultPokemon(PixelmonSpecies.SKITTY).ability(AbilityRegistry.CUTE_CHARM)
                .heldItem((HeldItem) ItemRegistration.FAIRY_GEM.value()).moves(AttackRegistry.ASSIST).build();
        Pokemon spritzee = helper.createDefaultPokemon(PixelmonSpecies.SPRITZEE).moves(AttackRegistry.DISARMING_VOICE)
                .build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Same party order: Skitty active, Spritzee supplying the move.
        TestParticipant player1 = helper.createParticipant(skitty, spritzee);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Powers of the Disarming Voice that Assist called.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 40 the expected value is 52.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Assist's Disarming Voice when boosted by the Fairy Gem was not 30% more than the base power of Disarming Voice. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // This time the Gem must be spent, because the called move matches its type.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Skitty should not have a held item after using the Fairy Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Skitty's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    // --- INTERESTING CASES ---

    @BattleTest
    public static CompletableFuture<TestResult> testGemsPowerUpHiddenPowers(BattleTestHelper helper) {
        // The IV spread passed to ivs is chosen so that Hidden Power comes out Steel, which the
        // first check after the turn verifies.
        Pokemon beldum = helper.createDefaultPokemon(PixelmonSpecies.BELDUM).ivs(31, 31, 31, 31, 30, 31)
                .heldItem((HeldItem) ItemRegistration.STEEL_GEM.value()).moves(AttackRegistry.HIDDEN_POWER).build();
        // Opponent is Wailord with Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(beldum);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // One turn, with Hidden Power as Beldum's only move.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Checked before power. If the computed type were not Steel, the Steel Gem
                    // should not apply, and the rest of the test would be meaningless.
                    if (!player1.asWrapper().lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Beldum's Hidden Power was not Steel-type.");
                    }

                    // savedPower is the reference for Hidden Power's power this turn.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 60 the expected value is 78.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Hidden Power (Steel) when boosted by the Steel Gem was not 30% more than the base power of Hidden Power. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Steel Gem must be spent on Steel Hidden Power.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Beldum should not have a held item after using the Steel Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Beldum's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsPowerUpWeatherBalls(BattleTestHelper helper) {
        // Drought gives a weather in which Weather Ball becomes Fire. Torkoal holds a Fire Gem and
        // knows only Weather Ball.
        Pokemon torkoal = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).ability(AbilityRegistry.DROUGHT)
                .heldItem((HeldItem) ItemRegistration.FIRE_GEM.value()).moves(AttackRegistry.WEATHER_BALL).build();
        // The opponent's Sleep Talk keeps its action fixed.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(torkoal);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The type must be Fire before the Fire Gem can be expected to apply.
                    if (!player1.asWrapper().lastAttack.getType().is(Type.FIRE)) {
                        return TestResult.failure("The Torkoal's Weather Ball was not Fire-type.");
                    }

                    // basePower is read only for the failure message. The expectation below does
                    // not use it.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // A fixed target instead of a savedPower multiple: (100 * 1.3) * 1.5 gives 130
                    // and then 195. The check expects Weather Ball's power after both factors to
                    // be exactly 195.
                    int expectedOverriddenPower = (int) (100 * 1.3 * 1.5);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Weather Ball (Fire) when boosted by the Fire Gem was not 30% more than the base power of Weather Ball. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + "  Base Power Doubled From Weather: 100  Expected Power: " + expectedOverriddenPower);
                    }

                    // The Fire Gem must be consumed.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Torkoal should not have a held item after using the Fire Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Torkoal's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIdenticalGemsPassedViaSymbiosisAreNotUsed(BattleTestHelper helper) {
        // Genesect holds a Normal Gem and uses Techno Blast. Its ally Oranguru, with Symbiosis,
        // holds a second Normal Gem.
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT).heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value())
                .moves(AttackRegistry.TECHNO_BLAST).build();
        // Oranguru only uses Sleep Talk. Its role is to hand its Gem over through Symbiosis.
        Pokemon oranguru = helper.createDefaultPokemon(PixelmonSpecies.ORANGURU).ability(AbilityRegistry.SYMBIOSIS)
                .heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        // The leading 2 matches the double battle set up below, so both Genesect and Oranguru are
        // on the field.
        TestParticipant player1 = helper.createParticipant(2, genesect, oranguru);
        TestParticipant player2 = helper.createParticipant(2, wailord);
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Genesect aims its move 1 at Wailord. Oranguru and Wailord each use their
                        // move 1 through attackSelf.
                        player1.attackTarget(genesect, 1, wailord);
                        player1.attackSelf(oranguru, 1);
                        player2.attackSelf(wailord, 1);
                    });

                    // The first Gem must have been used by Techno Blast.
                    if (player1.asWrapper(genesect).getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Genesect's consumed item should be a Gem.");
                    }

                    // Genesect must hold an item again, the Gem received from Oranguru. This shows
                    // that the second Gem was not used on the same attack.
                    if (!player1.asWrapper(genesect).hasHeldItem()) {
                        return TestResult.failure("The Genesect should have the Normal Gem that the Oranguru gave it.");
                    }

                    // Oranguru's slot must be empty, confirming the item was passed on.
                    if (player1.asWrapper(oranguru).hasHeldItem()) {
                        return TestResult.failure("The Oranguru should have passed its Normal Gem to the Genesect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The experimental attribute is set on the annotation for this test only. Ivysaur holds a
     * Power Herb and Oranguru, with Symbiosis, holds a Grass Gem.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testGemsPassedAfterUsingPowerHerbAreConsumedOnTheSameTurn(BattleTestHelper helper) {
        // Solar Beam with a Power Herb is expected to fire on the first turn. The Grass Gem
        // arrives from Oranguru during that same attack.
        Pokemon ivysaur = helper.createDefaultPokemon(PixelmonSpecies.IVYSAUR).heldItem((HeldItem) ItemRegistration.POWER_HERB.value())
                .moves(AttackRegistry.SOLAR_BEAM).build();
        Pokemon oranguru = helper.createDefaultPokemon(PixelmonSpecies.ORANGURU).ability(AbilityRegistry.SYMBIOSIS)
                .heldItem((HeldItem) ItemRegistration.GRASS_GEM.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Double battle, so both Ivysaur and Oranguru are active.
        TestParticipant player1 = helper.createParticipant(2, ivysaur, oranguru);
        TestParticipant player2 = helper.createParticipant(2, wailord);
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackAuto is called once per participant here. Each side's automatic
                        // choice covers its own active Pokémon.
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Damage on Wailord shows Solar Beam fired on this turn.
                    if (player2.asWrapper(wailord).hasFullHealth()) {
                        return TestResult.failure("The Wailord should have taken damage from the Ivysaur's Solar Beam.");
                    }

                    // Ivysaur's consumed item must be the Gem, not the Power Herb, meaning the
                    // passed Gem was used last.
                    if (player1.asWrapper(ivysaur).getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Ivysaur's consumed item should be a Gem.");
                    }

                    // Both items must be gone: the Herb used up, then the Gem used up.
                    if (player1.asWrapper(ivysaur).hasHeldItem()) {
                        return TestResult.failure("The Ivysaur should not have a held item after using the Power Herb and the Grass Gem.");
                    }

                    // Reads lastAttack through asWrapper() without naming a Pokémon, unlike the
                    // checks above, which pass ivysaur.
                    int basePower = player1.asWrapper().lastAttack.savedPower;
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // For a base of 120 the expected value is 156.
                    int expectedOverriddenPower = (int) (basePower * 1.3);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Solar Beam when boosted by the Power Herb was not 30% more than the base power of Solar Beam. Overridden Power: " + overriddenPower + "  Base Power: " + basePower + " Base Power * 1.3: " + expectedOverriddenPower);
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsAreConsumedButDoNotAffectDamageMovesWithNoBasePower(BattleTestHelper helper) {
        // Four attackers, each with a Gem matching a move whose damage does not come from a base
        // power: Dragon Rage, Counter, Endeavor and Super Fang. The Gems should be consumed, but
        // turn-two damage without a Gem must follow the same rule as turn one.
        Pokemon dragonair = helper.createDefaultPokemon(PixelmonSpecies.DRAGONAIR).heldItem((HeldItem) ItemRegistration.DRAGON_GEM.value())
                .moves(AttackRegistry.DRAGON_RAGE).build();
        Pokemon crawdaunt1 = helper.createDefaultPokemon(PixelmonSpecies.CRAWDAUNT).heldItem((HeldItem) ItemRegistration.FIGHTING_GEM.value())
                .moves(AttackRegistry.COUNTER).build();
        Pokemon crawdaunt2 = helper.createDefaultPokemon(PixelmonSpecies.CRAWDAUNT).heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value())
                .moves(AttackRegistry.ENDEAVOR).build();
        Pokemon dedenne = helper.createDefaultPokemon(PixelmonSpecies.DEDENNE).ability(AbilityRegistry.CHEEK_POUCH)
                .heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value()).moves(AttackRegistry.SUPER_FANG).build();

        // Player 1 fields Dragonair and the first Crawdaunt, player 2 the second Crawdaunt and
        // Dedenne.
        TestParticipant player1 = helper.createParticipant(2, dragonair, crawdaunt1);
        TestParticipant player2 = helper.createParticipant(2, crawdaunt2, dedenne);
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dragonair hits the second Crawdaunt, the first Crawdaunt uses Counter on
                        // itself, the second Crawdaunt uses Endeavor on the first, and Dedenne
                        // uses Super Fang on Dragonair.
                        player1.attackTarget(dragonair, 1, crawdaunt2);
                        player1.attackSelf(crawdaunt1, 1);
                        player2.attackTarget(crawdaunt2, 1, crawdaunt1);
                        player2.attackTarget(dedenne, 1, dragonair);
                    });

                    // Every Gem holder must have lost its Gem after turn one, even though these
                    // moves take no power boost.
                    if (player1.asWrapper(dragonair).hasHeldItem()) {
                        return TestResult.failure("The Dragonair should not have a held item.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper(dragonair).getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Dragonair's consumed item should be a Gem.");
                    }

                    // Same held-item check for the first Crawdaunt.
                    if (player1.asWrapper(crawdaunt1).hasHeldItem()) {
                        return TestResult.failure("The Crawdaunt1 should not have a held item.");
                    }

                    // The first Crawdaunt's consumed item must be a Gem.
                    if (player1.asWrapper(crawdaunt1).getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Crawdaunt1's consumed item should be a Gem.");
                    }

                    // Same held-item check for the second Crawdaunt.
                    if (player2.asWrapper(crawdaunt2).hasHeldItem()) {
                        return TestResult.failure("The Crawdaunt2 should not have a held item.");
                    }

                    // The second Crawdaunt's consumed item must be a Gem.
                    if (player2.asWrapper(crawdaunt2).getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Crawdaunt2's consumed item should be a Gem.");
                    }

                    // Same held-item check for Dedenne.
                    if (player2.asWrapper(dedenne).hasHeldItem()) {
                        return TestResult.failure("The Dedenne should not have a held item.");
                    }

                    // Dedenne's consumed item must be a Gem.
                    if (player2.asWrapper(dedenne).getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Dedenne's consumed item should be a Gem.");
                    }

                    // Turn-one damage must be captured now. The second takeFullTurn replaces each
                    // lastAttack, so reading later would return turn two's values.
                    int turnOneDragonairDamage = player1.asWrapper(dragonair).lastAttack.moveResults.getTotalPotentialDamage();
                    int turnOneCrawdaunt1Damage = player1.asWrapper(crawdaunt1).lastAttack.moveResults.getTotalPotentialDamage();
                    int turnOneCrawdaunt2Damage = player2.asWrapper(crawdaunt2).lastAttack.moveResults.getTotalPotentialDamage();
                    int turnOneDedenneDamage = player2.asWrapper(dedenne).lastAttack.moveResults.getTotalPotentialDamage();

                    // Same four actions again, now with no Gems held.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(dragonair, 1, crawdaunt2);
                        player1.attackSelf(crawdaunt1, 1);
                        player2.attackTarget(crawdaunt2, 1, crawdaunt1);
                        player2.attackTarget(dedenne, 1, dragonair);
                    });

                    // Turn-two damage, read from the replaced lastAttack objects.
                    int turnTwoDragonairDamage = player1.asWrapper(dragonair).lastAttack.moveResults.getTotalPotentialDamage();
                    int turnTwoCrawdaunt1Damage = player1.asWrapper(crawdaunt1).lastAttack.moveResults.getTotalPotentialDamage();
                    int turnTwoCrawdaunt2Damage = player2.asWrapper(crawdaunt2).lastAttack.moveResults.getTotalPotentialDamage();
                    int turnTwoDedenneDamage = player2.asWrapper(dedenne).lastAttack.moveResults.getTotalPotentialDamage();

                    // Dragon Rage must deal the same amount both turns. For 40 on turn one, turn
                    // two must also be 40.
                    if (turnOneDragonairDamage != turnTwoDragonairDamage) {
                        return TestResult.failure("Dragonair's Dragon Rage damage should be the same." +
                                "Turn One: " + turnOneDragonairDamage + "  Turn Two: " + turnTwoDragonairDamage);
                    }

                    // Endeavor's turn-two damage must be exactly three times turn one. For 20 on
                    // turn one, turn two must be 60.
                    if ((turnOneCrawdaunt2Damage * 3) != turnTwoCrawdaunt2Damage) {
                        return TestResult.failure("Crawdaunt2's turn two Endeavor damage should be 3x its turn one damage." +
                                "Turn One: " + turnOneCrawdaunt2Damage + "  Turn Two: " + turnTwoCrawdaunt2Damage);
                    }

                    // Counter's damage is held to the same rule as Endeavor: turn two must be
                    // exactly three times turn one.
                    if ((turnOneCrawdaunt1Damage * 3) != turnTwoCrawdaunt1Damage) {
                        return TestResult.failure("Crawdaunt1's Counter damage should be the same." +
                                "Turn One: " + turnOneCrawdaunt1Damage + "  Turn Two: " + turnTwoCrawdaunt1Damage);
                    }

                    // Integer division rounds up here. 101 on turn one expects 51 on turn two,
                    // because 102 / 2 is 51, and 100 expects 50, because 101 / 2 is 50.
                    if (((turnOneDedenneDamage + 1) / 2) != turnTwoDedenneDamage) {
                        return TestResult.failure("Dedenne's Super Fang turn two damage should be half its turn one damage." +
                                "Turn One: " + turnOneDedenneDamage + "  Turn Two: " + turnTwoDedenneDamage);
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPresentConsumesGemsEvenIfItHealsTheTarget(BattleTestHelper helper) {
        // Delibird holds a Normal Gem and knows only Present. The test expects the Gem to be spent
        // whether Present damages or heals.
        Pokemon delibird = helper.createDefaultPokemon(PixelmonSpecies.DELIBIRD).heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value())
                .moves(AttackRegistry.PRESENT).build();
        // healthPercent(50) starts Wailord at half health, so both outcomes of Present can be told
        // apart by its health afterwards.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).healthPercent(50)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(delibird);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // If Present doesn't heal us
                    if (player2.asWrapper().getHealthPercent() < 45) {
                        // Below 45% means Present dealt damage, and the test passes without
                        // checking the Gem. The Gem checks run only on the other branch.
                        return TestResult.success();
                    } else {
                        // Reached when Wailord ended at 45% or more. The Gem must still be gone in
                        // that case.
                        if (player1.asWrapper().hasHeldItem()) {
                            return TestResult.failure("The Delibird should no longer have a Normal Gem even when it heals the opponent.");
                        }

                        // The consumed item must be a Gem.
                        if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                            return TestResult.failure("The Delibird's consumed item should be a Gem.");
                        }
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFlingFailsToThrowGems(BattleTestHelper helper) {
        // Charmander holds a Fire Gem and knows only Fling. The expectation is that Fling cannot
        // throw a Gem.
        Pokemon charmander = helper.createDefaultPokemon(PixelmonSpecies.CHARMANDER).heldItem((HeldItem) ItemRegistration.FIRE_GEM.value())
                .moves(AttackRegistry.FLING).build();
        // Wailord with Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(charmander);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Gem must still be held, since Fling did not throw it.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Charmander should have a held item.");
                    }

                    // No damage on Wailord confirms that Fling did nothing.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wailord should be at full health.");
                    }
                    return TestResult.success();

                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testOneHitKOMovesDoNotConsumeGems(BattleTestHelper helper) {
        // Rhyhorn with a Normal Gem and only Horn Drill, a one-hit KO move that must not consume
        // the Gem.
        Pokemon rhyhorn = helper.createDefaultPokemon(PixelmonSpecies.RHYHORN).heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value())
                .moves(AttackRegistry.HORN_DRILL).build();
        // Wailord with Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(rhyhorn);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Gem must still be held.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Rhyhorn should have a held item.");
                    }

                    // Nothing of the Gem category may be recorded as consumed.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.gems) {
                        return TestResult.failure("The Rhyhorn should not have a Gem as its consumed item.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testStruggleDoesNotConsumeGems(BattleTestHelper helper) {
        // Rhyhorn is given Struggle directly as its move, with a Normal Gem held.
        Pokemon rhyhorn = helper.createDefaultPokemon(PixelmonSpecies.RHYHORN).heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value())
                .moves(AttackRegistry.STRUGGLE).build();
        // Wailord with Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(rhyhorn);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // getMove returns the ImmutableAttack behind lastAttack, which is compared
                    // with AttackRegistry.STRUGGLE below.
                    ImmutableAttack lastAttack = player1.asWrapper().lastAttack.getMove();
                    // Checked first. If another move was used, the Gem checks would not test
                    // Struggle at all.
                    if (!lastAttack.isAttack(AttackRegistry.STRUGGLE)) {
                        return TestResult.failure("The Rhyhorn should be using Struggle instead of " + lastAttack.getAttackName() + ".");
                    }

                    // The Normal Gem must still be held after Struggle.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Rhyhorn should have a held item.");
                    }

                    // No Gem may have been consumed.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.gems) {
                        return TestResult.failure("The Rhyhorn should not have a Gem as its consumed item.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPledgeMovesDoNotConsumeGems(BattleTestHelper helper) {
        // Charmander with a Fire Gem and only Fire Pledge. The test expects the pledge move to
        // leave the Gem alone.
        Pokemon charmander = helper.createDefaultPokemon(PixelmonSpecies.CHARMANDER).heldItem((HeldItem) ItemRegistration.FIRE_GEM.value())
                .moves(AttackRegistry.FIRE_PLEDGE).build();
        // Wailord with Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(charmander);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Gem must still be held after Fire Pledge.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Charmander should have a held item.");
                    }

                    // No Gem may be recorded as consumed.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.gems) {
                        return TestResult.failure("The Charmander should not have a Gem as its consumed item.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsPowerUpReversal(BattleTestHelper helper) {
        // Mienshao with a Fighting Gem uses Reversal, a move whose power is computed by its effect
        // rather than a fixed base.
        Pokemon mienshao = helper.createDefaultPokemon(PixelmonSpecies.MIENSHAO).heldItem((HeldItem) ItemRegistration.FIGHTING_GEM.value())
                .moves(AttackRegistry.REVERSAL).build();
        // Wailord with Sleep Talk.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(mienshao);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Read before the effect is re-run below, so the boosted value from the real
                    // turn is kept.
                    int powerWithGem = player1.asWrapper().lastAttack.movePower;

                    // Walks every effect on the move and re-runs only the Reversal one. With no
                    // Reversal effect, overridePower would keep whatever the turn left there.
                    for (EffectBase effect : player1.asWrapper().lastAttack.getMove().effects) {
                        if (effect instanceof Reversal reversal) {
                            // Re-run the effect so overridePower holds the power without the gem
                            reversal.applyEffectStart(player1.asWrapper(), player2.asWrapper());
                        }
                    }

                    // After the re-run, overridePower holds Reversal's computed power without the
                    // Gem factor.
                    int powerWithoutGem = player1.asWrapper().lastAttack.overridePower;
                    // For a power of 80 without the Gem, 104 is expected. For 150 the expected
                    // value is 195.
                    int expectedOverriddenPower = (int) (powerWithoutGem * 1.3);
                    if (powerWithGem != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Reversal when boosted by the Fighting Gem was not 30% more than the base power of Reversal. Power With Gem: " + powerWithGem + "  Power Without Gem: " + powerWithoutGem + " Power Without Gem * 1.3: " + expectedOverriddenPower);
                    }

                    // The Fighting Gem must be spent.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Mienshao should not have a held item after using the Fighting Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Mienshao's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsPowerUpBeatUp(BattleTestHelper helper) {
        // Scrafty with a Dark Gem knows only Beat Up. Scraggy is in the same party, so Beat Up is
        // expected to strike once per party member.
        Pokemon scrafty = helper.createDefaultPokemon(PixelmonSpecies.SCRAFTY).heldItem((HeldItem) ItemRegistration.DARK_GEM.value())
                .moves(AttackRegistry.BEAT_UP).build();
        // Scraggy only contributes the second hit. It stays on the bench.
        Pokemon scraggy = helper.createDefaultPokemon(PixelmonSpecies.SCRAGGY).moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Scrafty leads, Scraggy follows, and the order of hits below follows the same order.
        TestParticipant player1 = helper.createParticipant(scrafty, scraggy);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Per-hit power from the form's Attack stat: integer division by 10, then plus
                    // 5. An Attack of 123 gives 12 + 5 = 17.
                    int powerOfSingleHitScrafty = scrafty.getForm().getBattleStats().getStat(BattleStatsType.ATTACK) / 10 + 5;
                    // Same formula for Scraggy's hit.
                    int powerOfSingleHitScraggy = scraggy.getForm().getBattleStats().getStat(BattleStatsType.ATTACK) / 10 + 5;
                    // The first entry of the move results list is cast to SingleInstanceMoveResult
                    // to read its power. Fewer than two entries would throw at the next line.
                    int powerFirstHit = ((SingleInstanceMoveResult) player1.asWrapper().lastAttack.moveResults.getMoveResultsList().get(0)).getPower();
                    // The second entry is Scraggy's hit.
                    int powerSecondHit = ((SingleInstanceMoveResult) player1.asWrapper().lastAttack.moveResults.getMoveResultsList().get(1)).getPower();

                    // For the example of 17, 17 * 1.3 = 22.1, cast to 22.
                    int expectedOverriddenPowerScrafty = (int) (powerOfSingleHitScrafty * 1.3);
                    // Same 1.3 factor for Scraggy: every hit of Beat Up is expected to carry the
                    // Gem's boost.
                    int expectedOverriddenPowerScraggy = (int) (powerOfSingleHitScraggy * 1.3);
                    // The first hit must equal Scrafty's boosted per-hit power exactly.
                    if (powerFirstHit != expectedOverriddenPowerScrafty) {
                        return TestResult.failure("The power of the Beat Up when boosted by the Dark Gem was not 30% more than the base power of Beat Up. " +
                                "Power of First Hit: " + powerFirstHit +
                                " Power of Single Hit Scrafty: " + powerOfSingleHitScrafty +
                                " Power of Single Hit Scrafty * 1.3: " + expectedOverriddenPowerScrafty);
                    }

                    // The second hit must equal Scraggy's boosted per-hit power exactly.
                    if (powerSecondHit != expectedOverriddenPowerScraggy) {
                        return TestResult.failure("The power of the Beat Up when boosted by the Dark Gem was not 30% more than the base power of Beat Up. " +
                                "Power of Second Hit: " + powerSecondHit +
                                " Power of Single Hit Scraggy: " + powerOfSingleHitScraggy +
                                " Power of Single Hit Scraggy * 1.3: " + expectedOverriddenPowerScraggy);
                    }

                    // The Dark Gem must be spent once for the whole multi-hit move.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Scrafty should not have a held item after using the Dark Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Scrafty's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGemsPowerUpHeatCrash(BattleTestHelper helper) {
        // Pignite with a Fire Gem uses Heat Crash. Its power is computed by a HeavySlam effect.
        Pokemon pignite = helper.createDefaultPokemon(PixelmonSpecies.PIGNITE).heldItem((HeldItem) ItemRegistration.FIRE_GEM.value())
                .moves(AttackRegistry.HEAT_CRASH).build();
        // Wailord with Sleep Talk is the target whose properties feed the effect's power.
        Pokemon wailord = helper.createDefaultPokemon(PixelmonSpecies.WAILORD).moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(pignite);
        TestParticipant player2 = helper.createParticipant(wailord);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The boosted power is captured before the effect is re-run.
                    int powerWithGem = player1.asWrapper().lastAttack.movePower;

                    // Only HeavySlam effects are re-run. Other effects on the move are skipped.
                    for (EffectBase effect : player1.asWrapper().lastAttack.getMove().effects) {
                        if (effect instanceof HeavySlam heavySlam) {
                            // Re-run the effect so overridePower holds the power without the gem
                            heavySlam.applyEffectStart(player1.asWrapper(), player2.asWrapper());
                        }
                    }

                    // overridePower now holds Heat Crash's computed power without the Gem factor.
                    int powerWithoutGem = player1.asWrapper().lastAttack.overridePower;
                    // For a power of 120 without the Gem, 156 is expected. For 100 the expected
                    // value is 130.
                    int expectedOverriddenPower = (int) (powerWithoutGem * 1.3);
                    if (powerWithGem != expectedOverriddenPower) {
                        return TestResult.failure("The power of the Heat Crash when boosted by the Fire Gem was not 30% more than the base power of Heat Crash. " +
                                "Power With Gem: " + powerWithGem +
                                "  Power Without Gem: " + powerWithoutGem +
                                " Power * 1.3: " + expectedOverriddenPower);
                    }

                    // The Fire Gem must be consumed.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Pignite should not have a held item after using the Fire Gem.");
                    }

                    // The consumed item must be a Gem.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.gems) {
                        return TestResult.failure("The Pignite's consumed item should be a Gem.");
                    }

                    return TestResult.success();
                });
    }
}
