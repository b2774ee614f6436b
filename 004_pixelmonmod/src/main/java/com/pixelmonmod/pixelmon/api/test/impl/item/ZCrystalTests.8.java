package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;
import java.util.concurrent.CompletableFuture;

/**
 * Battle tests for species-locked Z-Crystals. Each upgrade test runs one turn with a single-move
 * user against a Kecleon, then inspects the user's last attack. Each matching failure test keeps
 * the same crystal and move but changes the user, so only the species or form decides whether a
 * Z-Move happens.
 */
@BattleTestClass
public class ZCrystalTests {

    // ==UPGRADING Z-MOVES==

    @BattleTest
    public static CompletableFuture<TestResult> testKommoniumZUpgradesClangingScalesIntoClangorousSoulblaze(
            BattleTestHelper helper) {
        // Kommo-o with Kommonium Z and Clanging Scales must turn the move into Clangorous
        // Soulblaze. The user knows only that one move, so the attack picked by attackAuto and
        // moveset slot 0 are both Clanging Scales.
        Pokemon kommoo = helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .heldItem((HeldItem) ItemRegistration.KOMMONIUM_Z.value())
                .moves(AttackRegistry.CLANGING_SCALES)
                .build();
        // The Kecleon is the same passive target in every test here. Focus Sash lets it survive
        // the Z-Move from full HP, and Sleep Talk does nothing while it is awake, so its half of
        // the turn cannot change the user's last attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(kommoo);
        TestParticipant player2 = helper.createParticipant(kecleon);
        // Chance effects are forced and critical hits are turned off, so the same turn plays out
        // on every run.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Z-Move request is made before attackAuto, so it applies to the move
                        // that attackAuto then picks.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // lastAttack is read only after takeFullTurn returns, once both sides have
                    // acted.
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // The isZ check comes first, so the type and identity messages below only fire
                    // for an actual Z-Move.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Kommo-o used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    // Type is checked apart from identity, so a wrong type gets its own message.
                    if (!lastAttack.getType().is(Type.DRAGON))
                        return TestResult.failure("The Kommo-o's Z-Move should be Dragon-type.");
                    if (!lastAttack.isAttack(AttackRegistry.CLANGOROUS_SOULBLAZE))
                        return TestResult.failure("The Kommo-o used " + lastAttack.getMove().getAttackName() + ". The Kommo-o should have used Clangorous Soulblaze.");

                    // Signature Z-Moves have a fixed power, so the expected value is a constant.
                    // It is not worked out from the base move's power.
                    int expectedPower = 185;
                    // Slot 0 is read only to name the base move in the failure message. A null
                    // slot fails the test before the power check is reached.
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Kommo-o's Clangorous Soulblaze had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Hakamo-o is the species before Kommo-o and gets the same crystal and move. This checks that
     * Kommonium Z is tied to Kommo-o, not to Clanging Scales.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKommoniumZFailsIfNotKommoo(
            BattleTestHelper helper) {
        Pokemon hakamoo = helper.createDefaultPokemon(PixelmonSpecies.HAKAMOO)
                .heldItem((HeldItem) ItemRegistration.KOMMONIUM_Z.value())
                .moves(AttackRegistry.CLANGING_SCALES)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hakamoo);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // The test passes as long as the move used is not a Z-Move. Which move was
                    // used instead is not checked.
                    if (lastAttack.isZ)
                        return TestResult.failure("The Hakamo-o used " + lastAttack.getMove().getAttackName() + ". Its attack should not" +
                                "have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Lunala with Lunalium Z must turn Moongeist Beam into Menacing Moonraze Maelstrom at a power
     * of 200.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLunaliumZUpgradesLunalasMoongeistBeamIntoMenacingMoonrazeMaelstrom(
            BattleTestHelper helper) {
        Pokemon lunala = helper.createDefaultPokemon(PixelmonSpecies.LUNALA)
                .heldItem((HeldItem) ItemRegistration.LUNALIUM_Z.value())
                .moves(AttackRegistry.MOONGEIST_BEAM)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(lunala);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Lunala used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.GHOST))
                        return TestResult.failure("The Lunala's Z-Move should be Ghost-type.");
                    if (!lastAttack.isAttack(AttackRegistry.MENACING_MOONRAZE_MAELSTROM))
                        return TestResult.failure("The Lunala used " + lastAttack.getMove().getAttackName() + ". The Lunala should have used Menacing Moonraze Maelstrom.");

                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Lunala's Menacing Moonraze Maelstrom had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Lunalium Z also works for Necrozma in its "dawn" form. The form is the only difference
     * between this user and the Necrozma in the failure test below.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLunaliumZUpgradesDawnWingsNecrozmasMoongeistBeamIntoMenacingMoonrazeMaelstrom(
            BattleTestHelper helper) {
        Pokemon dawnWingsNecrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA)
                .form("dawn")
                .heldItem((HeldItem) ItemRegistration.LUNALIUM_Z.value())
                .moves(AttackRegistry.MOONGEIST_BEAM)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(dawnWingsNecrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Dawn Wings Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.GHOST))
                        return TestResult.failure("The Dawn Wings Necrozma's Z-Move should be Ghost-type.");
                    if (!lastAttack.isAttack(AttackRegistry.MENACING_MOONRAZE_MAELSTROM))
                        return TestResult.failure("The Dawn Wings Necrozma used " + lastAttack.getMove().getAttackName() + ". The Dawn Wings Necrozma should have used Menacing Moonraze Maelstrom.");

