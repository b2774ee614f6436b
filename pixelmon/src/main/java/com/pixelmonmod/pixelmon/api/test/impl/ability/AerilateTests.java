/*
 * Runs battle scenarios that check how the Aerilate ability changes a Normal move's type, and how
 * other moves and abilities interact with that change. Each test builds Pokémon with the helper's
 * builder and wraps them in TestParticipants. It then starts a single or double battle with
 * forceChance and noCrits set. Inside thenApply on the started controller, it queues each side's
 * choice through takeFullTurn and afterwards reads the type of the wrapper's last attack. A test
 * returns the first failure it meets, or success when every check passes.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Every method here is static, takes only a BattleTestHelper and returns a CompletableFuture that
 * completes with one TestResult per scenario.
 */
@BattleTestClass
public class AerilateTests {

    @BattleTest
    public static CompletableFuture<TestResult> testAerilateConvertsNormalToFlyingAndBoosts(BattleTestHelper helper) {
        // Both sides are fixed at level 50 so the damage window checked at the end refers to a
        // known pairing. The foe only uses Splash, so the HP it loses comes from the user's Return
        // alone.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .level(50)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.RETURN)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                .level(50)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{foe});

        // start() yields a future of the battle controller; thenApply runs the turn and the checks
        // against that controller and maps them to the TestResult this test returns.
        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both choices are queued inside one takeFullTurn call, so the whole turn has
                    // resolved before the type and damage checks below read its results.
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.RETURN);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // Attack type should be converted to FLYING
                    if (!p1.asWrapper().lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("Aerilate did not convert the Normal move to Flying-type.");
                    }

