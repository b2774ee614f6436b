package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Battle tests for the Groundium, Icium, Normalium and Poisonium Z crystals. Every test pits
 * Smeargle, holding the crystal and knowing one random damaging move, against Kecleon for one
 * turn. It then checks whether Smeargle's attack became the Z-Move.
 */
@BattleTestClass
public class ZCrystalTests {
    /**
     * These lists cache registry lookups and are shared by every test run in the same JVM. Each
     * one is fetched the first time its test needs it and kept while it is non-empty. An empty
     * result is fetched again on the next run.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithIceZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNormalZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithPoisonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoGroundZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoIceZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoNormalZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoPoisonZMoves = new ArrayList<>();

    /**
     * Gives Smeargle the Groundium Z and a damaging move whose Z-Move is not Ground-type, then
     * asks for a Z-Move. Passes only if the attack used was neither Ground-type nor a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGroundiumZDoesNotWorkWithNonGroundTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Ground-type.
        if (allDamagingAttacksWithNoGroundZMoves.isEmpty()) 
        {
            // Every move in this list has a Z-Move of some other type. The type check after the
            // turn fails the test if the attack used still turns out to be Ground-type.
            allDamagingAttacksWithNoGroundZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.GROUND);
        }

        // Each run draws a fresh move, so one run covers one move. Covering the whole list takes
        // repeated runs.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoGroundZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Redraws until isMoveToughToTest rejects the draw. The loop exits only once a move is
            // accepted.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoGroundZMoves);
        }

        // Smeargle knows only the drawn move, so slot 0 of its moveset holds the only move it can
        // pick.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.GROUNDIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // Kecleon's Focus Sash lets it survive one hit from full HP, so the turn finishes with
        // both Pokémon still in play and Smeargle's last attack can be read.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // forceChance and noCrits pin the turn's random rolls, so a given drawn move plays out the
        // same way on every run.
        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // All choices for the turn are queued inside this callback. The checks
                        // below run only after takeFullTurn has resolved the turn.
                        controller.takeFullTurn(() ->
                        {
                            // The Z-Move request is queued before the attack choice so that it
                            // applies to that attack. With a crystal of the wrong type, Smeargle
                            // should use the plain move instead.
                            player1.useZMove();
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // A null last attack means Smeargle never attacked this turn. Slot 0 is
                        // read to tell an empty moveset apart from a move that was known but not
                        // used.
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (lastAttack.getType().is(Type.GROUND))
                        {
                            return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a " +
                                                      "Ground-type move.");
                        }
                        else if (lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have " +
                                                      "been a Z-Move.");
                        }
                        
                        // Reached only when Smeargle used an attack that was neither Ground-type
                        // nor a Z-Move.
                        return TestResult.success();
                     });
    }

    /**
     * Gives Smeargle the Icium Z and a random damaging move whose Z-Move is Ice-type. Checks, in
     * order, that the attack used was a Z-Move, Ice-type, Subzero Slammer, in the base move's
     * category, and at the expected power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIciumZUpgradesDamagingIceTypeMovesIntoSubzeroSlammer(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that has an ice Z-Move.
        if (allDamagingAttacksWithIceZMoves.isEmpty()) 
        {
            allDamagingAttacksWithIceZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.ICE);
        }

        // Unlike the non-matching tests there is no redraw here: whatever move is drawn gets
        // tested.
        ImmutableAttack randomDamagingIceMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithIceZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.ICIUM_Z.value()).moves(randomDamagingIceMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        controller.takeFullTurn(() ->
                        {
                            // Asking for the Z-Move before choosing the attack is what lets the
                            // crystal upgrade it.
                            player1.useZMove();
                            player1.attackAuto();
                            player2.attackAuto();
                        });

                        // Making sure that Smeargle's used Z-Move was Subzero Slammer, since it should upgrade.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // Same null handling as the non-matching tests: an empty moveset and an
                        // unused move give different failure messages.
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (!lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have " +
                                                      "been a Z-Move.");
                        }
                        else if (!lastAttack.getType().is(Type.ICE))
                        {
                            return TestResult.failure("The Smeargle's Z-Move should be Ice-type.");
                        }
                        else if (lastAttack.isAttack(AttackRegistry.SUBZERO_SLAMMER) == false)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used " +
                                                      "Subzero Slammer.");
                        }
                        else if (lastAttack.getAttackCategory() != randomDamagingIceMove.getAttackCategory())
                        {
                            // A Z-Move keeps the physical or special category of the move it was
                            // built from. A mismatch here means the upgrade did not carry over the
                            // base move's category.
                            return TestResult.failure("The Smeargle's Subzero Slammer should be the same attack category as the random Ice-type move " +
                                                      "chosen.");
                        }

                        // Checking that the power of the Subzero Slammer matches how strong it should be (depending on base move's power).
                        int basePower = randomDamagingIceMove.getBasePower();

                        // Upping power accordingly if this move can hit up to five times.
                        for (EffectBase effect : randomDamagingIceMove.effects)
                        {
                            // Each MultipleHit effect with maxHits of exactly 5 triples the base
                            // power before the Z-Move conversion. For example, a 25-power move
                            // that hits up to five times is converted as if it had 75 power. Moves
                            // whose maxHits is lower keep their listed power.
                            if (effect instanceof MultipleHit)
                            {
                                MultipleHit multipleHitEffect = (MultipleHit) effect;
                                if (multipleHitEffect.maxHits == 5)
                                {
                                    basePower *= 3;
                                }
                            }
                        }

                        // getZMovePower is given the adjusted power, not the listed one, so the
                        // tripling above must stay ahead of this call.
                        int expectedPower = getZMovePower(randomDamagingIceMove.ofMutable(), basePower);
                        // The comparison is exact. movePower is read from the attack Smeargle
                        // actually used this turn.
                        if (lastAttack.movePower != expectedPower)
                        {
                            return TestResult.failure("The Smeargle's Subzero Slammer had a power of " + lastAttack.movePower + " with " +
                                                      randomDamagingIceMove.getAttackName() + " as its base move, but we expected a power of " +
                                                      expectedPower + ".");
                        }
                        
                        // Reached only after all five checks have passed.
                        return TestResult.success();
                     });
    }

    /**
     * Same shape as the Groundium test, but with the Icium Z and moves whose Z-Move is not
     * Ice-type. Passes only if the attack used was neither Ice-type nor a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIciumZDoesNotWorkWithNonIceTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Ice-type.
        if (allDamagingAttacksWithNoIceZMoves.isEmpty()) 
        {
            // Filled on first use and then reused while non-empty, like the other cached lists.
            allDamagingAttacksWithNoIceZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.ICE);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoIceZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Redraws until isMoveToughToTest rejects the draw. The non-matching tests all share
            // this guard.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoIceZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.ICIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        controller.takeFullTurn(() ->
                        {
                            // The Z-Move is still requested, so the test shows that the crystal
                            // refuses an attack whose Z-Move is not Ice-type.
                            player1.useZMove();
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (lastAttack.getType().is(Type.ICE))
                        {
                            return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a " +
                                                      "Ice-type move.");
                        }
                        else if (lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have " +
                                                      "been a Z-Move.");
                        }
                        
                        // Reached only when Smeargle used an attack that was neither Ice-type nor
                        // a Z-Move.
                        return TestResult.success();
                     });
    }

    /**
     * Gives Smeargle the Normalium Z and a random damaging move whose Z-Move is Normal-type.
     * Checks the same five points as the Icium test, expecting Breakneck Blitz.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNormaliumZUpgradesDamagingNormalTypeMovesIntoBreakneckBlitz(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that has a Normal Z-Move.
        if (allDamagingAttacksWithNormalZMoves.isEmpty()) 
        {
            allDamagingAttacksWithNormalZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.NORMAL);
        }

        // No redraw here either: whatever move is drawn gets tested.
        ImmutableAttack randomDamagingNormalMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNormalZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.NORMALIUM_Z.value()).moves(
                                 randomDamagingNormalMove.ofMutable()).build();
        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            player1.attackAuto();
                            player2.attackAuto();
                        });

                        // Making sure that Smeargle's used Z-Move was Breakneck Blitz, since it should upgrade.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (!lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have " +
                                                      "been a Z-Move.");
                        }
                        else if (!lastAttack.getType().is(Type.NORMAL))
                        {
                            return TestResult.failure("The Smeargle's Z-Move should be Normal-type.");
                        }
                        else if (lastAttack.isAttack(AttackRegistry.BREAKNECK_BLITZ) == false)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used " +
                                                      "Breakneck Blitz.");
                        }
                        else if (lastAttack.getAttackCategory() != randomDamagingNormalMove.getAttackCategory())
                        {
                            return TestResult.failure("The Smeargle's Breakneck Blitz should be the same attack category as the random Normal-type " +
                                                      "move chosen.");
                        }

                        // Checking that the power of the Breakneck Blitz matches how strong it should be (depending on base move's power).
                        int basePower = randomDamagingNormalMove.getBasePower();

                        // Upping power accordingly if this move can hit up to five times.
                        for (EffectBase effect : randomDamagingNormalMove.effects)
                        {
                            // Same power adjustment as the Icium test. A multi-hit move with
                            // maxHits of 5 is counted at three times its listed power, and every
                            // such effect multiplies again.
                            if (effect instanceof MultipleHit)
                            {
                                MultipleHit multipleHitEffect = (MultipleHit) effect;
                                if (multipleHitEffect.maxHits == 5)
                                {
                                    basePower *= 3;
                                }
                            }
                        }

                        // The tripled power is what gets converted, so this call must stay after
                        // the loop.
                        int expectedPower = getZMovePower(randomDamagingNormalMove.ofMutable(), basePower);
                        if (lastAttack.movePower != expectedPower)
                        {
                            return TestResult.failure("The Smeargle's Breakneck Blitz had a power of " + lastAttack.movePower + " with " +
                                                      randomDamagingNormalMove.getAttackName() + " as its base move, but we expected a power of " +
                                                      expectedPower + ".");
                        }
                        
                        return TestResult.success();
                     });
    }

    /**
     * Same shape as the other non-matching tests, with the Normalium Z and moves whose Z-Move is
     * not Normal-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNormaliumZDoesNotWorkWithNonNormalTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Normal-type.
        if (allDamagingAttacksWithNoNormalZMoves.isEmpty()) 
        {
            allDamagingAttacksWithNoNormalZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.NORMAL);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoNormalZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Redraws until isMoveToughToTest rejects the draw.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoNormalZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.NORMALIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        controller.takeFullTurn(() ->
                        {
                            // Requesting the Z-Move with a non-matching crystal should leave the
                            // attack as a plain, non-Normal-type move.
                            player1.useZMove();
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (lastAttack.getType().is(Type.NORMAL))
                        {
                            return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a " +
                                                      "Normal-type move.");
                        }
                        else if (lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have " +
                                                      "been a Z-Move.");
                        }
                        
                        // Reached only when Smeargle used an attack that was neither Normal-type
                        // nor a Z-Move.
                        return TestResult.success();
                     });
    }

    /**
     * Gives Smeargle the Poisonium Z and a random damaging move whose Z-Move is Poison-type.
     * Checks the same five points, expecting Acid Downpour.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPoisoniumZUpgradesDamagingPoisonTypeMovesIntoAcidDownpour(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that has a Poison Z-Move.
        if (allDamagingAttacksWithPoisonZMoves.isEmpty()) 
        {
            allDamagingAttacksWithPoisonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.POISON);
        }

        // No redraw here: whatever move is drawn gets tested.
        ImmutableAttack randomDamagingPoisonMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithPoisonZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.POISONIUM_Z.value()).moves(
                                 randomDamagingPoisonMove.ofMutable()).build();
        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            player1.attackAuto();
                            player2.attackAuto();
                        });

                        // Making sure that Smeargle's used Z-Move was Acid Downpour, since it should upgrade.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (!lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have " +
                                                      "been a Z-Move.");
                        }
                        else if (!lastAttack.getType().is(Type.POISON))
                        {
                            return TestResult.failure("The Smeargle's Z-Move should be Poison-type.");
                        }
                        else if (lastAttack.isAttack(AttackRegistry.ACID_DOWNPOUR) == false)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used " +
                                                      "Acid Downpour.");
                        }
                        else if (lastAttack.getAttackCategory() != randomDamagingPoisonMove.getAttackCategory())
                        {
                            return TestResult.failure("The Smeargle's Acid Downpour should be the same attack category as the random Poison-type " +
                                                      "move chosen.");
                        }

                        // Checking that the power of the Acid Downpour matches how strong it should be (depending on base move's power).
                        int basePower = randomDamagingPoisonMove.getBasePower();

                        // Upping power accordingly if this move can hit up to five times.
                        for (EffectBase effect : randomDamagingPoisonMove.effects)
                        {
                            // Same power adjustment as the other upgrade tests: a move with
                            // maxHits of 5 is counted at three times its listed power.
                            if (effect instanceof MultipleHit)
                            {
                                MultipleHit multipleHitEffect = (MultipleHit) effect;
                                if (multipleHitEffect.maxHits == 5)
                                {
                                    basePower *= 3;
                                }
                            }
                        }

                        // The tripled power is what gets converted, so this call must stay after
                        // the loop.
                        int expectedPower = getZMovePower(randomDamagingPoisonMove.ofMutable(), basePower);
                        if (lastAttack.movePower != expectedPower)
                        {
                            return TestResult.failure("The Smeargle's Acid Downpour had a power of " + lastAttack.movePower + " with " +
                                                      randomDamagingPoisonMove.getAttackName() + " as its base move, but we expected a power of " +
                                                      expectedPower + ".");
                        }
                        
                        return TestResult.success();
                     });
    }

    /**
     * Same shape as the other non-matching tests, with the Poisonium Z and moves whose Z-Move is
     * not Poison-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPoisoniumZDoesNotWorkWithNonPoisonTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Poison-type.
        if (allDamagingAttacksWithNoPoisonZMoves.isEmpty()) 
        {
            allDamagingAttacksWithNoPoisonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.POISON);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPoisonZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Redraws until isMoveToughToTest rejects the draw.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPoisonZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.POISONIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        controller.takeFullTurn(() ->
                        {
                            // Requesting the Z-Move with a non-matching crystal should leave the
                            // attack as a plain, non-Poison-type move.
                            player1.useZMove();
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        if (lastAttack == null)
                        {
                            Attack attack = player1.asWrapper().getMoveset().get(0);
                            if (attack == null)
                            {
                                return TestResult.failure("The Smeargle does not appear to know any moves.");
                            }
                            else
                            {
                                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + 
                                                          " move in its moveset.");
                            }
                        }
                        else if (lastAttack.getType().is(Type.POISON))
                        {
                            return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a " +
                                                      "Poison-type move.");
                        }
                        else if (lastAttack.isZ)
                        {
                            return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have " +
                                                      "been a Z-Move.");
                        }
                        
                        // Reached only when Smeargle used an attack that was neither Poison-type
                        // nor a Z-Move.
                        return TestResult.success();
                     });
    }

}
