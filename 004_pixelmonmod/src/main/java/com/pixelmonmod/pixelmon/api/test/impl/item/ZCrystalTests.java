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
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.FinalGambit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Suicide;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.Bide;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.ShadowForce;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkyDrop;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Vanish;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Battle tests for Z-Crystals. They check that a crystal turns a matching damaging move into its
 * Z-Move with the right power, leaves other moves alone, and changes how Rayquaza and Arceus
 * behave.
 */
@BattleTestClass
public class ZCrystalTests {

    /**
     * These are lazy caches of registry lookups, one per type, shared by every test in the class.
     * Each is filled on first use only while it is empty. An empty lookup result is therefore
     * queried again on every run.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithBugZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithDarkZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithDragonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithElectricZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFairyZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFightingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFireZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFlyingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithGhostZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithGrassZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithGroundZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithIceZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNormalZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithPoisonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithPsychicZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithRockZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithSteelZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithWaterZMoves = new ArrayList<>();

    private static List<ImmutableAttack> allDamagingAttacksWithNoBugZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoDarkZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoDragonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoElectricZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFairyZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFightingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFireZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFlyingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoGhostZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoGrassZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoGroundZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoIceZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoNormalZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoPoisonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoPsychicZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoRockZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoSteelZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoWaterZMoves = new ArrayList<>();

    /**
     * Ensures that a Rayquaza holding a Z-Crystal does not Mega Evolve when told to evolve.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsRayquazaFromMegaEvolving(BattleTestHelper helper) {
        // Mega Rayquaza is triggered by knowing Dragon Ascent rather than by holding a stone. That
        // is why this test needs the move together with the Z-Crystal.
        Pokemon rayquaza = helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA).heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
            .moves(AttackRegistry.DRAGON_ASCENT).build();
        Pokemon xerneas = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(rayquaza);
        TestParticipant player2 = helper.createParticipant(xerneas);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // evolve() is called before the attack is chosen, so the Mega request is part of
                // this turn.
                controller.takeFullTurn(() -> {
                        player1.evolve();
                        player1.attackAuto();
                        player2.attackAuto();
                    }
                );

                if (player1.asWrapper().isMega) {
                    return TestResult.failure("The Rayquaza should not have Mega Evolved.");
                }

                return TestResult.success();
            }
        );
    }

    /**
     * Ensures that an Arceus holding a Z-Crystal takes the crystal's type, while its Judgment stays Normal-type and
     * still damages the target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangesTheTypeOfArceusButNotJudgment(BattleTestHelper helper) {
        // Holding a Z-Crystal gives Arceus the crystal's type, here Dragon. Xerneas is Fairy-type
        // and so immune to Dragon moves, which means any damage proves Judgment stayed
        // Normal-type.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
            .moves(AttackRegistry.JUDGMENT).build();
        Pokemon xerneas = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(arceus);
        TestParticipant player2 = helper.createParticipant(xerneas);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    }
                );

                if (!player1.asWrapper().hasType(Type.DRAGON)) {
                    return TestResult.failure("The Arceus should be Dragon-type.");
                }

                if (!player1.asWrapper().lastAttack.getType().is(Type.NORMAL)) {
                    return TestResult.failure("The Arceus's Judgment should be Normal-type.");
                }

                if (player2.asWrapper().hasFullHealth()) {
                    return TestResult.failure("The Xerneas should have taken damage since the Arceus' Judgment was not Dragon-type.");
                }

                return TestResult.success();
            }
        );
    }

    /**
     * Returns the expected power of a Z-Move from its base move and the base power of that move.
     *
     * Multi-hit moves that can hit up to five times have their base power multiplied by 3 before being passed in.
     */
    private static int getZMovePower(Attack attack, int baseMoveBasePower) {
        // Order matters. The first matching branch wins, so each bracket relies on the stronger
        // ones above it having already been ruled out. V-Create is checked first because its 220
        // sits above the 140+ bracket it would otherwise fall into.
        if (attack.isAttack(AttackRegistry.V_CREATE)) {
            return 220;
        } else if (140 <= baseMoveBasePower) {
            return 200;
        } else if (130 <= baseMoveBasePower) {
            return 195;
        } else if ((120 <= baseMoveBasePower && !attack.isAttack(AttackRegistry.MULTI_ATTACK))
            || attack.isAttack(AttackRegistry.DOUBLE_IRON_BASH, AttackRegistry.WRING_OUT)) {
            return 190;
        } else if (110 <= baseMoveBasePower || attack.isAttack(AttackRegistry.LANDS_WRATH)) {
            return 185;
        } else if ((100 <= baseMoveBasePower && !attack.isAttack(AttackRegistry.CORE_ENFORCER, AttackRegistry.FLYING_PRESS))
            || attack.isAttack(AttackRegistry.FINAL_GAMBIT, AttackRegistry.FISSURE, AttackRegistry.GEAR_GRIND, AttackRegistry.GUILLOTINE,
                AttackRegistry.HARD_PRESS, AttackRegistry.HORN_DRILL, AttackRegistry.SHEER_COLD, AttackRegistry.THOUSAND_ARROWS)) {
            return 180;
        } else if ((90 <= baseMoveBasePower && !attack.isAttack(AttackRegistry.CORE_ENFORCER, AttackRegistry.FLYING_PRESS,
            AttackRegistry.RELIC_SONG))) {
            return 175;
        } else if (attack.isAttack(AttackRegistry.FLYING_PRESS)) {
            return 170;
        } else if ((80 <= baseMoveBasePower && !attack.isAttack(AttackRegistry.CORE_ENFORCER, AttackRegistry.DIZZY_PUNCH, AttackRegistry.RELIC_SONG))
            || attack.isAttack(AttackRegistry.ELECTRO_BALL, AttackRegistry.ENDEAVOR, AttackRegistry.FLAIL, AttackRegistry.FRUSTRATION,
            AttackRegistry.GRASS_KNOT, AttackRegistry.GYRO_BALL, AttackRegistry.HEAT_CRASH, AttackRegistry.HEX, AttackRegistry.HEAVY_SLAM,
            AttackRegistry.LOW_KICK, AttackRegistry.NATURAL_GIFT, AttackRegistry.POWER_TRIP, AttackRegistry.PUNISHMENT, AttackRegistry.RETURN,
            AttackRegistry.REVERSAL, AttackRegistry.STORED_POWER, AttackRegistry.TRUMP_CARD, AttackRegistry.WEATHER_BALL)) {
            return 160;
        } else if (70 <= baseMoveBasePower || attack.isAttack(AttackRegistry.DOUBLE_HIT, AttackRegistry.MAGNITUDE, AttackRegistry.SCALE_SHOT)) {
            return 140;
        } else if ((60 <= baseMoveBasePower && !attack.isAttack(AttackRegistry.SPIKE_CANNON)) || attack.isAttack(AttackRegistry.MEGA_DRAIN,
            AttackRegistry.TRIPLE_KICK)) {
            return 120;
        } else {
            return 100;
        }
    }

