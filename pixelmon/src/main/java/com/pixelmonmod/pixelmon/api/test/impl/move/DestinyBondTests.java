/*
 * Tests the Destiny Bond move in scripted battles. Each static method marked @BattleTest builds
 * Pokemon with BattleTestHelper, groups them into TestParticipant teams and starts a single or
 * double battle. Once start() completes, the thenApply callback scripts whole turns with
 * takeFullTurn and then reads the wrappers' statuses and health. It returns a TestResult failure
 * at the first check that doesn't hold and success otherwise. The tests share no state: every
 * Pokemon, participant and controller is local to its method.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * The class holds only static test methods and no fields, so the tests can run in any order
 * without affecting one another.
 */
@BattleTestClass
public class DestinyBondTests {

    /**
     * Checks that Destiny Bond fails when it is used on two turns in a row, and that the failed
     * second use does not leave the Destiny Bond status behind. Both sides are Magikarp, and
     * neither side has a damaging move, so nothing faints and the second turn always runs.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSpammableDestinyBond(BattleTestHelper helper) {
        TestParticipant magikarpOne = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.DESTINY_BOND)
                .build());
        // Bulk Up only raises the user's stats, so it gives the opponent a legal action that deals
        // no damage.
        TestParticipant magikarpTwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.BULK_UP)
                .build());

        return helper.setupSingleBattleBuilder(
                magikarpOne,
                magikarpTwo
        ).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                magikarpOne.attackSelf(1);
                magikarpTwo.attackSelf(1);
            });

            // This repeats the first turn's actions, so Destiny Bond is now used on a consecutive
            // turn.
            controller.takeFullTurn(() -> {
                magikarpOne.attackSelf(1);
                magikarpTwo.attackSelf(1);
            });

            // moveResults is read after the second turn, so it reflects the second Destiny Bond.
            // If the first one had failed instead, this check could still pass, which is why the
            // status check below is also needed.
            if (magikarpOne.asWrapper().attack.moveResults.getAttackResult() != AttackResult.failed) {
                return TestResult.failure("Destiny Bond was used twice in a row successfully.");
            }

            // A failed move must not refresh or keep the status from the previous turn. Otherwise
            // the bond would stay active through repeated use.
            if (magikarpOne.asWrapper().hasStatus(StatusType.DestinyBond)) {
                return TestResult.failure("Destiny Bond status was maintained despite failing.");
            }

            return TestResult.success();

        });
    }

    /**
     * Checks that Destiny Bond ends when its user spends a turn asleep. Turn 1: Iron Valiant uses
     * Destiny Bond and Tangela puts it to sleep. Turn 2: the sleeping Iron Valiant cannot act and
     * Tangela knocks it out with Sludge Bomb. Tangela must survive, because the bond should have
     * lapsed before the knockout.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondDisappearsWithSleepTurn(BattleTestHelper helper) {
        // At 10% health, one Sludge Bomb on turn 2 is enough to knock it out. The isAlive check
        // below guards against this not happening.
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(10)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon tangela = helper.createDefaultPokemon(PixelmonSpecies.TANGELA)
                .moves(AttackRegistry.SLEEP_POWDER, AttackRegistry.SLUDGE_BOMB)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(tangela, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Slot 1 is Destiny Bond for Iron Valiant and Sleep Powder for Tangela. The two
                // status checks below depend on these choices.
                player1.attackAutoTarget(ironValiant, 1);
                player2.attackAutoTarget(tangela, 1);
            });

            // Both statuses must be present after turn 1. Without them, the outcome of turn 2
            // would not show anything about Destiny Bond expiring.
            if (!player1.asWrapper(ironValiant).hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Iron Valiant should have fallen asleep during the first turn.");
            }

            if (!player1.asWrapper(ironValiant).hasStatus(StatusType.DestinyBond)) {
                return TestResult.failure("The Iron Valiant should have the Destiny Bond status after the first turn.");
            }

            controller.takeFullTurn(() -> {
                // attackAuto lets the sleeping Iron Valiant's turn resolve without choosing a
                // move, so Destiny Bond is not used again on this turn.
                player1.attackAuto();
                // Slot 2 is Sludge Bomb, the damaging move that should faint Iron Valiant.
                player2.attackAutoTarget(tangela, 2);

                // Each side names a replacement in the same turn, since the turn is expected to
                // end with a lead fainted.
                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(tangela, magikarp2);
            });

            // If Iron Valiant survived, the Tangela check below would pass trivially, so this case
            // is reported as a broken setup.
            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Tangela needs to defeat the Iron Valiant for this test to work.");
            }

            if (player2.asWrapper(tangela).isFainted()) {
                return TestResult.failure("The Tangela should not faint. The Iron Valiant's Destiny Bond with Tangela should have disappeared during the second turn.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Destiny Bond ends after a turn on which its user does not act because it
     * flinched. Turn 1: Cacturne sets the bond while the opponent brings in Hitmonchan. Turn 2:
     * Hitmonchan's Fake Out makes Cacturne flinch, and the bond should be gone by the end of that
     * turn. Turn 3: Close Combat faints Cacturne, and Hitmonchan must survive.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondDisappearsWithFaintTurn(BattleTestHelper helper) {
        Pokemon cacturne = helper.createDefaultPokemon(PixelmonSpecies.CACTURNE)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon hitmonchan = helper.createDefaultPokemon(PixelmonSpecies.HITMONCHAN)
                .moves(AttackRegistry.FAKE_OUT, AttackRegistry.CLOSE_COMBAT)
                .build();

        TestParticipant player1 = helper.createParticipant(cacturne, magikarp1);
        // Magikarp leads, so Hitmonchan's first turn on the field is turn 2, the only turn on
        // which Fake Out works.
        TestParticipant player2 = helper.createParticipant(magikarp2, hitmonchan);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(cacturne, 1);
                // Switching in on turn 1 means Hitmonchan takes no action against Cacturne while
                // the first bond is active.
                player2.switchPokemon(magikarp2, hitmonchan);
            });

            if (!player1.asWrapper(cacturne).hasStatus(StatusType.DestinyBond)) {
                return TestResult.failure("The Cacturne should have the Destiny Bond status after the first turn.");
            }

            controller.takeFullTurn(() -> {
                player1.attackAuto();
                // Slot 1 is Fake Out. It deals damage without fainting Cacturne and makes it
                // flinch, so attackAuto resolves to no action.
                player2.attackAutoTarget(hitmonchan, 1);
            });

            // The status must be cleared by the end of the flinch turn. Without this check, a
            // Hitmonchan that survived turn 3 would not show why.
            if (player1.asWrapper(cacturne).hasStatus(StatusType.DestinyBond)) {
                return TestResult.failure("The Cacturne should have lost the Destiny Bond status after the second turn.");
            }

            controller.takeFullTurn(() -> {
                player1.attackAuto();
                // Slot 2 is Close Combat, which is expected to faint Cacturne now that the bond
                // has lapsed.
                player2.attackAutoTarget(hitmonchan, 2);

                player1.switchPokemon(cacturne, magikarp1);
                player2.switchPokemon(hitmonchan, magikarp2);
            });

            if (player1.asWrapper(cacturne).isAlive()) {
                return TestResult.failure("The Cacturne should have fainted.");
            }

            // If the bond were still active, Close Combat fainting Cacturne would also faint
            // Hitmonchan.
            if (player2.asWrapper(hitmonchan).isFainted()) {
                return TestResult.failure("The Hitmonchan should not faint. The Cacturne's Destiny Bond with Hitmonchan should have disappeared during the second turn.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that fainting to sandstorm damage does not trigger Destiny Bond against the Pokemon
     * whose ability started the weather.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondWithWeatherDamage(BattleTestHelper helper) {
        // At 1% health, a single round of end-of-turn sandstorm damage is enough to faint it.
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Sand Stream sets the sandstorm when Hippowdon enters. Sleep Talk is a filler move: used
        // by a Pokemon that is awake, it fails and deals no damage, so the weather is the only
        // source of damage.
        Pokemon hippowdon = helper.createDefaultPokemon(PixelmonSpecies.HIPPOWDON)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(hippowdon, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // attackAuto lets Iron Valiant use its only move, Destiny Bond, so the bond is
                // active when the weather damage lands.
                player1.attackAuto();
                player2.attackAutoTarget(hippowdon, 1);

                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(hippowdon, magikarp2);
            });

            // This is a precondition. Without a sandstorm, the faint and survival checks below
            // would not be testing weather damage.
            if (controller.globalStatusController().getWeather() == null) {
                return TestResult.failure("The battle does not have any sandstorm weather.");
            }

            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted to the sandstorm damage.");
            }

            // Weather damage is not a move by Hippowdon, so the bond must not take it down.
            if (player2.asWrapper(hippowdon).isFainted()) {
                return TestResult.failure("The Hippowdon should not have fainted to Destiny Bond.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that fainting to Leech Seed drain at the end of the turn does not make Destiny Bond
     * faint the Pokemon that planted the seed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondWithLeechSeed(BattleTestHelper helper) {
        // At 1% health, one end-of-turn drain faints it.
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Leech Seed deals no direct damage, so the drain at the end of the turn is the only thing
        // that can faint Iron Valiant.
        Pokemon tangela = helper.createDefaultPokemon(PixelmonSpecies.TANGELA)
                .moves(AttackRegistry.LEECH_SEED)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(tangela, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(tangela, 1);

                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(tangela, magikarp2);
            });

            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted to the Leech Seed damage.");
            }

            // The drain is indirect damage, so Tangela must still be standing.
            if (player2.asWrapper(tangela).isFainted()) {
                return TestResult.failure("The Tangela should not have fainted to Destiny Bond.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that delayed Future Sight damage landing while Destiny Bond is active does not faint
     * the Pokemon that used Future Sight. The damage from turn 1's Future Sight lands at the end
     * of turn 3, which is the turn on which Iron Valiant uses Destiny Bond.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondWithFutureSight(BattleTestHelper helper) {
        // Sleep Talk is a filler move that does nothing while awake. It keeps Destiny Bond out of
        // turns 1 and 2, so the bond is not used on consecutive turns and is fresh on turn 3.
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon ironCrown = helper.createDefaultPokemon(PixelmonSpecies.IRON_CROWN)
                .moves(AttackRegistry.FUTURE_SIGHT)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(ironCrown, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Turn 1: Iron Valiant uses Sleep Talk (slot 1) and Iron Crown starts Future
                // Sight, which is timed to land two turns later.
                player1.attackAutoTarget(ironValiant, 1);
                player2.attackAutoTarget(ironCrown, 1);
            });

            controller.takeFullTurn(() -> {
                // Turn 2 repeats turn 1. The attack from turn 1 is still pending, so nothing
                // reaches Iron Valiant yet.
                player1.attackAutoTarget(ironValiant, 1);
                player2.attackAutoTarget(ironCrown, 1);
            });

            controller.takeFullTurn(() -> {
                // Turn 3: slot 2 is Destiny Bond. Iron Crown's third Future Sight is filler,
                // because the attack from turn 1 resolves at the end of this turn.
                player1.attackAutoTarget(ironValiant, 2);
                player2.attackAutoTarget(ironCrown, 1);

                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(ironCrown, magikarp2);
            });

            // Iron Valiant has 1% health, so the delayed hit should faint it. If it is still
            // alive, the damage never landed and the bond check below is meaningless.
            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted to the Future Sight.");
            }

            if (player2.asWrapper(ironCrown).isFainted()) {
                return TestResult.failure("The Iron Crown should not have fainted to Destiny Bond.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that the faint caused by Destiny Bond is not stopped by Focus Sash. Seadra knocks out
     * the bonded Iron Valiant and must faint in turn, even though it holds the item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondDamageIgnoresFocusSash(BattleTestHelper helper) {
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // At full health, a Focus Sash normally leaves its holder at 1 HP after a hit that would
        // faint it. The Destiny Bond faint has to bypass it.
        Pokemon seadra = helper.createDefaultPokemon(PixelmonSpecies.SEADRA)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.BUBBLE_BEAM)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(seadra, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                // Bubble Beam deals direct damage and faints the 1% Iron Valiant, which triggers
                // the bond.
                player2.attackAutoTarget(seadra, 1);

                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(seadra, magikarp2);
            });

            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted to the Bubble Beam damage.");
            }

            // Here the opponent is expected to faint, unlike the indirect-damage tests above.
            if (player2.asWrapper(seadra).isAlive()) {
                return TestResult.failure("The Seadra should have fainted to Destiny Bond despite using a Focus Sash.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Sturdy, which normally lets a Pokemon at full health survive a knockout hit with
     * 1 HP, does not stop the Destiny Bond faint.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondDamageIgnoresSturdy(BattleTestHelper helper) {
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Naclstack starts at full health, so Sturdy would apply to ordinary damage. Headbutt is a
        // direct hit that faints the 1% Iron Valiant.
        Pokemon naclstack = helper.createDefaultPokemon(PixelmonSpecies.NACLSTACK)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.HEADBUTT)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(naclstack, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(naclstack, 1);

                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(naclstack, magikarp2);
            });

            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted to the Headbutt damage.");
            }

            // A surviving Naclstack means Sturdy was applied to the bond's faint.
            if (player2.asWrapper(naclstack).isAlive()) {
                return TestResult.failure("The Naclstack should have fainted to Destiny Bond despite having the Sturdy ability.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Magic Guard, which blocks indirect damage to its holder, does not stop the
     * Destiny Bond faint.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondDamageIgnoresMagicGuard(BattleTestHelper helper) {
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Psychic is a direct attack, so the bond is triggered by a move from Reuniclus itself.
        Pokemon reuniclus = helper.createDefaultPokemon(PixelmonSpecies.REUNICLUS)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(ironValiant, magikarp1);
        TestParticipant player2 = helper.createParticipant(reuniclus, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(reuniclus, 1);

                player1.switchPokemon(ironValiant, magikarp1);
                player2.switchPokemon(reuniclus, magikarp2);
            });

            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted.");
            }

            // A surviving Reuniclus means Magic Guard treated the bond's faint as indirect damage
            // it could ignore.
            if (player2.asWrapper(reuniclus).isAlive()) {
                return TestResult.failure("The Reuniclus should have fainted to Destiny Bond despite having the Magic Guard ability.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks, in a double battle, that Destiny Bond has no effect when the user is knocked out by
     * its own ally. Iron Valiant bonds, its partner Reuniclus hits it with Psychic, and Reuniclus
     * must survive.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondDoesNothingToAllies(BattleTestHelper helper) {
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .healthPercent(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon reuniclus = helper.createDefaultPokemon(PixelmonSpecies.REUNICLUS)
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon solosis = helper.createDefaultPokemon(PixelmonSpecies.SOLOSIS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon duosion = helper.createDefaultPokemon(PixelmonSpecies.DUOSION)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SPLASH)
                .build();

        // The first two Pokemon lead in the double battle, and the last two are the replacements
        // named in the switch calls below.
        TestParticipant player1 = helper.createParticipant(ironValiant, reuniclus, solosis, duosion);
        TestParticipant player2 = helper.createParticipant(magikarp, wynaut);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Iron Valiant uses Destiny Bond on itself. Reuniclus then aims Psychic at its
                // ally, which is the only damage Iron Valiant takes this turn.
                player1.attackSelf(ironValiant, 1);
                player1.attackTarget(reuniclus, 1, ironValiant);
                // Both opponents only use Splash, so no enemy move can faint Iron Valiant or
                // Reuniclus.
                player2.attackAutoTarget(magikarp, 1);
                player2.attackAutoTarget(wynaut, 1);

                // A replacement is named for each of player1's leads, since each check below
                // depends on whether that lead fainted.
                player1.switchPokemon(ironValiant, solosis);
                player1.switchPokemon(reuniclus, duosion);
            });

            if (player1.asWrapper(ironValiant).isAlive()) {
                return TestResult.failure("The Iron Valiant should have fainted.");
            }

            // The bond applies only to opposing attackers, so Reuniclus must still be standing.
            if (player1.asWrapper(reuniclus).isFainted()) {
                return TestResult.failure("The Reuniclus should not have fainted to Destiny Bond.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that using Protect on the turn before does not make Destiny Bond fail as if it were a
     * consecutive use, as happens in testSpammableDestinyBond. Both Gastly and Metagross are
     * expected to faint on turn 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestinyBondAfterProtect(BattleTestHelper helper) {
        Pokemon gastly = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
                .moves(AttackRegistry.PROTECT, AttackRegistry.DESTINY_BOND)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon metagross = helper.createDefaultPokemon(PixelmonSpecies.METAGROSS)
                .moves(AttackRegistry.CALM_MIND, AttackRegistry.PSYCHIC)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(gastly, magikarp1);
        TestParticipant player2 = helper.createParticipant(metagross, magikarp2);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Turn 1: Gastly uses Protect (slot 1) while Metagross uses Calm Mind, so no
                // damage is dealt and both enter turn 2 at full health.
                player1.attackAutoTarget(gastly, 1);
                player2.attackAutoTarget(metagross, 1);
            });

            controller.takeFullTurn(() -> {
                // Turn 2: Gastly uses Destiny Bond (slot 2) and Metagross uses Psychic (slot 2).
                // The test expects Psychic to faint Gastly, which makes the bond take Metagross
                // down.
                player1.attackAutoTarget(gastly, 2);
                player2.attackAutoTarget(metagross, 2);

                player1.switchPokemon(gastly, magikarp1);
                player2.switchPokemon(metagross, magikarp2);
            });

            // If Gastly survived Psychic, the bond was never triggered, so the Metagross check
            // would not show anything.
            if (player1.asWrapper(gastly).isAlive()) {
                return TestResult.failure("The Gastly should have fainted.");
            }

            // A surviving Metagross means the earlier Protect caused Destiny Bond to fail or to
            // lose its effect.
            if (player2.asWrapper(metagross).isAlive()) {
                return TestResult.failure("The Metagross should have fainted.");
            }

            return TestResult.success();
        });
    }
}
