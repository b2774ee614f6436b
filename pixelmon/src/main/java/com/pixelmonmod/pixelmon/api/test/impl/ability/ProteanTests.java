/*
 * Checks the Protean ability in scripted battles: a Pokemon that uses a move should take that
 * move's type, except in cases such as failed moves or suppression. Each test builds Pokemon
 * through the helper, wraps them in TestParticipant objects, and configures and starts a battle
 * builder. Once the battle future completes, thenApply runs whole turns one at a time through
 * controller.takeFullTurn. The lambda given to takeFullTurn queues one choice for every active
 * Pokemon, either a move slot or a switch. After each turn, asWrapper reads the live battle state
 * (types, status, HP, lastAttack), and the first failed check returns TestResult.failure, so later
 * checks do not run.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;

@SuppressWarnings("unused")
@BattleTestClass
public class ProteanTests {
    /**
     * Lick should turn Greninja into a pure Ghost type, and the move should then count as
     * same-type. The opponent only uses Sleep Talk, so Greninja's type can change only through its
     * own move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProtean(BattleTestHelper helper) {
        Pokemon greninja = helper.createDefaultPokemon(PixelmonSpecies.GRENINJA).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        Pokemon arctibax = helper.createDefaultPokemon(PixelmonSpecies.ARCTIBAX).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(greninja);
        TestParticipant player2 = helper.createParticipant(arctibax);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // Slot numbers count from 1 in the order given to moves(...), so slot 1 here
                    // is Lick, Greninja's only move.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(greninja, 1);
                        player2.attackAutoTarget(arctibax, 1);
                    });

                    // asWrapper is called after the turn because the wrapper holds the battle-time
                    // types; the Pokemon built above keeps its species typing.
                    PixelmonWrapper greninjaPW = player1.asWrapper(greninja);
                    // Checking size first makes the later getFirst check mean "only Ghost", not
                    // just "Ghost first", so a leftover Water or Dark entry fails here.
                    if(greninjaPW.getTypes().size() != 1)
                        return TestResult.failure("The Greninja should only have one type.");

                    if(!greninjaPW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Greninja should be Ghost-type after using Lick.");

                    // hasSTAB is asked of the move Greninja just used, with Greninja itself as the
                    // user. This ties the type change to the damage bonus the move should receive.
                    if(!greninjaPW.lastAttack.hasSTAB(greninjaPW))
                        return TestResult.failure("The Greninja's attack should have had STAB.");

                    return TestResult.success();
                });
    }


    /**
     * When the only move has no PP left, the Pokemon falls back to Struggle, and Protean must not
     * act on it: Froakie stays Water-type and gets no STAB.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithStruggle(BattleTestHelper helper) {
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        // Setting the PP of the single move to 0 before build leaves Froakie with no selectable
        // move. Choosing slot 1 below is then expected to turn into Struggle.
        froakie.getMoveset().getFirst().setPP(0);

        Pokemon arctibax = helper.createDefaultPokemon(PixelmonSpecies.ARCTIBAX).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(arctibax);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(arctibax, 1);
                    });

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    // isAttack checks which move lastAttack holds. If the fallback did not happen,
                    // lastAttack would be Lick and the type checks below would test the wrong
                    // case.
                    if(!froakiePW.lastAttack.isAttack(AttackRegistry.STRUGGLE))
                        return TestResult.failure("The Froakie's most recent attack should have been Struggle.");

                    if(!froakiePW.getTypes().getFirst().is(Type.WATER))
                        return TestResult.failure("The Froakie should still be Water-type after using Struggle.");

                    // The STAB check is the reverse of testProtean: a true result fails here.
                    if(froakiePW.lastAttack.hasSTAB(froakiePW))
                        return TestResult.failure("The Froakie's attack should not have had STAB.");

                    return TestResult.success();
                });
    }

    // Even though the types are the same, it should not have received STAB because the user was Type.MYSTERY.
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithTypelessRevelationDance(BattleTestHelper helper) {
        // Pawmi is given Double Shock in slot 1 and Revelation Dance in slot 2. The first turn is
        // expected to leave Pawmi typeless, so the second turn tests a Protean user whose type is
        // Mystery.
        Pokemon pawmi = helper.createDefaultPokemon(PixelmonSpecies.PAWMI).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.DOUBLE_SHOCK, AttackRegistry.REVELATION_DANCE).build();
        Pokemon cyclizar = helper.createDefaultPokemon(PixelmonSpecies.CYCLIZAR).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(pawmi);
        TestParticipant player2 = helper.createParticipant(cyclizar);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(pawmi, 1);
                        player2.attackAutoTarget(cyclizar, 1);
                    });

                    // This checkpoint sits between the two turns, so a failure names the first
                    // turn, not Revelation Dance.
                    if(!player1.asWrapper(pawmi).getTypes().getFirst().is(Type.MYSTERY))
                        return TestResult.failure("The Pawmi should be typeless.");

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(pawmi, 2);
                        player2.attackAutoTarget(cyclizar, 1);
                    });

                    PixelmonWrapper pawmiPW = player1.asWrapper(pawmi);
                    // The type is held in a local variable so that the failure message can print
                    // its registered name.
                    Holder<Type> pawmiType = pawmiPW.getTypes().getFirst();
                    if(!pawmiType.is(Type.MYSTERY))
                        return TestResult.failure("The Pawmi has the " + pawmiType.getRegisteredName() + "type, but it should still be typeless (Mystery-type).");

                    // The existing header comment gives the reason. Here the test only requires
                    // that hasSTAB is false for the Revelation Dance just used.
                    if(pawmiPW.lastAttack.hasSTAB(pawmiPW))
                        return TestResult.failure("The Pawmi's attack should not have received STAB.");

                    return TestResult.success();
                });
    }

    /**
     * Toxic should make Frogadier Poison-type, and the recorded attack should be marked as unable
     * to miss. Unlike most tests here, this builder sets only noCrits and not forceChance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithToxic(BattleTestHelper helper) {
        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.TOXIC).build();
        Pokemon cyclizar = helper.createDefaultPokemon(PixelmonSpecies.CYCLIZAR).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(frogadier);
        TestParticipant player2 = helper.createParticipant(cyclizar);
        return helper.setupSingleBattleBuilder(player1, player2)
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(frogadier, 1);
                        player2.attackAutoTarget(cyclizar, 1);
                    });

                    PixelmonWrapper frogadierPW = player1.asWrapper(frogadier);
                    if(!frogadierPW.getTypes().getFirst().is(Type.POISON))
                        return TestResult.failure("The Frogadier should be Poison-type.");

                    // Both flags must hold at once: cantMiss true and moveAccuracy exactly -2. If
                    // either differs, the failure message prints both values so the mismatch can
                    // be read from the result.
                    if(frogadierPW.lastAttack.cantMiss && frogadierPW.lastAttack.moveAccuracy == -2)
                        return TestResult.success();
                    else
                        return TestResult.failure("The Frogadier's attack should never miss. Value of Attack.cantMiss: " + frogadierPW.lastAttack.cantMiss + ", and value of Attack.moveAccuracy: " + frogadierPW.lastAttack.moveAccuracy + ".");
                });
    }


    // Both Sprigatito use Nature Power; the Protean one should take the type of the called move and deal more damage.
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testProteanWithNaturePower(BattleTestHelper helper) {
        // Both sides are Sprigatito with Nature Power and differ only in ability. Any difference
        // in type or damage can then be traced to Protean rather than to species or stats.
        Pokemon sprigatitoProtean = helper.createDefaultPokemon(PixelmonSpecies.SPRIGATITO).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.NATURE_POWER).build();
        Pokemon sprigatitoOvergrow = helper.createDefaultPokemon(PixelmonSpecies.SPRIGATITO).ability(AbilityRegistry.OVERGROW).moves(AttackRegistry.NATURE_POWER).build();

        TestParticipant player1 = helper.createParticipant(sprigatitoProtean);
        TestParticipant player2 = helper.createParticipant(sprigatitoOvergrow);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(sprigatitoProtean, 1);
                        player2.attackAutoTarget(sprigatitoOvergrow, 1);
                    });

                    // Unlike most tests, the checks here read lastTempAttack. Nature Power calls
                    // another move, and that called move carries the type and damage being
                    // compared.
                    PixelmonWrapper proteanPW = player1.asWrapper(sprigatitoProtean);
                    PixelmonWrapper overgrowPW = player2.asWrapper(sprigatitoOvergrow);
                    Holder<Type> proteanType = proteanPW.getTypes().getFirst();

                    // This null guard has to come before the getType and damageResult reads below,
                    // or a missing called move would throw instead of producing a readable
                    // failure.
                    if(proteanPW.lastTempAttack == null || overgrowPW.lastTempAttack == null)
                        return TestResult.failure("One of the temp attacks was null.");

                    // Types are compared by registered-name strings, not by holder identity. Two
                    // holders of the same type therefore count as equal.
                    String proteanAttackType = proteanPW.lastTempAttack.getType().getRegisteredName();
                    String overgrowAttackType = overgrowPW.lastTempAttack.getType().getRegisteredName();
                    if(!proteanType.getRegisteredName().equals(proteanAttackType))
                        return TestResult.failure("The Sprigatito with Protean is " + proteanType.getRegisteredName() + "-type, but it should be " + proteanAttackType + "-type.");
                    // The Overgrow side acts as the control. If the two called moves had different
                    // types, the damage comparison below would not isolate Protean's effect.
                    if(!overgrowAttackType.equals(proteanAttackType))
                        return TestResult.failure("The Overgrow Sprigatito's temp attack should have been the same type as the Protean Sprigatito's temp attack.");

                    // Equal damage also fails, because Protean has to produce a strictly larger
                    // number. With the same base damage of 40, a 1.5 same-type multiplier on the
                    // Protean side gives 60 against 40; a result of 40 against 40 would fail.
                    if(proteanPW.lastTempAttack.damageResult <= overgrowPW.lastTempAttack.damageResult)
                        return TestResult.failure("The Sprigatito with Protean did less damage or the same damage as the Sprigatito with Overgrow.");

                    return TestResult.success();
                });
    }

    // First, Protean Sprigatito should use Hidden Power and change its type to match its Dark-type Hidden Power.
    // The Overgrow Sprigatito's Hidden Power should be of the same type.
    // Finally, the Protean Sprigatito should do more damage than the Overgrow Sprigatito.
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithHiddenPower(BattleTestHelper helper) {
        // The Overgrow Sprigatito holds a Focus Sash. That well-known item lets a holder at full
        // HP survive one hit that would knock it out, so it can still act and record its own
        // Hidden Power after being hit first.
        Pokemon sprigatitoProtean = helper.createDefaultPokemon(PixelmonSpecies.SPRIGATITO).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.HIDDEN_POWER).build();
        // The item comes from ItemRegistration as a holder, and value() is cast to HeldItem
        // because heldItem(...) takes that type.
        Pokemon sprigatitoOvergrow = helper.createDefaultPokemon(PixelmonSpecies.SPRIGATITO).ability(AbilityRegistry.OVERGROW).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.HIDDEN_POWER).build();

        TestParticipant player1 = helper.createParticipant(sprigatitoProtean);
        TestParticipant player2 = helper.createParticipant(sprigatitoOvergrow);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(sprigatitoProtean, 1);
                        player2.attackAutoTarget(sprigatitoOvergrow, 1);
                    });

                    PixelmonWrapper sprigatitoProteanPW = player1.asWrapper(sprigatitoProtean);
                    PixelmonWrapper sprigatitoOvergrowPW = player2.asWrapper(sprigatitoOvergrow);

                    // Hidden Power's type is read from lastAttack on each side after the turn, so
                    // both values reflect how the move resolved for that Pokemon.
                    Holder<Type> hiddenPowerProteanType = sprigatitoProteanPW.lastAttack.getType();
                    Holder<Type> hiddenPowerOvergrowType = sprigatitoOvergrowPW.lastAttack.getType();

                    // The Protean user's new type and its move's type are both checked against
                    // Dark, and each failure message prints the actual type found.
                    if(!sprigatitoProteanPW.getTypes().getFirst().is(Type.DARK))
                        return TestResult.failure("The Sprigatito with Protean should be Dark-type. Instead, it is " + sprigatitoProteanPW.getTypes().getFirst().getRegisteredName() + "-type.");
                    if(!hiddenPowerProteanType.is(Type.DARK))
                        return TestResult.failure("The Protean Sprigatito's Hidden Power should be Dark-type. Instead, it is " + hiddenPowerProteanType.getRegisteredName() + "-type.");
                    // Matching Hidden Power types on both sides mean that only STAB can separate
                    // the damage. Example: at equal base damage 50, the Dark-type Protean user
                    // gets 1.5 times, giving 75, while the Grass-type Overgrow user keeps 50.
                    if(!hiddenPowerProteanType.getRegisteredName().equals(hiddenPowerOvergrowType.getRegisteredName()))
                        return TestResult.failure( "The Overgrow Sprigatito's Hidden Power should be " + hiddenPowerProteanType.getRegisteredName() + "-type. Instead, it is " + hiddenPowerOvergrowType.getRegisteredName() + "-type.");

                    // This reads lastAttack.damageResult, not lastTempAttack, because Hidden Power
                    // is used directly and not called through another move.
                    if(sprigatitoProteanPW.lastAttack.damageResult <= sprigatitoOvergrowPW.lastAttack.damageResult)
                        return TestResult.failure("The Sprigatito with Protean did less damage or the same damage as the Sprigatito with Overgrow.");

                    return TestResult.success();
                });
    }

    /**
     * Froakie uses Camouflage against Varoom. The test expects Froakie to end Normal-type and the
     * move to be recorded as failed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithCamouflage(BattleTestHelper helper) {
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.CAMOUFLAGE).build();
        Pokemon varoom = helper.createDefaultPokemon(PixelmonSpecies.VAROOM).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(varoom);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(varoom, 1);
                    });

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    if(!froakiePW.getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Froakie should be Normal-type after using Camouflage.");

                    // moveResults.getAttackResult() is compared by reference to the
                    // AttackResult.failed constant. Any other outcome, including a success, fails
                    // the test.
                    if(froakiePW.lastAttack.moveResults.getAttackResult() != AttackResult.failed)
                        return TestResult.failure("The Froakie's Camouflage should have failed because it was already Normal-type.");

                    return TestResult.success();
                });
    }

    /**
     * Curse is expected to make Froakie Ghost-type first, so the Ghost version of Curse runs and
     * targets the opponent. Runerigus answers with Crafty Shield, which should keep the Cursed
     * status off it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithCurseVsCraftyShield(BattleTestHelper helper) {
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.CURSE).build();
        Pokemon runerigus = helper.createDefaultPokemon(PixelmonSpecies.RUNERIGUS).moves(AttackRegistry.CRAFTY_SHIELD).build();

        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(runerigus);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(runerigus, 1);
                    });

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    if(!froakiePW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Froakie should be Ghost-type after using Curse.");

                    PixelmonWrapper runerigusPW = player2.asWrapper(runerigus);
                    // hasStatus(StatusType.Cursed) on the target shows whether the Ghost version
                    // of Curse landed. Here the test requires it not to.
                    if(runerigusPW.hasStatus(StatusType.Cursed))
                        return TestResult.failure("The Runerigus should not have the Cursed status.");

                    // A Speed stage of 0 shows that Curse did not run its non-Ghost self-stat
                    // effect. A stage of -1 would mean the type change came too late to affect
                    // which version of Curse was used.
                    if(froakiePW.getBattleStats().getStage(BattleStatsType.SPEED) != 0)
                        return TestResult.failure("The Froakie Speed should not have dropped by one stage upon using Curse.");

                    return TestResult.success();
                });
    }

    /**
     * This uses the same Curse setup as the Crafty Shield test, but the opponent uses Follow Me,
     * which is not expected to block it. The Cursed status must now be present on Togepi.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithCurseVsFollowMe(BattleTestHelper helper) {
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.CURSE).build();
        Pokemon togepi = helper.createDefaultPokemon(PixelmonSpecies.TOGEPI).moves(AttackRegistry.FOLLOW_ME).build();

        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(togepi);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(togepi, 1);
                    });

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    if(!froakiePW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Froakie should be Ghost-type after using Curse.");

                    PixelmonWrapper togepiPW = player2.asWrapper(togepi);
                    // This is the mirror of the Crafty Shield check: a missing Cursed status fails
                    // here, while there its presence failed.
                    if(!togepiPW.hasStatus(StatusType.Cursed))
                        return TestResult.failure("The Togepi should have the Cursed status.");

                    if(froakiePW.getBattleStats().getStage(BattleStatsType.SPEED) != 0)
                        return TestResult.failure("The Froakie Speed should not have dropped by one stage upon using Curse.");

                    return TestResult.success();
                });
    }

    // These moves should fail to change the user's type in standard battle rules. Protean should fail alongside them as well.
    // Fling and Sucker Punch fail if the affected Pokemon selects a move that inflicts no damage. That includes status moves above.
    // Counter and Metal Burst only Cause Protean to fail when the affected Pokemon does not take damage from a move used by the opponent.
    // Aurora Veil should fail as it has a usage prerequisite of "Only when hailing."
    // Steel Roller should fail as it has a usage prerequisite of "Only when used during Grassy Terrain, Electric Terrain, or Psychic Terrain."
    // Magnet Rise fails because the attacker is grounded by its Ingrain, so the Grass type from Ingrain should remain.
    // Burn Up should fail as it has a usage prerequisite of "Only while the user is a Fire-type."
    // Aura Wheel should fail as it has a user prerequisite of "Only usable by Morpeko."
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testProteanWithFailedMoves(BattleTestHelper helper) {
        // Each Kecleon has a move list sized to the turns below. Slot n is used on turn n:
        // kecleon1 has four moves, and kecleon2 and kecleon3 have three each.
        Pokemon kecleon1 = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.FLING, AttackRegistry.SUCKER_PUNCH, AttackRegistry.STEEL_ROLLER, AttackRegistry.AURA_WHEEL).build();
        Pokemon kecleon2 = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.COUNTER, AttackRegistry.METAL_BURST, AttackRegistry.BURN_UP).build();
        Pokemon kecleon3 = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.AURORA_VEIL, AttackRegistry.INGRAIN, AttackRegistry.MAGNET_RISE).build();
        Pokemon cyclizar = helper.createDefaultPokemon(PixelmonSpecies.CYCLIZAR).moves(AttackRegistry.SLEEP_TALK).build();

        // The leading number matches the battle format: 3 for this triple battle, as 2 is used for
        // the double battle further down. The lone Cyclizar takes the opposing side.
        TestParticipant player1 = helper.createParticipant(3, kecleon1, kecleon2, kecleon3);
        TestParticipant player2 = helper.createParticipant(3, cyclizar);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The inline notes give the failure condition expected for each move. No
                        // item is given to kecleon1 in its builder, and Cyclizar only uses Sleep
                        // Talk.
                        player1.attackAutoTarget(kecleon1, 1); // Fling with no item
                        player1.attackAutoTarget(kecleon2, 1); // Counter not having any type of damaging move hit them
                        player1.attackAutoTarget(kecleon3, 1); // Aurora Veil when the weather isn't hailing
                        player2.attackAutoTarget(cyclizar, 1);
                    });
                    // Kecleon's base typing is the reference: any type other than Normal after a
                    // failed move means Protean acted anyway.
                    if(!player1.asWrapper(kecleon1).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Fling was used without an item.");

                    if(!player1.asWrapper(kecleon2).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Counter failed to return damage.");

                    if(!player1.asWrapper(kecleon3).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Aurora Veil was used without Hail active.");

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon1, 2); // Sucker Punch on a status move
                        player1.attackAutoTarget(kecleon2, 2); // Metal Burst not having any type of damaging move hit them
                        // Ingrain succeeds, so kecleon3 is expected to turn Grass-type here. That
                        // Grass typing is the baseline the Magnet Rise turn is measured against.
                        player1.attackAutoTarget(kecleon3, 2); // Ingrain
                        player2.attackAutoTarget(cyclizar, 1);
                    });
                    if(!player1.asWrapper(kecleon1).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Sucker Punch was used into a status move.");
                    if(!player1.asWrapper(kecleon2).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Metal Burst failed to return damage.");
                    if(!player1.asWrapper(kecleon3).getTypes().getFirst().is(Type.GRASS))
                        return TestResult.failure("The Kecleon should be Grass type after using Ingrain.");

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon1, 3); // Steel Roller without Grassy, Electric, or Psychic Terrain
                        player1.attackAutoTarget(kecleon2, 3); // Burn Up by a non-Fire-type
                        // Magnet Rise comes one turn after Ingrain in kecleon3's slot order. The
                        // Ingrain effect from the previous turn is therefore active when Magnet
                        // Rise is chosen.
                        player1.attackAutoTarget(kecleon3, 3); // Magnet Rise while the effect of Ingrain is active
                        player2.attackAutoTarget(cyclizar, 1);
                    });
                    if(!player1.asWrapper(kecleon1).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Steel Roller was used with no Terrain active.");
                    if(!player1.asWrapper(kecleon2).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when a non-Fire-type used Burn Up.");
                    // kecleon3 is compared with Grass here, not Normal, because the last
                    // successful Protean change came from Ingrain.
                    if(!player1.asWrapper(kecleon3).getTypes().getFirst().is(Type.GRASS))
                        return TestResult.failure("Protean changed typing when Magnet Rise was used while the effect of Ingrain was active.");

                    // In this fourth turn only kecleon1 has a new move to test. The other two
                    // repeat slot 3 so that every active Pokemon still has a queued choice, and
                    // only kecleon1 is checked afterwards.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon1, 4); // Aura Wheel by a Pokemon that isn't Morpeko
                        player1.attackAutoTarget(kecleon2, 3);
                        player1.attackAutoTarget(kecleon3, 3);
                        player2.attackAutoTarget(cyclizar, 1);
                    });
                    if(!player1.asWrapper(kecleon1).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when Aura Wheel was used by non-Morpeko.");

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testProteanWhileConfused(BattleTestHelper helper) {
        // Confuse Ray from Lumineon is expected to confuse Froakie before it acts. Froakie then
        // hurts itself instead of using Lick, and Protean must not change its type.
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        Pokemon lumineon = helper.createDefaultPokemon(PixelmonSpecies.LUMINEON).moves(AttackRegistry.CONFUSE_RAY).build();
        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(lumineon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(lumineon, 1);
                    });

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    // The four checks each confirm one part of the self-hit case: the status is
                    // present, Froakie lost HP, Lumineon lost none, and Froakie kept its Water
                    // type.
                    if(!froakiePW.hasStatus(StatusType.Confusion))
                        return TestResult.failure("The Froakie should be confused.");

                    if(froakiePW.hasFullHealth())
                        return TestResult.failure("The Froakie should have taken damage from its confusion.");

                    PixelmonWrapper lumineonPW = player2.asWrapper(lumineon);
                    if(!lumineonPW.hasFullHealth())
                        return TestResult.failure("The Lumineon should not have taken any damage from the Froakie's Lick.");

                    if(!froakiePW.getTypes().getFirst().is(Type.WATER))
                        return TestResult.failure("The Froakie should be Water-type.");

                    return TestResult.success();
                });
    }
    
    
    // Each of these moves will fail when they are used due to the abilities listed:
    // Mind Blown, a Fire-type move, fails in Primordial Sea and while the user is affected by Powder.
    // Aqua Jet, a Water-type move, fails in Desolate Land.
    // Aqua Jet, a priority move, is blocked by Dazzling.
    // Mind Blown, an exploding move, is blocked by Damp.
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testProteanWithMovesFailedDueToAbilities(BattleTestHelper helper) {
        // Slot 1 is Mind Blown and slot 2 is Aqua Jet. The turns below alternate between them
        // while the opposing side rotates which ability is on the field.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.MIND_BLOWN, AttackRegistry.AQUA_JET).build();
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.POWDER).build();
        Pokemon tsareena = helper.createDefaultPokemon(PixelmonSpecies.TSAREENA).ability(AbilityRegistry.DAZZLING).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon golduck = helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK).ability(AbilityRegistry.DAMP).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(kecleon);
        // Kyogre is listed first, so it starts in battle. Groudon, Tsareena and Golduck are
        // brought in one at a time by switchPokemon in later turns.
        TestParticipant player2 = helper.createParticipant(kyogre, groudon, tsareena, golduck);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon, 1);
                        player2.attackAutoTarget(kyogre, 1);
                    });
                    if(!player1.asWrapper(kecleon).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when a Fire-type attack was used in Primordial Sea.");

                    // Aqua Jet is chosen in the same turn that Groudon replaces Kyogre. The check
                    // expects the move to fail under Desolate Land, which requires Groudon's
                    // ability to be in effect by the time Kecleon moves.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon, 2);
                        player2.switchPokemon(kyogre, groudon);
                    });
                    if(!player1.asWrapper(kecleon).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when a Water-type attack was used in Desolate Land.");

                    // Groudon uses Powder in this turn, and Kecleon uses Mind Blown in the same
                    // turn. The check expects Powder to make that Mind Blown fail before Protean
                    // can act.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon, 1);
                        player2.attackAutoTarget(groudon, 1);
                    });
                    if(!player1.asWrapper(kecleon).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when a Fire-type attack was used while the user was affected by Powder.");

                    // Each later check again compares with Normal, so Kecleon must never have
                    // changed type during the earlier turns of this test.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon, 2);
                        player2.switchPokemon(groudon, tsareena);
                    });
                    if(!player1.asWrapper(kecleon).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when a priority move was blocked by Dazzling.");

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(kecleon, 1);
                        player2.switchPokemon(tsareena, golduck);
                    });
                    if(!player1.asWrapper(kecleon).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("Protean changed typing when an exploding move was blocked by Damp.");

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testProteanActivatesOnMiss(BattleTestHelper helper) {
        // Unfezant uses Fly in the same turn that Froakie uses Pound. Pound is expected to miss,
        // and Protean should still make Froakie Normal-type.
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.POUND).build();
        Pokemon unfezant = helper.createDefaultPokemon(PixelmonSpecies.UNFEZANT).moves(AttackRegistry.FLY).build();
        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(unfezant);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(unfezant, 1);
                    });

                    // Full HP on Unfezant is the evidence that Pound missed. Without it, a
                    // Normal-type result would not show that Protean works on a miss.
                    PixelmonWrapper unfezantPW = player2.asWrapper(unfezant);
                    if(!unfezantPW.hasFullHealth())
                        return TestResult.failure("The Unfezant should not have taken any damage from the Froakie's Pound.");

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    if(!froakiePW.getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Froakie should be Normal-type.");

                    return TestResult.success();
                });
    }

    // Protean should still change the user's type when its move is blocked by Protect.
    @BattleTest
    public static CompletableFuture<TestResult> testProteanActivatesOnHittingProtect(BattleTestHelper helper) {
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        Pokemon vespiquen = helper.createDefaultPokemon(PixelmonSpecies.VESPIQUEN).moves(AttackRegistry.PROTECT).build();
        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(vespiquen);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(vespiquen, 1);
                    });

                    // Full HP on Vespiquen shows that Protect blocked Lick, so the Ghost-type
                    // check below covers the blocked case and not an ordinary hit.
                    PixelmonWrapper vespiquenPW = player2.asWrapper(vespiquen);
                    if(!vespiquenPW.hasFullHealth())
                        return TestResult.failure("The Vespiquen should not have taken any damage from the Froakie's Lick.");

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    if(!froakiePW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Froakie should be Ghost-type.");

                    return TestResult.success();
                });
    }

    /**
     * Delcatty is a Normal-type target, so a Ghost-type Lick has no effect on it. Protean is still
     * expected to change Frogadier's type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanActivatesOnImmuneTyping(BattleTestHelper helper) {
        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        Pokemon delcatty = helper.createDefaultPokemon(PixelmonSpecies.DELCATTY).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(frogadier);
        TestParticipant player2 = helper.createParticipant(delcatty);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(frogadier, 1);
                        player2.attackAutoTarget(delcatty, 1);
                    });

                    // As in the Protect test, full HP on the target confirms the case being tested
                    // before the type is read.
                    PixelmonWrapper delcattyPW = player2.asWrapper(delcatty);
                    if(!delcattyPW.hasFullHealth())
                        return TestResult.failure("The Delcatty should not have taken any damage from the Frogadier's Lick.");

                    PixelmonWrapper frogadierPW = player1.asWrapper(frogadier);
                    if(!frogadierPW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Frogadier should be Ghost-type.");

                    return TestResult.success();
                });
    }

    /**
     * Both sides have two Protean users in a double battle, and all four choices happen in one
     * turn. Each one's type is then checked against its own move: Forest's Curse gives Grass,
     * Trick-or-Treat gives Ghost, and Whirlwind and Roar give Normal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testProteanWithRoarWhirlwindTrickOrTreatForestsCurse(BattleTestHelper helper) {
        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.FORESTS_CURSE).build();
        Pokemon floragato = helper.createDefaultPokemon(PixelmonSpecies.FLORAGATO).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.TRICK_OR_TREAT).build();

        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.WHIRLWIND).build();
        Pokemon sprigatito = helper.createDefaultPokemon(PixelmonSpecies.SPRIGATITO).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.ROAR).build();
        // The count of 2 matches setupDoubleBattleBuilder. Each side lists exactly the two Pokemon
        // that start in battle.
        TestParticipant player1 = helper.createParticipant(2, frogadier, floragato);
        TestParticipant player2 = helper.createParticipant(2, froakie, sprigatito);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(frogadier, 1);
                        player1.attackAutoTarget(floragato, 1);
                        player2.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(sprigatito, 1);
                    });

                    // Each Pokemon's check is independent; the first wrong one returns its own
                    // failure message.
                    if(!player1.asWrapper(frogadier).getTypes().getFirst().is(Type.GRASS))
                        return TestResult.failure("The Frogadier should be Grass-type.");
                    if(!player1.asWrapper(floragato).getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Floragato should be Ghost-type.");
                    if(!player2.asWrapper(froakie).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Froakie should be Normal-type.");
                    if(!player2.asWrapper(sprigatito).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Sprigatito should be Normal-type.");

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testProteanTypeRemovedUponSwitchingOut(BattleTestHelper helper) {
        // Frogadier becomes Ghost-type, then switches out to Furfrou. Its type is expected to go
        // back to Water once it leaves battle.
        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        Pokemon furfrou = helper.createDefaultPokemon(PixelmonSpecies.FURFROU).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon nosepass = helper.createDefaultPokemon(PixelmonSpecies.NOSEPASS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(frogadier, furfrou);
        TestParticipant player2 = helper.createParticipant(nosepass);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(frogadier, 1);
                        player2.attackAutoTarget(nosepass, 1);
                    });

                    PixelmonWrapper frogadierPW = player1.asWrapper(frogadier);
                    if(!frogadierPW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Frogadier should be Ghost-type.");

                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(frogadier, furfrou);
                        player2.attackAutoTarget(nosepass, 1);
                    });
                    // asWrapper is called again for the benched Frogadier, not reused from before
                    // the switch. The reset is read from the state after the switch.
                    if(!player1.asWrapper(frogadier).getTypes().getFirst().is(Type.WATER))
                        return TestResult.failure("The Frogadier's type should have reset upon switching out.");

                    return TestResult.success();
                });
    }

    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testProteanActivatesOnce(BattleTestHelper helper) {
        // Lick is expected to make Frogadier Ghost-type on the first turn. Pound on the next turn
        // should leave it Ghost, because Protean changes type only once while Frogadier stays in
        // battle.
        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK, AttackRegistry.POUND).build();
        Pokemon nosepass = helper.createDefaultPokemon(PixelmonSpecies.NOSEPASS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(frogadier);
        TestParticipant player2 = helper.createParticipant(nosepass);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(frogadier, 1);
                        player2.attackAutoTarget(nosepass, 1);
                    });

                    PixelmonWrapper frogadierPW = player1.asWrapper(frogadier);
                    if(!frogadierPW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Frogadier should be Ghost-type.");

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(frogadier, 2);
                        player2.attackAutoTarget(nosepass, 1);
                    });

                    // A Normal type here would mean Pound triggered a second change.
                    if(!player1.asWrapper(frogadier).getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Frogadier should still be Ghost-type.");

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testProteanActivatesOnceDespiteSuppression(BattleTestHelper helper) {
        // Cinderace uses Tackle and then Water Gun. Weezing's Neutralizing Gas is switched in and
        // out between the Water Gun turns to check that suppression does not allow a second type
        // change.
        Pokemon cinderace = helper.createDefaultPokemon(PixelmonSpecies.CINDERACE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.TACKLE, AttackRegistry.WATER_GUN).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(cinderace);
        TestParticipant player2 = helper.createParticipant(gengar, weezing);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 1);
                        player2.attackAutoTarget(gengar, 1);
                    });

                    PixelmonWrapper cinderacePW = player1.asWrapper(cinderace);
                    if(!cinderacePW.getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should be Normal-type.");

                    // Weezing replaces Gengar while Cinderace uses Water Gun. Cinderace must still
                    // read Normal, so Protean's single change from Tackle stands.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 2);
                        player2.switchPokemon(gengar, weezing);
                    });
                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should still be Normal-type.");

                    // Weezing leaves, ending the suppression, and Water Gun is used again. Protean
                    // is still expected to stay spent, so the type remains Normal.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 2);
                        player2.switchPokemon(weezing, gengar);
                    });
                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should still be Normal-type.");

                    return TestResult.success();
                });
    }

    // After Skill Swap hands the Cinderace a fresh Protean, it should be able to change its type again.
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testProteanActivatesTwiceAfterRegainingAbility(BattleTestHelper helper) {
        // Gengar also holds Protean, and Skill Swap sits in its slot 1. Gengar's first turn
        // exchanges abilities with Cinderace after Cinderace's first move.
        Pokemon cinderace = helper.createDefaultPokemon(PixelmonSpecies.CINDERACE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.TACKLE, AttackRegistry.WATER_GUN).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(cinderace);
        TestParticipant player2 = helper.createParticipant(gengar);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 1);
                        player2.attackAutoTarget(gengar, 1);
                    });

                    PixelmonWrapper cinderacePW = player1.asWrapper(cinderace);
                    if(!cinderacePW.getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should be Normal-type.");

                    // On this turn Gengar uses Sleep Talk from slot 2 while Cinderace uses Water
                    // Gun. The check expects the Protean received through Skill Swap to allow a
                    // new change to Water.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 2);
                        player2.attackAutoTarget(gengar, 2);
                    });

                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.WATER))
                        return TestResult.failure("The Cinderace should still be Water-type.");

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testProteanResettingShouldNotBeSuppressed(BattleTestHelper helper) {
        // The opposing side holds Gengar and then Weezing with Neutralizing Gas, and Cinderace can
        // switch with Wynaut. This lets the test check that switching out resets the type even
        // while the gas is on the field.
        Pokemon cinderace = helper.createDefaultPokemon(PixelmonSpecies.CINDERACE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.TACKLE).build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(cinderace, wynaut);
        TestParticipant player2 = helper.createParticipant(gengar, weezing);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 1);
                        player2.attackAutoTarget(gengar, 1);
                    });

                    PixelmonWrapper cinderacePW = player1.asWrapper(cinderace);
                    if(!cinderacePW.getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should be Normal-type.");

                    // Cinderace uses Tackle again while Weezing switches in. It remains
                    // Normal-type from the first turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 1);
                        player2.switchPokemon(gengar, weezing);
                    });
                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should be Normal-type.");

                    // Cinderace is switched out while Weezing's gas is active. It is expected to
                    // return to its own Fire type anyway, so the reset is not blocked by the
                    // suppression.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(cinderace, wynaut);
                        player2.attackAutoTarget(weezing, 1);
                    });
                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.FIRE))
                        return TestResult.failure("The Cinderace should be Fire-type after being switched out.");

                    // Switching back in while the gas is still active must not re-apply the old
                    // Normal type, so Fire is expected again.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(wynaut, cinderace);
                        player2.attackAutoTarget(weezing, 1);
                    });
                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.FIRE))
                        return TestResult.failure("The Cinderace should be Fire-type after being switched back in.");

                    // Weezing leaves as Cinderace uses Tackle. Because the earlier switch-out
                    // reset Protean, the test expects a fresh change to Normal.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(cinderace, 1);
                        player2.switchPokemon(weezing, gengar);
                    });
                    if(!player1.asWrapper(cinderace).getTypes().getFirst().is(Type.NORMAL))
                        return TestResult.failure("The Cinderace should be Normal-type.");

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testProteanNonFireTypeMovesVsPowder(BattleTestHelper helper) {
        // Vivillon uses Powder while Froakie uses Lick. Because Lick is not a Fire-type move, the
        // test expects Protean to turn Froakie Ghost-type as usual.
        Pokemon froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.LICK).build();
        Pokemon vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON).moves(AttackRegistry.POWDER).build();
        TestParticipant player1 = helper.createParticipant(froakie);
        TestParticipant player2 = helper.createParticipant(vivillon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(froakie, 1);
                        player2.attackAutoTarget(vivillon, 1);
                    });

                    PixelmonWrapper froakiePW = player1.asWrapper(froakie);
                    if(!froakiePW.getTypes().getFirst().is(Type.GHOST))
                        return TestResult.failure("The Froakie should be Ghost-type after using Lick.");

                    return TestResult.success();
                });

    }
}