    /**
     * Whether a move has an effect (charging, semi-invulnerability, fainting the user, Bide, Sky Drop or Hidden Power)
     * that makes its outcome hard to check in a test.
     */
    private static boolean isMoveToughToTest(ImmutableAttack randomDamagingMove) {
        return randomDamagingMove.hasEffect(ShadowForce.class)
            || randomDamagingMove.hasEffect(Vanish.class)
            || randomDamagingMove.hasEffect(Suicide.class)
            || randomDamagingMove.hasEffect(FinalGambit.class)
            || randomDamagingMove.hasEffect(MultiTurnCharge.class)
            || randomDamagingMove.hasEffect(Bide.class)
            || randomDamagingMove.hasEffect(SkyDrop.class)
            || randomDamagingMove.hasEffect(HiddenPower.class);
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBuginiumZUpgradesDamagingBugTypeMovesIntoSavageSpinOut(BattleTestHelper helper) {
        // The list is filled once and reused, so later tests skip the registry scan.
        if (allDamagingAttacksWithBugZMoves.isEmpty()) {
            allDamagingAttacksWithBugZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.BUG);
        }
        ImmutableAttack randomDamagingBugMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithBugZMoves);
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.BUGINIUM_Z.value())
            .moves(randomDamagingBugMove.ofMutable())
            .build();
        // Focus Sash should leave Kecleon at 1 HP from a one-hit KO, so the battle survives the
        // Z-Move turn. Sleep Talk keeps Kecleon's own turn from affecting the Smeargle's move.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
            .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // useZMove() must come before attackAuto() so the chosen move is sent as a
                        // Z-Move this turn.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A null lastAttack means the move never ran. The first moveset slot is read
                    // to tell whether the move was missing or just not used.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        return attack == null
                            ? TestResult.failure("The Smeargle does not appear to know any moves.")
                            : TestResult.failure("The Smeargle's last attack was null. It has the "
                            + attack.getMove().getAttackName() + " move in its moveset.");
                    }

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". Its attack should have been a Z-Move.");
                    }

                    // The type is checked before the exact move, so a wrong-type Z-Move gives a
                    // clearer failure message.
                    if (!lastAttack.getType().is(Type.BUG)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Bug-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.SAVAGE_SPIN_OUT)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". The Smeargle should have used Savage Spin-Out.");
                    }

                    // A generic Z-Move takes the physical or special category of the move it was
                    // built from.
                    if (lastAttack.getAttackCategory() != randomDamagingBugMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Savage Spin-Out should be the same attack category as the random Bug-type move chosen.");
                    }

                    int basePower = randomDamagingBugMove.getBasePower();
                    List<EffectBase> effects = randomDamagingBugMove.effects;
                    // Only moves that can hit up to five times have their base power tripled, as
                    // getZMovePower expects. For example, a 25-power five-hit move becomes 75,
                    // which lands in the 70+ bracket for 140. Moves with other hit caps keep their
                    // base power; Double Hit and Triple Kick are placed by name in the table
                    // instead.
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;

                            if(multipleHitEffect.maxHits == 5){
                                basePower *= 3;
                            }
                        }
                    }

                    // For example, a 90-power base move that is not excluded should come out as
                    // 175.
                    int expectedPower = getZMovePower(randomDamagingBugMove.ofMutable(), basePower);
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Savage Spin-Out had a power of "
                            + lastAttack.movePower + " with " + randomDamagingBugMove.getAttackName()
                            + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                }
            );
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBuginiumZDoesNotWorkWithNonBugTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoBugZMoves.isEmpty()) {
            allDamagingAttacksWithNoBugZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.BUG);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoBugZMoves);
        // This redraws until it finds a move without charge, vanish, self-faint, Bide, Sky Drop or
        // Hidden Power effects. The list must hold at least one such move, or this loop never
        // ends. The upgrade tests don't filter like this, because they only check the Z-Move used
        // and not how the turn plays out.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoBugZMoves);
        }
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.BUGINIUM_Z.value())
            .moves(randomDamagingMove.ofMutable())
            .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
            .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Z-Move is requested even though the move doesn't match the crystal.
                        // The test passes only if a plain, non-Z move of the original type is used
                        // instead.
                        player1.useZMove();
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        return attack == null
                            ? TestResult.failure("The Smeargle does not appear to know any moves.")
                            : TestResult.failure("The Smeargle's last attack was null. It has the "
                            + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // The move pool holds only non-Bug moves that have Z-Moves, so a Bug-type
                    // result means the crystal changed the move.
                    if (lastAttack.getType().is(Type.BUG)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName()
                            + ", should not be a Bug-type move.");
                    }

                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                }
            );
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDarkiniumZUpgradesDamagingDarkTypeMovesIntoBlackHoleEclipse(BattleTestHelper helper) {
        if (allDamagingAttacksWithDarkZMoves.isEmpty()) {
            allDamagingAttacksWithDarkZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.DARK);
        }
        // This is the same flow as the Buginium Z test, here with Darkinium Z and Black Hole
        // Eclipse.
        ImmutableAttack randomDamagingDarkMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithDarkZMoves);
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.DARKINIUM_Z.value())
            .moves(randomDamagingDarkMove.ofMutable())
            .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
            .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(smeargle);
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
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        return attack == null
                            ? TestResult.failure("The Smeargle does not appear to know any moves.")
                            : TestResult.failure("The Smeargle's last attack was null. It has the "
                            + attack.getMove().getAttackName() + " move in its moveset.");
                    }

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.DARK)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Dark-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.BLACK_HOLE_ECLIPSE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". The Smeargle should have used Black Hole Eclipse.");
                    }

                    if (lastAttack.getAttackCategory() != randomDamagingDarkMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Black Hole Eclipse should be the same attack category as the random Dark-type move chosen.");
                    }

                    // As in the Bug test, five-hit moves are tripled before the power table is
                    // applied.
                    int basePower = randomDamagingDarkMove.getBasePower();
                    List<EffectBase> effects = randomDamagingDarkMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;

                            if(multipleHitEffect.maxHits == 5){
                                basePower *= 3;
                            }
                        }
                    }

                    int expectedPower = getZMovePower(randomDamagingDarkMove.ofMutable(), basePower);
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Black Hole Eclipse had a power of "
                            + lastAttack.movePower + " with " + randomDamagingDarkMove.getAttackName()
                            + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                }
            );
    }
}
