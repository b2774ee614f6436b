/*
 * Checks, through scripted one-turn battles, how Z-Crystal held items change a holder's attacks,
 * types and Mega Evolution. Each test builds Pokémon with the helper's builder, wraps them in
 * participants and starts a single battle. It plays one full turn inside a thenApply stage and
 * turns what the first participant did into a TestResult. The type-crystal tests draw a random
 * damaging move from registry lists cached in static fields on first use, so successive runs can
 * exercise different moves. They derive the expected Z-Move power with getZMovePower after
 * tripling the base power of moves that hit up to five times. Signature-crystal tests use fixed
 * species, moves and hard-coded powers, each paired with a test that a wrong holder gets no
 * Z-Move.
 */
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
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.battles.status.Vanish;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Every member is static, and each test receives its BattleTestHelper as a parameter. The only
 * state shared between tests is the set of cached move lists below. Each list is read and written
 * by exactly one test method, so the tests do not depend on each other's run order.
 */
@BattleTestClass
public class ZCrystalTests {

    /**
     * Cache of damaging attacks whose Z-Move is Bug-type. It starts as an empty ArrayList and is
     * replaced by the AttackRegistry result the first time the Buginium Z upgrade test finds it
     * empty. The eighteen fields in this block follow the same pattern, one per type, and each is
     * filled and sampled only by its type's upgrade test.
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

    /**
     * Negative-test counterparts hold damaging attacks whose Z-Move is not of the named type,
     * filled from getAllDamagingAttacksWithZMoveNotOfType. Each is filled lazily by its type's
     * does-not-work test. Those tests may draw from a list several times in one run, because they
     * re-draw until isMoveToughToTest returns false.
     */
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
        // The Rayquaza holds Dragonium Z and knows only Dragon Ascent. The test only reads isMega
        // afterwards, so the move itself is never checked.
        Pokemon rayquaza = helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA).heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
            .moves(AttackRegistry.DRAGON_ASCENT).build();
        // The Xerneas is a passive opponent: Sleep Talk only works while the user is asleep, so it
        // spends its turn without affecting the Rayquaza.
        Pokemon xerneas = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.SLEEP_TALK).build();
        // The first participant is always the one whose wrapper is inspected after the turn, here
        // and in every other test in this class.
        TestParticipant player1 = helper.createParticipant(rayquaza);
        TestParticipant player2 = helper.createParticipant(xerneas);
        // Every test in this class uses the same forceChance, noCrits and start chain. start
        // yields a future of the battle controller, and thenApply runs the turn and the checks
        // once it completes, so the returned future carries the TestResult.
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // All choices for the turn are submitted inside takeFullTurn. The evolve request
                // is made before the Rayquaza's attack choice, and the Xerneas also submits its
                // move so the turn can resolve.
                controller.takeFullTurn(() -> {
                        player1.evolve();
                        player1.attackAuto();
                        player2.attackAuto();
                    }
                );

                // isMega is read from the battle wrapper after the whole turn has resolved. True
                // means the held Dragonium Z did not block the Mega Evolution request.
                if (player1.asWrapper().isMega) {
                    return TestResult.failure("The Rayquaza should not have Mega Evolved.");
                }

                // Reaching this line means the Rayquaza stayed in its base form for the entire
                // turn.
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
        // The Arceus holds Dragonium Z with Judgment as its only move. The test checks three
        // things: the holder's type, the type of the attack used, and whether that attack hurt the
        // Xerneas.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
            .moves(AttackRegistry.JUDGMENT).build();
        // Xerneas is the target because it is Fairy-type, so a Dragon-type Judgment would not
        // affect it. The last check relies on this to tell the two outcomes apart.
        Pokemon xerneas = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(arceus);
        TestParticipant player2 = helper.createParticipant(xerneas);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // No Z-Move is requested here. The Arceus simply uses Judgment while holding the
                // crystal.
                controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    }
                );

                // hasType reads the Arceus's current battle types. Dragon is expected purely from
                // the held Dragonium Z.
                if (!player1.asWrapper().hasType(Type.DRAGON)) {
                    return TestResult.failure("The Arceus should be Dragon-type.");
                }

                // lastAttack is the Judgment the Arceus just used. Its type must stay Normal even
                // though the holder has become Dragon-type.
                if (!player1.asWrapper().lastAttack.getType().is(Type.NORMAL)) {
                    return TestResult.failure("The Arceus's Judgment should be Normal-type.");
                }

                // A Normal-type hit damages the Fairy-type Xerneas while a Dragon-type one would
                // not. A target still at full health therefore means Judgment took the crystal's
                // type.
                if (player2.asWrapper().hasFullHealth()) {
                    return TestResult.failure("The Xerneas should have taken damage since the Arceus' Judgment was not Dragon-type.");
                }

                // All three conditions held: the holder changed type, the move did not, and the
                // hit landed.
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
        // Branches are tested top to bottom and the first match returns, so a move named in a
        // later branch only gets that tier if no earlier branch claimed it. V-Create is checked
        // before any threshold and always returns 220, whatever power is passed.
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
        // Each hasEffect call checks the move's effects for one class, and a single match is
        // enough to return true. Only the does-not-work tests call this, to re-draw their random
        // move. The upgrade tests use whatever move they draw.
        return randomDamagingMove.hasEffect(ShadowForce.class)
            || randomDamagingMove.hasEffect(Vanish.class)
            || randomDamagingMove.hasEffect(Suicide.class)
            || randomDamagingMove.hasEffect(FinalGambit.class)
            || randomDamagingMove.hasEffect(MultiTurnCharge.class)
            || randomDamagingMove.hasEffect(Bide.class)
            || randomDamagingMove.hasEffect(SkyDrop.class)
            || randomDamagingMove.hasEffect(HiddenPower.class);
    }

    /**
     * Buginium Z upgrade test. It draws a random damaging move whose Z-Move is Bug-type and gives
     * it to a Smeargle holding Buginium Z. After a turn with a Z-Move request, it checks that the
     * attack used was a Bug-type Savage Spin-Out with the base move's category and the power
     * getZMovePower predicts. Failure messages name the drawn move, because a different one may be
     * picked on each run.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBuginiumZUpgradesDamagingBugTypeMovesIntoSavageSpinOut(BattleTestHelper helper) {
        // Lazy fill of the shared cache: only a run that finds the list empty queries
        // AttackRegistry, and later runs reuse that result. If the registry returns an empty list,
        // the query repeats on every run.
        if (allDamagingAttacksWithBugZMoves.isEmpty()) {
            allDamagingAttacksWithBugZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.BUG);
        }
        // Unlike the negative tests, this draw is not filtered through isMoveToughToTest. Every
        // damaging move with a Bug Z-Move is expected to upgrade.
        ImmutableAttack randomDamagingBugMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithBugZMoves);
        // The drawn move is the only move passed to moves(), and ofMutable supplies it in the
        // Attack form the builder takes. The Smeargle therefore has nothing else to pick in the
        // turn.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.BUGINIUM_Z.value())
            .moves(randomDamagingBugMove.ofMutable())
            .build();
        // The Kecleon is only a target. Sleep Talk does nothing while it is awake, and the Focus
        // Sash lets it survive a hit from full HP, so the turn cannot end with a faint before the
        // checks.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
            .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                    // useZMove is called before attackAuto, so the Z-Move request is in place when
                    // the Smeargle's attack is submitted. The Kecleon's choice completes the turn.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // lastAttack is the attack the Smeargle actually used this turn. A null value
                    // means no attack was recorded at all.
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        // Used only to word the failure: slot 0 of the moveset shows whether the
                        // Smeargle never had a move or had one but did not use it.
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        return attack == null
                            ? TestResult.failure("The Smeargle does not appear to know any moves.")
                            : TestResult.failure("The Smeargle's last attack was null. It has the "
                            + attack.getMove().getAttackName() + " move in its moveset.");
                    }

                    // isZ must be set on the used attack. If the base move was used plainly, the
                    // test fails here and names it.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". Its attack should have been a Z-Move.");
                    }

                    // The Z-Move's own type must be Bug, independent of anything the base move's
                    // effects might do.
                    if (!lastAttack.getType().is(Type.BUG)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Bug-type.");
                    }

                    // isAttack pins the exact Z-Move. A Bug-type Z-Move other than Savage Spin-Out
                    // still fails.
                    if (!lastAttack.isAttack(AttackRegistry.SAVAGE_SPIN_OUT)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". The Smeargle should have used Savage Spin-Out.");
                    }

                    // The generic Z-Move must keep the base move's category. For example, a
                    // special Bug move has to produce a special Savage Spin-Out.
                    if (lastAttack.getAttackCategory() != randomDamagingBugMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Savage Spin-Out should be the same attack category as the random Bug-type move chosen.");
                    }

                    // The expected power starts from the immutable move's listed base power,
                    // before any multi-hit adjustment.
                    int basePower = randomDamagingBugMove.getBasePower();
                    List<EffectBase> effects = randomDamagingBugMove.effects;
                    for (EffectBase effect : effects) {
                        // Only a MultipleHit effect changes the value passed to getZMovePower.
                        // Every other effect on the move is ignored.
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;

                            // Moves hitting up to five times are tripled. A 25-power move with
                            // maxHits 5 is passed as 75 and expects 140. A move with maxHits 2 or
                            // 3 keeps its listed power, which is why some multi-hit moves appear
                            // by name in getZMovePower.
                            if(multipleHitEffect.maxHits == 5){
                                basePower *= 3;
                            }
                        }
                    }

                    // getZMovePower receives the Attack form so that its isAttack name checks
                    // work. For example, a passed value of 95 from a move not named there expects
                    // 175.
                    int expectedPower = getZMovePower(randomDamagingBugMove.ofMutable(), basePower);
                    // movePower on the used Z-Move must equal the table value exactly. The message
                    // reports both numbers and the drawn base move.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Savage Spin-Out had a power of "
                            + lastAttack.movePower + " with " + randomDamagingBugMove.getAttackName()
                            + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    // Every check passed: the move was a Z-Move, had the right type, identity and
                    // category, and had the expected power.
                    return TestResult.success();
                }
            );
    }

    /**
     * Buginium Z negative test. It draws a damaging move whose Z-Move is not Bug-type and gives it
     * to a Smeargle holding Buginium Z, then requests a Z-Move. It checks that the move actually
     * used was neither Bug-type nor a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBuginiumZDoesNotWorkWithNonBugTypeMoves(BattleTestHelper helper) {
        // The negative cache is filled by the NotOfType query the first time this test finds it
        // empty, and reused afterwards.
        if (allDamagingAttacksWithNoBugZMoves.isEmpty()) {
            allDamagingAttacksWithNoBugZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.BUG);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoBugZMoves);
        // Re-draws while the move has one of the effects isMoveToughToTest looks for. Each pass is
        // an independent pick from the same list, so the same rejected move can come up again.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoBugZMoves);
        }
        // The base move and the crystal's type are deliberately mismatched, so a correct battle
        // should ignore the Z-Move request.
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
                    // The Z-Move request is still made before the attack choice, exactly as in the
                    // upgrade test. The check afterwards is that it had no effect.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // Unlike the upgrade tests, the attack is submitted through
                        // attackAutoTarget with the Smeargle and 1 as arguments.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A null lastAttack fails the test, since a move must have been used for the
                    // checks below to mean anything.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        return attack == null
                            ? TestResult.failure("The Smeargle does not appear to know any moves.")
                            : TestResult.failure("The Smeargle's last attack was null. It has the "
                            + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // A non-Bug base move keeps its own type when no Z-Move is made. A Bug-type
                    // result means the crystal changed the move anyway.
                    if (lastAttack.getType().is(Type.BUG)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName()
                            + ", should not be a Bug-type move.");
                    }

                    // isZ must stay false on the used attack.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". Its attack should not have been a Z-Move.");
                    }

                    // Both negative checks held: the attack kept its own type and was not a
                    // Z-Move.
                    return TestResult.success();
                }
            );
    }

    /**
     * Darkinium Z upgrade test. It uses the same steps as the Bug version: a random damaging move
     * whose Z-Move is Dark-type is given to a Smeargle holding Darkinium Z. The check is that it
     * became a Dark-type Black Hole Eclipse with the base move's category and the computed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDarkiniumZUpgradesDamagingDarkTypeMovesIntoBlackHoleEclipse(BattleTestHelper helper) {
        // Fills the Dark cache on first use. Later runs sample the stored list without querying
        // the registry again.
        if (allDamagingAttacksWithDarkZMoves.isEmpty()) {
            allDamagingAttacksWithDarkZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.DARK);
        }
        // The pick is unfiltered. Any damaging move with a Dark Z-Move must upgrade, including
        // ones the negative tests would re-draw.
        ImmutableAttack randomDamagingDarkMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithDarkZMoves);
        // Darkinium Z is the crystal under test. The drawn move is the Smeargle's only move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.DARKINIUM_Z.value())
            .moves(randomDamagingDarkMove.ofMutable())
            .build();
        // The same passive Kecleon target is used as elsewhere: Sleep Talk while awake, and a
        // Focus Sash to survive the hit.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
            .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                    // The Z-Move request precedes the attack choice within the single turn.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The recorded attack is read once and used by every check that follows.
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        // This slot-0 lookup only decides which failure message explains the
                        // missing attack.
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        return attack == null
                            ? TestResult.failure("The Smeargle does not appear to know any moves.")
                            : TestResult.failure("The Smeargle's last attack was null. It has the "
                            + attack.getMove().getAttackName() + " move in its moveset.");
                    }

                    // A plain Dark move fails here, before the type and identity checks.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.DARK)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Dark-type.");
                    }

                    // The exact Z-Move identity is Black Hole Eclipse.
                    if (!lastAttack.isAttack(AttackRegistry.BLACK_HOLE_ECLIPSE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                            + ". The Smeargle should have used Black Hole Eclipse.");
                    }

                    // The category must match the drawn base move, so physical stays physical and
                    // special stays special.
                    if (lastAttack.getAttackCategory() != randomDamagingDarkMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Black Hole Eclipse should be the same attack category as the random Dark-type move chosen.");
                    }

                    // Expected power starts from the drawn move's listed base power.
                    int basePower = randomDamagingDarkMove.getBasePower();
                    List<EffectBase> effects = randomDamagingDarkMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;

                            // A five-hit maximum triples the value. For example, 20 becomes 60,
                            // which expects 120 unless the move is Spike Cannon.
                            if(multipleHitEffect.maxHits == 5){
                                basePower *= 3;
                            }
                        }
                    }

                    // The Attack form is passed so that getZMovePower's by-name branches can match
                    // the drawn move.
                    int expectedPower = getZMovePower(randomDamagingDarkMove.ofMutable(), basePower);
                    // Any difference from the table fails, and the message names the base move for
                    // reproduction.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Black Hole Eclipse had a power of "
                            + lastAttack.movePower + " with " + randomDamagingDarkMove.getAttackName()
                            + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                }
            );
    }

    /**
     * Dragonium Z upgrade test. A random damaging move whose Z-Move is Dragon-type is given to a
     * Smeargle holding Dragonium Z. It must become a Dragon-type Devastating Drake with the base
     * move's category and the power getZMovePower gives.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragoniumZUpgradesDamagingDragonTypeMovesIntoDevastatingDrake(BattleTestHelper helper) {
        // Lazy fill of the Dragon cache. An empty list is treated as "not yet loaded".
        if (allDamagingAttacksWithDragonZMoves.isEmpty()) {
            allDamagingAttacksWithDragonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.DRAGON);
        }

        // Drawn without the isMoveToughToTest filter used by the negative tests.
        ImmutableAttack randomDamagingDragonMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithDragonZMoves);

        // Dragonium Z with the drawn move as the only entry in the moveset.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
                .moves(randomDamagingDragonMove.ofMutable())
                .build();

        // The Kecleon target with Focus Sash and Sleep Talk, as in the other type tests.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request comes first, then both attack choices, all within one
                    // full turn.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // A null lastAttack ends the test with one of two messages, depending on
                    // whether slot 0 holds a move.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    // The order of checks is Z flag, then type, then identity, then category, then
                    // power. The first mismatch is the one reported.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.DRAGON)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Dragon-type.");
                    }
                    // Identity check against Devastating Drake.
                    if (!lastAttack.isAttack(AttackRegistry.DEVASTATING_DRAKE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Devastating Drake.");
                    }
                    // The category must carry over from the drawn base move.
                    if (lastAttack.getAttackCategory() != randomDamagingDragonMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Devastating Drake should be the same attack category as the random Dragon-type move chosen.");
                    }

                    // This value feeds getZMovePower after the multi-hit adjustment below.
                    int basePower = randomDamagingDragonMove.getBasePower();
                    List<EffectBase> effects = randomDamagingDragonMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // Only maxHits exactly 5 counts. For example, a 15-power five-hit move
                            // is passed as 45 and expects 100.
                            if (multipleHitEffect.maxHits == 5) {
                                basePower = basePower * 3;
                            }
                        }
                    }
                    // The expected value is computed from the drawn move itself, not from the
                    // Z-Move that was used.
                    int expectedPower = getZMovePower(randomDamagingDragonMove.ofMutable(), basePower);

                    // movePower must match the expected power exactly.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Devastating Drake had a power of " + lastAttack.movePower + " with " + randomDamagingDragonMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Dragonium Z negative test. A damaging move whose Z-Move is not Dragon-type is drawn,
     * re-rolled past the effects isMoveToughToTest flags, and given to a Smeargle holding
     * Dragonium Z. It must be used as a plain non-Dragon move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDragoniumZDoesNotWorkWithNonDragonTypeMoves(BattleTestHelper helper) {
        // The NotOfType cache for Dragon is filled on the first run that finds it empty.
        if (allDamagingAttacksWithNoDragonZMoves.isEmpty()) {
            allDamagingAttacksWithNoDragonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.DRAGON);
        }

        // Re-roll until the chosen move is one this test can handle.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDragonZMoves);
        // Rejects moves with charging, semi-invulnerable, self-fainting, Bide, Sky Drop or Hidden
        // Power effects. Each pass draws again from the same list.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDragonZMoves);
        }

        // The crystal type and the move type are mismatched on purpose.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        // The Kecleon only needs to be present as a target, so Sleep Talk and the Focus Sash keep
        // it inert.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request is made as usual. The test is that it gets ignored.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // Submitted through attackAutoTarget with the Smeargle and 1, like the
                        // other negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // Without a recorded attack the negative checks cannot run, so the test fails
                    // instead of passing.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    // A Dragon-type result from a non-Dragon base move means the crystal converted
                    // it.
                    if (lastAttack.getType().is(Type.DRAGON)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Dragon-type move.");
                    }
                    // isZ must stay false.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Fairium Z upgrade test. A random damaging move with a Fairy Z-Move is given to a Smeargle
     * holding Fairium Z. It must become a Fairy-type Twinkle Tackle with matching category and the
     * computed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFairiumZUpgradesDamagingFairyTypeMovesIntoTwinkleTackle(BattleTestHelper helper) {
        // Lazy fill of the Fairy cache from AttackRegistry.
        if (allDamagingAttacksWithFairyZMoves.isEmpty()) {
            allDamagingAttacksWithFairyZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FAIRY);
        }

        // Unfiltered random draw. A failure names the drawn move.
        ImmutableAttack randomDamagingFairyMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFairyZMoves);

        // The Smeargle holds Fairium Z and knows only the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FAIRIUM_Z.value())
                .moves(randomDamagingFairyMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request is followed by both attack choices in one turn.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // This branch only chooses the failure wording when no attack was recorded.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    // The first required property is that the used attack is a Z-Move.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Fairy-type.");
                    }
                    // The attack must be Twinkle Tackle specifically.
                    if (!lastAttack.isAttack(AttackRegistry.TWINKLE_TACKLE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Twinkle Tackle.");
                    }
                    // The category must match the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingFairyMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Twinkle Tackle should be the same attack category as the random Fairy-type move chosen.");
                    }

                    // Starting value for the power lookup.
                    int basePower = randomDamagingFairyMove.getBasePower();
                    List<EffectBase> effects = randomDamagingFairyMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // Five-hit moves are passed at triple power, for example 25 to 75,
                            // which expects 140.
                            if (multipleHitEffect.maxHits == 5) {
                                basePower = basePower * 3;
                            }
                        }
                    }
                    // The expected power comes from getZMovePower's ordered branch table.
                    int expectedPower = getZMovePower(randomDamagingFairyMove.ofMutable(), basePower);

                    // Exact equality against the recorded movePower.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Twinkle Tackle had a power of " + lastAttack.movePower + " with " + randomDamagingFairyMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Darkinium Z negative test. A damaging move whose Z-Move is not Dark-type, re-drawn past the
     * flagged effects, must be used as a plain non-Dark, non-Z attack despite the Z-Move request.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDarkiniumZDoesNotWorkWithNonDarkTypeMoves(BattleTestHelper helper) {
        // Filled from the NotOfType query on first use.
        if (allDamagingAttacksWithNoDarkZMoves.isEmpty()) {
            allDamagingAttacksWithNoDarkZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.DARK);
        }

        // Re-roll until the chosen move is one this test can handle.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDarkZMoves);
        // The loop ends only on a move that none of the eight effect checks in isMoveToughToTest
        // match.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDarkZMoves);
        }

        // Darkinium Z paired with a move of another Z type.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DARKINIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request is made. A correct battle ignores it for this move.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // Same attackAutoTarget call as the other negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // A null attack is treated as a failure, never as a pass.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    // A non-Dark base move must not come out Dark-type.
                    if (lastAttack.getType().is(Type.DARK)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Dark-type move.");
                    }
                    // The attack must not be flagged as a Z-Move.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Electrium Z upgrade test. A random damaging move with an Electric Z-Move is given to a
     * Smeargle holding Electrium Z. It must become an Electric-type Gigavolt Havoc with matching
     * category and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testElectriumZUpgradesDamagingElectricTypeMovesIntoGigavoltHavoc(BattleTestHelper helper) {
        // Electric cache, loaded from the registry the first time it is found empty.
        if (allDamagingAttacksWithElectricZMoves.isEmpty()) {
            allDamagingAttacksWithElectricZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.ELECTRIC);
        }

        // Unfiltered draw from the cached list.
        ImmutableAttack randomDamagingElectricMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithElectricZMoves);

        // Electrium Z with the drawn move as the only move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ELECTRIUM_Z.value())
                .moves(randomDamagingElectricMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The turn runs with the Z-Move requested before the attack choice.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // Slot 0 of the moveset is read only to word the failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    // The Z flag must be set.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Electric-type.");
                    }
                    // The Z-Move must be Gigavolt Havoc.
                    if (!lastAttack.isAttack(AttackRegistry.GIGAVOLT_HAVOC)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Gigavolt Havoc.");
                    }
                    // The category carries over from the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingElectricMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Gigavolt Havoc should be the same attack category as the random Electric-type move chosen.");
                    }

                    // Listed base power before the multi-hit tripling.
                    int basePower = randomDamagingElectricMove.getBasePower();
                    List<EffectBase> effects = randomDamagingElectricMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // Five-hit moves are tripled, and moves with any other maxHits keep
                            // their value.
                            if (multipleHitEffect.maxHits == 5) {
                                basePower = basePower * 3;
                            }
                        }
                    }
                    // getZMovePower matches by name through the Attack form. For example, a passed
                    // value of 65 for an unnamed move expects 120.
                    int expectedPower = getZMovePower(randomDamagingElectricMove.ofMutable(), basePower);

                    // Exact comparison with the recorded movePower.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Gigavolt Havoc had a power of " + lastAttack.movePower + " with " + randomDamagingElectricMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Electrium Z negative test. A damaging move whose Z-Move is not Electric-type, filtered
     * through isMoveToughToTest, must stay a plain non-Electric move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testElectriumZDoesNotWorkWithNonElectricTypeMoves(BattleTestHelper helper) {
        // The NotOfType cache for Electric is filled on first use.
        if (allDamagingAttacksWithNoElectricZMoves.isEmpty()) {
            allDamagingAttacksWithNoElectricZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.ELECTRIC);
        }

        // Re-roll until the chosen move is one this test can handle.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoElectricZMoves);
        // Re-draws until the move has none of the flagged effects.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoElectricZMoves);
        }

        // Electrium Z held with a mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ELECTRIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request is followed by the attack, which the crystal should not
                    // alter.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // Uses attackAutoTarget, like every negative test in this class.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // No recorded attack ends the test as a failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    // An Electric-type result would mean the crystal converted a non-Electric
                    // move.
                    if (lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Electric-type move.");
                    }
                    // The Z flag must remain false.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Fairium Z negative test. A damaging move whose Z-Move is not Fairy-type, re-drawn past the
     * flagged effects, must be used without becoming Fairy-type or a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFairiumZDoesNotWorkWithNonFairyTypeMoves(BattleTestHelper helper) {
        // The Fairy NotOfType cache is filled from the registry when empty.
        if (allDamagingAttacksWithNoFairyZMoves.isEmpty()) {
            allDamagingAttacksWithNoFairyZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FAIRY);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFairyZMoves);

        // Keeps drawing while isMoveToughToTest returns true.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFairyZMoves);
        }

        // Fairium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FAIRIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // The participant here gets an explicit one-element array instead of the Pokémon directly.
        // The battle has the same single Pokémon per side either way.
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        // The battle future is stored in a local before thenApply. This changes only the layout,
        // not the order of execution.
        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            // The usual turn: Z-Move request, attack choice, and the Kecleon's Sleep Talk.
            controller.takeFullTurn(() -> {
                player1.useZMove();
                // The same attackAutoTarget arguments as the other negative tests.
                player1.attackAutoTarget(smeargle, 1);
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            // A missing attack fails, with the message chosen by slot 0.
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The Fairy type must not appear on a non-Fairy base move.
            if (lastAttack.getType().is(Type.FAIRY)) {
                return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove()
                        .getAttackName() + ", should not be a Fairy-type move.");
            }

            // isZ must stay false.
            if (lastAttack.isZ) {
                return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should " +
                        "not have been a Z-Move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Fightinium Z upgrade test. A random damaging move with a Fighting Z-Move is given to a
     * Smeargle holding Fightinium Z. It must become a Fighting-type All-Out Pummeling with
     * matching category and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFightiniumZUpgradesDamagingFightingTypeMovesIntoAllOutPummeling(BattleTestHelper helper) {
        // Fighting cache, filled on the first run that finds it empty.
        if (allDamagingAttacksWithFightingZMoves.isEmpty()) {
            allDamagingAttacksWithFightingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FIGHTING);
        }

        // Drawn without filtering. Any move in the list is expected to upgrade.
        ImmutableAttack randomDamagingFightingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFightingZMoves);

        // Fightinium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIGHTINIUM_Z.value())
                .moves(randomDamagingFightingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Each side gets a one-element array, as in the Fairy negative test.
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            // The Z-Move request comes before the attack choice in the one turn played.
            controller.takeFullTurn(() -> {
                player1.useZMove();
                player1.attackAuto();
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            // The null branch only explains the failure.
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // A non-Z use of the base move fails here.
            if (!lastAttack.isZ) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
            }

            if (!lastAttack.getType().is(Type.FIGHTING)) {
                return TestResult.failure("The Smeargle's Z-Move should be Fighting-type.");
            }

            // The identity must be All-Out Pummeling.
            if (!lastAttack.isAttack(AttackRegistry.ALL_OUT_PUMMELING)) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". The Smeargle should have used All-Out Pummeling.");
            }

            // The category carries over from the drawn move.
            if (lastAttack.getAttackCategory() != randomDamagingFightingMove.getAttackCategory()) {
                return TestResult.failure("The Smeargle's All-Out Pummeling should be the same attack category as the random Fighting-type move chosen.");
            }

            // Listed base power.
            int basePower = randomDamagingFightingMove.getBasePower();

            List<EffectBase> effects = randomDamagingFightingMove.effects;
            for (EffectBase effect : effects) {
                if (effect instanceof MultipleHit) {
                    MultipleHit multipleHitEffect = (MultipleHit) effect;
                    // Five-hit moves are tripled before the lookup. For example, 18 becomes 54,
                    // which expects 100.
                    if (multipleHitEffect.maxHits == 5) {
                        basePower = basePower * 3;
                    }
                }
            }

            // Looked up through the ordered branches of getZMovePower.
            int expectedPower = getZMovePower(randomDamagingFightingMove.ofMutable(), basePower);

            // movePower must equal the expected value.
            if (lastAttack.movePower != expectedPower) {
                return TestResult.failure("The Smeargle's All-Out Pummeling had a power of "
                        + lastAttack.movePower + " with " + randomDamagingFightingMove.getAttackName() + " as its base " +
                        "move, but we expected a power of "
                        + expectedPower + ".");
            }

            return TestResult.success();
        });
    }

    /**
     * Fightinium Z negative test. A non-Fighting Z-Move move, filtered through isMoveToughToTest,
     * must be used as a plain non-Fighting, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFightiniumZDoesNotWorkWithNonFightingTypeMoves(BattleTestHelper helper) {
        // The NotOfType cache for Fighting is filled on first use.
        if (allDamagingAttacksWithNoFightingZMoves.isEmpty()) {
            allDamagingAttacksWithNoFightingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FIGHTING);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFightingZMoves);

        // Re-draws past moves with the flagged effects.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFightingZMoves);
        }

        // Fightinium Z paired with a move of another Z type.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIGHTINIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            // The Z-Move request is made and is expected to be ignored.
            controller.takeFullTurn(() -> {
                player1.useZMove();
                // Submitted through attackAutoTarget, as in the other negative tests.
                player1.attackAutoTarget(smeargle, 1);
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            // Without a recorded attack the test fails.
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The result must not be Fighting-type.
            if (lastAttack.getType().is(Type.FIGHTING)) {
                return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove()
                        .getAttackName() + ", should not be a Fighting-type move.");
            }

            // The result must not be a Z-Move.
            if (lastAttack.isZ) {
                return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should " +
                        "not have been a Z-Move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Firium Z upgrade test. A random damaging move with a Fire Z-Move is given to a Smeargle
     * holding Firium Z. It must become a Fire-type Inferno Overdrive with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFiriumZUpgradesDamagingFireTypeMovesIntoInfernoOverdrive(BattleTestHelper helper) {
        // Fire cache, loaded once when found empty.
        if (allDamagingAttacksWithFireZMoves.isEmpty()) {
            allDamagingAttacksWithFireZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FIRE);
        }

        // Unfiltered random draw.
        ImmutableAttack randomDamagingFireMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFireZMoves);

        // Firium Z with the drawn move as the only move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIRIUM_Z.value())
                .moves(randomDamagingFireMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            // The Z-Move request precedes the attack choice.
            controller.takeFullTurn(() -> {
                player1.useZMove();
                player1.attackAuto();
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            // Slot 0 is used only for the failure wording.
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The Z flag is checked first.
            if (!lastAttack.isZ) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
            }

            if (!lastAttack.getType().is(Type.FIRE)) {
                return TestResult.failure("The Smeargle's Z-Move should be Fire-type.");
            }

            // The attack must be Inferno Overdrive.
            if (!lastAttack.isAttack(AttackRegistry.INFERNO_OVERDRIVE)) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Inferno Overdrive.");
            }

            // The category carries over from the base move.
            if (lastAttack.getAttackCategory() != randomDamagingFireMove.getAttackCategory()) {
                return TestResult.failure("The Smeargle's Inferno Overdrive should be the same attack category as the random Fire-type move chosen.");
            }

            // Base power before the multi-hit adjustment.
            int basePower = randomDamagingFireMove.getBasePower();

            List<EffectBase> effects = randomDamagingFireMove.effects;
            for (EffectBase effect : effects) {
                if (effect instanceof MultipleHit) {
                    MultipleHit multipleHitEffect = (MultipleHit) effect;
                    // Only maxHits of 5 triples the value.
                    if (multipleHitEffect.maxHits == 5) {
                        basePower = basePower * 3;
                    }
                }
            }

            // The expected power from the ordered table. For example, 85 for an unnamed move
            // expects 160.
            int expectedPower = getZMovePower(randomDamagingFireMove.ofMutable(), basePower);

            // Exact match required.
            if (lastAttack.movePower != expectedPower) {
                return TestResult.failure("The Smeargle's Inferno Overdrive had a power of "
                        + lastAttack.movePower + " with " + randomDamagingFireMove.getAttackName() + " as its base " +
                        "move, but we expected a power of "
                        + expectedPower + ".");
            }

            return TestResult.success();
        });
    }

    /**
     * Firium Z negative test. A non-Fire Z-Move move, re-drawn past the flagged effects, must stay
     * a plain non-Fire, non-Z attack under a Z-Move request.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFiriumZDoesNotWorkWithNonFireTypeMoves(BattleTestHelper helper) {
        // The NotOfType cache for Fire is filled on first use.
        if (allDamagingAttacksWithNoFireZMoves.isEmpty()) {
            allDamagingAttacksWithNoFireZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FIRE);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFireZMoves);

        // The loop exits only on a move that isMoveToughToTest accepts as testable.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFireZMoves);
        }

        // Firium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIRIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            // The usual turn with a Z-Move request that should have no effect.
            controller.takeFullTurn(() -> {
                player1.useZMove();
                // Same attackAutoTarget call as the other negative tests.
                player1.attackAutoTarget(smeargle, 1);
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            // A missing attack is a failure.
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // A Fire type on the result means the crystal converted the move.
            if (lastAttack.getType().is(Type.FIRE)) {
                return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove()
                        .getAttackName() + ", should not be a Fire-type move.");
            }

            // isZ must stay false.
            if (lastAttack.isZ) {
                return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should " +
                        "not have been a Z-Move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Flyinium Z upgrade test. A random damaging move with a Flying Z-Move is given to a Smeargle
     * holding Flyinium Z. It must become a Flying-type Supersonic Skystrike with matching category
     * and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyiniumZUpgradesDamagingFlyingTypeMovesIntoSupersonicSkystrike(BattleTestHelper helper) {
        // Flying cache, loaded from the registry on first use.
        if (allDamagingAttacksWithFlyingZMoves.isEmpty()) {
            allDamagingAttacksWithFlyingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FLYING);
        }

        // Unfiltered draw. A failure names the drawn move.
        ImmutableAttack randomDamagingFlyingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFlyingZMoves);

        // Flyinium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value())
                .moves(randomDamagingFlyingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            // One turn with the Z-Move requested first.
            controller.takeFullTurn(() -> {
                player1.useZMove();
                player1.attackAuto();
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            // Slot 0 only decides the failure message.
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // Z flag check.
            if (!lastAttack.isZ) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
            }

            if (!lastAttack.getType().is(Type.FLYING)) {
                return TestResult.failure("The Smeargle's Z-Move should be Flying-type.");
            }

            // Identity check against Supersonic Skystrike.
            if (!lastAttack.isAttack(AttackRegistry.SUPERSONIC_SKYSTRIKE)) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Supersonic Skystrike.");
            }

            // The category carries over from the base move.
            if (lastAttack.getAttackCategory() != randomDamagingFlyingMove.getAttackCategory()) {
                return TestResult.failure("The Smeargle's Supersonic Skystrike should be the same attack category as the random Flying-type move chosen.");
            }

            // Listed base power.
            int basePower = randomDamagingFlyingMove.getBasePower();

            List<EffectBase> effects = randomDamagingFlyingMove.effects;
            for (EffectBase effect : effects) {
                if (effect instanceof MultipleHit) {
                    MultipleHit multipleHitEffect = (MultipleHit) effect;
                    // Five-hit moves are tripled, for example 20 to 60, which expects 120.
                    if (multipleHitEffect.maxHits == 5) {
                        basePower = basePower * 3;
                    }
                }
            }

            // Table lookup through getZMovePower.
            int expectedPower = getZMovePower(randomDamagingFlyingMove.ofMutable(), basePower);

            // movePower must match exactly.
            if (lastAttack.movePower != expectedPower) {
                return TestResult.failure("The Smeargle's Supersonic Skystrike had a power of "
                        + lastAttack.movePower + " with " + randomDamagingFlyingMove.getAttackName() + " as its base " +
                        "move, but we expected a power of "
                        + expectedPower + ".");
            }

            return TestResult.success();
        });
    }

    /**
     * Flyinium Z negative test. A non-Flying Z-Move move, filtered by isMoveToughToTest, must be
     * used as a plain non-Flying, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyiniumZDoesNotWorkWithNonFlyingTypeMoves(BattleTestHelper helper) {

        // The class-qualified field access reaches the same static cache as the unqualified form
        // used elsewhere. It is filled when found empty.
        if (ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FLYING);
        }

        //This gets a random damaging move with a Z-Move not of the Flying type and tests it. If the move is too tough to test, it tries again.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves);


        // The loop body is a single unbraced statement, the re-draw. Any line added to the body
        // needs braces.
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves);


        //Creates a Smeargle with a Flyinium Z held item and the random damaging Non-Flying type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // Each side gets a single Pokémon.
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Tries to use a Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z-Move request goes in before the attack, as in the other tests.
                        player1.useZMove();
                        // The usual attackAutoTarget arguments for negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // A missing attack fails, with wording from slot 0.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test for type: the attack should not be Flying-type.
                    if (lastAttack.getType().is(Type.FLYING)) {
                        // The failure message names the attack that came out Flying-type.
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Flying-type move.");
                    }


                    //test that it did not use a Z move
                    if (lastAttack.isZ) {
                        // The failure message names the attack wrongly flagged as a Z-Move.
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }


                    // Both negative checks passed.
                    return TestResult.success();
                });
    }

    /**
     * Ghostium Z upgrade test. A random damaging move with a Ghost Z-Move is given to a Smeargle
     * holding Ghostium Z. It must become a Ghost-type Never-Ending Nightmare with matching
     * category and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGhostiumZUpgradesDamagingGhostTypeMovesIntoNeverEndingNightmare(BattleTestHelper helper) {

        // Ghost cache, filled once when empty.
        if (ZCrystalTests.allDamagingAttacksWithGhostZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithGhostZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.GHOST);
        }

        //This gets a random damaging Ghost-type move and tests it.
        ImmutableAttack randomDamagingGhostMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithGhostZMoves);


        //Creates a Smeargle with a Ghostium Z held item and the random Ghost-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GHOSTIUM_Z.value())
                .moves(randomDamagingGhostMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();


        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // Each side gets a single Pokémon, with the Smeargle as the first participant whose
        // wrapper is read.
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Uses Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z-Move request comes before the attack choice.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // Slot 0 only words the failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test that it did use a Z move
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }


                    //test for type: it should be of ghost type
                    if (!lastAttack.getType().is(Type.GHOST)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Ghost-type.");
                    }


                    // The if has no braces, so only the return below belongs to it.
                    if (!lastAttack.isAttack(AttackRegistry.NEVER_ENDING_NIGHTMARE))
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Never-Ending nightmare.");

                    // The category carries over from the drawn move.
                    if (lastAttack.getAttackCategory() != randomDamagingGhostMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Never-Ending nightmare should be the same attack category as the random Ghost-type move chosen.");
                    }

                    //Moves hitting up to five times count with triple base power
                    int basePower = randomDamagingGhostMove.getBasePower();
                    List<EffectBase> effects = randomDamagingGhostMove.effects;
                    for (EffectBase effect : effects) {
                        // Pattern-matching instanceof binds multipleHitEffect directly, replacing
                        // the separate cast used in the older tests. The logic is the same.
                        if (effect instanceof MultipleHit multipleHitEffect) {
                            // Five-hit moves are tripled, for example 25 to 75, which expects 140.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    // Same static lookup, qualified by the class name.
                    int expectedPower = ZCrystalTests.getZMovePower(randomDamagingGhostMove.ofMutable(), basePower);

                    // Exact match against movePower.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Never-Ending nightmare had a power of " + lastAttack.movePower + " with " + randomDamagingGhostMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }


                    return TestResult.success();
                });
    }

    /**
     * Ghostium Z negative test. A non-Ghost Z-Move move, filtered by isMoveToughToTest, must stay
     * a plain non-Ghost, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGhostiumZDoesNotWorkWithNonGhostTypeMoves(BattleTestHelper helper) {

        // The NotOfType cache for Ghost is filled on first use.
        if (ZCrystalTests.allDamagingAttacksWithNoGhostZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithNoGhostZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.GHOST);
        }

        //This gets a random damaging move with a Z-Move not of the Ghost type and tests it. If the move is too tough to test, it tries again.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGhostZMoves);


        // The unbraced loop re-draws until the move is testable.
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGhostZMoves);


        //Creates a Smeargle with a Ghostium Z held item and the random damaging Non-Ghost type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GHOSTIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // One Pokémon per side.
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Tries to use a Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z-Move request is made and should be ignored.
                        player1.useZMove();
                        // attackAutoTarget with the Smeargle and 1, as in the other negative
                        // tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // A missing attack is a failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test for type: the attack should not be Ghost-type.
                    if (lastAttack.getType().is(Type.GHOST)) {
                        // The failure message names the move that came out Ghost-type.
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Ghost-type move.");
                    }


                    //test that it did not use a Z move
                    if (lastAttack.isZ) {
                        // The failure message names the move wrongly flagged as a Z-Move.
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }


                    return TestResult.success();
                });
    }

    /**
     * Grassium Z upgrade test. A random damaging move with a Grass Z-Move is given to a Smeargle
     * holding Grassium Z. It must become a Grass-type Bloom Doom with matching category and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrassiumZUpgradesDamagingGrassTypeMovesIntoBloomDoom(BattleTestHelper helper) {

        // Grass cache, loaded once when empty.
        if (ZCrystalTests.allDamagingAttacksWithGrassZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithGrassZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.GRASS);
        }

        //This gets a random damaging Grass-type move and tests it.
        ImmutableAttack randomDamagingGrassMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithGrassZMoves);


        //Creates a Smeargle with a Grassium Z held item and the random Grass-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GRASSIUM_Z.value())
                .moves(randomDamagingGrassMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();


        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // One Pokémon per side.
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Uses Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z-Move request precedes the attack choice.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // Slot 0 only words the failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test that it did use a Z move
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }


                    //test for type: it should be of Grass type
                    if (!lastAttack.getType().is(Type.GRASS)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Grass-type.");
                    }


                    // An unbraced if, so only the following return is conditional.
                    if (!lastAttack.isAttack(AttackRegistry.BLOOM_DOOM))
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Bloom Doom.");


                    // The category must match the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingGrassMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Bloom Doom should be the same attack category as the random Grass-type move chosen.");
                    }

                    //Moves hitting up to five times count with triple base power
                    int basePower = randomDamagingGrassMove.getBasePower();
                    List<EffectBase> effects = randomDamagingGrassMove.effects;
                    for (EffectBase effect : effects) {
                        // Pattern-matching instanceof, equivalent to the cast in the older tests.
                        if (effect instanceof MultipleHit multipleHitEffect) {
                            // Five-hit moves are tripled. Any other maxHits leaves the value as
                            // listed.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    // getZMovePower lookup. For example, 105 for an unnamed move expects 180.
                    int expectedPower = ZCrystalTests.getZMovePower(randomDamagingGrassMove.ofMutable(), basePower);

                    // Exact movePower comparison.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Bloom Doom had a power of " + lastAttack.movePower + " with " + randomDamagingGrassMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }


                    return TestResult.success();
                });
    }

    /**
     * Grassium Z negative test. A non-Grass Z-Move move, re-drawn past flagged effects, must stay
     * a plain non-Grass, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrassiumZDoesNotWorkWithNonGrassTypeMoves(BattleTestHelper helper) {

        // The Grass NotOfType cache is filled when empty.
        if (ZCrystalTests.allDamagingAttacksWithNoGrassZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithNoGrassZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.GRASS);
        }

        //This gets a random damaging move with a Z-Move for a different type and tests it. If the move is too tough to test, it tries again.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGrassZMoves);


        // The unbraced re-draw loop over the same cached list.
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGrassZMoves);


        //Creates a Smeargle with a Grassium Z held item and the random damaging Non-Grass-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GRASSIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // One Pokémon per side.
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Tries to use a Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z-Move request is made but should be ignored.
                        player1.useZMove();
                        // The same attackAutoTarget call as the other negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // A missing attack fails.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test for type: the attack should not be Grass-type.
                    if (lastAttack.getType().is(Type.GRASS)) {
                        // The failure message names the move that came out Grass-type.
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Grass-type move.");
                    }


                    //test that it did not use a Z move
                    if (lastAttack.isZ) {
                        // The failure message names the move wrongly flagged as a Z-Move.
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }


                    return TestResult.success();
                });
    }

    /**
     * Groundium Z upgrade test. A random damaging move with a Ground Z-Move is given to a Smeargle
     * holding Groundium Z. It must become a Ground-type Tectonic Rage with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGroundiumZUpgradesDamagingGroundTypeMovesIntoTectonicRage(BattleTestHelper helper) {

        // Ground cache, filled when empty.
        if (ZCrystalTests.allDamagingAttacksWithGroundZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithGroundZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.GROUND);
        }
        //This gets a random damaging Ground-type move and tests it.
        ImmutableAttack randomDamagingGroundMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithGroundZMoves);


        //Creates a Smeargle with a Groundium Z held item and the random Ground-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GROUNDIUM_Z.value())
                .moves(randomDamagingGroundMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();


        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // One Pokémon per side.
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Uses Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z-Move request comes first in the turn.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // Slot 0 only chooses the failure wording.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test that it did use a Z move
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }


                    //test for type: it should be of Ground type
                    if (!lastAttack.getType().is(Type.GROUND)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Ground-type.");
                    }


                    // An unbraced if guards only the next return.
                    if (!lastAttack.isAttack(AttackRegistry.TECTONIC_RAGE))
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Tectonic Rage.");


                    // The category carries over from the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingGroundMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Tectonic Rage should be the same attack category as the random Ground-type move chosen.");
                    }

                    //Moves hitting up to five times count with triple base power
                    int basePower = randomDamagingGroundMove.getBasePower();
                    List<EffectBase> effects = randomDamagingGroundMove.effects;
                    for (EffectBase effect : effects) {
                        // Pattern-matching instanceof, with the same logic as the older explicit
                        // cast.
                        if (effect instanceof MultipleHit multipleHitEffect) {
                            // For example, a 20-power five-hit move is passed as 60, expecting
                            // 120.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    // Lookup through the ordered branches.
                    int expectedPower = ZCrystalTests.getZMovePower(randomDamagingGroundMove.ofMutable(), basePower);

                    // Exact movePower match.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Tectonic Rage had a power of " + lastAttack.movePower + " with " + randomDamagingGroundMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }


                    return TestResult.success();
                });
    }

    /**
     * Groundium Z negative test. A non-Ground Z-Move move, filtered by isMoveToughToTest, must be
     * used as a plain non-Ground, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGroundiumZDoesNotWorkWithNonGroundTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Ground-type.
        if (allDamagingAttacksWithNoGroundZMoves.isEmpty()) 
        {
            // Filled from the NotOfType query on first use.
            allDamagingAttacksWithNoGroundZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.GROUND);
        }

        // The first draw. The loop below may replace it.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoGroundZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Each re-draw is independent, so the same tough move can be drawn repeatedly before a
            // testable one appears.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoGroundZMoves);
        }

        // Groundium Z with the mismatched move as the only move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.GROUNDIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The usual turn with a Z-Move request that should have no effect.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            // The attack goes through attackAutoTarget, like the other negative
                            // tests.
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // This test joins the checks in one if / else-if chain. Every branch
                        // returns, so it behaves like separate ifs, with the null case first.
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
                        
                        // Neither negative condition was met.
                        return TestResult.success();
                     });
    }

    /**
     * Icium Z upgrade test. A random damaging move with an Ice Z-Move is given to a Smeargle
     * holding Icium Z. It must become an Ice-type Subzero Slammer with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIciumZUpgradesDamagingIceTypeMovesIntoSubzeroSlammer(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that has an ice Z-Move.
        if (allDamagingAttacksWithIceZMoves.isEmpty()) 
        {
            // Ice cache, loaded once when empty.
            allDamagingAttacksWithIceZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.ICE);
        }

        // Unfiltered random draw.
        ImmutableAttack randomDamagingIceMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithIceZMoves);

        // Icium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.ICIUM_Z.value()).moves(randomDamagingIceMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The Z-Move request comes before the attack choice.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            player1.attackAuto();
                            player2.attackAuto();
                        });

                        // Making sure that Smeargle's used Z-Move was Subzero Slammer, since it should upgrade.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // The whole verification before the power check is one if / else-if chain.
                        // Each branch returns, so the power check below runs only when every
                        // earlier condition passed.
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
                            return TestResult.failure("The Smeargle's Subzero Slammer should be the same attack category as the random Ice-type move " +
                                                      "chosen.");
                        }

                        // Checking that the power of the Subzero Slammer matches how strong it should be (depending on base move's power).
                        int basePower = randomDamagingIceMove.getBasePower();

                        // Upping power accordingly if this move can hit up to five times.
                        for (EffectBase effect : randomDamagingIceMove.effects)
                        {
                            // The older explicit-cast form of the multi-hit check.
                            if (effect instanceof MultipleHit)
                            {
                                MultipleHit multipleHitEffect = (MultipleHit) effect;
                                // Only a five-hit maximum triples the value.
                                if (multipleHitEffect.maxHits == 5)
                                {
                                    basePower *= 3;
                                }
                            }
                        }

                        // For example, a passed value of 75 expects 140.
                        int expectedPower = getZMovePower(randomDamagingIceMove.ofMutable(), basePower);
                        // Exact movePower match.
                        if (lastAttack.movePower != expectedPower)
                        {
                            return TestResult.failure("The Smeargle's Subzero Slammer had a power of " + lastAttack.movePower + " with " +
                                                      randomDamagingIceMove.getAttackName() + " as its base move, but we expected a power of " +
                                                      expectedPower + ".");
                        }
                        
                        return TestResult.success();
                     });
    }

    /**
     * Icium Z negative test. A non-Ice Z-Move move, filtered by isMoveToughToTest, must stay a
     * plain non-Ice, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIciumZDoesNotWorkWithNonIceTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Ice-type.
        if (allDamagingAttacksWithNoIceZMoves.isEmpty()) 
        {
            // The NotOfType cache for Ice is filled on first use.
            allDamagingAttacksWithNoIceZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.ICE);
        }

        // The first draw, which may be replaced below.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoIceZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Re-draws while the move has a flagged effect.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoIceZMoves);
        }

        // Icium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.ICIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The Z-Move request should be ignored for this move.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            // Submitted through attackAutoTarget, as in the other negative tests.
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // An if / else-if chain in which every branch returns, starting with the
                        // missing-attack case.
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
                        
                        // Passed both negative checks.
                        return TestResult.success();
                     });
    }

    /**
     * Normalium Z upgrade test. A random damaging move with a Normal Z-Move is given to a Smeargle
     * holding Normalium Z. It must become a Normal-type Breakneck Blitz with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNormaliumZUpgradesDamagingNormalTypeMovesIntoBreakneckBlitz(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that has a Normal Z-Move.
        if (allDamagingAttacksWithNormalZMoves.isEmpty()) 
        {
            // Normal cache, filled once when empty.
            allDamagingAttacksWithNormalZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.NORMAL);
        }

        // Unfiltered draw from the cached list.
        ImmutableAttack randomDamagingNormalMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNormalZMoves);

        // Normalium Z with the drawn move as the only move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.NORMALIUM_Z.value()).moves(
                                 randomDamagingNormalMove.ofMutable()).build();
        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The Z-Move request precedes the attack choice.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            player1.attackAuto();
                            player2.attackAuto();
                        });

                        // Making sure that Smeargle's used Z-Move was Breakneck Blitz, since it should upgrade.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // The returning if / else-if chain. The power check runs only if no branch
                        // returned.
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
                            // The explicit-cast form of the multi-hit check.
                            if (effect instanceof MultipleHit)
                            {
                                MultipleHit multipleHitEffect = (MultipleHit) effect;
                                // A five-hit maximum triples the value, for example 15 to 45,
                                // which expects 100.
                                if (multipleHitEffect.maxHits == 5)
                                {
                                    basePower *= 3;
                                }
                            }
                        }

                        // Table lookup, with by-name matches through the Attack form.
                        int expectedPower = getZMovePower(randomDamagingNormalMove.ofMutable(), basePower);
                        // Exact movePower match.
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
     * Normalium Z negative test. A non-Normal Z-Move move, re-drawn past flagged effects, must
     * stay a plain non-Normal, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNormaliumZDoesNotWorkWithNonNormalTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Normal-type.
        if (allDamagingAttacksWithNoNormalZMoves.isEmpty()) 
        {
            // The Normal NotOfType cache is filled on first use.
            allDamagingAttacksWithNoNormalZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.NORMAL);
        }

        // The initial draw.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoNormalZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // An independent re-draw from the same list on each pass.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoNormalZMoves);
        }

        // Normalium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.NORMALIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The usual turn with an ignored Z-Move request.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            // The same attackAutoTarget call as the other negative tests.
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // Every branch of this chain returns, with the missing-attack case handled
                        // first.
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
                        
                        // Both checks passed.
                        return TestResult.success();
                     });
    }

    /**
     * Poisonium Z upgrade test. A random damaging move with a Poison Z-Move is given to a Smeargle
     * holding Poisonium Z. It must become a Poison-type Acid Downpour with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPoisoniumZUpgradesDamagingPoisonTypeMovesIntoAcidDownpour(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that has a Poison Z-Move.
        if (allDamagingAttacksWithPoisonZMoves.isEmpty()) 
        {
            // Poison cache, filled once when empty.
            allDamagingAttacksWithPoisonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.POISON);
        }

        // Unfiltered draw.
        ImmutableAttack randomDamagingPoisonMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithPoisonZMoves);

        // Poisonium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.POISONIUM_Z.value()).moves(
                                 randomDamagingPoisonMove.ofMutable()).build();
        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The Z-Move request comes first.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            player1.attackAuto();
                            player2.attackAuto();
                        });

                        // Making sure that Smeargle's used Z-Move was Acid Downpour, since it should upgrade.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // Returning if / else-if chain. Each branch ends the test on its first
                        // mismatch.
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
                            // The explicit-cast multi-hit check.
                            if (effect instanceof MultipleHit)
                            {
                                MultipleHit multipleHitEffect = (MultipleHit) effect;
                                // Five-hit moves are tripled. For example, 25 becomes 75, which
                                // expects 140.
                                if (multipleHitEffect.maxHits == 5)
                                {
                                    basePower *= 3;
                                }
                            }
                        }

                        // Ordered-table lookup.
                        int expectedPower = getZMovePower(randomDamagingPoisonMove.ofMutable(), basePower);
                        // Exact movePower match.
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
     * Poisonium Z negative test. A non-Poison Z-Move move, filtered by isMoveToughToTest, must
     * stay a plain non-Poison, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPoisoniumZDoesNotWorkWithNonPoisonTypeMoves(BattleTestHelper helper) 
    {
        // Grabbing a random damaging move that doesn't have a Z-Move that is Poison-type.
        if (allDamagingAttacksWithNoPoisonZMoves.isEmpty()) 
        {
            // Filled from the NotOfType query on first use.
            allDamagingAttacksWithNoPoisonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.POISON);
        }

        // The initial draw.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPoisonZMoves);

        // Trying again if it's too tough to test.
        while (isMoveToughToTest(randomDamagingMove)) 
        {
            // Re-draws while the move has a flagged effect.
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPoisonZMoves);
        }

        // Poisonium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).heldItem((HeldItem) ItemRegistration.POISONIUM_Z.value()).moves(randomDamagingMove.ofMutable()).build();

        // Kecleon holds a Focus Sash and only knows Sleep Talk.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // One Pokémon per side.
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .noCrits()
                     .start()
                     .thenApply(controller -> 
                     {
                        // The Z-Move request should have no effect for this move.
                        controller.takeFullTurn(() ->
                        {
                            player1.useZMove();
                            // Submitted through attackAutoTarget, as in the other negative tests.
                            player1.attackAutoTarget(smeargle, 1);
                            player2.attackAuto();
                        });

                        // Ensuring that Smeargle's attack was not a Z-Move, since the Z-Crystal should not have worked.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        // Returning chain, with the missing-attack case first.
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
                        
                        // Both checks passed.
                        return TestResult.success();
                     });
    }

    /**
     * Psychium Z upgrade test. A random damaging move with a Psychic Z-Move is given to a Smeargle
     * holding Psychium Z. It must become a Psychic-type Shattered Psyche with matching category
     * and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPsychiumZUpgradesDamagingPsychicTypeMovesIntoShatteredPsyche(BattleTestHelper helper) {
        // Psychic cache, loaded once when empty.
        if (allDamagingAttacksWithPsychicZMoves.isEmpty()) {
            allDamagingAttacksWithPsychicZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.PSYCHIC);
        }
        // Unfiltered random draw.
        ImmutableAttack randomDamagingPsychicMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithPsychicZMoves);
        // Psychium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.PSYCHIUM_Z.value())
                .moves(randomDamagingPsychicMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        // One-element arrays passed to createParticipant. Each side still has one Pokémon.
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request precedes the attack choice.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A missing attack fails, with wording chosen from slot 0.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // The Z flag must be set.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.PSYCHIC)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Psychic-type.");
                    }
                    // The identity must be Shattered Psyche.
                    if (!lastAttack.isAttack(AttackRegistry.SHATTERED_PSYCHE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". The Smeargle should have used Shattered Psyche.");
                    }
                    // The category carries over from the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingPsychicMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Shattered Psyche should be the same attack category as the random Psychic-type move chosen.");
                    }
                    // Listed base power.
                    int basePower = randomDamagingPsychicMove.getBasePower();
                    List<EffectBase> effects = randomDamagingPsychicMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // A five-hit maximum triples the value before the lookup.
                            if (multipleHitEffect.maxHits == 5) {
                                basePower *= 3;
                            }
                        }
                    }
                    // For example, a passed value of 125 for an unnamed move expects 190.
                    int expectedPower = getZMovePower(randomDamagingPsychicMove.ofMutable(), basePower);
                    // Exact movePower match.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Shattered Psyche had a power of " + lastAttack.movePower
                                + " with " + randomDamagingPsychicMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Psychium Z negative test. A non-Psychic Z-Move move, filtered by isMoveToughToTest, must
     * stay a plain non-Psychic, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPsychiumZDoesNotWorkWithNonPsychicTypeMoves(BattleTestHelper helper) {
        // The NotOfType cache for Psychic is filled on first use.
        if (allDamagingAttacksWithNoPsychicZMoves.isEmpty()) {
            allDamagingAttacksWithNoPsychicZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.PSYCHIC);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPsychicZMoves);
        // Re-draws past moves with flagged effects.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPsychicZMoves);
        }
        // Psychium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.PSYCHIUM_Z.value())
                .moves(randomDamagingMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The usual turn with an ignored Z-Move request.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // The same attackAutoTarget call as the other negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A missing attack fails.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // A Psychic type on the result is a failure.
                    if (lastAttack.getType().is(Type.PSYCHIC)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Psychic-type move.");
                    }
                    // A Z flag on the result is a failure.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Rockium Z upgrade test. A random damaging move with a Rock Z-Move is given to a Smeargle
     * holding Rockium Z. It must become a Rock-type Continental Crush with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockiumZUpgradesDamagingRockTypeMovesIntoContinentalCrush(BattleTestHelper helper) {
        // Rock cache, filled once when empty.
        if (allDamagingAttacksWithRockZMoves.isEmpty()) {
            allDamagingAttacksWithRockZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.ROCK);
        }
        // Unfiltered draw.
        ImmutableAttack randomDamagingRockMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithRockZMoves);
        // Rockium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ROCKIUM_Z.value())
                .moves(randomDamagingRockMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request comes before the attack choice.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Slot 0 only words the failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // Z flag check.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.ROCK)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Rock-type.");
                    }
                    // Continental Crush identity check.
                    if (!lastAttack.isAttack(AttackRegistry.CONTINENTAL_CRUSH)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". The Smeargle should have used Continental Crush.");
                    }
                    // The category carries over from the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingRockMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Continental Crush should be the same attack category as the random Rock-type move chosen.");
                    }
                    // Listed base power.
                    int basePower = randomDamagingRockMove.getBasePower();
                    List<EffectBase> effects = randomDamagingRockMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // Only maxHits equal to 5 triples the value.
                            if (multipleHitEffect.maxHits == 5) {
                                basePower *= 3;
                            }
                        }
                    }
                    // For example, a passed value of 135 expects 195.
                    int expectedPower = getZMovePower(randomDamagingRockMove.ofMutable(), basePower);
                    // Exact movePower match.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Continental Crush had a power of " + lastAttack.movePower
                                + " with " + randomDamagingRockMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Rockium Z negative test. A non-Rock Z-Move move, re-drawn past flagged effects, must stay a
     * plain non-Rock, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockiumZDoesNotWorkWithNonRockTypeMoves(BattleTestHelper helper) {
        // The Rock NotOfType cache is filled on first use.
        if (allDamagingAttacksWithNoRockZMoves.isEmpty()) {
            allDamagingAttacksWithNoRockZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.ROCK);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoRockZMoves);
        // Independent re-draws until the move is testable.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoRockZMoves);
        }
        // Rockium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ROCKIUM_Z.value())
                .moves(randomDamagingMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The usual turn with an ignored Z-Move request.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // Submitted through attackAutoTarget, as in the other negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A missing attack fails.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // A Rock type on the result is a failure.
                    if (lastAttack.getType().is(Type.ROCK)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Rock-type move.");
                    }
                    // A Z flag on the result is a failure.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Steelium Z upgrade test. A random damaging move with a Steel Z-Move is given to a Smeargle
     * holding Steelium Z. It must become a Steel-type Corkscrew Crash with matching category and
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteeliumZUpgradesDamagingSteelTypeMovesIntoCorkscrewCrash(BattleTestHelper helper) {
        // Steel cache, loaded once when empty.
        if (allDamagingAttacksWithSteelZMoves.isEmpty()) {
            allDamagingAttacksWithSteelZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.STEEL);
        }
        // Unfiltered draw.
        ImmutableAttack randomDamagingSteelMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithSteelZMoves);
        // Steelium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.STEELIUM_Z.value())
                .moves(randomDamagingSteelMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Z-Move request precedes the attack choice.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Slot 0 only words the failure.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // Z flag check.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Steel-type.");
                    }
                    // Corkscrew Crash identity check.
                    if (!lastAttack.isAttack(AttackRegistry.CORKSCREW_CRASH)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". The Smeargle should have used Corkscrew Crash.");
                    }
                    // The category carries over from the base move.
                    if (lastAttack.getAttackCategory() != randomDamagingSteelMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Corkscrew Crash should be the same attack category as the random Steel-type move chosen.");
                    }
                    // Listed base power.
                    int basePower = randomDamagingSteelMove.getBasePower();
                    List<EffectBase> effects = randomDamagingSteelMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // Five-hit moves are tripled before the lookup.
                            if (multipleHitEffect.maxHits == 5) {
                                basePower *= 3;
                            }
                        }
                    }
                    // For example, a passed value of 112 for an unnamed move expects 185.
                    int expectedPower = getZMovePower(randomDamagingSteelMove.ofMutable(), basePower);
                    // Exact movePower match.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Corkscrew Crash had a power of " + lastAttack.movePower
                                + " with " + randomDamagingSteelMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Steelium Z negative test. A non-Steel Z-Move move, filtered by isMoveToughToTest, must stay
     * a plain non-Steel, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteeliumZDoesNotWorkWithNonSteelTypeMoves(BattleTestHelper helper) {
        // The NotOfType cache for Steel is filled on first use.
        if (allDamagingAttacksWithNoSteelZMoves.isEmpty()) {
            allDamagingAttacksWithNoSteelZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.STEEL);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoSteelZMoves);
        // Re-draws while a flagged effect is present.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoSteelZMoves);
        }
        // Steelium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.STEELIUM_Z.value())
                .moves(randomDamagingMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The usual turn with an ignored Z-Move request.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // The same attackAutoTarget call as the other negative tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // A missing attack fails.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // A Steel type on the result is a failure.
                    if (lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Steel-type move.");
                    }
                    // A Z flag on the result is a failure.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Wateria Z upgrade test for Waterium Z. A random damaging move with a Water Z-Move is given
     * to a Smeargle holding Waterium Z. It must become a Water-type Hydro Vortex with matching
     * category and power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWateriumZUpgradesDamagingWaterTypeMovesIntoHydroVortex(BattleTestHelper helper) {
        // Water cache, filled once when empty through the class-qualified field.
        if (ZCrystalTests.allDamagingAttacksWithWaterZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithWaterZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.WATER);
        }

        // Unfiltered draw, held in a final local that the thenApply lambda can capture.
        final ImmutableAttack randomDamagingWaterMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithWaterZMoves);

        // Waterium Z with the drawn move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.WATERIUM_Z.value())
                .moves(randomDamagingWaterMove.ofMutable())
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The builder chain is the same as in the other tests, written on one line.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The Z-Move request comes before the attack choice.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // A returning if / else-if chain. The power check runs only if every branch
                    // was skipped.
                    if (lastAttack == null) {
                        final Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null)
                            return TestResult.failure("The Smeargle does not appear to know any moves.");

                        return TestResult.failure("The Smeargle's last attack was null. It has the " +
                                attack.getMove().getAttackName() + " move in its moveset.");
                    } else if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Water-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.HYDRO_VORTEX)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Hydro Vortex.");
                    } else if ((lastAttack.getAttackCategory() != randomDamagingWaterMove.getAttackCategory())) {
                        return TestResult.failure("The Smeargle's Hydro Vortex should be the same attack category as the random Water-type move chosen.");
                    }

                    // Listed base power, which the loop may triple.
                    int basePower = randomDamagingWaterMove.getBasePower();

                    final List<EffectBase> effects = randomDamagingWaterMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            final MultipleHit multipleHitEffect = (MultipleHit) effect;
                            // For example, 25 with maxHits 5 is passed as 75, expecting 140.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    // Ordered-table lookup.
                    final int expectedPower = getZMovePower(randomDamagingWaterMove.ofMutable(), basePower);

                    // Exact movePower match.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Hydro Vortex had a power of " +
                                lastAttack.movePower + " with " + randomDamagingWaterMove.getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Waterium Z negative test. A non-Water Z-Move move, filtered by isMoveToughToTest, must stay
     * a plain non-Water, non-Z attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWateriumZDoesNotWorkWithNonWaterTypeMoves(BattleTestHelper helper) {
        // The Water NotOfType cache is filled on first use.
        if (ZCrystalTests.allDamagingAttacksWithNoWaterZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithNoWaterZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.WATER);
        }

        // The initial draw.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoWaterZMoves);

        // Re-roll until the chosen move can be tested reliably
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoWaterZMoves);

        // Waterium Z held with the mismatched move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.WATERIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The same builder chain on one line.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The usual turn with an ignored Z-Move request.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // attackAutoTarget with the Smeargle and 1, as in the other negative
                        // tests.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Returning chain, with the missing-attack case first.
                    if (lastAttack == null) {
                        final Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null)
                            return TestResult.failure("The Smeargle does not appear to know any moves.");

                        return TestResult.failure("The Smeargle's last attack was null. It has the " +
                                attack.getMove().getAttackName() + " move in its moveset.");
                    } else if (lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Water-type move.");
                    } else if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Aloraichium Z upgrade test. An Alolan Raichu holding Aloraichium Z uses Thunderbolt with a
     * Z-Move request. The attack used must be an Electric-type Stoked Sparksurfer with a fixed
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAloraichiumZUpgradesThunderboltIntoStokedSparksurfer(BattleTestHelper helper) {
        // The form is chosen by the string "alolan". The negative test below builds the same
        // species without setting a form.
        Pokemon alolanRaichu = helper.createDefaultPokemon(PixelmonSpecies.RAICHU)
                .form("alolan")
                .heldItem((HeldItem) ItemRegistration.ALORAICHIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(alolanRaichu);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Same turn shape as the type tests: Z-Move request, attack choice, then the
                    // Kecleon's Sleep Talk.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // This test reads lastAttack and goes straight to its fields, with no null
                    // branch.
                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Z flag, type and identity are checked in one returning chain.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Alolan Raichu used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Alolan Raichu's Z-Move should be Electric-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.STOKED_SPARKSURFER)) {
                        return TestResult.failure("The Alolan Raichu used " + lastAttack.getMove().getAttackName() + ". The Alolan Raichu should have used Stoked Sparksurfer.");
                    }

                    // The expected power is a fixed constant for this signature Z-Move and is not
                    // computed by getZMovePower.
                    final int expectedPower = 175;
                    // Slot 0 is read only to name the base move in the power failure message.
                    final Attack baseAttack = player1.asWrapper().getMoveset().get(0);

                    // The null check on the base attack comes first, so an empty slot 0 fails even
                    // when the power matches.
                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    } else if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Alolan Raichu's Stoked Sparksurfer had a power of " +
                                lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Aloraichium Z negative test. A Raichu built without a form holds Aloraichium Z and uses
     * Thunderbolt with a Z-Move request. The only requirement is that the attack used is not a
     * Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAloraichiumZFailsIfNotAlolanRaichu(BattleTestHelper helper) {
        Pokemon raichu = helper.createDefaultPokemon(PixelmonSpecies.RAICHU)
                .heldItem((HeldItem) ItemRegistration.ALORAICHIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(raichu);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The turn is identical to the upgrade test, so the form is the only thing
                    // that differs.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Only isZ is checked. Type and identity do not matter once no Z-Move happens.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Raichu used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Decidium Z upgrade test. A Decidueye holding Decidium Z uses Spirit Shackle with a Z-Move
     * request. The attack must be a Ghost-type Sinister Arrow Raid with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDecidiumZUpgradesSpiritShackleIntoSinisterArrowRaid(BattleTestHelper helper) {
        Pokemon decidueye = helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .heldItem((HeldItem) ItemRegistration.DECIDIUM_Z.value())
                .moves(AttackRegistry.SPIRIT_SHACKLE)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(decidueye);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choice, then the Kecleon's move.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Z flag, then type, then identity. The first mismatch returns.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Decidueye used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.GHOST)) {
                        return TestResult.failure("The Decidueye's Z-Move should be Ghost-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.SINISTER_ARROW_RAID)) {
                        return TestResult.failure("The Decidueye used " + lastAttack.getMove().getAttackName() + ". The Decidueye should have used Sinister Arrow Raid.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    final int expectedPower = 180;
                    final Attack baseAttack = player1.asWrapper().getMoveset().get(0);

                    // The base-attack null check precedes the power comparison.
                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    } else if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Decidueye's Sinister Arrow Raid had a power of " +
                                lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Decidium Z negative test. A Smeargle with the same crystal and move must not produce a
     * Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDecidiumZFailsIfNotDecidueye(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DECIDIUM_Z.value())
                .moves(AttackRegistry.SPIRIT_SHACKLE)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The same turn as the upgrade test, with only the holder's species changed.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Only isZ decides the result.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Eevium Z upgrade test. An Eevee holding Eevium Z uses Last Resort with a Z-Move request. The
     * attack must be a Normal-type Extreme Evoboost. Unlike the other signature tests, no power is
     * compared.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testEeviumZUpgradesLastResortIntoExtremeEvoboost(BattleTestHelper helper) {
        Pokemon eevee = helper.createDefaultPokemon(PixelmonSpecies.EEVEE)
                .heldItem((HeldItem) ItemRegistration.EEVIUM_Z.value())
                .moves(AttackRegistry.LAST_RESORT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(eevee);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Last Resort is the Eevee's only move, and it is used with a Z-Move request.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Z flag, type and identity form the whole check for this test.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Eevee used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("The Eevee's Z-Move should be Normal-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.EXTREME_EVOBOOST)) {
                        return TestResult.failure("The Eevee used " + lastAttack.getMove().getAttackName() + ". The Eevee should have used Extreme Evoboost.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Eevium Z negative test. A Sylveon with the same crystal and move must not produce a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testEeviumZFailsIfNotEevee(BattleTestHelper helper) {
        Pokemon sylveon = helper.createDefaultPokemon(PixelmonSpecies.SYLVEON)
                .heldItem((HeldItem) ItemRegistration.EEVIUM_Z.value())
                .moves(AttackRegistry.LAST_RESORT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(sylveon);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The same turn as the Eevee test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Only isZ is checked.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Sylveon used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Incinium Z upgrade test. An Incineroar holding Incinium Z uses Darkest Lariat with a Z-Move
     * request. The attack must be a Dark-type Malicious Moonsault with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testInciniumZUpgradesDarkestLariatIntoMaliciousMoonsault(BattleTestHelper helper) {
        Pokemon incineroar = helper.createDefaultPokemon(PixelmonSpecies.INCINEROAR)
                .heldItem((HeldItem) ItemRegistration.INCINIUM_Z.value())
                .moves(AttackRegistry.DARKEST_LARIAT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(incineroar);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Returning chain of Z flag, type and identity.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Incineroar used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.DARK)) {
                        return TestResult.failure("The Incineroar's Z-Move should be Dark-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.MALICIOUS_MOONSAULT)) {
                        return TestResult.failure("The Incineroar used " + lastAttack.getMove().getAttackName() + ". The Incineroar should have used Malicious Moonsault.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    final int expectedPower = 180;
                    final Attack baseAttack = player1.asWrapper().getMoveset().get(0);

                    // The base-attack null check precedes the power comparison.
                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    } else if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Incineroar's Malicious Moonsault had a power of " +
                                lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Incinium Z negative test. A Torracat with the same crystal and move must not produce a
     * Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testInciniumZFailsIfNotIncineroar(BattleTestHelper helper) {
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .heldItem((HeldItem) ItemRegistration.INCINIUM_Z.value())
                .moves(AttackRegistry.DARKEST_LARIAT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(torracat);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The same turn as the Incineroar test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Only isZ is checked.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Torracat used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    // ==UPGRADING Z-MOVES==

    @BattleTest
    public static CompletableFuture<TestResult> testKommoniumZUpgradesClangingScalesIntoClangorousSoulblaze(
            BattleTestHelper helper) {
        // Kommonium Z upgrade test. A Kommo-o holding Kommonium Z uses Clanging Scales with a
        // Z-Move request. The attack must be a Dragon-type Clangorous Soulblaze with a fixed
        // power.
        Pokemon kommoo = helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .heldItem((HeldItem) ItemRegistration.KOMMONIUM_Z.value())
                .moves(AttackRegistry.CLANGING_SCALES)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(kommoo);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Unbraced ifs, each guarding only the return directly after it.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Kommo-o used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.DRAGON))
                        return TestResult.failure("The Kommo-o's Z-Move should be Dragon-type.");
                    if (!lastAttack.isAttack(AttackRegistry.CLANGOROUS_SOULBLAZE))
                        return TestResult.failure("The Kommo-o used " + lastAttack.getMove().getAttackName() + ". The Kommo-o should have used Clangorous Soulblaze.");

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 185;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // An empty slot 0 fails before movePower is compared.
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Kommo-o's Clangorous Soulblaze had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Kommonium Z negative test. A Hakamo-o with the same crystal and move must not produce a
     * Z-Move.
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
                    // The same turn as the Kommo-o test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ)
                        return TestResult.failure("The Hakamo-o used " + lastAttack.getMove().getAttackName() + ". Its attack should not" +
                                "have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Lunalium Z upgrade test for Lunala. Moongeist Beam with a Z-Move request must become a
     * Ghost-type Menacing Moonraze Maelstrom with a fixed power.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Z flag, type and identity, each as an unbraced guard.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Lunala used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.GHOST))
                        return TestResult.failure("The Lunala's Z-Move should be Ghost-type.");
                    if (!lastAttack.isAttack(AttackRegistry.MENACING_MOONRAZE_MAELSTROM))
                        return TestResult.failure("The Lunala used " + lastAttack.getMove().getAttackName() + ". The Lunala should have used Menacing Moonraze Maelstrom.");

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Lunala's Menacing Moonraze Maelstrom had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Lunalium Z upgrade test for Necrozma in the form selected by "dawn". It expects the same
     * Z-Move and power as the Lunala test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLunaliumZUpgradesDawnWingsNecrozmasMoongeistBeamIntoMenacingMoonrazeMaelstrom(
            BattleTestHelper helper) {
        // The species is Necrozma. The "dawn" form string is what makes this holder valid, in
        // contrast to the NONE form used in the negative test.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Unbraced guards for the Z flag, type and identity.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Dawn Wings Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.GHOST))
                        return TestResult.failure("The Dawn Wings Necrozma's Z-Move should be Ghost-type.");
                    if (!lastAttack.isAttack(AttackRegistry.MENACING_MOONRAZE_MAELSTROM))
                        return TestResult.failure("The Dawn Wings Necrozma used " + lastAttack.getMove().getAttackName() + ". The Dawn Wings Necrozma should have used Menacing Moonraze Maelstrom.");

                    // The same fixed power as the Lunala case.
                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check precedes the comparison.
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Dawn Wings Necrozma's Menacing Moonraze Maelstrom had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Lunalium Z negative test. A Necrozma with PixelmonForms.NONE, the same crystal and Moongeist
     * Beam must not produce a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLunaliumZFailsIfNotLunalaOrDawnWingsNecrozma(
            BattleTestHelper helper) {
        // The form is set explicitly to NONE, so the holder is the same species as the "dawn" test
        // but without that form.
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
                    // The same turn as the positive tests.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ)
                        return TestResult.failure("The Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Lycanium Z upgrade test. A Lycanroc built without a form holds Lycanium Z and uses Stone
     * Edge with a Z-Move request. The attack must be a Rock-type Splintered Stormshards with a
     * fixed power.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Unbraced guards for the Z flag, type and identity.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Lycanroc used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.ROCK))
                        return TestResult.failure("The Lycanroc's Z-Move should be Rock-type.");
                    if (!lastAttack.isAttack(AttackRegistry.SPLINTERED_STORMSHARDS))
                        return TestResult.failure("The Lycanroc used " + lastAttack.getMove().getAttackName() + ". The Lycanroc should have used Splintered Stormshards.");

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 190;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Lycanroc's Splintered Stormshards had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    /**
     * Lycanium Z negative test. A Rockruff with the same crystal and move must not produce a
     * Z-Move.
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
                    // The same turn as the Lycanroc test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ)
                        return TestResult.failure("The Rockruff used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMarshadiumZUpgradesSpectralThiefIntoSoulStealing7StarStrike(
            BattleTestHelper helper) {
        // Marshadium Z upgrade test. A Marshadow holding Marshadium Z uses Spectral Thief with a
        // Z-Move request. The attack must be a Ghost-type Soul-Stealing 7-Star Strike with a fixed
        // power.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Unbraced guards for the Z flag, type and identity.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Marshadow used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.GHOST))
                        return TestResult.failure("The Marshadow's Z-Move should be Ghost-type.");
                    if (!lastAttack.isAttack(AttackRegistry.SOUL_STEALING_7_STAR_STRIKE))
                        return TestResult.failure("The Marshadow used " + lastAttack.getMove().getAttackName() + ". The Marshadow should have used Soul-Stealing 7-Star Strike.");

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 195;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Marshadow's Soul-Stealing 7-Star Strike had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMarshadiumZFailsIfNotMarshadow(
            BattleTestHelper helper) {
        // Marshadium Z negative test. A Mew with the same crystal and Spectral Thief must not
        // produce a Z-Move.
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
                    // The same turn as the Marshadow test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ)
                        return TestResult.failure("The Mew used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMewniumZUpgradesPsychicIntoGenesisSupernova(
            BattleTestHelper helper) {
        // Mewnium Z upgrade test. A Mew holding Mewnium Z uses Psychic with a Z-Move request. The
        // attack must be a Psychic-type Genesis Supernova with a fixed power.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Unbraced guards for the Z flag, type and identity.
                    if (!lastAttack.isZ)
                        return TestResult.failure("The Mew used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    if (!lastAttack.getType().is(Type.PSYCHIC))
                        return TestResult.failure("The Mew's Z-Move should be Psychic-type.");
                    if (!lastAttack.isAttack(AttackRegistry.GENESIS_SUPERNOVA))
                        return TestResult.failure("The Mew used " + lastAttack.getMove().getAttackName() + ". The Mew should have used Genesis Supernova.");

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 185;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (baseAttack == null) return TestResult.failure("The base attack was null.");
                    if (lastAttack.movePower != expectedPower)
                        return TestResult.failure("The Mew's Genesis Supernova had a power of " + lastAttack.movePower + " with " +
                                baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " + expectedPower + ".");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMewniumZFailsIfNotMew(
            BattleTestHelper helper) {
        // Mewnium Z negative test. A Mewtwo with the same crystal and move must not produce a
        // Z-Move.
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
                    // The same turn as the Mew test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ)
                        return TestResult.failure("The Mewtwo used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    return TestResult.success();
                });
    }

    /**
     * Mimikium Z upgrade test. A Mimikyu holding Mimikium Z uses Play Rough with a Z-Move request.
     * The attack must be a Fairy-type Let's Snuggle Forever with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimikiumZUpgradesPlayRoughIntoLetsSnuggleForever(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .heldItem((HeldItem) ItemRegistration.MIMIKIUM_Z.value())
                .moves(AttackRegistry.PLAY_ROUGH)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The attack used, read without a null branch and checked field by field
                    // below.
                    Attack used = player1.asWrapper().lastAttack;
                    if (!used.isZ) {
                        return TestResult.failure("The Mimikyu used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Mimikyu's Z-Move should be Fairy-type.");
                    }
                    if (!used.isAttack(AttackRegistry.LETS_SNUGGLE_FOREVER)) {
                        return TestResult.failure("The Mimikyu used " + used.getMove().getAttackName()
                                + ". The Mimikyu should have used Let's Snuggle Forever.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 190;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    // An empty slot 0 fails before the power comparison.
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Mimikyu's Let's Snuggle Forever had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mimikium Z negative test. A Yamper with the same crystal and Play Rough must not produce a
     * Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimikiumZFailsIfNotMimikyu(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.MIMIKIUM_Z.value())
                .moves(AttackRegistry.PLAY_ROUGH)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The same turn as the Mimikyu test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (used.isZ) {
                        return TestResult.failure("The Yamper used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pikanium Z upgrade test. A Pikachu built without a form holds Pikanium Z and uses Volt
     * Tackle with a Z-Move request. The attack must be an Electric-type Catastropika with a fixed
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikaniumZUpgradesVoltTackleIntoCatastropika(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem((HeldItem) ItemRegistration.PIKANIUM_Z.value())
                .moves(AttackRegistry.VOLT_TACKLE)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!used.isZ) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Pikachu's Z-Move should be Electric-type.");
                    }
                    if (!used.isAttack(AttackRegistry.CATASTROPIKA)) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". The Pikachu should have used Catastropika.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 210;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Pikachu's Catastropika had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pikanium Z negative test. A Pichu with the same crystal and Volt Tackle must not produce a
     * Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikaniumZFailsIfNotPikachu(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .heldItem((HeldItem) ItemRegistration.PIKANIUM_Z.value())
                .moves(AttackRegistry.VOLT_TACKLE)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The same turn as the Pikachu test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (used.isZ) {
                        return TestResult.failure("The Pichu used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pikashunium Z upgrade test. A Pikachu built without setting a form holds Pikashunium Z and
     * uses Thunderbolt with a Z-Move request. The attack must be an Electric-type 10,000,000 Volt
     * Thunderbolt with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikashuniumZUpgradesThunderboltIntoTenMillionVoltThunderbolt(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem((HeldItem) ItemRegistration.PIKASHUNIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!used.isZ) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Pikachu's Z-Move should be Electric-type.");
                    }
                    if (!used.isAttack(AttackRegistry.TEN_MILLION_VOLT_THUNDERBOLT)) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". The Pikachu should have used 10,000,000 Volt Thunderbolt.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 195;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Pikachu's 10,000,000 Volt Thunderbolt had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pikashunium Z negative test, using a Pichu with the same crystal and Thunderbolt. Only isZ
     * is checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikashuniumZFailsIfNotPikachuWithACap(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .heldItem((HeldItem) ItemRegistration.PIKASHUNIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The same turn as the Pikashunium upgrade test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // isZ must be false.
                    if (used.isZ) {
                        return TestResult.failure("The Pichu used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Primarium Z upgrade test. A Primarina holding Primarium Z uses Sparkling Aria with a Z-Move
     * request. The attack must be a Water-type OCEANIC_OPERETTA with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPrimariumZUpgradesSparklingAriaIntoOceanicOperatta(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PRIMARINA)
                .heldItem((HeldItem) ItemRegistration.PRIMARIUM_Z.value())
                .moves(AttackRegistry.SPARKLING_ARIA)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!used.isZ) {
                        return TestResult.failure("The Primarina used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.WATER)) {
                        return TestResult.failure("The Primarina's Z-Move should be Water-type.");
                    }
                    if (!used.isAttack(AttackRegistry.OCEANIC_OPERETTA)) {
                        return TestResult.failure("The Primarina used " + used.getMove().getAttackName()
                                + ". The Primarina should have used Oceanic Operatta.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 195;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Primarina's Oceanic Operatta had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Primarium Z negative test. A Brionne with the same crystal and Sparkling Aria must not
     * produce a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPrimariumZFailsIfNotPrimarina(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.BRIONNE)
                .heldItem((HeldItem) ItemRegistration.PRIMARIUM_Z.value())
                .moves(AttackRegistry.SPARKLING_ARIA)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The same turn as the Primarina test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (used.isZ) {
                        return TestResult.failure("The Brionne used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Snorlium Z upgrade test. A Snorlax holding Snorlium Z uses Giga Impact with a Z-Move
     * request. The attack must be a Normal-type Pulverizing Pancake with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSnorliumZUpgradesGigaImpactIntoPulverizingPancake(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem((HeldItem) ItemRegistration.SNORLIUM_Z.value())
                .moves(AttackRegistry.GIGA_IMPACT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!used.isZ) {
                        return TestResult.failure("The Snorlax used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.NORMAL)) {
                        return TestResult.failure("The Snorlax's Z-Move should be Normal-type.");
                    }
                    if (!used.isAttack(AttackRegistry.PULVERIZING_PANCAKE)) {
                        return TestResult.failure("The Snorlax used " + used.getMove().getAttackName()
                                + ". The Snorlax should have used Pulverizing Pancake.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 210;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Snorlax's Pulverizing Pancake had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Snorlium Z negative test. A Munchlax with the same crystal and Giga Impact must not produce
     * a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSnorliumZFailsIfNotSnorlax(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MUNCHLAX)
                .heldItem((HeldItem) ItemRegistration.SNORLIUM_Z.value())
                .moves(AttackRegistry.GIGA_IMPACT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The same turn as the Snorlax test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (used.isZ) {
                        return TestResult.failure("The Munchlax used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Solganium Z upgrade test for Solgaleo. Sunsteel Strike with a Z-Move request must become a
     * Steel-type Searing Sunraze Smash with a fixed power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSolganiumZUpgradesSolgaleosSunsteelStrikeIntoSearingSunrazeSmash(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SOLGALEO)
                .heldItem((HeldItem) ItemRegistration.SOLGANIUM_Z.value())
                .moves(AttackRegistry.SUNSTEEL_STRIKE)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!used.isZ) {
                        return TestResult.failure("The Solgaleo used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Solgaleo's Z-Move should be Steel-type.");
                    }
                    if (!used.isAttack(AttackRegistry.SEARING_SUNRAZE_SMASH)) {
                        return TestResult.failure("The Solgaleo used " + used.getMove().getAttackName()
                                + ". The Solgaleo should have used Searing Sunraze Smash.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 200;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Solgaleo's Searing Sunraze Smash had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Solganium Z upgrade test for Necrozma in the form selected by "dusk". It expects the same
     * Z-Move and power as the Solgaleo test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSolganiumZUpgradesDuskManeNecrozmasSunsteelStrikeIntoSearingSunrazeSmash(BattleTestHelper helper) {
        // The "dusk" form string is what separates this holder from the NONE-form Necrozma in the
        // negative test.
        Pokemon duskManeNecrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA).form("dusk")
                .heldItem((HeldItem) ItemRegistration.SOLGANIUM_Z.value())
                .moves(AttackRegistry.SUNSTEEL_STRIKE).build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(duskManeNecrozma);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Dusk Mane Necrozma used " + lastAttack.getMove().getAttackName()+ ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Dusk Mane Necrozma's Z-Move should be Steel-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.SEARING_SUNRAZE_SMASH)) {
                        return TestResult.failure("The Dusk Mane Necrozma used " + lastAttack.getMove().getAttackName() + ". The Dusk Mane Necrozma should have used Searing Sunraze Smash.");
                    }

                    // The same fixed power as the Solgaleo case.
                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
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
     * Solganium Z negative test. A Necrozma with PixelmonForms.NONE, the same crystal and Sunsteel
     * Strike must not produce a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSolganiumZFailsIfNotNecrozma(BattleTestHelper helper) {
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
                    // The same turn as the positive tests.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tapunium Z upgrade test for Tapu Bulu. Nature's Madness with a Z-Move request must become a
     * Fairy-type Guardian of Alola. Like the other Tapu tests and the Eevee test, it compares no
     * power.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // The Z flag must be set.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Bulu used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    // The type must be Fairy.
                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Bulu's Z-Move should be Fairy-type.");
                    }

                    // The identity must be Guardian of Alola.
                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Bulu used " + lastAttack.getMove().getAttackName() + ". The Tapu Bulu should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuFinisNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        // The same setup and checks as the Tapu Bulu test, with Tapu Fini as the holder.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // The Z flag must be set.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Fini used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Fini's Z-Move should be Fairy-type.");
                    }

                    // The identity must be Guardian of Alola.
                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Fini used " + lastAttack.getMove().getAttackName() + ". The Tapu Fini should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuLelesNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        // The same setup and checks with Tapu Lele as the holder.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // The Z flag must be set.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Lele used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Lele's Z-Move should be Fairy-type.");
                    }

                    // The identity must be Guardian of Alola.
                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Lele used " + lastAttack.getMove().getAttackName() + ". The Tapu Lele should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZUpgradesTapuKokosNaturesMadnessIntoGuardianOfAlola(BattleTestHelper helper) {
        // The same setup and checks with Tapu Koko as the holder. Together the four tests cover
        // each Tapu species with the same crystal.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // The Z flag must be set.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Tapu Koko used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Tapu Koko's Z-Move should be Fairy-type.");
                    }

                    // The identity must be Guardian of Alola.
                    if (!lastAttack.isAttack(AttackRegistry.GUARDIAN_OF_ALOLA)) {
                        return TestResult.failure("The Tapu Koko used " + lastAttack.getMove().getAttackName() + ". The Tapu Koko should have used Guardian of Alola.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTapuniumZFailsIfNotATapu(BattleTestHelper helper) {
        // Tapunium Z negative test. A Smeargle with the same crystal and Nature's Madness must not
        // produce a Z-Move.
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
                    // The same turn as the Tapu tests.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testUltranecroziumZUpgradesPhotonGeyserIntoLightThatBurnsTheSky(BattleTestHelper helper) {
        // Ultranecrozium Z upgrade test for Necrozma in the form selected by "ultra". Photon
        // Geyser with a Z-Move request must become a Psychic-type Light That Burns the Sky with a
        // fixed power.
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
                    // Z-Move request, then the attack choices.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Z flag, then type, then identity.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Ultra Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }

                    if (!lastAttack.getType().is(Type.PSYCHIC)) {
                        return TestResult.failure("The Ultra Necrozma's Z-Move should be Psychic-type.");
                    }

                    if (!lastAttack.isAttack(AttackRegistry.LIGHT_THAT_BURNS_THE_SKY)) {
                        return TestResult.failure("The Ultra Necrozma used " + lastAttack.getMove().getAttackName() + ". The Ultra Necrozma should have used Light That Burns the Sky.");
                    }

                    // A fixed expected power for this signature Z-Move.
                    int expectedPower = 200;
                    Attack baseAttack = player1.asWrapper().getMoveset().get(0);
                    // The base-attack null check comes first.
                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    }

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Ultra Necrozma's Light That Burns the Sky had a power of " + lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testUltranecroziumZFailsIfNotUltraNecrozma(BattleTestHelper helper) {
        // Ultranecrozium Z negative test. A Necrozma with PixelmonForms.NONE and the same crystal
        // and move must not produce a Z-Move.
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
                    // The same turn as the Ultra test.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Only isZ is checked.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Necrozma used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testZCrystalsCanBeUsedIfTransformedIntoTheRelevantPokemon(BattleTestHelper helper) {
        // A Ditto with Imposter holds Primarium Z and knows Sparkling Aria. The test checks that,
        // once transformed into the opposing Primarina, it can use the Primarina's Z-Move. It only
        // asserts that the transform happened and that the attack was a Z-Move.
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .heldItem((HeldItem) ItemRegistration.PRIMARIUM_Z.value())
                .moves(AttackRegistry.SPARKLING_ARIA).build();

        // The Primarina is the transform target. It knows both Sparkling Aria and Sleep Talk and
        // holds a Focus Sash.
        Pokemon primarina = helper.createDefaultPokemon(PixelmonSpecies.PRIMARINA)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SPARKLING_ARIA, AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(ditto);
        TestParticipant player2 = helper.createParticipant(primarina);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The Ditto requests a Z-Move and attacks, and the Primarina chooses through
                    // attackAutoTarget with 2.
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAutoTarget(2);
                    });

                    // getStatus fetches the Transformed status, if any. A null result fails the
                    // instanceof test below and reaches the "did not transform" failure.
                    StatusBase status = player1.asWrapper().getStatus(StatusType.Transformed);
                    if (status instanceof Transformed) {
                        Transformed transformedStatus = (Transformed) status;

                        // transformedPokemon must be a Primarina. Any other transform target fails
                        // before the attack is looked at.
                        if (!transformedStatus.transformedPokemon.is(PixelmonSpecies.PRIMARINA)) {
                           return TestResult.failure("The Ditto should have transformed into a Primarina.");
                        }

                        // Only read once the transform is confirmed, so a missing attack is
                        // reported as a Ditto problem.
                        Attack lastAttack = player1.asWrapper().lastAttack;
                        if (lastAttack == null) {
                            // Slot 0 is read only to word the failure.
                            Attack attack = player1.asWrapper().getMoveset().get(0);

                            if (attack == null) {
                                return TestResult.failure("The Ditto does not appear to know any moves.");
                            }

                            return TestResult.failure("The Ditto's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }

                        // The transformed Ditto's attack must carry the Z flag. The type and
                        // identity of the Z-Move are not checked here.
                        if (!lastAttack.isZ) {
                            return TestResult.failure("The transformed Ditto used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                        }

                        return TestResult.success();
                    }

                    // Reached when no Transformed status exists, or the status has another class.
                    return TestResult.failure("The Ditto did not transform.");
                });
    }
}
