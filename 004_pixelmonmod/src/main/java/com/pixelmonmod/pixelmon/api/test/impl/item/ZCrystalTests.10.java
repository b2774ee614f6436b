package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;
import java.util.concurrent.CompletableFuture;

/**
 * Each test pits a Z-Crystal holder against a Kecleon and checks only the holder's last attack
 * after one full turn. Success tests assert the Z-Move flag, then its type, then the exact move,
 * so a failure message says how far the upgrade got. Failure tests assert only that no Z-Move was
 * produced.
 */
@BattleTestClass
public class ZCrystalTests {
    @BattleTest
    public static CompletableFuture<TestResult> testSolganiumZUpgradesDuskManeNecrozmasSunsteelStrikeIntoSearingSunrazeSmash(BattleTestHelper helper) {
        // The form is what Solganium Z keys on. The base-form test below differs from this one
        // only in form, so the pair isolates the form check.
        Pokemon duskManeNecrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA).form("dusk")
                .heldItem((HeldItem) ItemRegistration.SOLGANIUM_Z.value())
                .moves(AttackRegistry.SUNSTEEL_STRIKE).build();

        // The Focus Sash lets Kecleon survive the hit, so the turn completes against a live
        // target. Sleep Talk is its only move, so its turn is not expected to affect the
        // attacker's recorded last attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Participant order matters: player1 is always the holder whose last attack is inspected,
        // and player2 is the defender.
        TestParticipant player1 = helper.createParticipant(duskManeNecrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // forceChance() and noCrits() keep the turn repeatable, so a hard-coded power can be
        // compared exactly.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // All three calls go into one full turn. The Z-Move request comes before the
                    // attack choice so that the chosen move is the one upgraded.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // This is read after takeFullTurn returns. It reflects the move actually
                    // executed, not the move that was selected.
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Dusk Mane Necrozma used " + lastAttack.getMove().getAttackName()+ ". Its attack should have been a Z-Move.");
                    }

                    // The type is checked before the exact move. A wrong move of the right type
                    // then still passes this step and fails on the next, which narrows down the
                    // cause.
                    if (!lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Dusk Mane Necrozma's Z-Move should be Steel-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.SEARING_SUNRAZE_SMASH)) {
                        return TestResult.failure("The Dusk Mane Necrozma used " + lastAttack.getMove().getAttackName() + ". The Dusk Mane Necrozma should have used Searing Sunraze Smash.");
                    }

