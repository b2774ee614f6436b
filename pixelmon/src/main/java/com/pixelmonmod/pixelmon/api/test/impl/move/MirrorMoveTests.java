/*
 * Battle tests for the move Mirror Move. Each test builds its own Pokémon with fixed move lists,
 * wraps them in participants and starts a single or double battle through the helper. It then
 * scripts one or more turns with takeFullTurn and reads the resulting PixelmonWrapper state:
 * health, lastAttack, lastTempAttack, lastTargets, status and stat stages. Each test returns a
 * CompletableFuture of TestResult. The checks inside it run in a fixed order, and the first unmet
 * expectation returns a failure naming what went wrong. No state is shared between tests, because
 * every method creates its Pokémon, participants and controller afresh.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.BOUNCE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.BREAKNECK_BLITZ;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.CHATTER;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.CONFIDE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.DISABLE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.EMBER;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.FRENZY_PLANT;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.GROWL;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.HELPING_HAND;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.HYPER_VOICE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.ICE_BURN;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.LEER;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.MIRROR_MOVE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.PARTING_SHOT;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.PECK;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.ROOST;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.ROUND;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.SLEEP_TALK;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.SUPERSONIC_SKYSTRIKE;
import static com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.BLAZE;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.BLAZIKEN;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.CHATOT;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.COMBUSKEN;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.DODRIO;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.KYUREM;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.PANCHAM;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.PIDGEY;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.SMEARGLE;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.SWABLU;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.TORCHIC;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.TORTERRA;

/**
 * Holds only static test methods and no fields. Each method takes the BattleTestHelper and returns
 * the future produced by the battle it starts, so tests can run in any order without affecting
 * each other.
 */
