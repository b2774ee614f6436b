/*
 * Runs battle scenarios that check how Terastallization interacts with move power, type-changing
 * moves and abilities, Transform, switching and fainting. Each @BattleTest method follows the same
 * path. It builds Pokémon through the helper's builder and wraps them in TestParticipant objects.
 * It then starts a single or double battle and, inside thenApply, queues each turn's actions with
 * takeFullTurn. Afterwards it reads state back through asWrapper: the last attack's move results,
 * the current types, statuses and the Terastallized flag. It returns the first TestResult.failure
 * it hits, or success once every check passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;

/**
 * The class has no fields. Each scenario builds its own Pokémon, participants and battle, so no
 * state carries over from one test to another, whatever order they run in.
 */
@BattleTestClass
public class TerastallizationTests {

    /**
     * Two identical Whirlipede attack side by side and only whirlipede1 Terastallizes, so
     * whirlipede2 serves as the control. The test passes only if the Terastallized one deals
     * strictly more damage and its recorded power is exactly 60.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationIncreasesBasePowerToSixty(BattleTestHelper helper) {
        // Terastallizing a Pokémon changes its Poison Sting into a Poison type move with 60 base power.

        Pokemon whirlipede1 = helper.createDefaultPokemon(PixelmonSpecies.WHIRLIPEDE).moves(AttackRegistry.POISON_STING).teraType(Type.POISON).build();
        // The control gets the same Tera Type as whirlipede1. The only difference between the two
        // attackers is therefore the terastallize call queued for whirlipede1.
        Pokemon whirlipede2 = helper.createDefaultPokemon(PixelmonSpecies.WHIRLIPEDE).moves(AttackRegistry.POISON_STING).teraType(Type.POISON).build();
        // Each attacker is aimed at its own Servine, and the two Servine are built identically.
        // The two damage totals are therefore measured against equivalent defenders.
        Pokemon servine1 = helper.createDefaultPokemon(PixelmonSpecies.SERVINE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon servine2 = helper.createDefaultPokemon(PixelmonSpecies.SERVINE).moves(AttackRegistry.SLEEP_TALK).build();

        // The double-battle participants are created with a leading 2 before the Pokémon; the
        // single-battle tests further down leave that argument out.
        TestParticipant player1 = helper.createParticipant(2, whirlipede1, whirlipede2);
        TestParticipant player2 = helper.createParticipant(2, servine1, servine2);

        // Every battle in this class sets forceChance and noCrits. The comparisons below depend on
        // the two attackers' results differing only because of Terastallization.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // All four actions for the turn go into one Runnable. The terastallize call
                    // for whirlipede1 is queued before its attack, so the attack is made in its
                    // Terastallized state.
                    controller.takeFullTurn(() -> {
                        player1.terastallize(whirlipede1);
                        // The middle argument picks the move slot, counting from 1. Each
                        // Whirlipede knows only Poison Sting, so slot 1 is that move.
                        player1.attackTarget(whirlipede1, 1, servine1);
                        player1.attackTarget(whirlipede2, 1, servine2);
                        // The opponents' actions go through attackAuto rather than an explicit
                        // slot and target.
                        player2.attackAuto(servine1);
                        player2.attackAuto(servine2);
                    });

                    // These reads happen after takeFullTurn has run, so lastAttack holds the move
                    // each Whirlipede used this turn.
                    int dmgOne = player1.asWrapper(whirlipede1).lastAttack.moveResults.getTotalDamage();
                    int dmgTwo = player1.asWrapper(whirlipede2).lastAttack.moveResults.getTotalDamage();

                    // Equal damage counts as a failure too: the Terastallized Whirlipede has to do
                    // strictly more.
                    if (dmgOne <= dmgTwo) {
                        return TestResult.failure("The Whirlipede that Terastallized should have done more damage than the Whirlipede that did not Terastallize.");
                    }

                    // Power is read from the same move results as the damage. For Poison Sting, a
                    // single hit, the total is that one hit's power.
                    int basePower = player1.asWrapper(whirlipede1).lastAttack.moveResults.getTotalPower();

                    // Only exactly 60 passes. A higher value fails even though the damage check
                    // above already succeeded.
                    if (basePower != 60) {
                        return TestResult.failure("The Whirlipede that Terastallized should have had its Poison Sting's base power increase to 60.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A Technician Hitmontop that Terastallizes is compared with a Technician Cinccino that does
     * not. Both use Pound with a Normal Tera Type. Both must report a power of exactly 60 and deal
     * equal damage, so Terastallizing must add nothing on top of what Technician alone produces.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationIncreasesBasePowerAfterTechnician(BattleTestHelper helper) {
        // Technician boosts the power of moves with a base power of 60 or less. Terastallization should not happen before Technician is applied.

        Pokemon hitmontop = helper.createDefaultPokemon(PixelmonSpecies.HITMONTOP).ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.POUND).teraType(Type.NORMAL).build();
        // Cinccino shares Hitmontop's ability, move and Tera Type but is never told to
        // Terastallize, which makes it the Technician-only baseline.
        Pokemon cinccino = helper.createDefaultPokemon(PixelmonSpecies.CINCCINO).ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.POUND).teraType(Type.NORMAL).build();
        Pokemon servine1 = helper.createDefaultPokemon(PixelmonSpecies.SERVINE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon servine2 = helper.createDefaultPokemon(PixelmonSpecies.SERVINE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, hitmontop, cinccino);
        TestParticipant player2 = helper.createParticipant(2, servine1, servine2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(hitmontop);
                        // Each attacker hits a different Servine. The equal-damage check below
                        // therefore depends on the two Servine being built the same.
                        player1.attackTarget(hitmontop, 1, servine1);
                        player1.attackTarget(cinccino, 1, servine2);
                        player2.attackAuto(servine1);
                        player2.attackAuto(servine2);
                    });

                    // Each wrapper is fetched once and reused for both the damage read and the
                    // power read.
                    PixelmonWrapper pwHitmontop = player1.asWrapper(hitmontop);
                    PixelmonWrapper pwCinccino = player1.asWrapper(cinccino);
                    
                    int dmgOne = pwHitmontop.lastAttack.moveResults.getTotalDamage();
                    int dmgTwo = pwCinccino.lastAttack.moveResults.getTotalDamage();

                    // For the control, power is read as well as damage. Without that, a
                    // Technician-only result that missed 60 would go unnoticed.
                    int basePowerOne = pwHitmontop.lastAttack.moveResults.getTotalPower();
                    int basePowerTwo = pwCinccino.lastAttack.moveResults.getTotalPower();

                    // The power checks run before the damage check, so a wrong power is reported
                    // with its actual value rather than as a bare damage mismatch.
                    if (basePowerOne != 60) {
                        return TestResult.failure("The Hitmontop that Terastallized should have had its Pound's base power increase to 60. Instead, it was " + basePowerOne + ".");
                    }
                    if (basePowerTwo != 60) {
                        // Expecting 60 here, with no Terastallization, means Technician alone must
                        // take Pound to 60. Hitmontop's matching 60 then shows that Terastallizing
                        // added nothing further.
                        return TestResult.failure("The Cinccino that did not Terastallize should have had its Pound's base power increase to 60. Instead, it was " + basePowerTwo + ".");
                    }
                    // Equal damage is required once both powers are 60. Any difference fails,
                    // whichever attacker did more.
                    if (dmgOne != dmgTwo) {
                        return TestResult.failure("The Hitmontop should have done the same amount of damage as the Cinccino.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Two Pin Missile users are compared, and only Ferroseed Terastallizes. The test first
     * confirms which one Terastallized, then requires equal total damage; it does not read move
     * power at all.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationDoesNotIncreaseMultiStrikeMovesPower(BattleTestHelper helper) {
        // Multi strike moves are not raised to 60 base power by Terastallization.

        Pokemon ferroseed = helper.createDefaultPokemon(PixelmonSpecies.FERROSEED).moves(AttackRegistry.PIN_MISSILE).teraType(Type.BUG).build();
        Pokemon skorupi = helper.createDefaultPokemon(PixelmonSpecies.SKORUPI).moves(AttackRegistry.PIN_MISSILE).teraType(Type.BUG).build();
        Pokemon servine1 = helper.createDefaultPokemon(PixelmonSpecies.SERVINE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon servine2 = helper.createDefaultPokemon(PixelmonSpecies.SERVINE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, ferroseed, skorupi);
        TestParticipant player2 = helper.createParticipant(2, servine1, servine2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Terastallizing and attacking are queued for Ferroseed in the same turn,
                        // just as in the earlier tests.
                        player1.terastallize(ferroseed);
                        player1.attackTarget(ferroseed, 1, servine1);
                        player1.attackTarget(skorupi, 1, servine2);
                        player2.attackAuto(servine1);
                        player2.attackAuto(servine2);
                    });

                    // Both Terastallized flags are checked before damage. Otherwise an
                    // equal-damage pass could simply mean neither Pokémon, or both, had
                    // Terastallized.
                    if (!player1.asWrapper(ferroseed).isTerastallized()) {
                        return TestResult.failure("The Ferroseed should have Terastallized.");
                    }

                    if (player1.asWrapper(skorupi).isTerastallized()) {
                        return TestResult.failure("The Skorupi should not have Terastallized.");
                    }

                    // The compared value is the total for the whole move use. Per-hit power and
                    // the number of hits both feed into it, and both must match for the totals to
                    // be equal.
                    int dmgOne = player1.asWrapper(ferroseed).lastAttack.moveResults.getTotalDamage();
                    int dmgTwo = player1.asWrapper(skorupi).lastAttack.moveResults.getTotalDamage();

                    // The failure message puts both totals on separate lines so the size of the
                    // gap is visible.
                    if (dmgOne != dmgTwo) {
                        return TestResult.failure("The Ferroseed that Terastallized should have done the same amount of damage as the Skorupi that did not Terastallize.\nDamage dealt by Ferroseed: " + dmgOne + "\nDamage dealt by Skorupi: " + dmgTwo);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Quick Attack users are paired, with only Pikachu Terastallizing to Normal. The test checks
     * the two Terastallized flags and then requires equal total damage from both.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationDoesNotIncreasePriorityMovesPower(BattleTestHelper helper) {
        // Priority moves are not raised to 60 base power by Terastallization.

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).moves(AttackRegistry.QUICK_ATTACK).teraType(Type.NORMAL).build();
        Pokemon starly = helper.createDefaultPokemon(PixelmonSpecies.STARLY).moves(AttackRegistry.QUICK_ATTACK).teraType(Type.NORMAL).build();
        Pokemon tepig1 = helper.createDefaultPokemon(PixelmonSpecies.TEPIG).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon tepig2 = helper.createDefaultPokemon(PixelmonSpecies.TEPIG).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, pikachu, starly);
        TestParticipant player2 = helper.createParticipant(2, tepig1, tepig2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The order matches the other single-hit tests: terastallize first, then
                        // the attack, for the same Pokémon.
                        player1.terastallize(pikachu);
                        player1.attackTarget(pikachu, 1, tepig1);
                        player1.attackTarget(starly, 1, tepig2);
                        player2.attackAuto(tepig1);
                        player2.attackAuto(tepig2);
                    });

                    if (!player1.asWrapper(pikachu).isTerastallized()) {
                        return TestResult.failure("The Pikachu should have Terastallized.");
                    }

                    // Starly must stay un-Terastallized so it can serve as the baseline for the
                    // damage comparison.
                    if (player1.asWrapper(starly).isTerastallized()) {
                        return TestResult.failure("The Starly should not have Terastallized.");
                    }

                    int dmgOne = player1.asWrapper(pikachu).lastAttack.moveResults.getTotalDamage();
                    int dmgTwo = player1.asWrapper(starly).lastAttack.moveResults.getTotalDamage();

                    // Only damage is compared here, so any change to Quick Attack's power from
                    // Terastallizing shows up as a damage mismatch.
                    if (dmgOne != dmgTwo) {
                        return TestResult.failure("The Pikachu that Terastallized should have done the same amount of damage as the Starly that did not Terastallize.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Rollout is followed over three consecutive turns against the same targets. Scolipede
     * Terastallizes on turn one; Sudowoodo never does. Expected Scolipede powers are 60, then 60,
     * then 120. Damage must be strictly higher for Scolipede on turn one and equal on turns two
     * and three.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithRollout(BattleTestHelper helper) {
        // Terastallization raises the first Rollout hit to 60 base power.
        // The second hit stays at 60, and the third hit doubles to 120.

        Pokemon sudowoodo = helper.createDefaultPokemon(PixelmonSpecies.SUDOWOODO).moves(AttackRegistry.ROLLOUT).teraType(Type.ROCK).build();
        Pokemon scolipede = helper.createDefaultPokemon(PixelmonSpecies.SCOLIPEDE).moves(AttackRegistry.ROLLOUT).teraType(Type.ROCK).build();
        Pokemon onix1 = helper.createDefaultPokemon(PixelmonSpecies.ONIX).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon onix2 = helper.createDefaultPokemon(PixelmonSpecies.ONIX).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, sudowoodo, scolipede);
        TestParticipant player2 = helper.createParticipant(2, onix1, onix2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // In this test the second attacker, Scolipede, Terastallizes, and the
                        // first attacker, Sudowoodo, is the control. That is the reverse of the
                        // earlier tests.
                        player1.terastallize(scolipede);
                        player1.attackTarget(sudowoodo, 1, onix1);
                        player1.attackTarget(scolipede, 1, onix2);
                        player2.attackAuto(onix1);
                        player2.attackAuto(onix2);
                    });
                    
                    // The Terastallized flags are confirmed before any Rollout numbers are read,
                    // so the damage checks below compare a Terastallized Scolipede against a plain
                    // Sudowoodo.
                    if (player1.asWrapper(sudowoodo).isTerastallized()) {
                        return TestResult.failure("The Sudowoodo should not have Terastallized.");
                    }
                    
                    if (!player1.asWrapper(scolipede).isTerastallized()) {
                        return TestResult.failure("The Scolipede should have Terastallized.");
                    }

                    int dmgSudowoodo = player1.asWrapper(sudowoodo).lastAttack.moveResults.getTotalDamage();
                    int dmgScolipede = player1.asWrapper(scolipede).lastAttack.moveResults.getTotalDamage();
                    // Equal damage fails here as well as lower damage: on the first Rollout hit,
                    // Scolipede must do strictly more.
                    if (dmgSudowoodo >= dmgScolipede) {
                        return TestResult.failure("The Scolipede should have done more damage than the Sudowoodo.");
                    }

                    // Only Scolipede's power is checked on every turn. Sudowoodo's Rollout is
                    // judged only through the damage comparisons.
                    int basePower = player1.asWrapper(scolipede).lastAttack.moveResults.getTotalPower();

                    if (basePower != 60) {
                        return TestResult.failure("The Scolipede that Terastallized should have had its Rollout's base power increase to 60.");
                    }

                    // Both Rollouts should now hit for the same 60 base power.
                    controller.takeFullTurn(() -> {
                        // No terastallize call is made this turn. Scolipede is still expected to
                        // be Terastallized from turn one, and both Pokémon pick slot 1, Rollout,
                        // again.
                        player1.attackTarget(sudowoodo, 1, onix1);
                        player1.attackTarget(scolipede, 1, onix2);
                        player2.attackAuto(onix1);
                        player2.attackAuto(onix2);
                    });

                    // The same variables are reassigned, and lastAttack now reflects the second
                    // Rollout hit.
                    dmgSudowoodo = player1.asWrapper(sudowoodo).lastAttack.moveResults.getTotalDamage();
                    dmgScolipede = player1.asWrapper(scolipede).lastAttack.moveResults.getTotalDamage();
                    // By the second hit the two Rollouts must deal identical damage, so
                    // Terastallization must give Scolipede no further advantage here.
                    if (dmgSudowoodo != dmgScolipede) {
                        return TestResult.failure("The Sudowoodo should have done the same amount of damage as the Scolipede.");
                    }

                    basePower = player1.asWrapper(scolipede).lastAttack.moveResults.getTotalPower();

                    // The second hit must be exactly 60. A value above 60 fails just as a lower
                    // one does.
                    if (basePower != 60) {
                        return TestResult.failure("The Scolipede's Rollout shouldn't have had more or less base power than 60.");
                    }

                    // This time, the Rollout should hit for 120 base power.
                    controller.takeFullTurn(() -> {
                        // The third turn repeats the same queue with no terastallize call.
                        player1.attackTarget(sudowoodo, 1, onix1);
                        player1.attackTarget(scolipede, 1, onix2);
                        player2.attackAuto(onix1);
                        player2.attackAuto(onix2);
                    });

                    dmgSudowoodo = player1.asWrapper(sudowoodo).lastAttack.moveResults.getTotalDamage();
                    dmgScolipede = player1.asWrapper(scolipede).lastAttack.moveResults.getTotalDamage();

                    // Equal damage is still required on the third hit.
                    if (dmgSudowoodo != dmgScolipede) {
                        return TestResult.failure("The Sudowoodo should have done the same amount of damage as the Scolipede.");
                    }

                    basePower = player1.asWrapper(scolipede).lastAttack.moveResults.getTotalPower();

                    // The powers expected across the three turns go 60, 60, then 120, so this
                    // third hit must be exactly double the second.
                    if (basePower != 120) {
                        return TestResult.failure("The Scolipede's Rollout should have doubled its base power to 120.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Kyogre Terastallizes to Water and uses Water Spout. The test only requires that the recorded
     * power is not exactly 60.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithWaterSpout(BattleTestHelper helper) {
        // Water Spout powers off of the user's HP.

        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).moves(AttackRegistry.WATER_SPOUT).healthPercent(1.f).teraType(Type.WATER).build();
        Pokemon toxapex = helper.createDefaultPokemon(PixelmonSpecies.TOXAPEX).moves(AttackRegistry.SLEEP_TALK).build();
        // For a single battle, each participant is built from one Pokémon with no leading count.
        TestParticipant player1 = helper.createParticipant(kyogre);
        TestParticipant player2 = helper.createParticipant(toxapex);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Terastallizing and attacking are queued together so that Water Spout is
                        // used while Kyogre is Terastallized.
                        player1.terastallize(kyogre);
                        player1.attackTarget(kyogre, 1, toxapex);
                        player2.attackAuto(toxapex);
                    });

                    if (!player1.asWrapper(kyogre).isTerastallized()) {
                        return TestResult.failure("The Kyogre should have Terastallized.");
                    }

                    // Power is taken from the first entry of the move results list, cast to
                    // SingleInstanceMoveResult. An empty list makes getFirst throw
                    // NoSuchElementException. A first entry of another result type throws
                    // ClassCastException. Either exception fails the future instead of returning a
                    // TestResult.failure.
                    int basePower = ((SingleInstanceMoveResult) player1.asWrapper(kyogre).lastAttack.moveResults.getMoveResultsList().getFirst()).getPower();

                    // Any power other than 60 passes, including values lower than 60.
                    if (basePower == 60) {
                        return TestResult.failure("The Kyogre's Water Spout should not have had a power of 60.\nWater Spout power: " + basePower);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Regice Terastallizes to Grass while Sobble uses Soak on it. The test passes only if Regice
     * is Terastallized and has Grass as its one and only type afterwards.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationVsSoak(BattleTestHelper helper) {
        // A Pokémon that Terastallizes will not see its type changed by Soak.

        Pokemon regice = helper.createDefaultPokemon(PixelmonSpecies.REGICE).moves(AttackRegistry.SLEEP_TALK).teraType(Type.GRASS).build();
        Pokemon sobble = helper.createDefaultPokemon(PixelmonSpecies.SOBBLE).moves(AttackRegistry.SOAK).build();

        TestParticipant player1 = helper.createParticipant(regice);
        TestParticipant player2 = helper.createParticipant(sobble);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(regice);
                        // Regice's only move is Sleep Talk, queued so that Regice takes an action
                        // during the turn it Terastallizes.
                        player1.attackTarget(regice, 1, sobble);
                        // Sobble knows only Soak, so attackAuto can only use that move.
                        player2.attackAuto(sobble);
                    });

                    // In this class, the argument-free asWrapper() appears only for participants
                    // built from a single Pokémon.
                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Regice should have Terastallized.");
                    }

                    // isSingleType rules out both leftovers: Regice's original Ice type and any
                    // type Soak would have applied.
                    if (!player1.asWrapper().isSingleType(Type.GRASS)) {
                        return TestResult.failure("The Regice should be Grass-typed and only Grass-typed.");
                    }

                    return TestResult.success();
                });
    }


    /**
     * Pawmot Terastallizes to Electric and uses Double Shock in the same turn. The test requires
     * it to be Terastallized and Electric-only afterwards.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithDoubleShock(BattleTestHelper helper) {
        // Double Shock should not remove the Electric type from a Pawmot that Terastallized into Electric.

        Pokemon pawmot = helper.createDefaultPokemon(PixelmonSpecies.PAWMOT).moves(AttackRegistry.DOUBLE_SHOCK).teraType(Type.ELECTRIC).build();
        Pokemon zarude = helper.createDefaultPokemon(PixelmonSpecies.ZARUDE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(pawmot);
        TestParticipant player2 = helper.createParticipant(zarude);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(pawmot);
                        // Double Shock is Pawmot's only move, so slot 1 is the move whose
                        // type-removing effect is under test.
                        player1.attackTarget(pawmot, 1, zarude);
                        player2.attackAuto(zarude);
                    });

                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Pawmot should have Terastallized.");
                    }

                    // The type names are collected before the check and used only in the failure
                    // message. Each Holder is unwrapped to its Type, and that type's name is
                    // converted to a string.
                    List<String> currentTypes = new ArrayList<>();
                    for (Holder<Type> type : player1.asWrapper().getTypes()) {
                        currentTypes.add(type.value().name().getString());
                    }

                    // When this fails, the message lists every type Pawmot currently has, which
                    // makes any leftover type visible.
                    if (!player1.asWrapper().isSingleType(Type.ELECTRIC)) {
                        return TestResult.failure("The Pawmot should be Electric-typed and only Electric-typed. Instead, the Pawmot is also the following types: " + currentTypes);
                    }

                    return TestResult.success();
                });
    }

    /**
     * A Terastallized Imposter Ditto switches out to Magikarp and back in over three turns. The
     * test then requires it to still be Terastallized and Electric-only.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithImposter(BattleTestHelper helper) {
        // A Terastallized Ditto with Imposter keeps its Tera Type after switching out and back in.

        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.IMPOSTER).moves(AttackRegistry.SLEEP_TALK).teraType(Type.ELECTRIC).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon zarude = helper.createDefaultPokemon(PixelmonSpecies.ZARUDE).moves(AttackRegistry.SLEEP_TALK).build();

        // Magikarp is included only as a switch target. Ditto is listed first and starts in
        // battle.
        TestParticipant player1 = helper.createParticipant(ditto, magikarp);
        TestParticipant player2 = helper.createParticipant(zarude);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Terastallizing happens on the first turn, before any switching. The
                        // switches below then test whether the Tera state survives leaving and
                        // re-entering the battle.
                        player1.terastallize(ditto);
                        player1.attackTarget(ditto, 1, zarude);
                        player2.attackAuto(zarude);
                    });

                    controller.takeFullTurn(() -> {
                        // The second turn switches Ditto out while Zarude keeps acting.
                        player1.switchPokemon(ditto, magikarp);
                        player2.attackAuto(zarude);
                    });

                    controller.takeFullTurn(() -> {
                        // On the third turn Ditto comes back in, and the checks below run only
                        // after that re-entry.
                        player1.switchPokemon(magikarp, ditto);
                        player2.attackAuto(zarude);
                    });

                    // This participant has two Pokémon, so the wrapper is fetched by passing ditto
                    // rather than using the argument-free form.
                    if (!player1.asWrapper(ditto).isTerastallized()) {
                        return TestResult.failure("The Ditto should have Terastallized.");
                    }

                    if (!player1.asWrapper(ditto).isSingleType(Type.ELECTRIC)) {
                        return TestResult.failure("The Ditto should be Electric-typed and only Electric-typed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Frogadier with Protean Terastallizes to Electric and then uses Water Gun. The test requires
     * it to stay Electric-only, so using a Water move must not change its type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithProtean(BattleTestHelper helper) {
        // Frogadier loses Protean's effect after it Terastallizes.

        Pokemon frogadier = helper.createDefaultPokemon(PixelmonSpecies.FROGADIER).ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.WATER_GUN).teraType(Type.ELECTRIC).build();
        Pokemon zarude = helper.createDefaultPokemon(PixelmonSpecies.ZARUDE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(frogadier);
        TestParticipant player2 = helper.createParticipant(zarude);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(frogadier);
                        // Water Gun is Frogadier's only move. It is queued after terastallize, so
                        // the move is used while Frogadier is already Terastallized.
                        player1.attackTarget(frogadier, 1, zarude);
                        player2.attackAuto(zarude);
                    });

                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Frogadier should have Terastallized.");
                    }

                    // A Water type left over from the attack, or Frogadier's original typing,
                    // would both make this single-type check fail.
                    if (!player1.asWrapper().isSingleType(Type.ELECTRIC)) {
                        return TestResult.failure("The Frogadier should be Electric-typed and only Electric-typed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ditto Terastallizes to Electric and uses Transform on Zarude in the same turn. The test
     * requires Ditto to be Terastallized, Transformed and Electric-only at once.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithTransform(BattleTestHelper helper) {
        // A Terastallized Ditto can still Transform and keeps its Tera Type.

        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).teraType(Type.ELECTRIC).build();
        Pokemon zarude = helper.createDefaultPokemon(PixelmonSpecies.ZARUDE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(ditto);
        TestParticipant player2 = helper.createParticipant(zarude);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(ditto);
                        // Transform is Ditto's only move, so slot 1 targets Zarude with Transform.
                        player1.attackTarget(ditto, 1, zarude);
                        player2.attackAuto(zarude);
                    });

                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Ditto should have Terastallized.");
                    }

                    // The Transformed status is checked before the type check, so the
                    // Electric-only result is confirmed on a Ditto that really did Transform.
                    if (!player1.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ditto should be transformed.");
                    }

                    if (!player1.asWrapper().isSingleType(Type.ELECTRIC)) {
                        return TestResult.failure("The Ditto should be Electric-typed and only Electric-typed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ditto Transforms on turn one without Terastallizing, then Terastallizes on turn two. Its
     * Tera Type must stay Electric throughout, and it must end up Transformed, Terastallized and
     * Electric-only.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationWithTransformBeforeTera(BattleTestHelper helper) {
        // Transforming before Terastallizing keeps Ditto's own Tera Type.

        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.TRANSFORM).teraType(Type.ELECTRIC).build();
        // Zarude is given a Grass Tera Type so that any copying would show. A Ditto that took the
        // target's Tera Type would report Grass in the check below.
        Pokemon zarude = helper.createDefaultPokemon(PixelmonSpecies.ZARUDE).moves(AttackRegistry.SLEEP_TALK).teraType(Type.GRASS).build();

        TestParticipant player1 = helper.createParticipant(ditto);
        TestParticipant player2 = helper.createParticipant(zarude);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 2 is Transform, the second move listed for this Ditto. Sleep Talk
                        // sits in slot 1.
                        player1.attackTarget(ditto, 2, zarude);
                        player2.attackAuto(zarude);
                    });

                    if (!player1.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ditto should be transformed.");
                    }

                    // This checks the stored Tera Type itself, not the current typing, straight
                    // after Transform and before any Terastallization.
                    if (!player1.asWrapper().getTeraType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Ditto's Tera Type should be Electric.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.terastallize(ditto);
                        // On the second turn slot 1, Sleep Talk, is used, so Ditto does not
                        // Transform again while it Terastallizes.
                        player1.attackTarget(ditto, 1, zarude);
                        player2.attackAuto(zarude);
                    });

                    // The Transformed status must still be present after Terastallizing, not just
                    // after the first turn.
                    if (!player1.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ditto should be transformed.");
                    }

                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Ditto should have Terastallized.");
                    }

                    // As in the Double Shock test, the type names are gathered only so a failure
                    // can show what Ditto actually became.
                    List<String> currentTypes = new ArrayList<>();
                    for (Holder<Type> type : player1.asWrapper().getTypes()) {
                        currentTypes.add(type.value().name().getString());
                    }

                    if (!player1.asWrapper().isSingleType(Type.ELECTRIC)) {
                        return TestResult.failure("The Ditto should be Electric-typed and only Electric-typed. Instead, the Ditto is also the following types: " + currentTypes);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ditto with a Stellar Tera Type Terastallizes and then uses Transform in the same turn. This
     * time the test requires the Transform to fail: Ditto must be Terastallized, not Transformed,
     * and Stellar-only.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationStellarTypeWithTransform(BattleTestHelper helper) {
        // Transform does not work with Stellar Type.

        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).teraType(Type.STELLAR).build();
        Pokemon zarude = helper.createDefaultPokemon(PixelmonSpecies.ZARUDE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(ditto);
        TestParticipant player2 = helper.createParticipant(zarude);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(ditto);
                        // Transform is the only move, so a success here would put the Transformed
                        // status on Ditto.
                        player1.attackTarget(ditto, 1, zarude);
                        player2.attackAuto(zarude);
                    });

                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Ditto should have Terastallized.");
                    }

                    // Here the presence of the Transformed status is the failure, the reverse of
                    // the two previous tests.
                    if (player1.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ditto should not have transformed.");
                    }

                    // Stellar must be Ditto's one and only type once it has Terastallized without
                    // transforming.
                    if (!player1.asWrapper().isSingleType(Type.STELLAR)) {
                        return TestResult.failure("The Ditto should be Stellar-typed and only Stellar-typed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Regice Terastallizes to Fire and is expected to faint in the same turn. It is then healed
     * and switched back in. Both after fainting and after the revival, it must not be
     * Terastallized and must show only Ice types.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerastallizationEndsUponFainting(BattleTestHelper helper) {
        // Terastallization ends upon fainting and does not return after being revived.

        Pokemon regice = helper.createDefaultPokemon(PixelmonSpecies.REGICE).healthPercent(1.f).moves(AttackRegistry.SLEEP_TALK).teraType(Type.FIRE).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon sobble = helper.createDefaultPokemon(PixelmonSpecies.SOBBLE).moves(AttackRegistry.WATER_GUN).build();

        TestParticipant player1 = helper.createParticipant(regice, magikarp);
        // Sobble's only move is Water Gun, so every attackAuto for Sobble is a Water Gun on
        // whatever Pokémon player1 has in.
        TestParticipant player2 = helper.createParticipant(sobble);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.terastallize(regice);
                        player1.attackTarget(regice, 1, sobble);
                        player2.attackAuto(sobble);
                        // The switch to Magikarp is queued in the same turn block, after the
                        // terastallize call and both attacks.
                        player1.switchPokemon(regice, magikarp);
                    });

                    // The wrapper is fetched by passing regice, because after the switch Regice is
                    // no longer player1's Pokémon in battle.
                    PixelmonWrapper pwRegice = player1.asWrapper(regice);
                    
                    if (pwRegice.isAlive()) {
                        return TestResult.failure("The Regice should have fainted.");
                    }
                    // Losing the Terastallized flag on fainting is checked separately from the
                    // type check that follows.
                    if (pwRegice.isTerastallized()) {
                        return TestResult.failure("The Regice should not be Terastallized while fainted.");
                    }
                    
                    // The loop fails on the first type that is not Ice, so the Fire Tera Type must
                    // be gone. A type list with no entries would pass this loop.
                    for (Holder<Type> typeHolder : pwRegice.getTypes()) {
                        if (!typeHolder.is(Type.ICE)) {
                            return TestResult.failure("The Regice should only be Ice-type.");
                        }
                    }

                    // Revive the Regice by healing it.
                    player1.asWrapper(regice).heal();

                    // Regice has been healed just before this turn, then switched back in for
                    // Magikarp while Sobble keeps attacking.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(magikarp, regice);
                        player2.attackAuto(sobble);
                    });

                    // The wrapper is fetched again after the switch instead of reusing the
                    // reference taken before the heal.
                    pwRegice = player1.asWrapper(regice);

                    // This check uses isFainted, where the earlier one used isAlive. After the
                    // revival turn, Regice must not be fainted.
                    if (pwRegice.isFainted()) {
                        return TestResult.failure("The Regice should have been revived.");
                    }
                    // Reviving and re-entering must not restore the Terastallization that was
                    // active before Regice fainted.
                    if (pwRegice.isTerastallized()) {
                        return TestResult.failure("The Regice should not have Terastallized due to being revived.");
                    }
                    // The same Ice-only loop as before the revival, so a Fire type coming back
                    // would fail here.
                    for (Holder<Type> typeHolder : pwRegice.getTypes()) {
                        if (!typeHolder.is(Type.ICE)) {
                            return TestResult.failure("The Regice should only be Ice-type.");
                        }
                    }

                    // Success is returned only after the faint checks and the revival checks have
                    // all passed.
                    return TestResult.success();
                });
    }
}