                    // Searing Sunraze Smash is expected at a fixed 200 power whatever the base
                    // move's power. The assertion is on the Z-Move's movePower, not on anything
                    // derived from Sunsteel Strike.
                    int expectedPower = 200;
                    // Index 0 is the single move passed to moves(...) above. It is used only to
                    // name the base move in the failure message.
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    }

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Dusk Mane Necrozma's Searing Sunraze Smash had a power of " + lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This is the negative counterpart of the Dusk Mane test. It uses the same item and move with
     * the base form, so only the form requirement can stop the upgrade.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSolganiumZFailsIfNotNecrozma(BattleTestHelper helper) {
        // PixelmonForms.NONE is the base form, which must not qualify for Solganium Z.
        Pokemon necrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA).form(PixelmonForms.NONE)
                .heldItem((HeldItem) ItemRegistration.SOLGANIUM_Z.value())
                .moves(AttackRegistry.SUNSTEEL_STRIKE).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(necrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A regular Sunsteel Strike still passes here. The test only requires that the
                    // attack is not flagged as a Z-Move.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The four Tapu tests share one setup and differ only in species. All four must turn Nature's
     * Madness into the Fairy-type Guardian of Alola.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuBulusNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        Pokemon tapuBulu = helper.createDefaultPokemon(PixelmonSpecies.TAPU_BULU)
                .heldItem((HeldItem) ItemRegistration.TAPUNIUM_Z.value())
                .moves(AttackRegistry.NATURES_MADNESS).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(tapuBulu);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Bulu used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Bulu's Z-Move should be Fairy-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Bulu used " + lastAttack.getMove().getAttackName() + ". The Tapu Bulu should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuFinisNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        Pokemon tapuFini = helper.createDefaultPokemon(PixelmonSpecies.TAPU_FINI)
                .heldItem((HeldItem) ItemRegistration.TAPUNIUM_Z.value())
                .moves(AttackRegistry.NATURES_MADNESS).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(tapuFini);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Fini used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Fini's Z-Move should be Fairy-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Fini used " + lastAttack.getMove().getAttackName() + ". The Tapu Fini should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuLelesNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        Pokemon tapuLele = helper.createDefaultPokemon(PixelmonSpecies.TAPU_LELE)
                .heldItem((HeldItem) ItemRegistration.TAPUNIUM_Z.value())
                .moves(AttackRegistry.NATURES_MADNESS).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(tapuLele);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Lele used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Lele's Z-Move should be Fairy-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Lele used " + lastAttack.getMove().getAttackName() + ". The Tapu Lele should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuKokosNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        Pokemon tapuKoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .heldItem((HeldItem) ItemRegistration.TAPUNIUM_Z.value())
                .moves(AttackRegistry.NATURES_MADNESS).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(tapuKoko);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Koko used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Koko's Z-Move should be Fairy-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Koko used " + lastAttack.getMove().getAttackName() + ". The Tapu Koko should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Smeargle is given Nature's Madness directly, so the move requirement is met. Only the
     * species fails Tapunium Z's check.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZFailsIfNotATapu(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.TAPUNIUM_Z.value())
                .moves(AttackRegistry.NATURES_MADNESS).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The form string "ultra" selects the form Ultranecrozium Z requires. Photon Geyser is
     * expected to become the Psychic-type Light That Burns the Sky.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUltranecroziumZUpgradesPhotonGeyserIntoLightThatBurnsTheSky(BattleTestHelper helper) {
        Pokemon ultraNecrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA).form("ultra")
                .heldItem((HeldItem) ItemRegistration.ULTRANECROZIUM_Z.value())
                .moves(AttackRegistry.PHOTON_GEYSER).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(ultraNecrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Ultra Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.PSYCHIC)) {
                        return TestResult.failure("The Ultra Necrozma's Z-Move should be Psychic-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.LIGHT_THAT_BURNS_THE_SKY)) {
                        return TestResult.failure("The Ultra Necrozma used " + lastAttack.getMove().getAttackName() + ". The Ultra Necrozma should have used Light That Burns the Sky.");
                    }

                    // As with Searing Sunraze Smash, a fixed 200 is expected regardless of Photon
                    // Geyser's own power.
                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    }

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Ultra Necrozma's Light That Burns the Sky had a power of " + lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The base-form Necrozma already knows Photon Geyser, so the only missing requirement is the
     * Ultra form.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUltranecroziumZFailsIfNotUltraNecrozma(BattleTestHelper helper) {
        Pokemon necrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA).form(PixelmonForms.NONE)
                .heldItem((HeldItem) ItemRegistration.ULTRANECROZIUM_Z.value())
                .moves(AttackRegistry.PHOTON_GEYSER).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(necrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This checks that a Z-Crystal follows the species a Pokemon is transformed into, not its own
     * species. Ditto with Imposter holds Primarium Z and should transform into the opposing
     * Primarina on entry, then use the crystal in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZCrystalsCanBeUsedIfTransformedIntoTheRelevantPokemon(BattleTestHelper helper) {
        // Ditto's own Sparkling Aria is overridden once it transforms. The Z-Move then depends on
        // the copied moveset.
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .heldItem((HeldItem) ItemRegistration.PRIMARIUM_Z.value())
                .moves(AttackRegistry.SPARKLING_ARIA).build();

        // Primarina must know Sparkling Aria itself, because a transformed Ditto takes its moves
        // from the target. Without that move, Primarium Z would have nothing to upgrade.
        Pokemon primarina = helper.createDefaultPokemon(PixelmonSpecies.PRIMARINA)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SPARKLING_ARIA, AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(ditto);
        TestParticipant player2 = helper.createParticipant(primarina);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    // The transformation is confirmed first. Otherwise a missing Z-Move could not
                    // be told apart from a failed transformation.
                    StatusBase status = player1.asWrapper().getStatus(StatusType.Transformed);
                    // instanceof also rejects a null status, which drops to the "did not
                    // transform" failure at the end.
                    if (status instanceof Transformed) {
                        Transformed transformedStatus = (Transformed) status;

                        // The copy must be Primarina specifically. Transforming into anything else
                        // would not qualify for Primarium Z.
                        if (!transformedStatus.transformedPokemon.is(PixelmonSpecies.PRIMARINA)) {
                           return TestResult.failure("The Ditto should have transformed into a Primarina.");
                        }

                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // A null last attack means Ditto never acted this turn. The first moveset
                        // entry is reported to show what it held instead.
                        if (lastAttack == null) {
                            Attack attack = player1.asWrapper().getMoveset().get(0);

                            if (attack == null) {
                                return TestResult.failure("The Ditto does not appear to know any moves.");
                            }

                            return TestResult.failure("The Ditto's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }

                        // Only the Z-Move flag is asserted here. The exact move and its type are
                        // not checked for the transformed case.
                        if (!lastAttack.isZ) {
                            return TestResult.failure("The transformed Ditto used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                        }

                        return TestResult.success();
                    }

                    return TestResult.failure("The Ditto did not transform.");
                });
    }

}