@BattleTestClass
public class MirrorMoveTests {
    /**
     * Baseline single-battle case: the Chatot uses Peck on the Combusken, and the Combusken's
     * Mirror Move must then replay Peck back at the Chatot.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveUsesOpponentsMove(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(PECK).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).ability(BLAZE).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        // The builder is set up with forceChance and noCrits before start. The checks run in
        // thenApply once start completes, and the TestResult the lambda returns becomes the value
        // of the returned future.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // The Runnable queues the choice for every active Pokémon in this turn. The
                    // integer picks a move slot counted from 1 in the order given to moves(...),
                    // so 1 here is Peck for the Chatot and Mirror Move for the Combusken.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    // Damage on the Combusken is checked first because, without a landed Peck,
                    // there would be nothing for Mirror Move to copy and the later checks would be
                    // meaningless.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Combusken should have taken damage from the Chatot's Peck.");
                    } else if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Chatot should have taken damage from the Combusken's Mirror Move, which called Peck.");
                    } else if (!player2.asWrapper().lastAttack.isAttack(PECK)) {
                        return TestResult.failure("The Combusken's last attack should count as Peck.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Double battle where Hyper Voice hits both opposing Pokémon. The Combusken's Mirror Move must
     * call the same spread move back, and the Torchic's Sleep Talk is only a filler choice for its
     * slot.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveCanUseMultiTargetMoves(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(HYPER_VOICE).build();
        Pokemon torchic = helper.createDefaultPokemon(TORCHIC).ability(BLAZE).moves(SLEEP_TALK).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).ability(BLAZE).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        // Both the Torchic and the Combusken belong to player2, so asWrapper is given the Pokémon
        // to pick the right battler on that side.
        TestParticipant player2 = helper.createParticipant(torchic, combusken);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(torchic, 1);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    // Both player2 battlers must be damaged, which confirms Hyper Voice reached
                    // each target before Mirror Move copies it.
                    if (player2.asWrapper(torchic).hasFullHealth()) {
                        return TestResult.failure("The Torchic should have taken damage from the Chatot's Hyper Voice.");
                    } else if (player2.asWrapper(combusken).hasFullHealth()) {
                        return TestResult.failure("The Combusken should have taken damage from the Chatot's Hyper Voice.");
                    } else if (player1.asWrapper(chatot).hasFullHealth()) {
                        return TestResult.failure("The Chatot should have taken damage from the Combusken's Mirror Move, which called Hyper Voice.");
                    } else if (!player2.asWrapper(combusken).lastAttack.isAttack(HYPER_VOICE)) {
                        return TestResult.failure("The Combusken's last attack should count as Hyper Voice.");
                    } else if (!player2.asWrapper(combusken).lastTempAttack.isAttack(HYPER_VOICE)) {
                        return TestResult.failure("The Combusken's last temp attack should count as Hyper Voice.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * The Chatot only knows Roost, which it uses on itself, so no move is ever aimed at the
     * Combusken and Mirror Move has nothing to copy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveFailsIfNotAttacked(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(ROOST).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).ability(BLAZE).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    // The result is read through lastAttack without a null check, so the test
                    // relies on a failed Mirror Move still being recorded as the Combusken's last
                    // attack.
                    AttackResult attackResult = player2.asWrapper().lastAttack.moveResults.getAttackResult();
                    if (attackResult != AttackResult.failed) {
                        return TestResult.failure("The Combusken's Mirror Move's attack result was " + attackResult.name() + ", but the attack should have failed.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * The Chatot uses Parting Shot and is replaced by the Pancham in the same turn. With the
     * Pokémon that last targeted the Combusken gone from the field, Mirror Move is expected to
     * fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveFailsIfTargetSwitchesOut(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(PARTING_SHOT).build();
        Pokemon pancham = helper.createDefaultPokemon(PANCHAM).moves(SLEEP_TALK).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).ability(BLAZE).moves(MIRROR_MOVE).build();

        // The Pancham is only a bench Pokémon that can come in; its Sleep Talk is never chosen in
        // this test.
        TestParticipant player1 = helper.createParticipant(chatot, pancham);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        // The switch target is queued inside the same turn's Runnable, after the
                        // attack choice, so Parting Shot's switch-out has a replacement to bring
                        // in.
                        player1.switchPokemon(chatot, pancham);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    AttackResult attackResult = player2.asWrapper().lastAttack.moveResults.getAttackResult();
                    if (attackResult != AttackResult.failed) {
                        return TestResult.failure("The Combusken's Mirror Move's attack result was " + attackResult.name() + ", but the attack should have failed.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Both sides know only Mirror Move. Neither Pokémon has a real move to copy, so the
     * Combusken's Mirror Move must fail instead of copying the Chatot's Mirror Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveFailsToCopyMirrorMove(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(MIRROR_MOVE).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).ability(BLAZE).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    AttackResult attackResult = player2.asWrapper().lastAttack.moveResults.getAttackResult();
                    if (attackResult != AttackResult.failed) {
                        return TestResult.failure("The Combusken's Mirror Move's attack result was " + attackResult.name() + ", but the attack should have failed.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Two-turn chain test. It checks that a Mirror Move which successfully called a move can
     * itself be copied, and that the copy yields the underlying move, not Mirror Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveCopiesSuccessfulMirrorMove(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(MIRROR_MOVE).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).ability(BLAZE).moves(EMBER, MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1: the Chatot's Mirror Move has nothing yet, while the Combusken uses
                    // Ember (slot 1) on the Chatot.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(combusken, 1);
                    });
                    // Turn 2: the Chatot's Mirror Move copies the Ember it received. The Combusken
                    // picks slot 2, Mirror Move, and must copy the Chatot's copied Ember in turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(combusken, 2);
                    });

                    PixelmonWrapper chatotPW = player1.asWrapper();
                    PixelmonWrapper combuskenPW = player2.asWrapper();
                    // All four records, lastAttack and lastTempAttack on each side, must read
                    // Ember. That shows the Mirror Move calls were stored as the called move. The
                    // failure text reports the move name actually found.
                    if (!chatotPW.lastAttack.isAttack(EMBER)) {
                        return TestResult.failure("The Chatot's last attack should be recorded as Ember. It was instead recorded as "
                                + chatotPW.lastAttack.getMove().getAttackName() + ".");
                    } else if (!chatotPW.lastTempAttack.isAttack(EMBER)) {
                        return TestResult.failure("The Chatot's last temp attack should be recorded as Ember.");
                    } else if (!combuskenPW.lastAttack.isAttack(EMBER)) {
                        return TestResult.failure("The Combusken's last attack should be recorded as Ember.");
                    } else if (!combuskenPW.lastTempAttack.isAttack(EMBER)) {
                        return TestResult.failure("The Combusken's last temp attack should be recorded as Ember.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * The Chatot holds Flyinium Z and turns Peck into a Z-Move. The Dodrio's Mirror Move must
     * refuse to copy that Z-Move and fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveFailsToCopyZMoves(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value()).moves(PECK).build();
        Pokemon dodrio = helper.createDefaultPokemon(DODRIO).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(dodrio);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // useZMove is queued before the slot choice, so the following
                        // attackAutoTarget for slot 1 is made as a Z-Move. The check below
                        // confirms that Peck became Supersonic Skystrike.
                        player1.useZMove(chatot);
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(dodrio, 1);
                    });

                    // The Dodrio's failure is checked before the Chatot's move, so a wrong result
                    // reports the Mirror Move outcome first.
                    if (player2.asWrapper().lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Dodrio's attack succeeded, when it shouldn't have.");
                    } else if (!player1.asWrapper().lastAttack.isAttack(SUPERSONIC_SKYSTRIKE)) {
                        return TestResult.failure("The Chatot's last attack should have been its Peck turning into Supersonic Skystrike.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Checks that a move blocked by paralysis is not treated as a move used on the target. Mirror
     * Move must instead copy the last move that actually went off.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveAfterTargetParalyzed(BattleTestHelper helper) {
        // The 252 Speed EVs are meant to keep the Chatot faster than the Torchic even after
        // paralysis. The speed check further down fails the test if that does not hold.
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).ev(BattleStatsType.SPEED, 252).moves(CONFIDE, PECK).build();
        Pokemon torchic = helper.createDefaultPokemon(TORCHIC).ability(BLAZE).moves(BOUNCE, MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(torchic);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turns 1 and 2: the Chatot uses Confide each turn, and the Torchic picks
                    // Bounce, which takes two turns and can paralyze the Chatot when it lands.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(torchic, 1);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(torchic, 1);
                    });
                    // The rest of the test depends on the paralysis from Bounce. If the Chatot is
                    // not paralyzed, the test fails here instead of drawing wrong conclusions
                    // later.
                    if (!player1.asWrapper(chatot).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Chatot should be paralyzed from the Torchic's Bounce.");
                    }
                    int chatotSpeedStat = player1.asWrapper(chatot).getBattleStats().speedStat;
                    int torchicSpeedStat = player2.asWrapper(torchic).getBattleStats().speedStat;
                    // The Chatot must act before the Torchic in turn 3. The Chatot's paralysed
                    // turn then happens before the Torchic's Mirror Move looks for a move to copy.
                    // Equal speeds also fail the test, because turn order would then not be fixed.
                    if (chatotSpeedStat <= torchicSpeedStat) {
                        return TestResult.failure("For the purposes of this test, the Chatot should not become slower than the Torchic."
                                + " Chatot Speed: " + chatotSpeedStat + ", Torchic Speed: " + torchicSpeedStat);
                    }

                    // Turn 3: the Chatot picks Peck (slot 2) and the Torchic picks Mirror Move
                    // (slot 2). The assertions below require that paralysis stopped Peck.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 2);
                        player2.attackAutoTarget(torchic, 2);
                    });

                    PixelmonWrapper chatotPW = player1.asWrapper(chatot);
                    PixelmonWrapper torchicPW = player2.asWrapper(torchic);
                    // Full health on the Torchic proves Peck never hit. The last move aimed at the
                    // Torchic is therefore still Confide, and the checks that follow expect Mirror
                    // Move to have called Confide.
                    if (!torchicPW.hasFullHealth()) {
                        return TestResult.failure("The Chatot's paralysis should have prevented it from dealing damage.");
                    } else if (!chatotPW.lastAttack.isAttack(CONFIDE)) {
                        return TestResult.failure("The Chatot's last attack should be Confide. Instead, its last attack was "
                                + chatotPW.lastAttack.getMove().getAttackName() + ".");
                    } else if (!torchicPW.lastAttack.isAttack(CONFIDE)) {
                        return TestResult.failure("The Torchic's last attack should count as Confide. Instead, its last attack was "
                                + torchicPW.lastAttack.getMove().getAttackName() + ".");
                    } else if (!torchicPW.lastTempAttack.isAttack(CONFIDE)) {
                        return TestResult.failure("The Torchic's last temp attack should be Confide. Instead, its last temp attack was "
                                + torchicPW.lastTempAttack.getMove().getAttackName() + ".");
                    } else if (chatotPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("The Chatot's Special Attack should have been lowered by one stage from the Torchic's Mirror Move " +
                                "using Confide.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Checks that a move lost to confusion self-damage does not count as used against the target.
     * The Chatot's Mirror Move must fall back to the Growl it received earlier.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveAfterTargetConfused(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(MIRROR_MOVE, CHATTER).build();
        Pokemon torchic = helper.createDefaultPokemon(TORCHIC).ability(BLAZE).moves(GROWL, EMBER).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(torchic);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1: the Chatot picks Mirror Move (slot 1) and the Torchic uses Growl on
                    // it (slot 1). This sets up Growl as the move to copy later.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(torchic, 1);
                    });
                    // Turn 2: the Chatot uses Chatter to confuse the Torchic, and the Torchic
                    // chooses Ember, which the checks below expect never to reach the Chatot.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 2);
                        player2.attackAutoTarget(torchic, 2);
                    });

                    // Confusion self-hits damage the Torchic, and it has to stay in battle for
                    // turn 3. A faint is therefore reported as a setup failure, not a Mirror Move
                    // failure.
                    if (player2.asWrapper(torchic).isFainted()) {
                        return TestResult.failure("For the purposes of the test, the Torchic should not faint.");
                    }
                    if (!player2.asWrapper(torchic).hasStatus(StatusType.Confusion)) {
                        return TestResult.failure("The Torchic should be confused from the Chatot's Chatter.");
                    }
                    // Growl deals no damage, so a Chatot still at full health means the Torchic's
                    // Ember did not come out because it hit itself instead.
                    if (!player1.asWrapper(chatot).hasFullHealth()) {
                        return TestResult.failure("The Chatot should not have taken damage due to the Torchic hitting itself in its confusion.");
                    }

                    // Turn 3: the Chatot uses Mirror Move and the Torchic picks Growl again. The
                    // last move that actually reached the Chatot is still the turn-1 Growl.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.attackAutoTarget(torchic, 1);
                    });

                    PixelmonWrapper chatotPW = player1.asWrapper(chatot);
                    PixelmonWrapper torchicPW = player2.asWrapper(torchic);

                    // The faint check is repeated because turn 3 gives the Torchic another chance
                    // to hurt itself in confusion.
                    if (torchicPW.isFainted()) {
                        return TestResult.failure("For the purposes of the test, the Torchic should not faint.");
                    }
                    if (!chatotPW.lastAttack.isAttack(GROWL)) {
                        return TestResult.failure("The Chatot's last attack should be Growl, but instead, it is "
                                + chatotPW.lastAttack.getMove().getAttackName() + ".");
                    } else if (!chatotPW.lastTempAttack.isAttack(GROWL)) {
                        return TestResult.failure("The Chatot's last temp attack should be Growl, but instead, it is "
                                + chatotPW.lastTempAttack.getMove().getAttackName() + ".");
                    } else if (!torchicPW.lastAttack.isAttack(GROWL)) {
                        return TestResult.failure("The Torchic's last attack should count as Growl.");
                    } else if (torchicPW.getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("The Torchic's Attack should have been lowered by one stage from the Chatot's Mirror Move " +
                                "using Growl.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Checks that a target recharging after Frenzy Plant still counts as having used Frenzy Plant.
     * Mirror Move on the recharge turn must call it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveAfterTargetRecharging(BattleTestHelper helper) {
        Pokemon torterra = helper.createDefaultPokemon(TORTERRA).moves(FRENZY_PLANT).build();
        Pokemon torchic = helper.createDefaultPokemon(TORCHIC).ability(BLAZE).moves(SLEEP_TALK, MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(torterra);
        TestParticipant player2 = helper.createParticipant(torchic);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1: the Torterra fires Frenzy Plant, and the Torchic's Sleep Talk is a
                    // filler choice.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(torterra, 1);
                        player2.attackAutoTarget(torchic, 1);
                    });
                    // Frenzy Plant may knock out the Torchic. The test stops with a setup failure
                    // if it does, since turn 2 needs the Torchic to act.
                    if (player2.asWrapper(torchic).isFainted()) {
                        return TestResult.failure("The Torchic needs to survive for the duration of the test.");
                    }
                    // Turn 2: the Torterra is still given slot 1 but is expected to be recharging,
                    // while the Torchic picks slot 2, Mirror Move.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(torterra, 1);
                        player2.attackAutoTarget(torchic, 2);
                    });
                    // Damage on the Torterra after turn 2 shows the copied Frenzy Plant landed.
                    // The Torterra's lastAttack must still be Frenzy Plant through its recharge
                    // turn.
                    if (player1.asWrapper(torterra).hasFullHealth()) {
                        return TestResult.failure("The Torterra should have taken damage from the Torchic's Mirror Move which called Frenzy Plant.");
                    } else if (!player1.asWrapper(torterra).lastAttack.isAttack(FRENZY_PLANT)) {
                        return TestResult.failure("The Torterra's last attack should be Frenzy Plant.");
                    }
                    Attack torchicLastAttack = player2.asWrapper(torchic).lastAttack;
                    if (!torchicLastAttack.isAttack(FRENZY_PLANT)) {
                        return TestResult.failure("The Torchic's last attack should be Frenzy Plant. It was instead "
                                + torchicLastAttack.getMove().getAttackName() + ".");
                    } else if (!player2.asWrapper(torchic).lastTempAttack.isAttack(FRENZY_PLANT)) {
                        return TestResult.failure("The Torchic's last temp attack should be Frenzy Plant.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Checks the other side of a two-turn move. While the White Kyurem is only charging Ice Burn,
     * nothing has been used on the Blaziken, so Mirror Move must fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveAfterTargetCharging(BattleTestHelper helper) {
        // form("white") selects the Kyurem form that knows Ice Burn for this test.
        Pokemon whiteKyurem = helper.createDefaultPokemon(KYUREM).form("white").moves(ICE_BURN).build();
        Pokemon blaziken = helper.createDefaultPokemon(BLAZIKEN).ability(BLAZE).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(whiteKyurem);
        TestParticipant player2 = helper.createParticipant(blaziken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(whiteKyurem, 1);
                        player2.attackAutoTarget(blaziken, 1);
                    });
                    PixelmonWrapper blazikenPW = player2.asWrapper(blaziken);
                    PixelmonWrapper whiteKyuremPW = player1.asWrapper(whiteKyurem);

                    // A null lastAttack shows the charging turn is not recorded as a used move.
                    // That is why Mirror Move should find nothing to copy.
                    if (whiteKyuremPW.lastAttack != null) {
                        return TestResult.failure("The White Kyurem should not have a last attack. Its last attack was "
                                + whiteKyuremPW.lastAttack.getMove().getAttackName() + ".");
                    } else if (!blazikenPW.hasFullHealth()) {
                        return TestResult.failure("The White Kyurem should have been charging and not been able to deal any damage.");
                    }
                    // Unlike the successful copies in the earlier tests, a failed Mirror Move
                    // stays recorded as Mirror Move itself with a failed result.
                    Attack blazikenLastAttack = blazikenPW.lastAttack;
                    if (!blazikenLastAttack.isAttack(MIRROR_MOVE)) {
                        return TestResult.failure("The Blaziken's last attack should be Mirror Move, since it shouldn't have been able to call " +
                                "anything else.");
                    } else if (blazikenLastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Blaziken's last attack should have failed.");
                    } else if (blazikenPW.lastTempAttack != null) {
                        return TestResult.failure("The Blaziken should not have a last temp attack.");
                    } else if (!whiteKyuremPW.hasFullHealth()) {
                        return TestResult.failure("The White Kyurem should not have taken damage.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Checks that Disable on the target's move does not stop Mirror Move from copying that move.
     * The Smeargle must still call Leer after the Spearow's Leer has been disabled.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveVsDisabledMove(BattleTestHelper helper) {
        Pokemon spearow = helper.createDefaultPokemon(PixelmonSpecies.SPEAROW).moves(LEER, GROWL).build();
        Pokemon smeargle = helper.createDefaultPokemon(SMEARGLE).moves(MIRROR_MOVE, DISABLE).build();

        TestParticipant player1 = helper.createParticipant(spearow);
        TestParticipant player2 = helper.createParticipant(smeargle);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1: the Spearow uses Leer and the Smeargle picks Mirror Move.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(spearow, 1);
                        player2.attackAutoTarget(smeargle, 1);
                    });
                    // Turn 2: the Spearow uses Leer again and the Smeargle uses Disable (slot 2),
                    // which is expected to disable Leer as the Spearow's last move.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(spearow, 1);
                        player2.attackAutoTarget(smeargle, 2);
                    });
                    // The later expectations only make sense once Disable is in place, so a
                    // missing Disable status ends the test early.
                    if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("The Spearow should have the Disable status.");
                    }
                    // Turn 3: Leer is disabled, so the Spearow is given Growl (slot 2), while the
                    // Smeargle uses Mirror Move.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(spearow, 2);
                        player2.attackAutoTarget(smeargle, 1);
                    });

                    if (!player2.asWrapper().lastAttack.isAttack(LEER)) {
                        return TestResult.failure("The Smeargle's last attack should be recorded as Leer.");
                    } else if (!player2.asWrapper().lastTempAttack.isAttack(LEER)) {
                        return TestResult.failure("The Smeargle's last temp attack should be recorded as Leer.");
                    } else if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                        return TestResult.failure("The Spearow's Defense should have been lowered by one stage.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Double battle where the Swablu uses Helping Hand on its ally. Mirror Move copying that
     * support move must aim it at the Torchic's own ally, the Dodrio, and succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveCanBeUsedOnTeammates(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(SWABLU).moves(HELPING_HAND).build();
        Pokemon pidgey = helper.createDefaultPokemon(PIDGEY).moves(SLEEP_TALK).build();
        Pokemon torchic = helper.createDefaultPokemon(TORCHIC).ability(BLAZE).moves(MIRROR_MOVE).build();
        Pokemon dodrio = helper.createDefaultPokemon(DODRIO).moves(SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, swablu, pidgey);
        TestParticipant player2 = helper.createParticipant(2, torchic, dodrio);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // The Pidgey and the Dodrio only pick Sleep Talk as filler. The Swablu's
                    // Helping Hand and the Torchic's Mirror Move are the moves under test.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player1.attackAutoTarget(pidgey, 1);
                        player2.attackAutoTarget(torchic, 1);
                        player2.attackAutoTarget(dodrio, 1);
                    });

                    PixelmonWrapper torchicPW = player2.asWrapper(torchic);

                    if (!torchicPW.lastAttack.isAttack(HELPING_HAND)) {
                        return TestResult.failure("The Torchic's last attack should be recorded as Helping Hand.");
                    } else if (!torchicPW.lastTempAttack.isAttack(HELPING_HAND)) {
                        return TestResult.failure("The Torchic's last temp attack should be recorded as Helping Hand.");
                    } else {
                        // Every recorded target must be the Dodrio. An empty lastTargets would
                        // pass this loop, so targeting is confirmed only together with the success
                        // check below.
                        for (PixelmonWrapper target : torchicPW.lastTargets) {
                            if (target != player2.asWrapper(dodrio)) {
                                return TestResult.failure("Torchic's only target should have been Dodrio.");
                            }
                        }

                        AttackResult attackResult = torchicPW.lastAttack.moveResults.getAttackResult();
                        // isSuccessOrProceed accepts more than one AttackResult value. A copied
                        // Helping Hand passes as long as its result counts as success or proceed.
                        if (!attackResult.isSuccessOrProceed()) {
                            return TestResult.failure("The Torchic's Mirror Move which called Helping Hand should have succeeded. Instead, "
                                    + "its Attack Result was " + attackResult.name() + ".");
                        } else return TestResult.success();
                    }
                });
    }

    /**
     * The Combusken holds Flyinium Z and uses Mirror Move as a Z-Move. It must get its Attack
     * boost and turn the copied Flying move Peck into Supersonic Skystrike.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveWithFlyiniumZ(BattleTestHelper helper) {
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(PECK).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value()).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        // useZMove is queued before the slot choice, so slot 1, Mirror Move, is
                        // used as a Z-Move in this turn.
                        player2.useZMove(combusken);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    PixelmonWrapper combuskenPW = player2.asWrapper(combusken);
                    // The Attack stage starts at 0, and the Z-Mirror Move boost must bring it to
                    // exactly 2. One boost from a single Z-Move gives 0 + 2 = 2.
                    if (combuskenPW.getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("The Combusken's Attack should have been raised by two stages.");
                    } else if (!combuskenPW.lastAttack.isAttack(SUPERSONIC_SKYSTRIKE)) {
                        return TestResult.failure("The Combusken's last attack should have been its Z-Mirror Move copying Peck and turning " +
                                "it into Supersonic Skystrike.");
                    } else if (!combuskenPW.lastTempAttack.isAttack(SUPERSONIC_SKYSTRIKE)) {
                        return TestResult.failure("The Combusken's last temp attack should have been its Z-Mirror Move copying Peck and turning " +
                                "it into Supersonic Skystrike.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Same setup as the Flyinium Z test, but the copied move is Round, a Normal-type move. The
     * checks expect the Z-Move built from it to be Breakneck Blitz, not the Flying Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveWithFlyiniumZVsNonFlyingMove(BattleTestHelper helper){
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(ROUND).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value()).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.useZMove(combusken);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    PixelmonWrapper combuskenPW = player2.asWrapper(combusken);
                    // The +2 Attack stage is checked again, since the Z-Mirror Move boost must not
                    // depend on which move is copied.
                    if (combuskenPW.getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("The Combusken's Attack should have been raised by two stages.");
                    } else if (!combuskenPW.lastAttack.isAttack(BREAKNECK_BLITZ)) {
                        return TestResult.failure("The Combusken's last attack should have been its Z-Mirror Move copying Round and " +
                                "turning it into Breakneck Blitz.");
                    } else if (!combuskenPW.lastTempAttack.isAttack(BREAKNECK_BLITZ)) {
                        return TestResult.failure("The Combusken's last temp attack should have been its Z-Mirror Move copying Round and " +
                                "turning it into Breakneck Blitz.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * The copied move is Confide, a status move. The Z-Mirror Move must still give its own +2
     * Attack, call plain Confide, and not add Z-Confide's Z-Power effect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMirrorMoveWithFlyiniumZVsNonStatusMove(BattleTestHelper helper){
        Pokemon chatot = helper.createDefaultPokemon(CHATOT).moves(CONFIDE).build();
        Pokemon combusken = helper.createDefaultPokemon(COMBUSKEN).heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value()).moves(MIRROR_MOVE).build();

        TestParticipant player1 = helper.createParticipant(chatot);
        TestParticipant player2 = helper.createParticipant(combusken);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(chatot, 1);
                        player2.useZMove(combusken);
                        player2.attackAutoTarget(combusken, 1);
                    });

                    PixelmonWrapper combuskenPW = player2.asWrapper(combusken);
                    if (combuskenPW.getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("The Combusken's Attack should have been raised by two stages.");
                    } else if (!combuskenPW.lastAttack.isAttack(CONFIDE)) {
                        return TestResult.failure("The Combusken's last attack should have been its Z-Mirror Move copying Confide," +
                                " but not copying Z-Confide's Z-Power effect.");
                    } else if (!combuskenPW.lastTempAttack.isAttack(CONFIDE)) {
                        return TestResult.failure("The Combusken's last temp attack should have been its Z-Mirror Move copying Confide," +
                                " but not copying Z-Confide's Z-Power effect.");
                    } else if (combuskenPW.getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 0) {
                        return TestResult.failure("The Combusken's Defense should not have been raised.");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
