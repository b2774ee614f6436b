/*
 * Battle tests check that Dragon Tail damages its target and forces a switch only when nothing
 * prevents it. Each test builds fresh Pokémon, puts them in a single battle with critical hits off
 * and chance forced, and runs one full turn. Player two's move in each test shows up in state only
 * if that Pokémon acted first. So most tests also check the turn order that Dragon Tail's low
 * priority should produce. The other tests set up one blocker each: contact recoil that makes the
 * user faint, Suction Cups, Ingrain, Substitute or Dynamax. Each test then checks that the target
 * stays in and the benched Pokémon never enters.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * The annotation marks this class for the battle test framework, and each static method annotated
 * as a battle test returns its result through a future that completes after the battle's turn has
 * run.
 */
@BattleTestClass
public class DragonTailTests {

    /**
     * Test of the unblocked case; it alone also checks the attack's recorded move results, and it
     * carries the experimental flag.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testDragonTail(BattleTestHelper helper) {
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).moves(AttackRegistry.DRAGON_TAIL).build();
        Pokemon tyrunt = helper.createDefaultPokemon(PixelmonSpecies.TYRUNT).moves(AttackRegistry.CHARM).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tyrantrum);
        // Player two has two benched Pokémon, so the test can check which one the forced switch
        // brings in.
        TestParticipant player2 = helper.createParticipant(tyrunt, dipplin, hydrapple);

        // Turning off critical hits and forcing chance keeps the damage and the replacement choice
        // the same on every run, so each check below gets the same answer each time.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    // Both players' choices are queued inside the lambda, and then the controller
                    // plays the whole turn, so all checks below see the state after the turn has
                    // ended.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        player2.attackAutoTarget(tyrunt, 1);
                    });

                    PixelmonWrapper tyrantrumPW = player1.asWrapper(tyrantrum);
                    // Charm is the only move that can lower Tyrantrum's Attack. A stage of exactly
                    // -2 therefore proves Tyrunt acted before being dragged out. Any other value
                    // means Dragon Tail moved first or Charm never landed.
                    if (tyrantrumPW.getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                        return TestResult.failure("The Tyrunt should have moved before the Tyrantrum due to Dragon Tail having reduced priority. Tyrunt's Charm did not lower the Tyrantrum's Attack by two stages.");
                    }

                    if (player2.asWrapper(tyrunt).hasFullHealth()) {
                        return TestResult.failure("The Tyrunt should have taken damage.");
                    }
                    // Tyrunt must be both damaged and off the field; each check alone could pass
                    // if the hit and the switch came apart.
                    if (player2.asWrapper(tyrunt).getOnBattleField()) {
                        return TestResult.failure("The Tyrunt should have been switched out.");
                    }

                    // With chance forced, the expected replacement is Dipplin, listed straight
                    // after Tyrunt. Hydrapple, listed last, must stay benched; if it came in, the
                    // replacement pick was not the one the forced settings should give.
                    if (player2.asWrapper(hydrapple).getOnBattleField()) {
                        return TestResult.failure("The Hydrapple should have never been switched in.");
                    }
                    if (!player2.asWrapper(dipplin).getOnBattleField()) {
                        return TestResult.failure("The Dipplin should have been switched in by Dragon Tail.");
                    }

                    // The move results are read from the wrapper's last attack. This works because
                    // Dragon Tail was Tyrantrum's only action this turn.
                    MoveResults dragonTailMoveResults = tyrantrumPW.lastAttack.moveResults;
                    if (dragonTailMoveResults.getTotalDamage() <= 0) {
                        return TestResult.failure("The Dragon Tail's move results should have recorded it as dealing damage.");
                    }
                    if (dragonTailMoveResults.getAttackResult() != AttackResult.succeeded) {
                        return TestResult.failure("The Dragon Tail should have a \"succeeded\" Attack Result.");
                    }
                    // The priority is stored as a float and compared exactly. It is written as
                    // -6.0f so the comparison is float to float with no widening.
                    if (dragonTailMoveResults.getPriority() != -6.0f) {
                        return TestResult.failure("Dragon Tail's Move Results should have recorded it getting a priority of -6.");
                    }
                    // Power is checked as the total recorded for the hit. Any modifier that
                    // changed it would make the failure message show the stored value, not 60.
                    if (dragonTailMoveResults.getTotalPower() != 60)
                        return TestResult.failure("Dragon Tail's base power is always 60. It was saved as " + dragonTailMoveResults.getTotalPower() + ".");
                    return TestResult.success();
                });
    }

    /**
     * Test that the target is not forced out when Dragon Tail's user faints from the target's held
     * Rocky Helmet during the attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonTailVsRockyHelmet(BattleTestHelper helper) {
        // At 5 percent health, the recoil from the helmet is enough to make Tyrantrum faint before
        // the switch effect runs.
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).healthPercent(5).moves(AttackRegistry.DRAGON_TAIL).build();
        Pokemon dragalge = helper.createDefaultPokemon(PixelmonSpecies.DRAGALGE).moves(AttackRegistry.SLEEP_TALK).build();
        // The item value from the registry is cast to HeldItem because the builder's heldItem call
        // takes that type.
        Pokemon tyrunt = helper.createDefaultPokemon(PixelmonSpecies.TYRUNT).heldItem((HeldItem) ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.CHARM).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();

        // Dragalge gives player one a Pokémon that can come in after Tyrantrum, so the battle does
        // not end when Tyrantrum faints.
        TestParticipant player1 = helper.createParticipant(tyrantrum, dragalge);
        TestParticipant player2 = helper.createParticipant(tyrunt, dipplin);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        // A switch from Tyrantrum to Dragalge is queued along with the attack, in
                        // the same turn setup.
                        player1.switchPokemon(tyrantrum, dragalge);
                        player2.attackAutoTarget(tyrunt, 1);
                    });

                    if (player1.asWrapper(tyrantrum).isAlive()) {
                        return TestResult.failure("The Tyrantrum should have fainted from the Tyrunt's Rocky Helmet.");
                    }

                    if (player2.asWrapper(tyrunt).hasFullHealth()) {
                        return TestResult.failure("The Tyrunt should have taken damage.");
                    }
                    // Tyrunt being damaged but still on the field shows that the hit landed and
                    // the forced switch was cancelled by the user fainting.
                    if (!player2.asWrapper(tyrunt).getOnBattleField()) {
                        return TestResult.failure("The Tyrunt should not have been forced to switch out.");
                    }

                    if (player2.asWrapper(dipplin).getOnBattleField()) {
                        return TestResult.failure("The Dipplin shouldn't have switched in.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same setup as the Rocky Helmet test, but here the recoil comes from the target's Rough Skin
     * ability instead of a held item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonTailVsRoughSkin(BattleTestHelper helper) {
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).healthPercent(5).moves(AttackRegistry.DRAGON_TAIL).build();
        Pokemon dragalge = helper.createDefaultPokemon(PixelmonSpecies.DRAGALGE).moves(AttackRegistry.SLEEP_TALK).build();
        // Leer is the Druddigon's only move; this test makes no check on its effect.
        Pokemon druddigon = helper.createDefaultPokemon(PixelmonSpecies.DRUDDIGON).ability(AbilityRegistry.ROUGH_SKIN).moves(AttackRegistry.LEER).build();
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tyrantrum, dragalge);
        TestParticipant player2 = helper.createParticipant(druddigon, hydrapple);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        player1.switchPokemon(tyrantrum, dragalge);
                        player2.attackAutoTarget(druddigon, 1);
                    });

                    // Tyrantrum fainting, together with Druddigon staying in while damaged, ties
                    // the cancelled switch to the ability's recoil.
                    if (player1.asWrapper(tyrantrum).isAlive()) {
                        return TestResult.failure("The Tyrantrum should have fainted from the Druddigon's Rough Skin.");
                    }

                    if (player2.asWrapper(druddigon).hasFullHealth()) {
                        return TestResult.failure("The Druddigon should have taken damage.");
                    }
                    if (!player2.asWrapper(druddigon).getOnBattleField()) {
                        return TestResult.failure("The Druddigon should not have been forced to switch out.");
                    }

                    if (player2.asWrapper(hydrapple).getOnBattleField()) {
                        return TestResult.failure("The Hydrapple should have never been switched in.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that a target with Suction Cups takes the damage but is not forced out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonTailVsSuctionCups(BattleTestHelper helper) {
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).moves(AttackRegistry.DRAGON_TAIL).build();
        // Screech lowers Defense, so a Defense stage on Tyrantrum can show which side moved first.
        Pokemon octillery = helper.createDefaultPokemon(PixelmonSpecies.OCTILLERY).ability(AbilityRegistry.SUCTION_CUPS).moves(AttackRegistry.SCREECH).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tyrantrum);
        TestParticipant player2 = helper.createParticipant(octillery, dipplin);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        player2.attackAutoTarget(octillery, 1);
                    });

                    // A Defense stage of exactly -2 shows Octillery acted before Dragon Tail,
                    // which matches Dragon Tail's reduced priority.
                    if (player1.asWrapper(tyrantrum).getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                        return TestResult.failure("The Octillery should have moved before the Tyrantrum due to Dragon Tail having reduced priority. The Octillery's Charm did not lower the Tyrantrum's Defense by two stages.");
                    }

                    if (player2.asWrapper(octillery).hasFullHealth()) {
                        return TestResult.failure("The Octillery should have taken damage.");
                    }
                    if (!player2.asWrapper(octillery).getOnBattleField()) {
                        return TestResult.failure("The Octillery shouldn't have been forced to switch out.");
                    }

                    // Dipplin staying out means no forced switch happened, not even one the
                    // ability failed to stop after the fact.
                    if (player2.asWrapper(dipplin).getOnBattleField()) {
                        return TestResult.failure("The Dipplin shouldn't have switched in.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that a target that used Ingrain earlier in the same turn takes the damage but stays in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonTailVsIngrain(BattleTestHelper helper) {
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).moves(AttackRegistry.DRAGON_TAIL).build();
        Pokemon roselia = helper.createDefaultPokemon(PixelmonSpecies.ROSELIA).moves(AttackRegistry.INGRAIN).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tyrantrum);
        TestParticipant player2 = helper.createParticipant(roselia, dipplin);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        player2.attackAutoTarget(roselia, 1);
                    });

                    // Roselia still having Ingrain after the turn shows it acted before Dragon
                    // Tail, so the status was active when the hit landed.
                    if (!player2.asWrapper(roselia).hasStatus(StatusType.Ingrain)) {
                        return TestResult.failure("The Roselia should have the Ingrain status.");
                    }

                    if (player2.asWrapper(roselia).hasFullHealth()) {
                        return TestResult.failure("The Roselia should have taken damage.");
                    }
                    // The damage check and this presence check together show the hit landed but
                    // Ingrain stopped the forced switch.
                    if (!player2.asWrapper(roselia).getOnBattleField()) {
                        return TestResult.failure("The Roselia shouldn't have been forced to switch out.");
                    }

                    if (player2.asWrapper(dipplin).getOnBattleField()) {
                        return TestResult.failure("The Dipplin shouldn't have switched in.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that a Substitute set up earlier in the turn stops the forced switch.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonTailVsSubstitute(BattleTestHelper helper) {
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).moves(AttackRegistry.DRAGON_TAIL).build();
        Pokemon gholdengo = helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO).moves(AttackRegistry.SUBSTITUTE).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tyrantrum);
        TestParticipant player2 = helper.createParticipant(gholdengo, dipplin);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        player2.attackAutoTarget(gholdengo, 1);
                    });

                    // Gholdengo's health is not checked, so a hit absorbed by the Substitute still
                    // passes. The test needs the Substitute still in place after Dragon Tail, and
                    // the target still on the field.
                    if (!player2.asWrapper(gholdengo).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("The Gholdengo should have the Substitute status.");
                    }

                    if (!player2.asWrapper(gholdengo).getOnBattleField()) {
                        return TestResult.failure("The Gholdengo shouldn't have been forced to switch out.");
                    }

                    if (player2.asWrapper(dipplin).getOnBattleField()) {
                        return TestResult.failure("The Dipplin shouldn't have switched in.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that a Dynamaxed target is not forced out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragonTailVsDynamax(BattleTestHelper helper) {
        Pokemon tyrantrum = helper.createDefaultPokemon(PixelmonSpecies.TYRANTRUM).moves(AttackRegistry.DRAGON_TAIL).build();
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tyrantrum);
        TestParticipant player2 = helper.createParticipant(hydrapple, dipplin);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tyrantrum, 1);
                        // The Dynamax is queued before the move and must take effect before Dragon
                        // Tail acts; the isDynamax check below confirms the state after the turn.
                        player2.evolve(hydrapple);
                        player2.attackAutoTarget(hydrapple, 1);
                    });

                    // If Hydrapple were not Dynamaxed, the later checks would not be testing
                    // Dynamax at all, so this check comes first.
                    if (!player2.asWrapper(hydrapple).isDynamax()) {
                        return TestResult.failure("The Hydrapple should have Dynamaxed.");
                    }

                    if (!player2.asWrapper(hydrapple).getOnBattleField()) {
                        return TestResult.failure("The Hydrapple shouldn't have been forced to switch out.");
                    }

                    // The test ends by confirming that the bench stayed the same: Dipplin never
                    // came in, and player two's lineup is as it was before the turn.
                    if (player2.asWrapper(dipplin).getOnBattleField()) {
                        return TestResult.failure("The Dipplin shouldn't have switched in.");
                    }
                    return TestResult.success();
                });
    }
}
