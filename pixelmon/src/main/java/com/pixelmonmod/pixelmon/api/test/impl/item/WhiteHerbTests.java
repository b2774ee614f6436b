/*
 * Battle tests of the White Herb held item. Each test builds Pokémon with fixed moves, abilities
 * and items, starts a single or double battle, plays one or two scripted turns, and then reads the
 * holder's held item and stat stages. Every test method is static, takes the shared
 * BattleTestHelper, and returns a CompletableFuture that completes with a TestResult after the
 * controller has run the turns inside thenApply. The integer given to each attack call picks a
 * move by its 1-based position in the list passed to moves(...). Checks run in order, and the
 * first one that fails returns its message, so later checks only run when earlier ones pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no fields, so no test depends on state left by another.
 */
@BattleTestClass
public class WhiteHerbTests {

    /**
     * Test that the White Herb is consumed and restores the target's stats after Parting Shot lowers them.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbAndPartingShot(BattleTestHelper helper) {
        // Torracat leads, so it is the one that uses Parting Shot; Litten is listed second as the
        // Pokémon it switches to afterwards.
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.PARTING_SHOT)
                .build();
        Pokemon litten = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Parting Shot's switch-out needs a second team member, so this participant holds two
        // Pokémon while Wynaut's holds one.
        TestParticipant partingShotUser = helper.createParticipant(torracat, litten);

        // Wynaut knows only Sleep Talk and nobody is asleep, so the only stat changes it receives
        // this turn come from Parting Shot.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .build());


        // Parting Shot lowers the target's Attack and Special Attack by one stage each, so without
        // the herb both would end at -1; the checks below expect the herb gone and both stages
        // back at 0.
        return helper.setupSingleBattleBuilder(partingShotUser, wynaut).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                partingShotUser.attackOpponent(1);
                // Parting Shot forces its user out, so the replacement switch is queued in the
                // same turn, to the only other team member.
                partingShotUser.switchPokemon(torracat, litten);
                wynaut.attackSelf(1);
            });
            if (wynaut.asWrapper().hasHeldItem()) {
                return TestResult.failure("White Herb was not consumed after Parting Shot's stats change.");
            }
            if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("White Herb did not reset Attack stage to 0 after Parting Shot.");
            }
            if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                return TestResult.failure("White Herb did not reset Special Attack stage to 0 after Parting Shot.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that the White Herb activates only after both Draco Meteor and Grim Neigh have changed the holder's Special Attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbAndKOStatBoostAbilities(BattleTestHelper helper) {
        // Litten is level 1 so that Wynaut's Draco Meteor knocks it out, which is what lets Grim
        // Neigh trigger from the same move.
        Pokemon litten = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.NO_GUARD)
                .level(1)
                .build();
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .moves(AttackRegistry.PARTING_SHOT)
                .ability(AbilityRegistry.BLAZE)
                .build();
        // Litten leads; Torracat is only there to replace Litten after it faints.
        TestParticipant koUser = helper.createParticipant(litten, torracat);

        // Draco Meteor lowers Wynaut's own Special Attack by two stages, and Grim Neigh raises it
        // by one after Wynaut knocks out a target.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.DRACO_METEOR)
                .ability(AbilityRegistry.GRIM_NEIGH)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .build());
        return helper.setupSingleBattleBuilder(koUser, wynaut).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                wynaut.attackOpponent(1);
                koUser.attackOpponent(1);
                // Litten faints before it can act, so this switch supplies the Pokémon that takes
                // its place.
                koUser.switchPokemon(litten, torracat);
            });
            if (wynaut.asWrapper().hasHeldItem()) {
                return TestResult.failure("White Herb was not consumed after Draco Meteor + Grim Neigh's stats change.");
            }
            // Expected trace: Draco Meteor takes Special Attack to -2, Grim Neigh raises it to -1,
            // then the herb resets it to 0. If the herb fired between the two, -2 would reset to 0
            // and Grim Neigh would leave +1, which this check singles out before the general check
            // for 0.
            if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 1) {
                return TestResult.failure("White Herb activated inbetween Draco Meteor + Grim Neigh, when it should activate afterwards.");
            }
            if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                return TestResult.failure("White Herb did not reset Special Attack stage to 0 after Draco Meteor + Grim Neigh.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test White Herb against multiple Intimidates in a double battle.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testWhiteHerbAndDoubleIntimidateInDoubles(BattleTestHelper helper) {
        // Setup for Player One in battle.
        Pokemon litten1 = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.INTIMIDATE)
                .build();
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FINAL_GAMBIT)
                .ability(AbilityRegistry.INTIMIDATE)
                .build();
        Pokemon litten2 = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.INTIMIDATE)
                .build();
        Pokemon landorus = helper.createDefaultPokemon(PixelmonSpecies.LANDORUS)
                .form("therian")
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.INTIMIDATE)
                .build();
        // Setup for Player Two in battle.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.RECYCLE)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .build();
        Pokemon fraxure = helper.createDefaultPokemon(PixelmonSpecies.FRAXURE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Create participants and battle.
        TestParticipant participant1 = helper.createParticipant(2, litten1, torracat, litten2, landorus);
        // Wynaut holds the herb and also knows Recycle as its second move, which it uses on turn
        // two; Fraxure only fills the second slot.
        TestParticipant participant2 = helper.createParticipant(2, wynaut, fraxure);

        // The future completes only after both scripted turns and their checks; a check failing
        // after turn one returns early, and turn two never runs.
        return helper.setupDoubleBattleBuilder(participant1, participant2).forceChance().start().thenApply(controller -> {

            // Turn one. Litten and Torracat's battle start Intimidates trigger.
            controller.takeFullTurn(() -> {
                // Every actor picks move 1, Sleep Talk, so the only stat changes this turn come
                // from the two Intimidates. Together they would take Wynaut's Attack to -2. A herb
                // that fired after only the first one would reset -1 to 0 and then leave -1, so
                // Attack 0 with the herb spent shows it acted after both.
                participant1.attackAutoTarget(litten1, 1);
                participant1.attackAutoTarget(torracat, 1);
                participant2.attackAutoTarget(wynaut, 1);
                participant2.attackAutoTarget(fraxure, 1);
            });

            if (participant2.asWrapper(wynaut).hasHeldItem()) {
                return TestResult.failure("After the first turn, the Wynaut has a held item when it shouldn't. The Wynaut's White Herb was not consumed after multiple \"battle start\" Intimidates' stats changes.");
            }

            if (participant2.asWrapper(wynaut).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("White Herb did not reset Attack stage to 0 after multiple \"battle start\" Intimidates.");
            }

            // Turn two. The second Litten and Landorus switch in and their Intimidates trigger.
            controller.takeFullTurn(() -> {
                participant1.attackAutoTarget(litten1, 1);
                participant1.attackTarget(torracat, 2, litten1);
                // Wynaut uses move 2, Recycle, to get back the herb consumed on turn one, so the
                // herb can be consumed again by the second pair of Intimidates.
                participant2.attackAutoTarget(wynaut, 2);
                participant2.attackAutoTarget(fraxure, 1);
                // These switches bring in the second Litten and Landorus, whose Intimidates again
                // lower Wynaut's Attack; the checks below expect the same outcome as on turn one.
                participant1.switchPokemon(litten1, litten2);
                participant1.switchPokemon(torracat, landorus);
            });

            if (participant2.asWrapper(wynaut).hasHeldItem()) {
                return TestResult.failure("After the second turn, the Wynaut has a held item when it shouldn't. The Wynaut's White Herb was not consumed after multiple \"during battle\" Intimidates' stats change.");
            }

            if (participant2.asWrapper(wynaut).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("White Herb did not reset Attack stage to 0 after multiple \"during battle\" Intimidates.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that White Herb activates after Dual Wingbeat finishes both hits against Tangling Hair.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithMultistrikeOnTanglingHair(BattleTestHelper helper) {

        // Slither Wing holds the herb and attacks with Dual Wingbeat, a two-hit contact move.
        Pokemon slitherWing = helper.createDefaultPokemon(PixelmonSpecies.SLITHERWING)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.DUAL_WINGBEAT)
                .build();

        // Tangling Hair lowers the Speed of a Pokémon that makes contact with it by one stage per
        // hit.
        Pokemon dugtrio = helper.createDefaultPokemon(PixelmonSpecies.DUGTRIO)
                .ability(AbilityRegistry.TANGLING_HAIR)
                .form("alolan")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(slitherWing);
        TestParticipant player2 = helper.createParticipant(dugtrio);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(slitherWing, 1);
                player2.attackAutoTarget(dugtrio, 1);
            });

            // Two hits give Speed -2 before the herb resets it to 0. A herb that fired after the
            // first hit would reset -1 to 0, and the second hit would leave -1, so only activation
            // after the last hit ends at 0.
            int speedStage = player1.asWrapper(slitherWing).getBattleStats().getStage(BattleStatsType.SPEED);
            if (speedStage != 0) {
                return TestResult.failure("The stage of the Slither Wing's Speed should be 0, but it is at " + speedStage + ". White Herb should have activated after Dual Wingbeat hit both hits, meaning it activated after its Speed was lowered twice by the Alolan Dugtrio's Tangling Hair.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that White Herb activates after Triple Dive finishes all of its hits against Gooey.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithMultistrikeOnGooey(BattleTestHelper helper) {

        // Triple Dive hits three times, and each contact hit against Gooey lowers Wugtrio's Speed
        // by one stage.
        Pokemon wugtrio = helper.createDefaultPokemon(PixelmonSpecies.WUGTRIO)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.TRIPLE_DIVE)
                .build();

        Pokemon sliggoo = helper.createDefaultPokemon(PixelmonSpecies.SLIGGOO)
                .ability(AbilityRegistry.GOOEY)
                .form("hisuian")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(wugtrio);
        TestParticipant player2 = helper.createParticipant(sliggoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(wugtrio, 1);
                player2.attackAutoTarget(sliggoo, 1);
            });

            // All three hits give Speed -3 before the herb resets it to 0; a reset after the first
            // hit would leave -2 from the remaining two hits.
            int speedStage = player1.asWrapper(wugtrio).getBattleStats().getStage(BattleStatsType.SPEED);
            if (speedStage != 0) {
                return TestResult.failure("The Wugtrio's Speed stage is at: "  + speedStage + ", but it should be at 0. The Wugtrio's White Herb should have activated after Triple Dive finished all of its hits, meaning it activated after its Speed was lowered three times by the Hisuian Sliggoo's Gooey.");
            }

            return TestResult.success();
        });
    }

    /**
     * Tests White Herb restoring the Defense lowered by Weak Armor over a multi-strike move, while the Speed raises remain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithWeakArmorVsMultistrike(BattleTestHelper helper) {

        // Zweilous attacks with Double Hit, a two-hit physical move, and holds no item.
        Pokemon zweilous = helper.createDefaultPokemon(PixelmonSpecies.ZWEILOUS)
                .moves(AttackRegistry.DOUBLE_HIT)
                .build();

        // Weak Armor lowers Vanillish's Defense by one stage and raises its Speed by two stages on
        // each physical hit it takes.
        Pokemon vanillish = helper.createDefaultPokemon(PixelmonSpecies.VANILLISH)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(zweilous);
        TestParticipant player2 = helper.createParticipant(vanillish);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(zweilous, 1);
                player2.attackAutoTarget(vanillish, 1);
            });

            PixelmonWrapper vanillishPW = player2.asWrapper(vanillish);

            // A fainted Vanillish would make the stage checks meaningless, so the setup is
            // verified first.
            if (vanillishPW.isFainted()) {
                return TestResult.failure("For the purposes of this test, the Vanillish should not faint.");
            }

            // Two hits give Defense -2, which the herb resets to 0 because it only undoes drops.
            int defenseStage = vanillishPW.getBattleStats().getStage(BattleStatsType.DEFENSE);
            if (defenseStage != 0) {
                return TestResult.failure("The Vanillish's Defense stage should be at 0, but it is at " + defenseStage + ".");
            }

            // The same two hits raise Speed +2 each, to +4, and the herb leaves raises alone, so
            // Speed must stay at 4.
            if (vanillishPW.getBattleStats().getStage(BattleStatsType.SPEED) != 4) {
                return TestResult.failure("The Vanillish's Speed should still be increased by Weak Armor.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that White Herb restores Speed lowered by both Tangling Hair and Gooey in one turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbVsMultipleStatLoweringAbilities(BattleTestHelper helper) {

        // Brutal Swing hits every adjacent Pokémon, so in this double battle one use makes contact
        // with both opponents.
        Pokemon tinkatuff = helper.createDefaultPokemon(PixelmonSpecies.TINKATUFF)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.BRUTAL_SWING)
                .build();

        Pokemon dugtrio = helper.createDefaultPokemon(PixelmonSpecies.DUGTRIO)
                .ability(AbilityRegistry.TANGLING_HAIR)
                .form("alolan")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon sliggoo = helper.createDefaultPokemon(PixelmonSpecies.SLIGGOO)
                .ability(AbilityRegistry.GOOEY)
                .form("hisuian")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Tinkatuff is the only Pokémon on its side, so Brutal Swing has no ally to hit.
        TestParticipant player1 = helper.createParticipant(2, tinkatuff);
        TestParticipant player2 = helper.createParticipant(2, dugtrio, sliggoo);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(tinkatuff, 1);
                player2.attackAutoTarget(dugtrio, 1);
                player2.attackAutoTarget(sliggoo, 1);
            });

            // Tangling Hair and Gooey each lower Speed by one stage, giving -2 before the herb
            // resets it; a herb firing between the two contacts would leave -1.
            int speedStage = player1.asWrapper(tinkatuff).getBattleStats().getStage(BattleStatsType.SPEED);
            if (speedStage != 0) {
                return TestResult.failure("The stage of Tinkatuff's Speed should be 0, but it is " + speedStage + ".");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that Weak Armor still lowers Defense when the White Herb is removed by the Knock Off hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbRemovedBeforeActivation(BattleTestHelper helper) {

        // Knock Off removes the target's held item as part of the hit, so the herb is gone by the
        // time Weak Armor's Defense drop applies.
        Pokemon ludicolo = helper.createDefaultPokemon(PixelmonSpecies.LUDICOLO)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon vanillish = helper.createDefaultPokemon(PixelmonSpecies.VANILLISH)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(ludicolo);
        TestParticipant player2 = helper.createParticipant(vanillish);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(ludicolo, 1);
                player2.attackAutoTarget(vanillish, 1);
            });

            PixelmonWrapper vanillishPW = player2.asWrapper(vanillish);

            // One physical hit gives Defense -1 and Speed +2, with no herb left to undo the drop.
            int defenseStage = vanillishPW.getBattleStats().getStage(BattleStatsType.DEFENSE);
            if (defenseStage != -1) {
                return TestResult.failure("The stage of the Vanillish's Defense should be -1, but it is " + defenseStage + ". Vanillish's Defense should have been lowered by its Weak Armor, and the loss of its White Herb shouldn't have prevented it.");
            }

            if (vanillishPW.getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                return TestResult.failure("The Vanillish's Speed should still be increased by Weak Armor.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that Weak Armor still lowers Defense when the White Herb is stolen by the Magician hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbStolenByMagicianBeforeActivation(BattleTestHelper helper) {

        // Magician takes the target's held item when Braixen hits it with a damaging move such as
        // Scratch.
        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.SCRATCH)
                .build();

        Pokemon omanyte = helper.createDefaultPokemon(PixelmonSpecies.OMANYTE)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(braixen);
        TestParticipant player2 = helper.createParticipant(omanyte);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(braixen, 1);
                player2.attackAutoTarget(omanyte, 1);
            });

            // Compared by reference with the registered White Herb item; finding it as Braixen's
            // usable held item shows the herb moved to the attacker instead of being consumed.
            if (player1.asWrapper(braixen).getUsableHeldItem() != ItemRegistration.WHITE_HERB.value()) {
                return TestResult.failure("The Braixen should be holding the White Herb it stole.");
            }

            PixelmonWrapper omanytePW = player2.asWrapper(omanyte);

            // One Scratch gives Defense -1 and Speed +2 from Weak Armor; with the herb already
            // gone, nothing resets the drop.
            int defenseStage = omanytePW.getBattleStats().getStage(BattleStatsType.DEFENSE);
            if (defenseStage != -1) {
                return TestResult.failure("The stage of the Omanyte's Defense should be -1, but it is " + defenseStage + ". Omanyte's Defense should have been lowered by its Weak Armor and the loss of its White Herb shouldn't have prevented it.");
            }

            if (omanytePW.getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                return TestResult.failure("The Omanyte's Speed should still be increased by Weak Armor.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that a flung White Herb restores the target's lowered Defense before Weak Armor lowers it again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbFlingedAgainstWeakArmor(BattleTestHelper helper) {

        // Frogadier knows Pound as move 1 and Fling as move 2; Fling throws its held White Herb at
        // the target, which applies the herb's effect to that target.
        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.POUND, AttackRegistry.FLING)
                .build();

        // Omanyte holds no item; the only herb in this battle is the one Frogadier throws.
        Pokemon omanyte = helper.createDefaultPokemon(PixelmonSpecies.OMANYTE)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(frogadier);
        TestParticipant player2 = helper.createParticipant(omanyte);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            // Turn one uses Pound, which triggers Weak Armor once and sets the baseline of Defense
            // -1 and Speed +2 checked next.
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(frogadier, 1);
                player2.attackAutoTarget(omanyte, 1);
            });

            PixelmonWrapper omanytePW = player2.asWrapper(omanyte);

            if (omanytePW.getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                return TestResult.failure("The Omanyte's Defense should have been lowered by its Weak Armor.");
            }

            if (omanytePW.getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                return TestResult.failure("The Omanyte's Speed should still be increased by Weak Armor.");
            }

            // Turn two uses Fling. Expected trace: Defense -1, reset to 0 by the thrown herb, then
            // -1 again from Weak Armor, while Speed rises from +2 to +4. A herb applied after Weak
            // Armor would leave 0 instead.
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(frogadier, 2);
                player2.attackAutoTarget(omanyte, 1);
            });

            omanytePW = player2.asWrapper(omanyte);

            int defenseStage = omanytePW.getBattleStats().getStage(BattleStatsType.DEFENSE);
            if (defenseStage != -1) {
                return TestResult.failure("The stage of the Omanyte's Defense should be -1, but it is at " + defenseStage + ". The stage of the Omanyte's Defense have restored to 0 stages by the thrown White Herb, and then once again been lowered by its Weak Armor.");
            }

            if (omanytePW.getBattleStats().getStage(BattleStatsType.SPEED) != 4) {
                return TestResult.failure("The Omanyte's Speed should still be increased by Weak Armor.");
            }

            return TestResult.success();
        });
    }


    /**
     * Test that the holder's stats stay lowered when Pickpocket steals its White Herb during Superpower.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbStolenByPickpocketBeforeActivation(BattleTestHelper helper) {

        // Superpower lowers Nidoqueen's own Attack and Defense by one stage each, and it makes
        // contact, which is what lets Pickpocket take the herb.
        Pokemon nidoqueen = helper.createDefaultPokemon(PixelmonSpecies.NIDOQUEEN)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SUPERPOWER)
                .build();

        // Tinkaton holds nothing, which Pickpocket needs before it can take an item.
        Pokemon tinkaton = helper.createDefaultPokemon(PixelmonSpecies.TINKATON)
                .ability(AbilityRegistry.PICKPOCKET)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(nidoqueen);
        TestParticipant player2 = helper.createParticipant(tinkaton);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(nidoqueen, 1);
                player2.attackAutoTarget(tinkaton, 1);
            });

            PixelmonWrapper nidoqueenPW = player1.asWrapper(nidoqueen);
            // Checking both that the item left Nidoqueen and that it reached Tinkaton means a herb
            // that was merely consumed does not pass.
            if (nidoqueenPW.hasHeldItem()) {
                return TestResult.failure("The Nidoqueen should no longer have a held item.");
            }

            if (player2.asWrapper(tinkaton).getUsableHeldItem() != ItemRegistration.WHITE_HERB.value()) {
                return TestResult.failure("The Tinkaton's Pickpocket should have stolen the Nidoqueen's White Herb when the Nidoqueen made contact while using Superpower.");
            }

            // With the herb stolen before it could act, both stages stay at -1.
            if (nidoqueenPW.getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("The Nidoqueen's Attack should have been lowered.");
            }
            if (nidoqueenPW.getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                return TestResult.failure("The Nidoqueen's Defense should have been lowered.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that Defiant raises Attack and White Herb restores the Defense lowered by Leer.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithDefiant(BattleTestHelper helper) {

        // Defiant raises Mankey's Attack by two stages whenever an opponent lowers one of its
        // stats.
        Pokemon mankey = helper.createDefaultPokemon(PixelmonSpecies.MANKEY)
                .ability(AbilityRegistry.DEFIANT)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Pawniard's Leer lowers Mankey's Defense by one stage, a stat that Defiant does not
        // raise.
        Pokemon pawniard = helper.createDefaultPokemon(PixelmonSpecies.PAWNIARD)
                .moves(AttackRegistry.LEER)
                .build();

        TestParticipant player1 = helper.createParticipant(mankey);
        TestParticipant player2 = helper.createParticipant(pawniard);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(mankey, 1);
                player2.attackAutoTarget(pawniard, 1);
            });

            PixelmonWrapper mankeyPW = player1.asWrapper(mankey);
            // Leer takes Defense to -1, Defiant takes Attack from 0 to +2, and the herb resets
            // only the Defense drop, so the expected result is Attack 2 and Defense 0.
            if (mankeyPW.getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                return TestResult.failure("The Mankey's Defiant should have activated and raised its Attack.");
            }

            if (mankeyPW.getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("The Mankey's White Herb should have activated and restored its Defense.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that White Herb is not consumed when Defiant leaves Attack raised after Growl lowers it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithDefiantAgainstAttackDecrease(BattleTestHelper helper) {

        Pokemon mankey = helper.createDefaultPokemon(PixelmonSpecies.MANKEY)
                .ability(AbilityRegistry.DEFIANT)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Purugly's Growl lowers Mankey's Attack by one stage.
        Pokemon purugly = helper.createDefaultPokemon(PixelmonSpecies.PURUGLY)
                .moves(AttackRegistry.GROWL)
                .build();

        TestParticipant player1 = helper.createParticipant(mankey);
        TestParticipant player2 = helper.createParticipant(purugly);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(mankey, 1);
                player2.attackAutoTarget(purugly, 1);
            });

            PixelmonWrapper mankeyPW = player1.asWrapper(mankey);
            // Growl takes Attack to -1 and Defiant adds two, so Attack ends at +1 and no stage is
            // left below 0 for the herb to restore. A herb acting before Defiant would give 0 and
            // then +2 and use up the item, which the two checks rule out.
            if (mankeyPW.getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("The Mankey's Defiant should have activated and raised its Attack by two stages, upon its Attack being lowered by the Purugly's Growl.");
            }

            if (mankeyPW.getUsableHeldItem() != ItemRegistration.WHITE_HERB.value()) {
                return TestResult.failure("The Mankey's White Herb should not have activated.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that Competitive raises Special Attack and White Herb restores the Defense lowered by Leer.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithCompetitive(BattleTestHelper helper) {

        // Competitive raises Special Attack by two stages when an opponent lowers one of
        // Prinplup's stats.
        Pokemon prinplup = helper.createDefaultPokemon(PixelmonSpecies.PRINPLUP)
                .ability(AbilityRegistry.COMPETITIVE)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon pawniard = helper.createDefaultPokemon(PixelmonSpecies.PAWNIARD)
                .moves(AttackRegistry.LEER)
                .build();

        TestParticipant player1 = helper.createParticipant(prinplup);
        TestParticipant player2 = helper.createParticipant(pawniard);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(prinplup, 1);
                player2.attackAutoTarget(pawniard, 1);
            });

            PixelmonWrapper prinplupPW = player1.asWrapper(prinplup);
            // Leer takes Defense to -1, which the herb resets to 0, while Competitive takes
            // Special Attack from 0 to +2.
            if (prinplupPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                return TestResult.failure("The Prinplup's Competitive should have activated and raised its Special Attack.");
            }

            if (prinplupPW.getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("The Prinplup's White Herb should have activated and restored its Defense.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that White Herb is not consumed when Competitive leaves Special Attack raised after Confide lowers it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbWithCompetitiveAgainstSpAttackDecrease(BattleTestHelper helper) {

        Pokemon prinplup = helper.createDefaultPokemon(PixelmonSpecies.PRINPLUP)
                .ability(AbilityRegistry.COMPETITIVE)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Impidimp's Confide lowers Prinplup's Special Attack by one stage.
        Pokemon impidimp = helper.createDefaultPokemon(PixelmonSpecies.IMPIDIMP)
                .moves(AttackRegistry.CONFIDE)
                .build();

        TestParticipant player1 = helper.createParticipant(prinplup);
        TestParticipant player2 = helper.createParticipant(impidimp);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(prinplup, 1);
                player2.attackAutoTarget(impidimp, 1);
            });

            PixelmonWrapper prinplupPW = player1.asWrapper(prinplup);
            // Confide takes Special Attack to -1 and Competitive brings it to +1. A herb acting
            // before Competitive would give +2 and use up the item, so both the stage and the
            // still-held herb are checked.
            if (prinplupPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                return TestResult.failure("The Prinplup's Competitive should have activated and raised its Special Attack by two stages, upon its Special Attack being lowered by the Impidimp's Confide.");
            }

            if (prinplupPW.getUsableHeldItem() != ItemRegistration.WHITE_HERB.value()) {
                return TestResult.failure("The Prinplup White Herb should not have activated.");
            }

            return TestResult.success();
        });
    }

    /**
     * Test that White Herb does not restore the opponent's stats that were lowered by the opponent's own move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbDoesNotRestoreOpponentStats(BattleTestHelper helper) {

        // Leaf Storm lowers its user's Special Attack by two stages, so the drop lands on
        // Sprigatito and not on the herb holder.
        Pokemon sprigatito = helper.createDefaultPokemon(PixelmonSpecies.SPRIGATITO)
                .moves(AttackRegistry.LEAF_STORM)
                .build();

        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem((HeldItem) ItemRegistration.WHITE_HERB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(sprigatito);
        TestParticipant player2 = helper.createParticipant(blissey);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(sprigatito, 1);
                player2.attackAutoTarget(blissey, 1);
            });

            // Blissey's stats are never lowered here, so its herb must stay unused; the next check
            // confirms that the attacker's -2 was left in place.
            if (player2.asWrapper(blissey).getUsableHeldItem() != ItemRegistration.WHITE_HERB.value()) {
                return TestResult.failure("The Blissey should be holding a White Herb.");
            }

            if (player1.asWrapper(sprigatito).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -2) {
                return TestResult.failure("The Sprigatito should have had its Special Attack lowered by two stages due to using Leaf Storm.");
            }

            return TestResult.success();
        });
    }
}