                    // Damage dealt must fall between 82 and 100
                    int damage = p2.asWrapper().getMaxHealth() - p2.asWrapper().getHealth();
                    // Damage is measured as HP lost, maximum minus current health, and checked
                    // against 82 to 100. For example, a foe left at 40 of 130 HP gives 90, which
                    // falls inside the window, while a loss of 60 falls below it. This range only
                    // applies to the level 50 pairing above.
                    return TestResult.damageResult(damage, 82, 100);
                });
    }

    // Electrify turns the user's move Electric-type instead of Flying-type.
    @BattleTest
    public static CompletableFuture<TestResult> testElectrifyPreventsAerilateConversion(BattleTestHelper helper) {
        // Tackle is a Normal move that Aerilate would turn Flying. For the Electric check below to
        // pass, the foe's Electrify has to affect Tackle, so Electrify's change must win over
        // Aerilate's on the same move.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.ELECTABUZZ)
                .moves(AttackRegistry.ELECTRIFY, AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{foe});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAutoTarget(AttackRegistry.ELECTRIFY);
                    });
                    if (!p1.asWrapper().lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("Aerilate did not convert the Normal move to Flying-type.");
                    }
                    return TestResult.success();
                });
    }

    // Ion Deluge can override the type to be electric, Aerilate could still apply if not order sensitive
    @BattleTest
    public static CompletableFuture<TestResult> testAerilateAppliedBeforeIonDeluge(BattleTestHelper helper) {
        // Unlike the Electrify case, Return is expected to stay Flying even though Ion Deluge is
        // used in the same turn, so Aerilate's conversion must hold against Ion Deluge.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.RETURN)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                .moves(AttackRegistry.ION_DELUGE)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{foe});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.RETURN);
                        p2.attackAutoTarget(AttackRegistry.ION_DELUGE);
                    });
                    if (!p1.asWrapper().lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("Aerilate did not convert the Normal move to Flying-type.");
                    }
                    return TestResult.success();
                });
    }

    // Gastro Acid suppresses the target's ability upon using the move.
    // This is an order sensitive test: Gastro Acid has to land before the user's move
    @BattleTest
    public static CompletableFuture<TestResult> testGastroAcidSuppressesAerilateWhenAppliedBeforeExecution(BattleTestHelper helper) {
        // The user is level 25 and the foe level 100. The test needs Gastro Acid to land before
        // Tackle, so the turn order it relies on rests on the foe acting first.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .level(25)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .level(100)
                .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{foe});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAutoTarget(AttackRegistry.GASTRO_ACID);
                    });
                    // A Normal type shows that Aerilate was off when Tackle ran. If Tackle
                    // resolved before Gastro Acid, it would come out Flying and this check would
                    // fail.
                    if (!p1.asWrapper().lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Aerilate should have been suppressed by Gastro Acid; move should remain Normal-type.");
                    }
                    return TestResult.success();
                });
    }

    // In doubles, with Neutralizing Gas active, no pokemon should get to use their abilities
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasSuppressesAerilateInDoubles(BattleTestHelper helper) {
        // Only the Pidgey carries Aerilate and only Gardevoir carries Neutralizing Gas. Every
        // other slot uses Splash, so a1User's Tackle is the one move whose type is in question.
        Pokemon a1User = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon a2Ally = helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon b1Neutralizer = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon b2Foe = helper.createDefaultPokemon(PixelmonSpecies.RHYHORN)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{a1User, a2Ally});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{b1Neutralizer, b2Foe});

        return helper.setupDoubleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // In doubles each choice names the acting Pokémon, because a participant
                        // holds two active slots and needs to know which one is moving.
                        p1.attackAutoTarget(a1User, AttackRegistry.TACKLE);
                        p1.attackAutoTarget(a2Ally, AttackRegistry.SPLASH);
                        p2.attackAutoTarget(b1Neutralizer, AttackRegistry.SPLASH);
                        p2.attackAutoTarget(b2Foe, AttackRegistry.SPLASH);
                    });
                    // asWrapper(a1User) picks the Aerilate holder's wrapper out of the two on p1's
                    // side, so the check reads that Pokémon's Tackle.
                    if (!p1.asWrapper(a1User).lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Aerilate should have been suppressed by Neutralizing Gas; move should remain Normal-type.");
                    }
                    return TestResult.success();
                });
    }

    // Skill Swap swaps abilities this turn
    // Full turn ensures that p2 gets to use Skill Swap. This is order sensitive on skill swap order
    @BattleTest
    public static CompletableFuture<TestResult> testGainingAerilateViaSkillSwapAffectsSubsequentMoves(BattleTestHelper helper) {
        // The user has no ability set. Its Tackle can only become Flying if Aerilate arrives from
        // the foe's Pidgeot through Skill Swap.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.PIDGEOT)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.TACKLE)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{foe});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAutoTarget(AttackRegistry.SKILL_SWAP);
                    });
                    // This check expects Flying on the same turn Skill Swap is used. That holds
                    // only if Skill Swap resolves before the user's Tackle; the failure text names
                    // the foe as the faster side.
                    if (!p1.asWrapper().lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("User should have Aerilate from the faster foe's Skill Swap during its first move; move should be converted to Flying-type.");
                    }

                    // A second turn shows the swap persists: both sides use Tackle, and the user's
                    // should come out Flying while the foe's stays Normal.
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAutoTarget(AttackRegistry.TACKLE);
                    });
                    if (!p1.asWrapper().lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("User should have Aerilate after Skill Swap; move should be converted to Flying-type.");
                    }
                    if (!p2.asWrapper().lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Foe should have lost Aerilate after Skill Swap; move should remain Normal-type.");
                    }

                    return TestResult.success();
                });
    }

    // Mirror Move and Copycat copy moves, but not the Aerilate user's ability.
    @BattleTest
    public static CompletableFuture<TestResult> testAerilateScopeForMirrorMoveAndCopycat(BattleTestHelper helper) {
        Pokemon aerUser = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .ability(AbilityRegistry.AERILATE)
                .moves(AttackRegistry.TACKLE)
                .build();
        // The held Lagging Tail makes the copier act after the Aerilate user, so Mirror Move and
        // Copycat have the user's Tackle to copy within the same turn.
        Pokemon copier = helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                .moves(AttackRegistry.MIRROR_MOVE, AttackRegistry.COPYCAT)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.get())
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{aerUser});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{copier});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAutoTarget(AttackRegistry.MIRROR_MOVE);
                    });
                    // The user's Tackle must first come out Flying, which proves Aerilate was
                    // active. Only then does a Normal result on the copier's side show that the
                    // ability itself did not carry over.
                    if (!p1.asWrapper().lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("Aerilate user should have converted Tackle to Flying-type.");
                    }
                    // For the copier the check reads lastTempAttack instead of lastAttack and
                    // expects the copied Tackle to keep its Normal type.
                    if (!p2.asWrapper().lastTempAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Copier using Mirror Move should not have Aerilate; move should remain Normal-type.");
                    }

                    // The same check is repeated on a second turn with Copycat in place of Mirror
                    // Move, against the user's new Tackle.
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAutoTarget(AttackRegistry.COPYCAT);
                    });
                    if (!p1.asWrapper().lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("Aerilate user should have converted Tackle to Flying-type.");
                    }
                    if (!p2.asWrapper().lastTempAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Copier using Copycat should not have Aerilate; move should remain Normal-type.");
                    }

                    return TestResult.success();
                });
    }
}
