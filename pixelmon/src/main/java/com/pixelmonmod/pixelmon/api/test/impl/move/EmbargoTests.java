/*
 * Battle tests for the Embargo move. Each test builds two single-Pokemon participants, starts a
 * single battle and then, inside thenApply, queues each side's move, runs whole turns and checks
 * the resulting state. Team A always holds or relies on an item, and team B always carries Embargo
 * as its first move. The first check in every test confirms that Embargo is still on team A, so a
 * later item-related failure can't be blamed on the status being missing. Each test returns its
 * TestResult through the CompletableFuture that start() chains from.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class EmbargoTests {

    /**
     * Expects Leftovers to give no healing at the end of the turn in which Embargo lands, so
     * Lopunny's HP stays exactly where Belly Drum left it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesResidualHealingEvents(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                        .heldItem(ItemRegistration.LEFTOVERS.value())
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        // The builder sets forceChance and noCrits before start(), and the turn script runs only
        // once the returned future completes with the controller. Every test in this class uses
        // the same setup chain.
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Choices are queued on both participants before takeFullTurn, which then
                    // resolves them together as one turn.
                    teamA.attackSelf(1); // Belly Drum halves HP so Leftovers would have something to heal
                    teamB.attackOpponent(1); // Embargo
                    controller.takeFullTurn();

                    // Integer division rounds down. For example, a max HP of 301 gives a target of
                    // 150, and the health deficit must match it exactly. Any Leftovers recovery
                    // would shrink the deficit below that.
                    int targetDamage = teamA.asWrapper().getMaxHealth() / 2;
                    int damage = teamA.asWrapper().getHealthDeficit();
                    // The Embargo check comes before the HP check, so a missing status is reported
                    // on its own terms rather than as a healing failure.
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }
                    if (damage != targetDamage) {
                        return TestResult.failure("Leftovers healed the Pokemon when it should not have");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Uses two turns. The first only applies Embargo. The second hits Lopunny with Low Kick while
     * it holds a Chople Berry, and the test expects the berry to still be held afterwards.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsItemConsumption(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                        .ability(AbilityRegistry.LIMBER)
                        .heldItem(ItemRegistration.CHOPLE_BERRY.value())
                        .moves(AttackRegistry.BULK_UP)
                        .build()
        );

        // No Guard on Golem and forceChance keep Embargo and Low Kick from missing, so a retained
        // berry can't come from a missed hit.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.EMBARGO, AttackRegistry.LOW_KICK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Bulk Up on itself, which leaves the held item untouched, so the turn is
                    // spent without any interference.
                    teamA.attackSelf(1);
                    teamB.attackOpponent(1); // Embargo
                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // Second turn. Embargo must already be active from the previous turn before
                    // Low Kick is chosen with move slot 2.
                    teamA.attackSelf(1);
                    teamB.attackOpponent(2); // Low Kick
                    controller.takeFullTurn();
                    // hasHeldItem only tells whether something is held. It doesn't check that the
                    // item is still the Chople Berry.
                    if (!teamA.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Pokemon's held item was consumed when it should not have been.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The two turns are read differently. On the first turn Embargo is applied, and the test still
     * expects Swords Dance to be replaced by Struggle because of Assault Vest. On the second turn
     * Embargo is already active, and Swords Dance is expected to go through.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIgnoresEffectsOfMoveDisablingItems(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                        .ability(AbilityRegistry.LIMBER)
                        .heldItem(ItemRegistration.ASSAULT_VEST.value())
                        .moves(AttackRegistry.SWORDS_DANCE)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackSelf(1);
                    teamB.attackOpponent(1); // Embargo
                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // lastAttack records the move actually used, so Struggle here shows that the
                    // vest blocked the status move during the turn Embargo was still being
                    // applied.
                    if (!teamA.asWrapper().lastAttack.isAttack(AttackRegistry.STRUGGLE)) {
                        return TestResult.failure("The Pokemon's held item should prevent status moves");
                    }

                    // Same selections as the first turn. Only the Embargo already in place
                    // differs, so any change in lastAttack comes from that.
                    teamA.attackSelf(1); // Swords Dance
                    teamB.attackOpponent(1); // Embargo
                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // Passing both checks means the vest worked without Embargo and was ignored
                    // with it. Passing only the first points to the item still being honoured.
                    if (!teamA.asWrapper().lastAttack.isAttack(AttackRegistry.SWORDS_DANCE)) {
                        return TestResult.failure("The Pokemon's held item prevented it from using the move even though it was embargo'd");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Lopunny chooses Fling on the turn Embargo arrives. Speed-form Deoxys with No Guard is the
     * opponent, and the only outcome checked is that Sea Incense is still held afterwards.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesFlingFailure(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                        .ability(AbilityRegistry.LIMBER)
                        .heldItem(ItemRegistration.SEA_INCENSE.value())
                        .moves(AttackRegistry.FLING)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                        .form("speed")
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Fling is chosen as attackSelf(1), the same self-targeted call the other
                    // tests use for team A's first move.
                    teamA.attackSelf(1);
                    teamB.attackOpponent(1); // Embargo
                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // Compares the held item by reference against the registered Sea Incense.
                    // Losing the item or having it replaced both fail here.
                    if (teamA.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.SEA_INCENSE.value()) {
                        return TestResult.failure("The Pokemon's held item was removed when it should not have been due to Embargo");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that an Embargoed Lopunny holding Lopunnite can still mega evolve on the turn after
     * Embargo is applied.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMegaEvolutionStillWorks(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                        .ability(AbilityRegistry.LIMBER)
                        .heldItem(ItemRegistration.LOPUNNITE.value())
                        .moves(AttackRegistry.SWORDS_DANCE)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // This takeFullTurn overload takes the turn's choices as a callback instead of
                    // having them queued before the call.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1); // Embargo
                    });

                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1); // Swords Dance
                        teamB.attackOpponent(1);
                        // evolve is queued inside the same callback as the move choices, so the
                        // mega evolution belongs to the second turn, when Embargo is already
                        // active.
                        teamA.evolve(); // Mega Evolve
                    });

                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // The form is read after both turns, so the test sees only the final state,
                    // not the exact moment of evolution.
                    if (!teamA.asWrapper().getForm().is("mega")) {
                        return TestResult.failure("Embargo erroneously prevented the Pokemon from mega evolving");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Electric-form Arceus holds a Zap Plate and uses Judgment against Banette. The test expects
     * Banette to end at full health, which it treats as proof that Judgment became Normal-typed
     * once the plate was Embargoed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesJudgmentToBeNormalTyped(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                        .form("electric")
                        .heldItem(ItemRegistration.ZAP_PLATE.value())
                        .moves(AttackRegistry.JUDGMENT)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                        .heldItem(ItemRegistration.BANETTITE.value())
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        // Like the Techno Blast and Multi-Attack tests, this relies on Embargo taking effect
        // before team A's attack resolves within the same turn.
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Team A targets the opponent here instead of itself, because the damage check
                    // is on team B.
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1); // Embargo
                    // Banette also mega evolves this turn with its Banettite, so its form for the
                    // turn is Mega Banette, and the full-health check applies to that form.
                    teamB.evolve(); // Mega Evolve

                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // Banette isn't damaged by a Normal-typed move, so full health is taken to
                    // mean the move became Normal-typed. Any damage fails the test.
                    if (!teamB.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Arceus's Judgment was not Normal-typed with the plate embargo'd.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same layout as the Judgment test, with Burn-form Genesect, Burn Drive and Techno Blast.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesTechnoBlastToBeNormalTyped(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                        .form("burn")
                        .heldItem(ItemRegistration.BURN_DRIVE.value())
                        .moves(AttackRegistry.TECHNO_BLAST)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                        .heldItem(ItemRegistration.BANETTITE.value())
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1); // Embargo
                    teamB.evolve(); // Mega Evolve

                    // One turn covers Embargo, the mega evolution and Techno Blast. The result is
                    // read only after takeFullTurn returns.
                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    if (!teamB.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Genesect's TechnoBlast was not Normal-typed with the drive embargo'd.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same layout again for Silvally holding Electric Memory and using Multi-Attack. No form is
     * set here, unlike Arceus and Genesect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesMultiAttackToBeNormalTyped(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                        .heldItem(ItemRegistration.ELECTRIC_MEMORY.value())
                        .moves(AttackRegistry.MULTI_ATTACK)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                        .heldItem(ItemRegistration.BANETTITE.value())
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1); // Embargo
                    teamB.evolve(); // Mega Evolve

                    controller.takeFullTurn();
                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // As in the other two type tests, full health on Banette is the only check
                    // that the move was Normal-typed.
                    if (!teamB.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Silvally's MultiAttack was not Normal-typed with the memory embargo'd.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventBugBiteActivatingBerries(BattleTestHelper helper) {
        // The embargoed Pokemon should still get the effect of the target's berry when eating it with Bug Bite.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.BUG_BITE)
                        .build()
        );

        // Banette holds the Petaya Berry that Shuckle's Bug Bite takes. Sturdy is the ability
        // given to Shuckle, the Pokemon being hit.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                        .heldItem(ItemRegistration.PETAYA_BERRY.value())
                        .moves(AttackRegistry.EMBARGO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Bug Bite and Embargo resolve in the same turn. The checks that follow expect
                    // Shuckle to be Embargoed and to have gained the berry's boost.
                    teamA.attackOpponent(1); // Bug Bite
                    teamB.attackOpponent(1); // Embargo
                    controller.takeFullTurn();

                    if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("Embargo was removed");
                    }

                    // The stage must be exactly 1. Zero means the berry effect was blocked, and
                    // any other value means the stat changed by some other route.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("Embargo should not prevent BugBite activating berries.");
                    }

                    return TestResult.success();
                });
    }
}
