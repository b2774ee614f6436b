/*
 * Battle tests for the Substitute status. Each one is a static method that takes a
 * BattleTestHelper and returns a future TestResult. A test builds pokemon with fixed moves,
 * abilities, items, levels or EVs, groups them into participants, and starts a single or double
 * battle with forceChance() applied, usually with noCrits() as well. Inside thenApply it drives
 * whole turns through controller.takeFullTurn, queuing each active pokemon's action in the lambda.
 * It then reads health, stat stages, statuses and held items from the wrappers and returns the
 * first failure it meets, or success. No state is shared between tests; each one builds its own
 * battle from scratch.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

/**
 * Has no fields and no instance members. Every test is static and builds its own participants, so
 * no test depends on another having run first.
 */
@BattleTestClass
public class SubstituteTests {

    /**
     * Double battle in which Alakazam sets up Substitute while its partner Pikachu uses Play Nice
     * on it and the opposing Onix (Snarl) and Infiltrator Zubat (Tail Whip) pick their own
     * targets. Each check pairs one stat with one bypass route, as its message says: Attack with
     * authentic moves, Special Attack with sound moves, Defense with Infiltrator. Each check
     * expects exactly stage -1, so a missing drop (0) fails and so does a doubled drop (-2).
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventStatDropsThatBypassSubstitute(BattleTestHelper helper) {
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE).build();
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .moves(AttackRegistry.PLAY_NICE).build();
        // The leading 2 is passed to createParticipant for both sides of this double battle. The
        // Pokemon objects kept in local variables are what the later calls use to name which
        // pokemon acts.
        var target = helper.createParticipant(2, alakazam, pikachu);

        Pokemon onix = helper.createDefaultPokemon(PixelmonSpecies.ONIX)
                .moves(AttackRegistry.SNARL).build();
        Pokemon zubat = helper.createDefaultPokemon(PixelmonSpecies.ZUBAT)
                .ability(AbilityRegistry.INFILTRATOR).moves(AttackRegistry.TAIL_WHIP).build();
        var debuff = helper.createParticipant(2, onix, zubat);

        return helper.setupDoubleBattleBuilder(target, debuff)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(alakazam, 1);
                        // Pikachu targets its own partner, so this stat drop comes from an ally
                        // rather than from the opposing side.
                        target.attackTarget(pikachu, 1, alakazam);

                        // attackAutoTarget leaves target choice to the battle. Both opposing moves
                        // are expected to reach Alakazam, since all three checks read its stages.
                        debuff.attackAutoTarget(onix, 1);
                        debuff.attackAutoTarget(zubat, 1);
                    });

                    if (target.asWrapper(alakazam).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Substitute should not block stat drops from authentic moves.");
                    }
                    if (target.asWrapper(alakazam).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("Substitute should not block stat drops from sound moves.");
                    }
                    if (target.asWrapper(alakazam).getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                        return TestResult.failure("Substitute should not block stat drops from Infiltrator pokemon.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mewtwo uses Substitute while the opposing Mewtwo only uses Recover, so nothing else in the
     * turn should change the tester's HP. The expected cost is read back from the same wrapper
     * through getPercentMaxHealth(25, true), and the reported health deficit must equal it
     * exactly. Any extra damage or healing therefore fails the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldDeduct25PercentOfMaxHPRoundedDown(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        var mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.RECOVER)
                .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        // Recover is a filler action. It lets the turn complete without the
                        // opponent touching the tester.
                        mewtwo.attackSelf(1);
                    });
                    // assert health
                    var subCost = substitute.asWrapper().getPercentMaxHealth(25, true);
                    if (substitute.asWrapper().getHealthDeficit() != subCost) {
                        return TestResult.failure("Substitute did not cost 25%"); 
                    }
                    return TestResult.success();
                });
    }

    /**
     * Two turns: Substitute first, then Calm Mind from slot 2 with the substitute already up.
     * Success requires both Special Attack and Special Defense at exactly +1, so the user's own
     * self-targeted boost has to pass its own substitute. Any other stage value, including +2,
     * falls through to the failure.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBlockOwnMoves(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.CALM_MIND)
                .build());
        var mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.RECOVER)
                .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(2);
                        mewtwo.attackSelf(1);
                    });
                    // calm mind isn't blocked
                    if (substitute.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 1 &&
                        substitute.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 1) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Substitute should not block CalmMind");
                });
    }

    /**
     * The opponent holds Lagging Tail and attacks with Psystrike in the same turn the tester sets
     * up Substitute. The first check requires the deficit to equal only the Substitute cost, so
     * Psystrike's damage must have gone into the substitute. The second check requires the status
     * to be gone afterwards, so the hit must also have broken it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBlockMostAttackingMoves(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        var mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.PSYSTRIKE)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        // If the substitute were not in place when Psystrike resolved, the damage
                        // would add to the deficit and the first check would fail before the
                        // second is reached.
                        mewtwo.attackOpponent(1);
                    });
                    // assert health
                    var subCost = substitute.asWrapper().getPercentMaxHealth(25, true);
                    if (substitute.asWrapper().getHealthDeficit() != subCost) {
                        return TestResult.failure("Substitute did not block the Psystrike attack.");
                    }
                    if (substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("88 hp Substitute should have broken from 101 damage Psystrike.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one sets up Substitute. On turn two the tester uses Double-Edge against a Mewtwo that
     * only uses Nasty Plot, so the only damage the opponent takes is from Double-Edge. noCrits()
     * keeps that damage free of critical hits, so the recoil can be derived from the opponent's
     * deficit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBlockRecoil(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.DOUBLE_EDGE)
                .build());
        var mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.NASTY_PLOT)
                .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        // attackOpponent with slot 2 picks Double-Edge. The opponent's slot 1
                        // Nasty Plot neither damages nor heals anyone.
                        substitute.attackOpponent(2);
                        mewtwo.attackSelf(1);
                    });
                    // assert health
                    var subCost = substitute.asWrapper().getPercentMaxHealth(25, true);
                    // Recoil is derived from the damage the target took, scaled by 0.33 and
                    // truncated by the int cast. For example, a target deficit of 120 gives 39.6,
                    // truncated to 39. The tester's deficit must then equal its Substitute cost
                    // plus that amount, so the recoil reached the user despite its own substitute.
                    var doubleEdgeRecoil = (int) (mewtwo.asWrapper().getHealthDeficit() * 0.33);
                    if (substitute.asWrapper().getHealthDeficit() != subCost + doubleEdgeRecoil) {
                        return TestResult.failure("DoubleEdge recoil should not be blocked by Substitute");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The tester only ever uses Substitute. The opponent uses Nasty Plot on turn one and Light of
     * Ruin on turn two. The expected recoil comes from the substitute's HP, not from the damage
     * Light of Ruin could have done to the pokemon. After the two recoil checks, the last check
     * reads pp on the opponent wrapper's attack field and requires exactly 3, which the message
     * ties to Pressure still acting through the substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHitsToSubStillDealRecoil(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        var mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.NASTY_PLOT, AttackRegistry.LIGHT_OF_RUIN)
                .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        // Substitute is chosen again while the turn-one substitute is still up.
                        // The test treats the whole subCost as what that substitute absorbed from
                        // Light of Ruin.
                        substitute.attackSelf(1);
                        mewtwo.attackOpponent(2);
                    });
                    // assert health
                    var subCost = substitute.asWrapper().getPercentMaxHealth(25, true);
                    // Integer division truncates. A subCost of 87 gives an expected recoil of 43,
                    // and an odd cost never rounds up.
                    var ruinRecoil = subCost / 2;
                    // Checked before the exact value, so a complete absence of recoil gets its own
                    // message instead of the generic mismatch below.
                    if (mewtwo.asWrapper().getHealthDeficit() == 0) {
                        return TestResult.failure("Hitting the substitute should still deal recoil.");
                    }
                    // Recoil is half of the damage dealt to the substitute
                    int mewtwoHealthDeficit = mewtwo.asWrapper().getHealthDeficit();
                    // An exact match is required. Recoil from Light of Ruin's full possible damage
                    // would give a larger deficit than half the substitute's HP.
                    if (mewtwoHealthDeficit != ruinRecoil) {
                        return TestResult.failure("Mewtwo's Health Deficit was " + mewtwoHealthDeficit + 
                                                  ", but we expected it to be " + ruinRecoil + 
                                                  ". Recoil should be based on damage to the substitute's health, not the possible damage to the target.");
                    }
                    // but pressure's still there.
                    if (mewtwo.asWrapper().attack.pp != 3) {
                        return TestResult.failure("Substitute should not prevent Pressure reducing PP");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Two Zangoose: the tester uses Substitute, and the other, with a Speed IV of 0, uses Belly
     * Drum on turn one and Drain Punch on turn two. Belly Drum's HP loss is recorded between the
     * turns so that the turn-two drain can be isolated.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDrainingFromSubBasedOnSubHealth(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZANGOOSE)
                .moves(AttackRegistry.SUBSTITUTE).build());
        var drum = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZANGOOSE)
                .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.DRAIN_PUNCH).iv(BattleStatsType.SPEED, 0).build());

        return helper.setupSingleBattleBuilder(substitute, drum)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        drum.attackSelf(1);
                    });
                    // Baseline recorded after turn one only. On turn two the drain must reduce
                    // this deficit, and nothing else may change it.
                    var bellydrumCost = drum.asWrapper().getHealthDeficit();
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        drum.attackOpponent(2);
                    });
                    // assert health
                    var subCost = substitute.asWrapper().getPercentMaxHealth(25, true);
                    // Half of the substitute's HP, truncated: a subCost of 70 gives 35.
                    var drain = subCost / 2;
                    // With a baseline of 150 and a subCost of 70, the deficit must be 150 - 35 =
                    // 115. A drain based on the punch's full damage to the pokemon itself would
                    // heal a different amount and miss this value.
                    if (drum.asWrapper().getHealthDeficit() != bellydrumCost - drain) {
                        return TestResult.failure("Drain should be based on damage to the sub's health, not the possible damage to the target.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Double battle: a No Guard Mewtwo holding a Choice Scarf faces a Mewtwo with Toxic, Poison
     * Gas and Will-O-Wisp and a Breloom with Spore, Thunder Wave and Leech Seed. On turn i both
     * opponents use move slot i on the tester, so across the three turns all six listed moves are
     * aimed at it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSubBlocksMostStatus(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SUBSTITUTE)
                .heldItem(ItemRegistration.CHOICE_SCARF.value())
                .build());
        var mewtwo = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .moves(AttackRegistry.TOXIC, AttackRegistry.POISON_GAS, AttackRegistry.WILL_O_WISP)
                .build();
        var breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SPORE, AttackRegistry.THUNDER_WAVE, AttackRegistry.LEECH_SEED)
                .build();
        var statuses = helper.createParticipant(2, mewtwo, breloom);

        return helper.setupDoubleBattleBuilder(substitute, statuses)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // turns 1 to 3 should just be status.
                    for (int i = 1; i <= 3; i++) {
                        // Copy of the loop counter. The lambda passed to takeFullTurn can only
                        // capture an effectively final local, and i changes every iteration.
                        int finalI = i;
                        controller.takeFullTurn(() -> {
                            // The tester chooses slot 1 every turn. The substitute made on turn
                            // one is the only status it is allowed to hold.
                            substitute.attackSelf(1);
                            // attackTarget takes the acting pokemon, the move slot and the wrapper
                            // of the target, so both opponents aim their i-th move at the tester.
                            statuses.attackTarget(mewtwo, finalI, substitute.asWrapper());
                            statuses.attackTarget(breloom, finalI, substitute.asWrapper());
                        });
                        // Runs after every turn rather than once at the end, so a status that
                        // appears after one turn but is gone by turn three is still caught. Fails
                        // if the count is not one, or if that one status is not Substitute.
                        if (substitute.asWrapper().getStatusSize() != 1 ||
                            !substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                            return TestResult.failure("Substitute should block most statuses.");
                        }
                    }
                    return TestResult.success();
                });
    }

    /**
     * The tester Dragonite has No Guard and holds Focus Sash. The opposing Dragonite has Huge
     * Power, holds Lagging Tail and knows Dual Chop. Turn one: both use slot 1 (Substitute and
     * Roost). Turn two: the tester uses Roost while Dual Chop is aimed at it. The test needs the
     * substitute gone and an exact deficit afterwards.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMultiHitsContinueAfterSubBreaks(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.ROOST)
                .heldItem(ItemRegistration.FOCUS_SASH.value())
                .build());
        var lagging = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.HUGE_POWER)
                .moves(AttackRegistry.ROOST, AttackRegistry.DUAL_CHOP)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(substitute, lagging)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        lagging.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(2);
                        lagging.attackOpponent(2);
                    });
                    if (substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("DualChop should have broken the substitute.");
                    }
                    // 276 is the exact deficit expected for these two builds and this move
                    // sequence. As the message says, it is only reached if Dual Chop keeps hitting
                    // the pokemon after its first hit breaks the substitute. Changing either
                    // build, its item or its ability changes the number.
                    if (substitute.asWrapper().getHealthDeficit() != 276) {
                        return TestResult.failure("DualChop should hit again after breaking the substitute with the first hit");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Ditto with Imposter is expected to be transformed into Shedinja before any turn is taken, so
     * the first check runs straight after start(). The instanceof pattern binds transformed only
     * when the status is a Transformed, and the || short-circuits, so transformedPokemon is never
     * read when the status is missing or of another type. Then both pokemon choose Substitute in
     * the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShedinjaCannotUseSubstitute(BattleTestHelper helper) {
        var shedinja = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        var ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.TRANSFORM)
                .build());

        return helper.setupSingleBattleBuilder(shedinja, ditto)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set up shedinja first, then ditto transforms into it.
                    if (!(ditto.asWrapper().getStatus(StatusType.Transformed) instanceof Transformed transformed) ||
                        !transformed.transformedPokemon.is(PixelmonSpecies.SHEDINJA)) {
                        return TestResult.failure("Ditto did not transform into Shedinja.");
                    }
                    controller.takeFullTurn(() -> {
                        // Both sides pick Substitute from slot 1. Shedinja must neither faint nor
                        // gain the status, while the transformed Ditto must gain it, so the rule
                        // has to depend on the real species rather than the transformed form.
                        shedinja.attackSelf(1);
                        ditto.attackSelf(1);

                    });
                    // did shedinja try to use Substitute and faint?
                    if (shedinja.isDefeated) {
                        return TestResult.failure("Attempting to use Substitute should not faint Shedinja");
                    }
                    // it should fail to use substitute, but the transformed Ditto should succeed.
                    if (shedinja.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should fail when used by Shedinja");
                    }
                    if (!ditto.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should not fail when used by pokemon transformed into Shedinja");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one sets up Substitute while the opponent uses Recover. Turn two queues Substitute
     * again together with evolve() on the tester, and the opponent aims Tearful Look from slot 2.
     * The checks require the substitute to be gone and both Attack and Special Attack at exactly
     * -1. That only holds if the status was removed before Tearful Look resolved.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeRemovedByDynamax(BattleTestHelper helper) {
        var substitute = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        var mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.RECOVER, AttackRegistry.TEARFUL_LOOK)
                .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance().start().thenApply(controller -> {
                    // use substitute
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        // evolve() is called in the same lambda as the move choice, making it part
                        // of this turn's queued actions, as the failure message describes.
                        substitute.evolve();
                        mewtwo.attackOpponent(2);
                    });
                    // Check that substitute has been removed
                    if (substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Dynamaxing should remove Substitute.");
                    }
                    // The || means either stat being off -1 fails the test. A drop on only one
                    // stat still counts as the substitute having blocked the move.
                    if (substitute.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1 ||
                        substitute.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("Substitute should have been removed before TearfulLook fired.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Double battle: the tester's side has four pokemon with two of them starting out, against
     * Forretress and Shuckle laying hazards. Turn one: Spikes and Stealth Rock go down while
     * Alakazam uses Substitute and Orthworm uses Splash. Turn two: Toxic Spikes and Sticky Web
     * follow, Alakazam uses Baton Pass into Volcarona, and Orthworm uses Shed Tail into Shedinja.
     * Each hazard must still be present on the incoming pokemon while its effect is blocked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockEntryHazardEffects(BattleTestHelper helper) {
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.BATON_PASS).build();
        Pokemon orthworm = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.SPLASH, AttackRegistry.SHED_TAIL).build();
        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SPLASH).build();
        var team = helper.createParticipant(2, alakazam, orthworm, volcarona, shedinja);

        Pokemon forretress = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .moves(AttackRegistry.SPIKES, AttackRegistry.TOXIC_SPIKES).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.STEALTH_ROCK, AttackRegistry.STICKY_WEB).build();
        var opponent = helper.createParticipant(2, forretress, shuckle);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        opponent.attackAutoTarget(forretress, 1);
                        opponent.attackAutoTarget(shuckle, 1);
                        team.attackSelf(alakazam, 1);
                        team.attackSelf(orthworm, 1);
                    });
                    controller.takeFullTurn(() -> {
                        opponent.attackAutoTarget(forretress, 2);
                        opponent.attackAutoTarget(shuckle, 2);
                        team.attackSelf(alakazam, 2);
                        // switchPokemon names the pokemon brought in after the switching move
                        // chosen just above. Volcarona replaces Alakazam here, and Shedinja
                        // replaces Orthworm two lines down.
                        team.switchPokemon(alakazam, volcarona);
                        team.attackSelf(orthworm, 2);
                        team.switchPokemon(orthworm, shedinja);
                    });
                    // Guard for the checks below. If either switch did not happen, the Substitute
                    // and hazard checks would be reading pokemon that never came in.
                    if (!team.asWrapper(volcarona).onBattlefield || !team.asWrapper(shedinja).onBattlefield) {
                        return TestResult.failure("Switch failed.");
                    }
                    // Volcarona's substitute must come through Baton Pass and Shedinja's through
                    // Shed Tail. Both must still hold it after landing on the hazards.
                    if (!team.asWrapper(volcarona).hasStatus(StatusType.Substitute) ||
                        !team.asWrapper(shedinja).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Lost substitute while switching.");
                    }

                    //BatonPass should not have cleared the entry hazards from volcarona's side, but should have blocked their effects
                    boolean volcaronaHasRockHazards = team.asWrapper(volcarona).hasStatus(StatusType.StealthRock) && team.asWrapper(volcarona).hasStatus(StatusType.Spikes);
                    // hasFullHealth requires that neither Stealth Rock nor Spikes took any HP from
                    // Volcarona, while both hazard statuses stay present.
                    if (!volcaronaHasRockHazards || !team.asWrapper(volcarona).hasFullHealth()) {
                        return TestResult.failure("BatonPass with a Substitute should not remove entryhazards, but should block their damage.");
                    }

                    // Speed must stay at stage 0 while the Sticky Web status is still present.
                    if (!team.asWrapper(volcarona).hasStatus(StatusType.StickyWeb) ||
                        team.asWrapper(volcarona).getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("BatonPass with a Substitute should not remove entryhazards, but should block the stat drop.");
                    }

                    // The Toxic Spikes status must remain while no Poison status is applied.
                    if (!team.asWrapper(volcarona).hasStatus(StatusType.ToxicSpikes) ||
                        team.asWrapper(volcarona).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BatonPass with a Substitute should not remove entryhazards, but should block the poison.");
                    }



                    // ShedTail should not have removed the entryhazards from shedinja's side, but should have blocked their effects
                    boolean shedinjaHasRockHazards = team.asWrapper(shedinja).hasStatus(StatusType.StealthRock) && team.asWrapper(shedinja).hasStatus(StatusType.Spikes);
                    // Unlike the Volcarona check, this one does not require full health. It only
                    // requires that Shedinja has not fainted, alongside the three hazard statuses.
                    if (!shedinjaHasRockHazards || !team.asWrapper(shedinja).hasStatus(StatusType.ToxicSpikes) || team.asWrapper(shedinja).isFainted()) {
                        return TestResult.failure("Switching with ShedTail should not remove entryhazards, but should block their effects.");
                    }

                    if (!team.asWrapper(shedinja).hasStatus(StatusType.StickyWeb) ||
                        team.asWrapper(shedinja).getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("Switching with ShedTail should not remove StickyWeb, but should block the stat drop.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Forretress lays Toxic Spikes on Orthworm's side in the same turn that Orthworm uses Shed
     * Tail into the second pokemon. The incoming pokemon must be out, must hold the passed
     * Substitute, and must not hold the ToxicSpikes status. The substitute must therefore not stop
     * that status from being cleared on entry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockToxicSpikesRemoval(BattleTestHelper helper) {
        Pokemon orthworm = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.SHED_TAIL).build();
        Pokemon revaroom = helper.createDefaultPokemon(PixelmonSpecies.REVAVROOM)
                .moves(AttackRegistry.ACUPRESSURE).build();
        var team = helper.createParticipant(orthworm, revaroom);

        Pokemon forretress = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .moves(AttackRegistry.TOXIC_SPIKES).build();
        var opponent = helper.createParticipant(forretress);

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Toxic Spikes is aimed at Orthworm, so the hazard lands on the side that
                        // receives the substitute.
                        opponent.attackTarget(forretress, 1, orthworm);
                        team.attackSelf(orthworm, 1);
                        team.switchPokemon(orthworm, revaroom);
                    });
                    if (!team.asWrapper(revaroom).onBattlefield) {
                        return TestResult.failure("ShedTail failed.");
                    }
                    if (!team.asWrapper(revaroom).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("ShedTail did not pass on the Substitute.");
                    }
                    if (team.asWrapper(revaroom).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("Substitute prevented ToxicSpikes being removed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * A level 1 Prankster Cottonee sets up Substitute, Meowscarada's U-turn hits it, and Arcanine
     * (Intimidate) is named as the U-turn switch-in. At these levels the U-turn must break the
     * substitute without fainting Cottonee. Intimidate's -1 Attack must then land, because by the
     * time Arcanine enters the substitute is already gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventAttackDropFromIntimidateAfterBeingBrokenByUTurn(BattleTestHelper helper) {
        var meowscarada = helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.U_TURN).build();
        var arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE).build();
        var team = helper.createParticipant(meowscarada, arcanine);

        var cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SUBSTITUTE).level(1)
                .build();
        var opponent = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(team, opponent).forceChance().noCrits().start().thenApply(controller -> {
            // cottonee sets up its substitute before U-Turn hits, then arcanine switches in
            controller.takeFullTurn(() -> {
                opponent.attackSelf(1);
                team.attackOpponent(meowscarada, 1);
                team.switchPokemon(meowscarada, arcanine);
            });
            // make sure the full set of effects occurs
            if (opponent.isDefeated) {
                return TestResult.failure("Cottonee somehow fainted.");
            }
            if (opponent.asWrapper(cottonee).hasStatus(StatusType.Substitute)) {
                return TestResult.failure("Substitute should have been broken by U-Turn.");
            }
            if (opponent.asWrapper(cottonee).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Yet-to-be-removed Substitute should not have blocked Arcanine's Intimidate.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same sequence as the previous test with the levels reversed: Meowscarada is level 1 and
     * Cottonee keeps its default level. Now U-turn must leave the substitute standing, and Attack
     * must stay at exactly 0, so the intact substitute blocks Intimidate.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventAttackDropFromUTurnIntoIntimidate(BattleTestHelper helper) {
        var meowscarada = helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.U_TURN).level(1).build();
        var arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE).build();
        var team = helper.createParticipant(meowscarada, arcanine);

        var cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SUBSTITUTE)
                .build();
        var opponent = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(team, opponent).forceChance().noCrits().start().thenApply(controller -> {
            // cottonee sets up its substitute before U-Turn hits, then arcanine switches in
            controller.takeFullTurn(() -> {
                opponent.attackSelf(1);
                team.attackOpponent(meowscarada, 1);
                team.switchPokemon(meowscarada, arcanine);
            });
            // make sure the full set of effects occurs
            if (!opponent.asWrapper(cottonee).hasStatus(StatusType.Substitute)) {
                return TestResult.failure("Substitute should not have been broken by U-Turn.");
            }
            if (opponent.asWrapper(cottonee).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("Substitute should have blocked Arcanine's Intimidate.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same setup as the Intimidate case where the substitute breaks, but the switch-in is an
     * Imposter Ditto. Ditto must end the turn holding the Transformed status, because the
     * substitute it would copy against is already gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventTransformationFromImposterAfterBeingBrokenByUTurn(BattleTestHelper helper) {
        var meowscarada = helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.U_TURN).build();
        var ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER).build();
        var team = helper.createParticipant(meowscarada, ditto);

        var cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SUBSTITUTE).level(1)
                .build();
        var opponent = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(team, opponent).forceChance().noCrits().start().thenApply(controller -> {
            // cottonee sets up its substitute before U-Turn hits, then ditto switches in
            controller.takeFullTurn(() -> {
                opponent.attackSelf(1);
                team.attackOpponent(meowscarada, 1);
                team.switchPokemon(meowscarada, ditto);
            });
            // make sure the full set of effects occurs
            if (opponent.isDefeated) {
                return TestResult.failure("Cottonee somehow fainted.");
            }
            if (opponent.asWrapper(cottonee).hasStatus(StatusType.Substitute)) {
                return TestResult.failure("Substitute should have been broken by U-Turn.");
            }
            if (!team.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                return TestResult.failure("Substitute should no longer block Ditto's Imposter.");
            }
            return TestResult.success();
        });
    }

    /**
     * Cottonee has Chlorophyll rather than Prankster, holds Berry Juice and is level 20. The
     * opposing Technician Breloom uses False Swipe on it in both turns, and Cottonee chooses
     * Substitute both turns. Turn one checks turn order and that the substitute was made. Turn two
     * checks that False Swipe broke it at full strength and that no second substitute was paid
     * for.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotTakeReducedDamageFromFalseSwipeBasedOnHP(BattleTestHelper helper) {
        var breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.FALSE_SWIPE)
                .build());
        var cottonee = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.CHLOROPHYLL).moves(AttackRegistry.SUBSTITUTE)
                .heldItem(ItemRegistration.BERRY_JUICE.value()).level(20)
                .build());

        return helper.setupSingleBattleBuilder(breloom, cottonee)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        breloom.attackOpponent(1);
                        cottonee.attackSelf(1);
                    });
                    // check for cottonee not moving first
                    if (cottonee.asWrapper().getHealth() != 8) {
                        return TestResult.failure("Cottonee should not move first.");
                    }
                    // then as normal
                    if (!cottonee.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have triggered after BerryJuice gives more health.");
                    }
                    // break substitute
                    controller.takeFullTurn(() -> {
                        breloom.attackOpponent(1);
                        cottonee.attackSelf(1);
                    });
                    // make sure False Swipe took full damage, and only one sub is up.
                    if (cottonee.asWrapper().getHealth() != 8) {
                        return TestResult.failure("Cottonee should not have managed a second Substitute.");
                    }
                    if (cottonee.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have broken due to FalseSwipe's damage not being reduced.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Prankster Cottonee acts before Breloom, so the substitute is up when False Swipe arrives.
     * The checks require 39 HP after paying the cost and no Substitute left afterwards. False
     * Swipe may not leave the substitute standing at 1 HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotLeaveSubstituteAt1HP(BattleTestHelper helper) {
        var breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.FALSE_SWIPE).build());
        var cottonee = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SUBSTITUTE)
                .level(20).build());

        return helper.setupSingleBattleBuilder(breloom, cottonee)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        cottonee.attackSelf(1);
                        breloom.attackOpponent(1);
                    });
                    // check for cottonee moving first
                    if (cottonee.asWrapper().getHealth() != 39) {
                        return TestResult.failure("Cottonee should move first.");
                    }
                    // check that False Swipe broke substitute.
                    if (cottonee.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken by FalseSwipe.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The same Prankster Cottonee build sets up Substitute while Garchomp uses Dragon Claw on it.
     * Cottonee must be at 39 HP after paying the cost, and the substitute must still hold exactly
     * 13 health, so the move does no damage to it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> substituteShouldNotBeDamagedByMovesThePokemonIsImmuneTo(BattleTestHelper helper) {
        var garchomp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                .moves(AttackRegistry.DRAGON_CLAW).build());
        var cottonee = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SUBSTITUTE)
                .level(20).build());

        return helper.setupSingleBattleBuilder(garchomp, cottonee)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        cottonee.attackSelf(1);
                        garchomp.attackOpponent(1);
                    });
                    // check for cottonee moving first
                    if (cottonee.asWrapper().getHealth() != 39) {
                        return TestResult.failure("Cottonee should not move first.");
                    }
                    // the substitute should still be at full health
                    var status = cottonee.asWrapper().getStatus(StatusType.Substitute);
                    // The pattern match fails both when no Substitute status exists and when the
                    // status is some other class, so sub.health is read only from a real
                    // Substitute.
                    if (!(status instanceof Substitute sub) || sub.health != 13) {
                        return TestResult.failure("Substitute should not have taken damage from DragonClaw.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Level 70 Garchomp with Rocky Helmet and Rough Skin sets up Substitute, while Muk with Poison
     * Touch uses Poison Jab in the same turn. Passing needs three things: the substitute broken,
     * no Poison on Garchomp, and Muk at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventContactEffectsThatHitSubstitute(BattleTestHelper helper) {
        var garchomp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                        // need the Rocky Helmet AND Rough Skin effects
                        .heldItem(ItemRegistration.ROCKY_HELMET.value()).ability(AbilityRegistry.ROUGH_SKIN)
                        .moves(AttackRegistry.SUBSTITUTE).level(70)
                        .build());
        var muk = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MUK)
                // barely needs anyone to use a contact move for the status to happen
                .ability(AbilityRegistry.POISON_TOUCH)
                .moves(AttackRegistry.POISON_JAB)
                .build());

        return helper.setupSingleBattleBuilder(garchomp, muk)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        garchomp.attackSelf(1);
                        muk.attackOpponent(1);
                    });
                    // make sure that the substitute blocked the contact moves
                    if (garchomp.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have broken from the PoisonJab.");
                    }
                    // Both poison routes, the move's own effect and the ability, are covered by
                    // this single status check.
                    if (garchomp.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Substitute should have prevented the poison from PoisonJab and PoisonTouch.");
                    }
                    // Full health on Muk means neither Rough Skin nor Rocky Helmet triggered on
                    // the hit that struck the substitute.
                    if (!muk.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Substitute should have prevented contact effects from RoughSkin and RockyHelmet.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Garchomp, with 124 HP EVs and 252 Speed EVs, uses Substitute, and Maushold, with Friend
     * Guard and 20 HP EVs, uses Population Bomb. Rocky Helmet damage on Maushold marks the hits
     * that reached Garchomp itself. The expected outcome is a broken substitute and Maushold alive
     * at exactly 49 HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCauseContactEffectsOnCheckedStrikesBreakingSubstitute(BattleTestHelper helper) {
        var garchomp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                // need the Rocky Helmet to tell which hits reached Garchomp
                .ability(AbilityRegistry.SAND_RUSH).heldItem(ItemRegistration.ROCKY_HELMET.value())
                .moves(AttackRegistry.SUBSTITUTE).ev(BattleStatsType.HP, 124).ev(BattleStatsType.SPEED, 252)
                .build());
        var maushold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD)
                .moves(AttackRegistry.POPULATION_BOMB)
                .ability(AbilityRegistry.FRIEND_GUARD)
                .ev(BattleStatsType.HP, 20)
                .build());

        return helper.setupSingleBattleBuilder(garchomp, maushold)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        garchomp.attackSelf(1);
                        maushold.attackOpponent(1);
                    });
                    // make sure that the substitute blocked all the RockyHelmet contact
                    if (maushold.isDefeated) {
                        return TestResult.failure("Substitute should have prevented RockyHelmet chip for first 5 hits, leaving Maushold alive.");
                    }
                    if (garchomp.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken.");
                    }
                    var mausholdHealth = maushold.asWrapper().getHealth();
                    // Exact HP tied to these EVs and items. Per the messages, a lower value means
                    // Rocky Helmet triggered on more hits than the ones after the substitute
                    // broke.
                    if (mausholdHealth != 49) {
                        return TestResult.failure("Maushold had " + mausholdHealth + " HP, but we expected it to have 49. Substitute should have prevented RockyHelmet chip for first 5 hits, leaving Maushold alive.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one: Melmetal uses Sleep Talk as filler while Empoleon sets up Substitute. Turn two:
     * Melmetal's Double Iron Bash meets Empoleon's Water Gun. The EVs are there, as the builder
     * comment says, for Attack to break the substitute and Speed to act first.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCauseContactEffectsOnMultipleHitBreakingSubstitute(BattleTestHelper helper) {
        var melmetal = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MELMETAL)
                // we need a high attack, and more speed for moving first OHKOs
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.DOUBLE_IRON_BASH).ability(AbilityRegistry.IRON_FIST)
                .ev(BattleStatsType.ATTACK, 252).ev(BattleStatsType.SPEED, 252)
                .build());
        var empoleon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.EMPOLEON)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.WATER_GUN)
                .ability(AbilityRegistry.TORRENT)
                .build());

        return helper.setupSingleBattleBuilder(melmetal, empoleon)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set substitute up
                    controller.takeFullTurn(() -> {
                        melmetal.attackSelf(1);
                        empoleon.attackSelf(1);
                    });
                    // DoubleIronBash breaks the substitute, then Empoleon should still get its attack in
                    controller.takeFullTurn(() -> {
                        melmetal.attackOpponent(2);
                        empoleon.attackOpponent(2);
                    });
                    // make sure the substitute was indeed broken, and empoleon didn't just dodge the DIB
                    if (empoleon.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken.");
                    }
                    // make sure Empoleon wasn't flinched
                    if (melmetal.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Empoleon should not have flinched from DoubleIronBash.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Alakazam starts with no held item and Kadabra holds Lagging Tail. Turn one: Alakazam sets up
     * Substitute while Kadabra uses Trick on it. Turn two: both use Trick. Only the user's own
     * Trick may exchange items through its substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyBlockOpposingTricks(BattleTestHelper helper) {
        var alakazam = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.TRICK)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .build());
        var kadabra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .moves(AttackRegistry.TRICK).ability(AbilityRegistry.MAGIC_GUARD)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(alakazam, kadabra)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // test that the substitute blocks opposing trick
                    controller.takeFullTurn(() -> {
                        alakazam.attackSelf(1);
                        kadabra.attackOpponent(1);
                    });
                    // Alakazam starts empty-handed, so holding anything after turn one would mean
                    // Kadabra's Trick passed through the substitute.
                    if (alakazam.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Substitute should block the opposing pokemon's Trick.");
                    }
                    // test that the substitute doesn't block the pokemon's own trick.
                    controller.takeFullTurn(() -> {
                        alakazam.attackOpponent(2);
                        // Kadabra also uses Trick again this turn. The check only requires that
                        // Alakazam ends up holding the Lagging Tail it took.
                        kadabra.attackOpponent(1);
                    });
                    // Compared by EnumHeldItems type rather than by item instance, so any Lagging
                    // Tail counts.
                    if (alakazam.asWrapper().getHeldItemAsItemHeld().getHeldItemType() != EnumHeldItems.laggingTail) {
                        return TestResult.failure("Substitute should not block the user's Trick.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Alakazam lays Spikes on turn one, then uses Substitute on turn two while Kadabra uses Defog
     * on it. The hazard must be cleared while Alakazam's Evasion stays at stage 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyBlockEvasionDropOnDefog(BattleTestHelper helper) {
        var alakazam = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SPIKES, AttackRegistry.SUBSTITUTE)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .build());
        var kadabra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .moves(AttackRegistry.SPLASH, AttackRegistry.DEFOG).ability(AbilityRegistry.MAGIC_GUARD)
                .heldItem(ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(alakazam, kadabra)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // establish Spikes
                    controller.takeFullTurn(() -> {
                        // attackAutoTarget leaves the target to the battle. The following check
                        // reads the Spikes status through Kadabra's wrapper.
                        alakazam.attackAutoTarget(1);
                        kadabra.attackSelf(1);
                    });
                    if (!kadabra.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Spikes should have been placed");
                    }
                    // test that the substitute blocks Defog reducing evasion, but not clearing hazards
                    controller.takeFullTurn(() -> {
                        alakazam.attackSelf(2);
                        kadabra.attackOpponent(2);
                    });
                    // The hazard clearing must still happen even though the evasion drop is
                    // blocked.
                    if (kadabra.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Spikes should have been removed.");
                    }
                    if (alakazam.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                        return TestResult.failure("Defog's evasion drop should have been blocked by the Substitute.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Alakazam sets up Substitute while Kadabra uses Dragon Tail on it, and Magikarp is named as
     * the switch-in. Success requires Magikarp off the field and Alakazam still on it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventForcedSwitchMoves(BattleTestHelper helper) {
        // test that substitute blocks Dragon Tail's forced switch
        var alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE).ability(AbilityRegistry.MAGIC_GUARD)
                .build();
        var back = helper.createMagikarp().build();
        var team = helper.createParticipant(alakazam, back);
        var kadabra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .moves(AttackRegistry.DRAGON_TAIL).ability(AbilityRegistry.MAGIC_GUARD)
                .build());

        return helper.setupSingleBattleBuilder(team, kadabra)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // test that the substitute blocks Dragon Tail
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        // switchPokemon names Magikarp as the pokemon to bring in alongside the
                        // Substitute choice. The check afterwards decides whether that switch
                        // actually happened.
                        team.switchPokemon(alakazam, back);
                        kadabra.attackOpponent(1);
                    });
                    // Alakazam should have stayed in
                    if (!team.asWrapper(back).onBattlefield && team.asWrapper(alakazam).onBattlefield) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Substitute should prevent the forced switch.");
                });
    }

    /**
     * Mirror of the Dragon Tail test with Whirlwind. Here success requires the opposite outcome:
     * Magikarp out on the field and Alakazam gone from it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventForcedSwitchMovesWhenBypassed(BattleTestHelper helper) {
        // test that substitute does not prevent forced switch if it's bypassed
        var alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE).ability(AbilityRegistry.MAGIC_GUARD)
                .build();
        var back = helper.createMagikarp().build();
        var team = helper.createParticipant(alakazam, back);
        var kadabra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .moves(AttackRegistry.WHIRLWIND).ability(AbilityRegistry.MAGIC_GUARD)
                .build());

        return helper.setupSingleBattleBuilder(team, kadabra)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Whirlwind bypasses the substitute
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        team.switchPokemon(alakazam, back);
                        kadabra.attackOpponent(1);
                    });
                    // Magikarp was forcibly switched in anyway
                    if (team.asWrapper(back).onBattlefield && !team.asWrapper(alakazam).onBattlefield) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Substitute should not prevent the forced switch when bypassed.");
                });
    }

    /**
     * Alakazam holds Liechi Berry and knows Incinerate, and Kadabra holds Fire Gem and knows Bug
     * Bite. Both set up Substitute on turn one and attack each other on turn two. Each must still
     * hold an item afterwards; hasHeldItem does not check which item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventBerryDestruction(BattleTestHelper helper) {
        // test that the substitute blocks BugBite and Incinerate taking the held items.
        var alakazam = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.INCINERATE).ability(AbilityRegistry.MAGIC_GUARD)
                .heldItem(ItemRegistration.LIECHI_BERRY.value())
                .build());
        var kadabra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.BUG_BITE).ability(AbilityRegistry.MAGIC_GUARD)
                .heldItem(ItemRegistration.FIRE_GEM.value())
                .build());

        return helper.setupSingleBattleBuilder(alakazam, kadabra)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // set both substitutes up
                    controller.takeFullTurn(() -> {
                        alakazam.attackSelf(1);
                        kadabra.attackSelf(1);
                    });
                    // then attack each other's held items.
                    controller.takeFullTurn(() -> {
                        alakazam.attackOpponent(2);
                        kadabra.attackOpponent(2);
                    });
                    // test that the substitutes block berry destruction
                    if (!alakazam.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Substitute should prevent LeichiBerry being eaten by BugBite.");
                    }
                    if (!kadabra.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Substitute should prevent Incinerate destroying the FireGem.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Orthworm uses Shed Tail into Haxorus while Regirock, whose ability is Static, uses Sonic
     * Boom. On turn two Haxorus uses Outrage on Regirock. Only forceChance() is applied here,
     * without noCrits(). Haxorus must arrive with the substitute at full health, then end up
     * paralysed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDefensiveAbilitiesTriggersOnPokemonBehindSub(BattleTestHelper helper) {
        Pokemon shedtail = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .moves(AttackRegistry.SHED_TAIL).build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .moves(AttackRegistry.OUTRAGE).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .ability(AbilityRegistry.STATIC).moves(AttackRegistry.SONIC_BOOM).build();

        var player1 = helper.createParticipant(shedtail, haxorus);
        var player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // turn 1 - behind the Substitute, Haxorus should remain at Full Health
            controller.takeFullTurn(() -> {
                player1.attackSelf(1);
                player1.switchPokemon(shedtail, haxorus);
                player2.attackOpponent(1);
            });

            // Both parts are needed: Haxorus must be on the field and must hold the substitute
            // created by Shed Tail.
            if (!player1.asWrapper(haxorus).onBattlefield || !player1.asWrapper(haxorus).hasStatus(StatusType.Substitute)) {
                return TestResult.failure("ShedTail did not create a substitute and switch to Haxorus");
            }

            if (!player1.asWrapper(haxorus).hasFullHealth()) {
                return TestResult.failure("ShedTail should not damage the incoming pokemon.");
            }

            // turn 2 - behind the Substitute, Haxorus should be paralysed by Regirock's Static
            controller.takeFullTurn(() -> {
                // After the switch, Haxorus is the active pokemon, so it is named explicitly as
                // the attacker.
                player1.attackOpponent(haxorus, 1);
                player2.attackOpponent(1);
            });

            // Static must paralyse Haxorus even though its substitute from Shed Tail may still be
            // up.
            if (!player1.asWrapper(haxorus).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("Static should paralyse pokemon behind a substitute.");
            }

            return TestResult.success();
        });
    }

    /**
     * Same layout as the Static test, but Toxapex uses Baneful Bunker on both turns instead of
     * attacking. Haxorus's Outrage into it on turn two must leave Haxorus poisoned despite the
     * substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDefensiveStatusTriggersOnPokemonBehindSub(BattleTestHelper helper) {
        Pokemon shedtail = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .moves(AttackRegistry.SHED_TAIL).build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .moves(AttackRegistry.OUTRAGE).build();
        Pokemon toxapex = helper.createDefaultPokemon(PixelmonSpecies.TOXAPEX)
                .moves(AttackRegistry.BANEFUL_BUNKER).build();

        var player1 = helper.createParticipant(shedtail, haxorus);
        var player2 = helper.createParticipant(toxapex);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // turn 1 - behind the Substitute, Haxorus should remain at Full Health
            controller.takeFullTurn(() -> {
                player1.attackSelf(1);
                player1.switchPokemon(shedtail, haxorus);
                player2.attackSelf(1);
            });

            if (!player1.asWrapper(haxorus).onBattlefield || !player1.asWrapper(haxorus).hasStatus(StatusType.Substitute)) {
                return TestResult.failure("ShedTail did not create a substitute and switch to Haxorus");
            }

            if (!player1.asWrapper(haxorus).hasFullHealth()) {
                return TestResult.failure("ShedTail should not damage the incoming pokemon.");
            }

            // turn 2 - behind the Substitute, Haxorus should be poisoned by Toxapex
            controller.takeFullTurn(() -> {
                player1.attackOpponent(haxorus, 1);
                player2.attackSelf(1);
            });

            // Poison is required on Haxorus itself, showing the protective move's effect is not
            // stopped by the substitute.
            if (!player1.asWrapper(haxorus).hasStatus(StatusType.Poison)) {
                return TestResult.failure("BanefulBunker should poison pokemon behind a substitute.");
            }

            return TestResult.success();
        });
    }
}
