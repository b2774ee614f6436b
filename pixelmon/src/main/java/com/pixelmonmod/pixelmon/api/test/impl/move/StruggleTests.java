/*
 * Battle tests for how the Struggle move behaves: critical hits, being forced when the only move
 * is disabled or out of PP, blocking Mega Evolution and Dynamax, minimum and rounded recoil,
 * ignoring evasion, Mirror Move, Chilan Berry and Technician. Each static method builds Pokémon
 * through BattleTestHelper, wraps them in TestParticipants, starts a single battle and then, in a
 * thenApply callback, drives turns with takeFullTurn before reading state off each participant's
 * wrapper. Each test returns a future that completes with a TestResult. The result is a failure at
 * the first check that does not hold, otherwise success.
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
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class StruggleTests {

    /**
     * Checks that Struggle can land a critical hit. The attacker holds a Razor Claw and is given
     * the Pumped status. Unlike most tests here, the builder omits noCrits, because this test
     * needs a critical hit to occur.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleCanCriticallyHit(BattleTestHelper helper) {
        Pokemon scatterbug = helper.createDefaultPokemon(PixelmonSpecies.SCATTERBUG)
                .heldItem((HeldItem) ItemRegistration.RAZOR_CLAW.value())
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant player1 = helper.createParticipant(1, scatterbug);
        TestParticipant player2 = helper.createParticipant(1, spewpa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The status is added inside the callback, after the battle has started and
                    // before the turn runs, so it is in place when Struggle is used. The wrapper
                    // is passed as both the holder and the source of the status.
                    player1.asWrapper().addStatus(new Pumped(), player1.asWrapper());
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(spewpa);
                    });
                    // The result is read from the wrapper's lastAttack, which after takeFullTurn
                    // returns is the Struggle just used, because Scatterbug knows no other move.
                    if (!player1.asWrapper().lastAttack.didCrit) {
                        return TestResult.failure("The Scatterbug's Struggle should have crit.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that a Pokémon whose only move is disabled falls back to Struggle. Scatterbug knows
     * only Sleep Talk and Jigglypuff knows only Disable. As the test name says, Jigglypuff moves
     * second, so Disable lands after Scatterbug has already used Sleep Talk on turn one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleIsUsedWhenOnlyMoveIsDisabledBySlowerAttacker(BattleTestHelper helper) {
        Pokemon scatterbug = helper.createDefaultPokemon(PixelmonSpecies.SCATTERBUG)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon jigglypuff = helper.createDefaultPokemon(PixelmonSpecies.JIGGLYPUFF)
                .moves(AttackRegistry.DISABLE)
                .build();

        TestParticipant player1 = helper.createParticipant(1, scatterbug);
        TestParticipant player2 = helper.createParticipant(1, jigglypuff);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(jigglypuff);
                    });

                    // Two things are checked: the Disable status on the wrapper and the disabled
                    // flag on the first moveset entry. They are separate pieces of state, and the
                    // test fails if either one is missing.
                    if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("After Turn 1, the Scatterbug should have the Disable status.");
                    } else if (!player1.asWrapper().getMoveset().getFirst().getDisabled()) {
                        return TestResult.failure("After Turn 1, the Scatterbug's Sleep Talk attack object should have 'disable' set to true.");
                    }

                    // Turn two makes the same attackAuto call. With the only move disabled, the
                    // expected automatic choice is Struggle.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(jigglypuff);
                    });

                    // The checks repeat after turn two, so the test fails if Disable has lapsed
                    // before the point where Struggle should be chosen.
                    if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("After Turn 2, the Scatterbug should have the Disable status.");
                    } else if (!player1.asWrapper().getMoveset().getFirst().getDisabled()) {
                        return TestResult.failure("After Turn 2, the Scatterbug's Sleep Talk attack object should have `disable` set to true.");
                    }

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // isAttack compares against the registry entry. On failure the message names
                    // the move actually used, through getMove().getAttackName().
                    if (!lastAttack.isAttack(AttackRegistry.STRUGGLE)) {
                        return TestResult.failure("The Scatterbug's attack should have been Struggle. Instead, the Scatterbug used " + lastAttack.getMove().getAttackName() + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a Pokémon whose only move is Struggle cannot Mega Evolve. Audino holds Audinite,
     * and evolve is requested in the same turn as the attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsingStrugglePreventsMegaEvolving(BattleTestHelper helper) {
        Pokemon audino = helper.createDefaultPokemon(PixelmonSpecies.AUDINO)
                .heldItem((HeldItem) ItemRegistration.AUDINITE.value())
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon drowzee = helper.createDefaultPokemon(PixelmonSpecies.DROWZEE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, audino);
        TestParticipant player2 = helper.createParticipant(1, drowzee);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // evolve is queued before attackAuto inside the same turn, so the Mega
                        // Evolution request and the Struggle choice are made together.
                        player1.evolve(audino);
                        player1.attackAuto(audino);
                        player2.attackAuto(drowzee);
                    });

                    // Both isMega() and the isMega field are checked, and the test fails if either
                    // one reports Mega form.
                    if (player1.asWrapper().isMega() || player1.asWrapper().isMega) {
                        return TestResult.failure("The Audino should not be able to Mega Evolve when using Struggle.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Uses the same set-up as the Mega test but with no held item. Here evolve is expected to
     * request Dynamax, which must not happen when the only move is Struggle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsingStrugglePreventsDynamaxing(BattleTestHelper helper) {
        Pokemon scatterbug = helper.createDefaultPokemon(PixelmonSpecies.SCATTERBUG)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon drowzee = helper.createDefaultPokemon(PixelmonSpecies.DROWZEE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, scatterbug);
        TestParticipant player2 = helper.createParticipant(1, drowzee);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.evolve(scatterbug);
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(drowzee);
                    });
                    if (player1.asWrapper().isDynamax()) {
                        return TestResult.failure("The Scatterbug should not be able to Dynamax when using Struggle.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testStruggleCannotTurnIntoAMaxMove(BattleTestHelper helper) {
        // The Attack is built by hand so that its PP can be set to 1 before the builder receives
        // it. One use on turn one then empties it.
        Attack stringShot = new Attack(AttackRegistry.STRING_SHOT);
        stringShot.setPP(1);
        Pokemon scatterbug = helper.createDefaultPokemon(PixelmonSpecies.SCATTERBUG)
                .moves(stringShot)
                .build();
        Pokemon drowzee = helper.createDefaultPokemon(PixelmonSpecies.DROWZEE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, scatterbug);
        TestParticipant player2 = helper.createParticipant(1, drowzee);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Guards the set-up. If the moveset did not keep the single PP, the later PP
                    // and Struggle checks would be measuring the wrong state.
                    if (player1.asWrapper().getMoveset().getFirst().getPP() != 1) {
                        return TestResult.failure("The Scatterbug's String Shot should only have 1 PP.");
                    }

                    // Turn one: Scatterbug Dynamaxes and uses its only move. Traced PP is 1 before
                    // the turn and 0 after.
                    controller.takeFullTurn(() -> {
                        player1.evolve(scatterbug);
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(drowzee);
                    });

                    if (!player1.asWrapper().isDynamax()) {
                        return TestResult.failure("The Scatterbug should be Dynamaxed on Turn 1.");
                    }

                    // String Shot is a status move, so while Scatterbug is Dynamaxed its use is
                    // expected to show as Max Guard in lastAttack.
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.MAX_GUARD)) {
                        return TestResult.failure("The Scatterbug's attack on Turn 1 should have been Max Guard.");
                    }

                    int stringShotPP = player1.asWrapper().getMoveset().getFirst().getPP();

                    if (stringShotPP != 0) {
                        return TestResult.failure("The Scatterbug's String Shot/Max Guard should have 0 PP. Instead, it has " + stringShotPP + " PP.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(drowzee);
                    });

                    // After the second turn, dynamaxTurns is expected to equal 1, and the failure
                    // message treats any other value as Scatterbug no longer being Dynamaxed.
                    if (player1.asWrapper().dynamaxTurns != 1) {
                        return TestResult.failure("The Scatterbug should be Dynamaxed on Turn 2.");
                    }

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // With String Shot at 0 PP and no other move, Scatterbug can only Struggle,
                    // and the move must stay Struggle rather than become a Max move. The failure
                    // reports the move used and its PP as current/max.
                    if (!lastAttack.isAttack(AttackRegistry.STRUGGLE)) {
                        return TestResult.failure("The Scatterbug's attack on Turn 2 should have been Struggle. " +
                                "Instead, it was " + lastAttack.getMove().getAttackName() + ". The move now has " + lastAttack.getPP() + "/" + lastAttack.getMaxPP() + " PP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Struggle's recoil is never rounded down to zero. Shedinja has one HP, so any
     * recoil of at least one point makes it faint. isFainted is read on the Pokémon object rather
     * than on the battle wrapper.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleDealsAtLeastOneDamage(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon spearow = helper.createDefaultPokemon(PixelmonSpecies.SPEAROW)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, shedinja);
        TestParticipant player2 = helper.createParticipant(1, spearow);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(shedinja);
                        player2.attackAuto(spearow);
                    });

                    if (!shedinja.isFainted()) {
                        return TestResult.failure("The Shedinja did not faint from using Struggle.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that Struggle ignores accuracy and evasion. The defender's evasion stage is set to 6
     * after the battle starts and before the turn, so a normal accuracy check would be weighted
     * heavily against the hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleBypassesAccuracyChecks(BattleTestHelper helper) {
        Pokemon scatterbug = helper.createDefaultPokemon(PixelmonSpecies.SCATTERBUG)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant player1 = helper.createParticipant(1, scatterbug);
        TestParticipant player2 = helper.createParticipant(1, spewpa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    player2.asWrapper().getBattleStats().setStage(BattleStatsType.EVASION, 6);
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(spewpa);
                    });
                    // Success is read from the move results attached to the attacker's last
                    // attack, where a miss would appear as an unsuccessful attack result.
                    if (!player1.asWrapper().lastAttack.moveResults.getAttackResult().isSuccess()) {
                        return TestResult.failure("The Scatterbug's Struggle should not have missed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that Mirror Move will not copy Struggle. Fearow uses Struggle and Spearow answers
     * with Mirror Move in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleCanNotBeCopiedByMirrorMove(BattleTestHelper helper) {
        Pokemon fearow = helper.createDefaultPokemon(PixelmonSpecies.FEAROW)
            .moves(AttackRegistry.STRUGGLE)
            .build();
        Pokemon spearow = helper.createDefaultPokemon(PixelmonSpecies.SPEAROW)
                .moves(AttackRegistry.MIRROR_MOVE)
                .build();

        TestParticipant player1 = helper.createParticipant(1, fearow);
        TestParticipant player2 = helper.createParticipant(1, spearow);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(fearow);
                        player2.attackAuto(spearow);
                    });

                    Attack spearowLastAttack = player2.asWrapper().lastAttack;

                    // lastAttack must still be Mirror Move itself. Any move it copied is recorded
                    // separately, in lastTempAttack.
                    if (!spearowLastAttack.isAttack(AttackRegistry.MIRROR_MOVE)) {
                        return TestResult.failure("The Spearow's attack should have been Mirror Move. Instead, it used " + spearowLastAttack.getMove().getAttackName());
                    }

                    Attack spearowLastTempAttack = player2.asWrapper().lastTempAttack;

                    // A null temp attack passes, because Mirror Move copying nothing is an
                    // accepted outcome; only a copied Struggle fails the test.
                    if (spearowLastTempAttack != null && spearowLastTempAttack.isAttack(AttackRegistry.STRUGGLE)) {
                        return TestResult.failure("The Spearow's temp attack should not have been Struggle.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks Struggle recoil rounding when a quarter of max HP has a fraction below one half. This
     * test and the next two differ only in HP EVs (0, 4 and 8), which give max HP of 201, 202 and
     * 203.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleRecoilRoundingOne(BattleTestHelper helper) {
        Pokemon staryu = helper.createDefaultPokemon(PixelmonSpecies.STARYU)
                .moves(AttackRegistry.STRUGGLE)
                .build();

        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant player1 = helper.createParticipant(1, staryu);
        TestParticipant player2 = helper.createParticipant(1, spewpa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Max HP is 201 if IVs are 31 and EVs are 0.

                    if (player1.asWrapper().getMaxHealth() != 201) {
                        // The max-HP check runs first, so a wrong stat value is reported on its
                        // own rather than showing up as a wrong recoil figure.
                        return TestResult.failure("The Staryu's Max HP at Level 100 with 31 HP IVs and 0 HP EVs should be 201 HP.");
                    }

                    // Initial Health is 201.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(staryu);
                        player2.attackAuto(spewpa);
                    });

                    // Received 50 Points of Recoil Damage
                    // Health is now 201 - 50 = 151.
                    if (player1.asWrapper().getHealth() != 151) {
                        // Trace: 201 / 4 = 50.25, which rounds to 50 and leaves 201 - 50 = 151.
                        // Spewpa only uses Harden, so Staryu's HP loss comes from its own recoil.
                        return TestResult.failure("The Staryu's should have taken 50 points of recoil damage.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Marked experimental. At Level 100, 4 HP EVs add 4 / 4 = 1 point to max HP, which gives 202.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testStruggleRecoilRoundingTwo(BattleTestHelper helper) {
        Pokemon staryu = helper.createDefaultPokemon(PixelmonSpecies.STARYU)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant player1 = helper.createParticipant(1, staryu);
        TestParticipant player2 = helper.createParticipant(1, spewpa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Max HP is 202 if IVs are 31 and EVs are 4.

                    if (player1.asWrapper().getMaxHealth() != 202) {
                        return TestResult.failure("The Staryu's Max HP at Level 100 with 31 HP IVs and 4 HP EVs should be 202 HP.");
                    }

                    // The Initial Health of the Staryu is 202.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(staryu);
                        player2.attackAuto(spewpa);
                    });

                    // After the damage from Struggle received by the attacker rolls,
                    // it should state that it received 51 points of damage, dropping the Staryu from 202 HP to 151 HP.
                    int staryuHP = player1.asWrapper().getHealth();

                    // Trace: 202 / 4 = 50.5, which must round up to 51 to reach 202 - 51 = 151.
                    // Rounding down would leave 152, and the test would fail.
                    if (staryuHP != 151) {
                        return TestResult.failure("The Staryu's should have taken 51 points of recoil damage and dropped " +
                                "from 202 HP to 151 HP. " +
                                "The Staryu has " + staryuHP + " HP.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Also experimental. Here 8 HP EVs add 8 / 4 = 2 points over the zero-EV case, which gives
     * 203.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testStruggleRecoilRoundingThree(BattleTestHelper helper) {
        Pokemon staryu = helper.createDefaultPokemon(PixelmonSpecies.STARYU)
                .ev(BattleStatsType.HP, 8)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant player1 = helper.createParticipant(1, staryu);
        TestParticipant player2 = helper.createParticipant(1, spewpa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Max HP is 203 if IVs are 31 and EVs are 8.

                    if (player1.asWrapper().getMaxHealth() != 203) {
                        return TestResult.failure("The Staryu's Max HP at Level 100 with 31 HP IVs and 8 HP EVs should be 203 HP.");
                    }

                    // The Initial Health of the Staryu is 203.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(staryu);
                        player2.attackAuto(spewpa);
                    });

                    // After the damage from Struggle received by the attacker rolls,
                    // it should state that it received 51 points of damage, dropping the Staryu from 203 HP to 152 HP.
                    int staryuHP = player1.asWrapper().getHealth();

                    // Trace: 203 / 4 = 50.75, which rounds to 51, so 203 - 51 = 152. Truncating to
                    // 50 would leave 153 and fail.
                    if (staryuHP != 152) {
                        return TestResult.failure("The Staryu's should have taken 51 points of recoil damage and dropped " +
                                "from 203 HP to 152 HP. " +
                                "The Staryu has " + staryuHP + " HP.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that a Chilan Berry does not react to Struggle. After the turn, the defender must
     * have lost HP, which shows Struggle hit, and must still hold the berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleDoesNotActivateChilanBerries(BattleTestHelper helper) {
        Pokemon scatterbug = helper.createDefaultPokemon(PixelmonSpecies.SCATTERBUG)
                .moves(AttackRegistry.STRUGGLE)
                .build();

        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .heldItem((HeldItem) ItemRegistration.CHILAN_BERRY.value())
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant player1 = helper.createParticipant(1, scatterbug);
        TestParticipant player2 = helper.createParticipant(1, spewpa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(scatterbug);
                        player2.attackAuto(spewpa);
                    });

                    // hasFullHealth is checked first, so a Struggle that never hit is not mistaken
                    // for the berry being correctly kept.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Spewpa should have taken damage from the Struggle.");
                    }
                    // Uses a reference comparison against the registered item, so the berry counts
                    // as kept only if it is still the usable held item.
                    if (player2.asWrapper().getUsableHeldItem() != ItemRegistration.CHILAN_BERRY.value()) {
                        return TestResult.failure("The Spewpa should be holding a Chilan Berry.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that Technician boosts Struggle by comparing the damage that a Limber Grapploct and a
     * Technician Grapploct deal to the same Fearow. The Limber one sets the baseline, and both
     * know only Struggle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStruggleAffectedByTechnician(BattleTestHelper helper) {
        Pokemon grapploctLimber = helper.createDefaultPokemon(PixelmonSpecies.GRAPPLOCT)
                .ability(AbilityRegistry.LIMBER)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon grapploctTechnician = helper.createDefaultPokemon(PixelmonSpecies.GRAPPLOCT)
                .ability(AbilityRegistry.TECHNICIAN)
                .moves(AttackRegistry.STRUGGLE)
                .build();
        Pokemon fearow = helper.createDefaultPokemon(PixelmonSpecies.FEAROW)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // One participant owns both Grapploct. The first one listed acts on turn one, and the
        // second is switched in on turn two.
        TestParticipant player1 = helper.createParticipant(1, grapploctLimber, grapploctTechnician);
        TestParticipant player2 = helper.createParticipant(1, fearow);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(grapploctLimber, 1, fearow);
                        // Fearow's only move is Sleep Talk, and it is aimed at its own slot each
                        // turn, so the Struggle hits are the damage being measured.
                        player2.attackSelf(fearow, 1);
                    });
                    // The test treats the health deficit as cumulative, so after turn one it
                    // equals the damage from the Limber Struggle alone.
                    int fearowTurnOneDamageTaken = player2.asWrapper(fearow).getHealthDeficit();

                    controller.takeFullTurn(() -> {
                        // Turn two only swaps the Grapploct and deals no Struggle, so the later
                        // subtraction expects the deficit to be unchanged by this turn.
                        player1.switchPokemon(grapploctLimber, grapploctTechnician);
                        player2.attackSelf(fearow, 1);
                    });

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(grapploctTechnician, 1, fearow);
                        player2.attackSelf(fearow, 1);
                    });
                    // Turn three damage is the new deficit minus turn one's. Example: a deficit of
                    // 30 after turn one and 75 after turn three gives 45 for turn three, which
                    // passes because it is greater than 30.
                    int fearowTurnThreeDamageTaken = player2.asWrapper(fearow).getHealthDeficit() - fearowTurnOneDamageTaken;

                    // Equal damage fails just as lower damage does, so the Technician Struggle
                    // must deal at least one more HP of damage than the Limber one.
                    if (fearowTurnThreeDamageTaken == fearowTurnOneDamageTaken) {
                        return TestResult.failure("The Fearow should not have taken the same amount of damage during the third turn and the first turn.");
                    } else if (fearowTurnThreeDamageTaken < fearowTurnOneDamageTaken) {
                        return TestResult.failure("The Fearow should not have taken less damage during the third turn than it did during the first turn. " +
                                "Turn 1: " + fearowTurnOneDamageTaken + ",  " +
                                "Turn 3: " + fearowTurnThreeDamageTaken + ".");
                    }
                    return TestResult.success();
                });
    }

}