                    // This is the same 200 as in the Lunala test. The power belongs to the Z-Move,
                    // not to the species using it.
                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Dawn Wings Necrozma's Menacing Moonraze Maelstrom had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Base-form Necrozma holding Lunalium Z and knowing Moongeist Beam must not get the Z-Move.
     * PixelmonForms.NONE is set explicitly, so the result does not rest on the form
     * createDefaultPokemon would otherwise give.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLunaliumZFailsIfNotLunalaOrDawnWingsNecrozma(
            BattleTestHelper helper) {
        Pokemon necrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA)
                .form(PixelmonForms.NONE)
                .heldItem((HeldItem) ItemRegistration.LUNALIUM_Z.value())
                .moves(AttackRegistry.MOONGEIST_BEAM)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(necrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack.isZ)
                        return TestResult.failure("The Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Lycanroc with Lycanium Z must turn Stone Edge into Splintered Stormshards. No form is set,
     * so this runs with the form createDefaultPokemon gives.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLycaniumZUpgradesStoneEdgeIntoSplinteredStormshards(
            BattleTestHelper helper) {
        Pokemon lycanroc = helper.createDefaultPokemon(PixelmonSpecies.LYCANROC)
                .heldItem((HeldItem) ItemRegistration.LYCANIUM_Z.value())
                .moves(AttackRegistry.STONE_EDGE)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(lycanroc);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Lycanroc used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.ROCK))
                        return TestResult.failure("The Lycanroc's Z-Move should be Rock-type.");
                    if (!lastAttack.isAttack(AttackRegistry.SPLINTERED_STORMSHARDS))
                        return TestResult.failure("The Lycanroc used " + lastAttack.getMove().getAttackName() + ". The Lycanroc should have used Splintered Stormshards.");

                    int expectedPower = 190;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Lycanroc's Splintered Stormshards had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Rockruff, the species before Lycanroc, holds the same crystal and knows the same move. Only
     * the species differs from the upgrade test above.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLycaniumZFailsIfNotLycanroc(
            BattleTestHelper helper) {
        Pokemon rockruff = helper.createDefaultPokemon(PixelmonSpecies.ROCKRUFF)
                .heldItem((HeldItem) ItemRegistration.LYCANIUM_Z.value())
                .moves(AttackRegistry.STONE_EDGE)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(rockruff);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack.isZ)
                        return TestResult.failure("The Rockruff used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Marshadow with Marshadium Z must turn Spectral Thief into Soul-Stealing 7-Star Strike.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMarshadiumZUpgradesSpectralThiefIntoSoulStealing7StarStrike(
            BattleTestHelper helper) {
        Pokemon marshadow = helper.createDefaultPokemon(PixelmonSpecies.MARSHADOW)
                .heldItem((HeldItem) ItemRegistration.MARSHADIUM_Z.value())
                .moves(AttackRegistry.SPECTRAL_THIEF)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(marshadow);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Marshadow used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.GHOST))
                        return TestResult.failure("The Marshadow's Z-Move should be Ghost-type.");
                    if (!lastAttack.isAttack(AttackRegistry.SOUL_STEALING_7_STAR_STRIKE))
                        return TestResult.failure("The Marshadow used " + lastAttack.getMove().getAttackName() + ". The Marshadow should have used Soul-Stealing 7-Star Strike.");

                    int expectedPower = 195;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Marshadow's Soul-Stealing 7-Star Strike had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Mew is given Spectral Thief, so the move matches the upgrade test above. The crystal must
     * match the holder's species, not just the move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMarshadiumZFailsIfNotMarshadow(
            BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem((HeldItem) ItemRegistration.MARSHADIUM_Z.value())
                .moves(AttackRegistry.SPECTRAL_THIEF)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack.isZ)
                        return TestResult.failure("The Mew used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Mew with Mewnium Z must turn Psychic into Genesis Supernova. Both the Z-Move's type and its
     * fixed power are checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMewniumZUpgradesPsychicIntoGenesisSupernova(
            BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem((HeldItem) ItemRegistration.MEWNIUM_Z.value())
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Mew used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.PSYCHIC))
                        return TestResult.failure("The Mew's Z-Move should be Psychic-type.");
                    if (!lastAttack.isAttack(AttackRegistry.GENESIS_SUPERNOVA))
                        return TestResult.failure("The Mew used " + lastAttack.getMove().getAttackName() + ". The Mew should have used Genesis Supernova.");

                    int expectedPower = 185;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Mew's Genesis Supernova had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Mewtwo knows Psychic and holds Mewnium Z, so the species is the only mismatch. A Mewtwo must
     * get no Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMewniumZFailsIfNotMew(
            BattleTestHelper helper) {
        Pokemon mewtwo = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .heldItem((HeldItem) ItemRegistration.MEWNIUM_Z.value())
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(mewtwo);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack.isZ)
                        return TestResult.failure("The Mewtwo used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

}
