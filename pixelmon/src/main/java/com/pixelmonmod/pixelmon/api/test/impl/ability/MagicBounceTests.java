/*
 * Battle tests for the Magic Bounce ability. Each static method builds its Pokémon through the
 * helper, wraps them in participants, sets up a single or double battle and queues choices. It
 * then runs one or two full turns and reads stat stages, statuses or the last move used to decide
 * a TestResult. Every method returns the future from the battle builder's start(), mapped with
 * thenApply, so the checks run only once the controller exists. The methods share no state, and
 * the first failed check returns at once, so later checks in that method are skipped.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * The class has no fields and only static test methods, so no test can leave state behind for
 * another; each builds its own Pokémon and participants from the helper it is given.
 */
@BattleTestClass
public class MagicBounceTests {

    /**
     * Bulbasaur, without Magic Bounce, uses Growl on an Espeon with Magic Bounce. The expected
     * stages describe a reflection: Bulbasaur ends at -1 Attack, and Espeon stays at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesGrowl(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.GROWL).build());
        // Espeon's Future Sight only gives it a turn to take; no check reads anything it could
        // cause.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.FUTURE_SIGHT).build());

        // Every battle here is built with the same forceChance().noCrits() chain before start().
        // thenApply runs the lambda once that future completes, and the lambda's TestResult
        // becomes the value of the returned future.
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Here both choices are queued before the argument-less takeFullTurn() runs
                    // the turn. The 1 picks the first move in each Pokémon's moves list, matching
                    // how attackSelf(2) later picks Recover as Espeon's second move.
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);
                    controller.takeFullTurn();
                    // One Growl lowers Attack by one stage, so a stage of exactly -1 on the user
                    // shows the move came back once. It would be 0 with no bounce and -2 if it had
                    // come back twice.
                    int bulbasaurAttackStage = teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK);
                    if (bulbasaurAttackStage != -1) {
                        return TestResult.failure("The stage of the Bulbasaur's Attack stat was " + bulbasaurAttackStage + ". It should be -1.");
                    }
                    int espeonAttackStage = teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK);
                    if (espeonAttackStage != 0) {
                        return TestResult.failure("The stage of the Espeon's Attack stat was " + espeonAttackStage + ". It should be 0.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Both sides have Magic Bounce. Espeon's Growl should be reflected by Xatu once, and Espeon's
     * own Magic Bounce must not send it back again. The expected end state is Xatu at 0 Attack and
     * Espeon at -1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesOnceWhenTargetAndSourceShareAbility(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.XATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.ROOST).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.GROWL).build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Roost is aimed at Xatu itself, so Xatu's only contact with the other side
                    // this turn is receiving Growl.
                    teamA.attackSelf(1);
                    teamB.attackOpponent(1);
                    controller.takeFullTurn();
                    // Xatu below 0 means Growl landed on it, either because Xatu did not bounce it
                    // or because Espeon sent it back a second time.
                    int xatuAttackStage = teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK);
                    if (xatuAttackStage != 0) {
                        return TestResult.failure("The stage of the Xatu's Attack stat was " + xatuAttackStage + ". It should be 0. Perhaps the Xatu's Magic Bounce did not bounce Growl.");
                    }
                    // Espeon at 0 means the Growl never came back, and the failure text points at
                    // a missing bounce on Xatu's side.
                    int espeonAttackStage = teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK);
                    if (espeonAttackStage != -1) {
                        return TestResult.failure("The stage of the Espeon's Attack stat was " + espeonAttackStage + ". It should be -1. Perhaps the Espeon's Magic Bounce re-bounced Growl.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that a reflected move does not count as the reflector's own choice for a Choice Scarf
     * lock. Growl bounced in turn one must not force Xatu's later move to be Growl.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCauseChoiceLock(BattleTestHelper helper) {
        // Xatu holds the Choice Scarf. Roost is its first move and Growl its second, so the Roost
        // chosen in turn two can be told apart from a forced Growl.
        Pokemon xatu = helper.createDefaultPokemon(PixelmonSpecies.XATU)
                .heldItem((HeldItem) ItemRegistration.CHOICE_SCARF.value())
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.ROOST, AttackRegistry.GROWL).build();
        Pokemon spoink = helper.createDefaultPokemon(PixelmonSpecies.SPOINK)
                .ability(AbilityRegistry.THICK_FAT)
                .moves(AttackRegistry.BOUNCE).build();

        // Spoink is listed before Xatu and is the Pokémon swapped out in turn one, so Xatu enters
        // only through that switch.
        TestParticipant teamA = helper.createParticipant(spoink, xatu);
        // Espeon carries Growl as move 1 for turn one and Recover as move 2 for turn two.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.GROWL, AttackRegistry.RECOVER).build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // In this form the choices are given to takeFullTurn as a callback rather than
                    // queued before the call. Turn one brings Xatu in while Espeon's Growl heads
                    // at the opposing side.
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(spoink, xatu);
                        teamB.attackOpponent(1);
                    });
                    // In turn two Xatu picks Roost on itself and Espeon Recovers. If the bounced
                    // Growl had locked Xatu's scarf, Xatu's recorded last move would be Growl
                    // rather than Roost.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(2);
                    });
                    // lastAttack on the active wrapper is read after turn two. Growl there is
                    // taken as proof of a lock, since Xatu never selected Growl itself in either
                    // turn.
                    if (teamA.asWrapper().lastAttack.isAttack(AttackRegistry.GROWL)) {
                        return TestResult.failure("Magic Bounce caused a choice lock");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mold Breaker on the attacker should switch off the target's Magic Bounce. Growl then lands
     * on Espeon as normal: Bulbasaur stays at 0 Attack, and Espeon drops to -1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMoldBreakerSuppression(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.GROWL).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.FUTURE_SIGHT).build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    // Espeon's Future Sight is aimed at itself, so the only move crossing between
                    // the two sides is Growl.
                    teamB.attackSelf(1);
                    controller.takeFullTurn();
                    // Both checks share one failure text, so the message alone does not say which
                    // side's stage was off.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce was not suppressed by Mold Breaker");
                    }
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Magic Bounce was not suppressed by Mold Breaker");
                    }
                    return TestResult.success();
                });
    }

    // While the Xatu is semi-invulnerable from Fly, Growl must neither affect it nor be reflected back
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBounceMovesWhenSemiInvulnerable(BattleTestHelper helper) {
        // Bulbasaur only carries Growl; Xatu carries Fly, which the test relies on to take Xatu
        // out of reach before Growl lands.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.GROWL).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.XATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.FLY).build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both stages are expected to stay 0, which holds only if Xatu's Fly resolves
                    // before Bulbasaur's Growl. Had Growl come first, the case would match
                    // testBouncesGrowl and Bulbasaur would end at -1.
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);
                    controller.takeFullTurn();
                    // Xatu at 0 shows Growl did not land on it while it was in the air.
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce bounced when it shouldn't due to semi-invulnerability");
                    }
                    // Bulbasaur at 0 shows the move was not reflected either, even though the
                    // target has Magic Bounce.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce bounced when it shouldn't due to semi-invulnerability");
                    }
                    return TestResult.success();
                });
    }

    // Magic Bounce vs Ground immunity
    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsEvenIfImmuneThunderWave(BattleTestHelper helper) {
        // Baltoy's Sleep Talk only fills its turn; the Ground-type Baltoy is the side that Thunder
        // Wave cannot affect, which is the immunity under test.
        Pokemon baltoy = helper.createDefaultPokemon(PixelmonSpecies.BALTOY)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();

        // Nosepass has no ability set and only Thunder Wave, so any Paralysis on it can only come
        // from its own move reflected back.
        Pokemon nosepass = helper.createDefaultPokemon(PixelmonSpecies.NOSEPASS).moves(AttackRegistry.THUNDER_WAVE).build();

        TestParticipant player1 = helper.createParticipant(baltoy);
        TestParticipant player2 = helper.createParticipant(nosepass);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attackAutoTarget names which of the participant's Pokémon uses move 1, and
                    // asWrapper takes the same Pokémon to read its state afterwards.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(baltoy, 1);
                        player2.attackAutoTarget(nosepass, 1);
                    });

                    // Baltoy must stay free of Paralysis, which means the immunity to Thunder Wave
                    // did not let the move through.
                    if (player1.asWrapper(baltoy).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Baltoy should not have the Paralysis status.");
                    }
                    // Nosepass must be paralysed, so the reflection has to happen even though the
                    // original target was immune.
                    if (!player2.asWrapper(nosepass).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Nosepass should have the Paralysis status.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsEvenIfImmuneTelekinesis(BattleTestHelper helper) {
        // Dugtrio with Magic Bounce is the Telekinesis target, and the expected result is the same
        // as the Thunder Wave case: the move is reflected even though it could not have affected
        // Dugtrio.
        Pokemon dugtrio = helper.createDefaultPokemon(PixelmonSpecies.DUGTRIO)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon gothorita = helper.createDefaultPokemon(PixelmonSpecies.GOTHORITA).moves(AttackRegistry.TELEKINESIS).build();

        TestParticipant player1 = helper.createParticipant(dugtrio);
        TestParticipant player2 = helper.createParticipant(gothorita);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(dugtrio, 1);
                        player2.attackAutoTarget(gothorita, 1);
                    });

                    // Telekinesis is read as a status through the same hasStatus call as
                    // Paralysis, so the check reads the same way.
                    if (player1.asWrapper(dugtrio).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Dugtrio should not have the Telekinesis status.");
                    }
                    // The Gothorita must carry Telekinesis, so the move has to come back to its
                    // user.
                    if (!player2.asWrapper(gothorita).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Gothorita should have the Telekinesis status.");
                    }
                    return TestResult.success();
                });

    }

    // Magic Bounce vs Status Protection
    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsEvenIfImmuneThunderWaveProtect(BattleTestHelper helper) {
        // The same Baltoy and Nosepass as the Ground immunity case, but Baltoy uses Protect
        // instead of Sleep Talk.
        Pokemon baltoy = helper.createDefaultPokemon(PixelmonSpecies.BALTOY)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.PROTECT).build();

        Pokemon nosepass = helper.createDefaultPokemon(PixelmonSpecies.NOSEPASS).moves(AttackRegistry.THUNDER_WAVE).build();

        TestParticipant player1 = helper.createParticipant(baltoy);
        TestParticipant player2 = helper.createParticipant(nosepass);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(baltoy, 1);
                        player2.attackAutoTarget(nosepass, 1);
                    });

                    // With Protect up, Baltoy must still avoid Paralysis.
                    if (player1.asWrapper(baltoy).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Baltoy should not have the Paralysis status.");
                    }
                    // Unlike the Sleep Talk case, Nosepass must also end without Paralysis, so the
                    // checks expect Thunder Wave neither to land on Baltoy nor to come back while
                    // Protect is active.
                    if (player2.asWrapper(nosepass).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Nosepass should not have the Paralysis status.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsFailedMovesDisable(BattleTestHelper helper) {
        // Natu leads and is swapped out in turn one. Xatu, which also has Magic Bounce, is the one
        // facing Disable over the two turns.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon xatu = helper.createDefaultPokemon(PixelmonSpecies.XATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon darkrai = helper.createDefaultPokemon(PixelmonSpecies.DARKRAI)
                .moves(AttackRegistry.DISABLE).build();

        TestParticipant player1 = helper.createParticipant(natu, xatu);
        TestParticipant player2 = helper.createParticipant(darkrai);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one brings Xatu in while Darkrai uses Disable; turn two has both act.
                    // Xatu's Sleep Talk in turn two gives it a last move before Darkrai's second
                    // Disable.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(natu, xatu);
                        player2.attackAutoTarget(darkrai, 1);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(xatu, 1);
                        player2.attackAutoTarget(darkrai, 1);
                    });

                    // The checks read only the state after both turns, so either turn's Disable
                    // may be the one that leaves Darkrai disabled. All that is required is that
                    // Xatu ends free of Disable.
                    if (player1.asWrapper(xatu).hasStatus(StatusType.Disable)) {
                        return TestResult.failure("The Xatu should not have the Disable status.");
                    }
                    // Darkrai ending with Disable shows its own move came back to it.
                    if (!player2.asWrapper(darkrai).hasStatus(StatusType.Disable)) {
                        return TestResult.failure("The Darkrai should have the Disable status.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsFailedMovesFeatherDance(BattleTestHelper helper) {
        // Natu has Magic Bounce and only Sleep Talk, and Tranquill's only move is Feather Dance,
        // so any Attack change comes from that move.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon tranquill = helper.createDefaultPokemon(PixelmonSpecies.TRANQUILL)
                .moves(AttackRegistry.FEATHER_DANCE).build();

        TestParticipant player1 = helper.createParticipant(natu);
        TestParticipant player2 = helper.createParticipant(tranquill);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Natu's Attack is set to -6, the lowest stage, before the turn, so Feather
                    // Dance could not lower it further. The test still expects the move to be
                    // reflected.
                    player1.asWrapper(natu).getBattleStats().setStage(BattleStatsType.ATTACK, -6);

                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player2.attackAutoTarget(tranquill, 1);
                    });

                    // Natu must be left at exactly -6. Any other value means the stage was changed
                    // again, or the preset was lost.
                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.ATTACK) != -6) {
                        return TestResult.failure("The Natu's Attack should have been lowered by six stages.");
                    }
                    // -2 is one Feather Dance's drop landing on Tranquill through the bounce. It
                    // would be 0 if the pointless move had not been reflected at all.
                    if (player2.asWrapper(tranquill).getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                        return TestResult.failure("The Tranquill's Attack should have been lowered by two stages.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceVsSpreadMoves(BattleTestHelper helper) {
        // Natu bounces and Flaaffy does not, so one spread Growl should split into one hit on
        // Flaaffy and one reflected hit.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon flaaffy = helper.createDefaultPokemon(PixelmonSpecies.FLAAFFY)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon fletchinder = helper.createDefaultPokemon(PixelmonSpecies.FLETCHINDER)
                .moves(AttackRegistry.GROWL).build();

        // The leading 2 is passed to every participant in the double battles here. Both of
        // player1's Pokémon get a choice in the same turn, while player2 brings only Fletchinder.
        TestParticipant player1 = helper.createParticipant(2, natu, flaaffy);
        TestParticipant player2 = helper.createParticipant(2, fletchinder);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {


                    // Natu and Flaaffy only use Sleep Talk, so Fletchinder's Growl, which hits
                    // both foes, is the only move that can change an Attack stage.
                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player1.attackAutoTarget(flaaffy, 1);
                        player2.attackAutoTarget(fletchinder, 1);
                    });

                    // Natu stays at 0 because its copy of the spread move is reflected, not taken.
                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Natu's Attack should not have been lowered.");
                    }
                    // Flaaffy has no Magic Bounce and takes Growl normally, ending at -1.
                    if (player1.asWrapper(flaaffy).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("The Flaaffy's Attack should have been lowered by one stage.");
                    }
                    // Fletchinder at -1 means Natu's half of the spread came back once; Flaaffy's
                    // half is not reflected.
                    if (player2.asWrapper(fletchinder).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("The Fletchinder's Attack should have been lowered by one stage.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceOnBothTargetsVsSpreadMoves(BattleTestHelper helper) {
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Both of player1's Pokémon now have Magic Bounce, so each half of the spread Growl can be
        // reflected.
        Pokemon xatu = helper.createDefaultPokemon(PixelmonSpecies.XATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon fletchinder = helper.createDefaultPokemon(PixelmonSpecies.FLETCHINDER)
                .moves(AttackRegistry.GROWL).build();

        TestParticipant player1 = helper.createParticipant(2, natu, xatu);
        TestParticipant player2 = helper.createParticipant(2, fletchinder);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {


                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player1.attackAutoTarget(xatu, 1);
                        player2.attackAutoTarget(fletchinder, 1);
                    });

                    // Neither Natu nor Xatu may take the Growl.
                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Natu's Attack should not have been lowered.");
                    }
                    if (player1.asWrapper(xatu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Xatu's Attack should not have been lowered.");
                    }
                    // -2 is one reflected Growl from each bouncer. A single bounce for the whole
                    // spread would leave Fletchinder at -1.
                    if (player2.asWrapper(fletchinder).getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                        return TestResult.failure("The Fletchinder's Attack should have been lowered by two stages.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceWithSlowerAllyOnlyBouncesOnce(BattleTestHelper helper) {
        // Natu with Magic Bounce is paired with Flaaffy; the twin test below uses Uxie instead, so
        // the two together cover both placings of the ally in the turn.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon flaaffy = helper.createDefaultPokemon(PixelmonSpecies.FLAAFFY)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Mew lays Toxic Spikes, which go on the opposing side of the field rather than hitting
        // one Pokémon, so both of player1's Pokémon are affected by one use.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TOXIC_SPIKES).build();
        Pokemon rolycoly = helper.createDefaultPokemon(PixelmonSpecies.ROLYCOLY)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, natu, flaaffy);
        TestParticipant player2 = helper.createParticipant(2, mew, rolycoly);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {


                    // Only Mew uses a move that does anything, so every Toxic Spikes status on
                    // either side comes from that single use.
                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player1.attackAutoTarget(flaaffy, 1);
                        player2.attackAutoTarget(mew, 1);
                        player2.attackAutoTarget(rolycoly, 1);
                    });

                    // Toxic Spikes is a status of the side, so it is checked on both of player1's
                    // Pokémon, and neither may carry it.
                    if (player1.asWrapper(natu).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Natu should not have Toxic Spikes on its team's side of the field.");
                    }
                    if (player1.asWrapper(flaaffy).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Flaaffy should not have Toxic Spikes on its team's side of the field.");
                    }
                    // Both Mew and Rolycoly must carry it, showing that Natu sent the hazard back
                    // to their side.
                    if (!player2.asWrapper(mew).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Mew should have Toxic Spikes on its team's side of the field.");
                    }
                    if (!player2.asWrapper(rolycoly).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Rolycoly should have Toxic Spikes on its team's side of the field.");
                    }
                    // The hasStatus checks above return first when the status is missing, so
                    // getStatus here has a status to cast to ToxicSpikes. More than one layer
                    // would mean the hazard was bounced more than once.
                    if (((ToxicSpikes) player2.asWrapper(mew).getStatus(StatusType.ToxicSpikes)).getNumLayers() > 1) {
                        return TestResult.failure("The Mew should only have one stack of Toxic Spikes on its team's side of the field.");
                    }
                    if (((ToxicSpikes) player2.asWrapper(rolycoly).getStatus(StatusType.ToxicSpikes)).getNumLayers() > 1) {
                        return TestResult.failure("The Rolycoly should only have one stack of Toxic Spikes on its team's side of the field.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceWithFasterAllyOnlyBouncesOnce(BattleTestHelper helper) {
        // The same layout as the Flaaffy test, with Uxie as Natu's ally, so the same single-bounce
        // result must hold with a different partner.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon uxie = helper.createDefaultPokemon(PixelmonSpecies.UXIE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TOXIC_SPIKES).build();
        Pokemon rolycoly = helper.createDefaultPokemon(PixelmonSpecies.ROLYCOLY)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, natu, uxie);
        TestParticipant player2 = helper.createParticipant(2, mew, rolycoly);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {


                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player1.attackAutoTarget(uxie, 1);
                        player2.attackAutoTarget(mew, 1);
                        player2.attackAutoTarget(rolycoly, 1);
                    });

                    if (player1.asWrapper(natu).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Natu should not have Toxic Spikes on its team's side of the field.");
                    }
                    if (player1.asWrapper(uxie).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Uxie should not have Toxic Spikes on its team's side of the field.");
                    }
                    if (!player2.asWrapper(mew).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Mew should have Toxic Spikes on its team's side of the field.");
                    }
                    if (!player2.asWrapper(rolycoly).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("The Rolycoly should have Toxic Spikes on its team's side of the field.");
                    }
                    // One layer per side is the limit here as well; two would show the side-wide
                    // move was reflected once per Pokémon.
                    if (((ToxicSpikes) player2.asWrapper(mew).getStatus(StatusType.ToxicSpikes)).getNumLayers() > 1) {
                        return TestResult.failure("The Mew should only have one stack of Toxic Spikes on its team's side of the field.");
                    }
                    if (((ToxicSpikes) player2.asWrapper(rolycoly).getStatus(StatusType.ToxicSpikes)).getNumLayers() > 1) {
                        return TestResult.failure("The Rolycoly should only have one stack of Toxic Spikes on its team's side of the field.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceWithSlowerAllyReflectsHazardMoves(BattleTestHelper helper) {
        // Stealth Rock is laid by Stakataka instead of Toxic Spikes. Only presence is checked,
        // with no layer count, and Flaaffy is Natu's ally.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon flaaffy = helper.createDefaultPokemon(PixelmonSpecies.FLAAFFY)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon stakataka = helper.createDefaultPokemon(PixelmonSpecies.STAKATAKA)
                .moves(AttackRegistry.STEALTH_ROCK).build();
        Pokemon rolycoly = helper.createDefaultPokemon(PixelmonSpecies.ROLYCOLY)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, natu, flaaffy);
        TestParticipant player2 = helper.createParticipant(2, stakataka, rolycoly);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {


                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player1.attackAutoTarget(flaaffy, 1);
                        player2.attackAutoTarget(stakataka, 1);
                        player2.attackAutoTarget(rolycoly, 1);
                    });

                    // Neither of player1's Pokémon may carry Stealth Rock after the turn.
                    if (player1.asWrapper(natu).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Natu should not have Stealth Rock on its team's side of the field.");
                    }
                    if (player1.asWrapper(flaaffy).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Flaaffy should not have Stealth Rock on its team's side of the field.");
                    }
                    // Both of player2's Pokémon must carry it, since the bounce moves the hazard
                    // to the user's own side.
                    if (!player2.asWrapper(stakataka).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Stakataka should have Stealth Rock on its team's side of the field.");
                    }
                    if (!player2.asWrapper(rolycoly).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Rolycoly should have Stealth Rock on its team's side of the field.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceWithFasterAllyReflectsHazardMoves(BattleTestHelper helper) {
        // The Stealth Rock case again with Uxie as the ally; the checks are the same as the
        // Flaaffy version.
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon uxie = helper.createDefaultPokemon(PixelmonSpecies.UXIE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon stakataka = helper.createDefaultPokemon(PixelmonSpecies.STAKATAKA)
                .moves(AttackRegistry.STEALTH_ROCK).build();
        Pokemon rolycoly = helper.createDefaultPokemon(PixelmonSpecies.ROLYCOLY)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, natu, uxie);
        TestParticipant player2 = helper.createParticipant(2, stakataka, rolycoly);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {


                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player1.attackAutoTarget(uxie, 1);
                        player2.attackAutoTarget(stakataka, 1);
                        player2.attackAutoTarget(rolycoly, 1);
                    });

                    if (player1.asWrapper(natu).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Natu should not have Stealth Rock on its team's side of the field.");
                    }
                    if (player1.asWrapper(uxie).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Uxie should not have Stealth Rock on its team's side of the field.");
                    }
                    if (!player2.asWrapper(stakataka).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Stakataka should have Stealth Rock on its team's side of the field.");
                    }
                    if (!player2.asWrapper(rolycoly).hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("The Rolycoly should have Stealth Rock on its team's side of the field.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsZStatusMoves(BattleTestHelper helper) {
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Tranquill holds Flyinium Z so that its Feather Dance can be used as a Z-move.
        Pokemon tranquill = helper.createDefaultPokemon(PixelmonSpecies.TRANQUILL)
                .heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value())
                .moves(AttackRegistry.FEATHER_DANCE).build();

        TestParticipant player1 = helper.createParticipant(natu);
        TestParticipant player2 = helper.createParticipant(tranquill);


        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // useZMove is called for Tranquill before its move choice within the same
                    // callback, and the checks below depend on the move being used in its Z form.
                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player2.useZMove(tranquill);
                        player2.attackAutoTarget(tranquill, 1);
                    });

                    // Natu's Attack must stay at 0 even though the move was powered by a
                    // Z-crystal.
                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Natu's Attack should not have been lowered.");
                    }
                    // The -2 Attack is Feather Dance reflected onto Tranquill, as in the plain
                    // Feather Dance test.
                    if (player2.asWrapper(tranquill).getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                        return TestResult.failure("The Tranquill's Attack should have been lowered by two stages.");
                    }
                    // The +1 Defense is the Z-move's own extra effect on its user. It is expected
                    // in addition to the reflected drop, so the reflection must not cancel the Z
                    // effect.
                    if (player2.asWrapper(tranquill).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("The Tranquill's Defense should have been raised by one stage.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsDancerMoves(BattleTestHelper helper) {
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon tranquill = helper.createDefaultPokemon(PixelmonSpecies.TRANQUILL)
                .moves(AttackRegistry.FEATHER_DANCE).build();
        // Oricorio has Dancer and only Sleep Talk, so any Attack drop on it can only come from a
        // Feather Dance it did not choose.
        Pokemon oricorio = helper.createDefaultPokemon(PixelmonSpecies.ORICORIO)
                .ability(AbilityRegistry.DANCER)
                .moves(AttackRegistry.SLEEP_TALK).build();

        // player1 is set up for a double battle but brings Natu alone, so Natu is the only foe
        // Feather Dance can target.
        TestParticipant player1 = helper.createParticipant(2, natu);
        TestParticipant player2 = helper.createParticipant(2, tranquill, oricorio);


        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player2.attackAutoTarget(tranquill, 1);
                        player2.attackAutoTarget(oricorio, 1);
                    });

                    // Natu at 0 means no Feather Dance, whether Tranquill's or one set off by
                    // Dancer, landed on it.
                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Natu's Attack should not have been lowered.");
                    }
                    // Tranquill at -2 is its own Feather Dance reflected once.
                    if (player2.asWrapper(tranquill).getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                        return TestResult.failure("The Tranquill's Attack should have been lowered by two stages.");
                    }
                    // Oricorio is also expected at -2, so the Dancer reaction must end up lowering
                    // Oricorio's own Attack rather than Natu's.
                    if (player2.asWrapper(oricorio).getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                        return TestResult.failure("The Oricorio's Attack should have been lowered by two stages.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceReflectsInstructMoves(BattleTestHelper helper) {
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon tranquill = helper.createDefaultPokemon(PixelmonSpecies.TRANQUILL)
                .moves(AttackRegistry.FEATHER_DANCE).build();
        // Oranguru's Instruct makes its ally Tranquill repeat its last move, so Feather Dance is
        // used twice in one turn.
        Pokemon oranguru = helper.createDefaultPokemon(PixelmonSpecies.ORANGURU)
                .moves(AttackRegistry.INSTRUCT).build();

        TestParticipant player1 = helper.createParticipant(2, natu);
        TestParticipant player2 = helper.createParticipant(2, tranquill, oranguru);


        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {

                        // attackTarget points Oranguru's Instruct at its ally Tranquill, while the
                        // others pick targets through attackAutoTarget.
                        player1.attackAutoTarget(natu, 1);
                        player2.attackAutoTarget(tranquill, 1);
                        player2.attackTarget(oranguru, 1, tranquill);
                    });

                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Natu's Attack should not have been lowered.");
                    }
                    // -4 is two reflected Feather Dances of -2 each: the chosen one and the
                    // instructed repeat. Natu must bounce both.
                    if (player2.asWrapper(tranquill).getBattleStats().getStage(BattleStatsType.ATTACK) != -4) {
                        return TestResult.failure("The Tranquill's Attack should have been lowered by four stages.");
                    }
                    return TestResult.success();
                });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testMagicBounceVsMyceliumMight(BattleTestHelper helper) {
        Pokemon natu = helper.createDefaultPokemon(PixelmonSpecies.NATU)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Toedscool has Mycelium Might and uses Screech, so the test covers a status move whose
        // user's ability overrides the target's Magic Bounce.
        Pokemon toedscool = helper.createDefaultPokemon(PixelmonSpecies.TOEDSCOOL)
                .ability(AbilityRegistry.MYCELIUM_MIGHT)
                .moves(AttackRegistry.SCREECH).build();

        TestParticipant player1 = helper.createParticipant(natu);
        TestParticipant player2 = helper.createParticipant(toedscool);


        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Only Screech can change a Defense stage this turn, since Natu just uses
                    // Sleep Talk.
                    controller.takeFullTurn(() -> {

                        player1.attackAutoTarget(natu, 1);
                        player2.attackAutoTarget(toedscool, 1);
                    });

                    // Natu takes Screech's two-stage Defense drop, which shows Magic Bounce did
                    // not act against Mycelium Might.
                    if (player1.asWrapper(natu).getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                        return TestResult.failure("The Natu's Defense should have been lowered by two stages.");
                    }
                    // Toedscool at 0 confirms nothing was reflected back to it.
                    if (player2.asWrapper(toedscool).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("The Toedscool's Defense should not have been lowered.");
                    }
                    return TestResult.success();
                });

    }
}
