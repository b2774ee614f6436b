/*
 * Battle tests for the Mummy ability that check what happens to a Pokémon that strikes a Mummy
 * holder. Each test builds two participants from default Pokémon and starts a single or double
 * battle with forced chance and no critical hits. It scripts one full turn inside thenApply, then
 * judges the result from the attacker's battle ability, a fainted target or battle log message
 * keys. The Mummy holder is only given Sleep Talk and targets itself, so the opponent's move is
 * the only interaction being measured.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Every method here is a static BattleTest that takes the shared helper and returns a future,
 * which completes with success or a failure carrying a readable reason.
 */
@BattleTestClass
public class MummyTests {

    /**
     * Aerial Ace is the contact case, so after one turn Mew's Synchronize must have been replaced
     * by Mummy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldChangeAttackersAbilityWhenHitWithContactMove(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                        .ability(AbilityRegistry.MUMMY)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    // takeFullTurn runs the lambda to record both sides' choices and then resolves
                    // the turn, so the checks below see the state after both moves.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // The failure text includes the ability Mew actually holds, so a wrong
                    // replacement can be told apart from no replacement.
                    if (!teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MUMMY)) {
                        return TestResult.failure("Mew's ability was not changed to Mummy after hitting Cofagrigus with Aerial Ace (expected Mummy, got " + teamB.asWrapper().getBattleAbility().getName() + ")");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ancient Power is the non-contact counterpart of the first test, and the check looks for the
     * original Synchronize rather than for the absence of Mummy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotChangeAttackersAbilityWhenHitWithNonContactMove(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                        .ability(AbilityRegistry.MUMMY)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .moves(AttackRegistry.ANCIENT_POWER)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    // The same turn script as the contact test is used, so the chosen move is the
                    // only difference between the two tests.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    if (!teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SYNCHRONIZE)) {
                        return TestResult.failure("Mew's ability was changed after hitting Cofagrigus with AncientPower. (expected Synchronize, got " + teamB.asWrapper().getBattleAbility().getName() + ")");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Mimikyu's Disguise is the protected ability here; the test passes on any ability except
     * Mummy, so it does not require Disguise to be intact.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotChangePermanentAbilities(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                        .ability(AbilityRegistry.MUMMY)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                        .ability(AbilityRegistry.DISGUISE)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // This uses isAbility, like the checks in the other tests.
                    if (teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MUMMY)) {
                        return TestResult.failure("Mimikyu's ability was changed to Mummy after hitting Cofagrigus with Aerial Ace");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Both sides hold Mummy, so checking the ability afterwards would pass whether or not Mummy
     * fired; the test inspects the battle log instead.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotChangeMummy(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                        .ability(AbilityRegistry.MUMMY)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                        .ability(AbilityRegistry.MUMMY)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Either the generic ability-activation key or the entrainment key in the log
                    // counts as Mummy having triggered.
                    if (controller.battleLog().isMessagePresent("pixelmon.abilities.activated")
                            || controller.battleLog().isMessagePresent("pixelmon.effect.entrainment")) {
                        return TestResult.failure("Mummy should not trigger against another Mummy pokemon.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Lingering Aroma must survive the hit, and no activation or entrainment message may be
     * logged, so both the end state and the log are checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotChangeLingeringAroma(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                        .ability(AbilityRegistry.MUMMY)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                        .ability(AbilityRegistry.LINGERING_AROMA)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // The ability is checked first; a swap to some third ability is reported here
                    // before the log check runs.
                    if (!teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.LINGERING_AROMA)) {
                        return TestResult.failure("Mimikyu's ability was changed after hitting Cofagrigus with Aerial Ace");
                    }

                    if (controller.battleLog().isMessagePresent("pixelmon.abilities.activated")
                            || controller.battleLog().isMessagePresent("pixelmon.effect.entrainment")) {
                        return TestResult.failure("Mummy should not trigger against a LingeringAroma pokemon.");
                    }
                    return TestResult.success();
                });
    }
    
    /**
     * This is a double battle where Sableye's Brutal Swing strikes the Mummy holder in the same
     * action that damages Hoopa. Passing depends on Hoopa fainting, which the test name ties to
     * Tough Claws still applying when the damage is calculated.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotActivateBeforeDamageCalc(BattleTestHelper helper) {
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.TOUGH_CLAWS).moves(AttackRegistry.BRUTAL_SWING).build();
        Pokemon golisopod = helper.createDefaultPokemon(PixelmonSpecies.GOLISOPOD).ability(AbilityRegistry.EMERGENCY_EXIT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamA = helper.createParticipant(2, sableye, golisopod );
        
        Pokemon cofigrigus = helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS).ability(AbilityRegistry.MUMMY).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamB = helper.createParticipant(2, cofigrigus, hoopa);

        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    // Only Sableye attacks the other side; every other slot uses Sleep Talk on
                    // itself, so Hoopa's only damage source is the swing.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(sableye, 1);
                        teamA.attackSelf(golisopod, 1);
                        teamB.attackSelf(cofigrigus, 1);
                        teamB.attackSelf(hoopa, 1);
                    });

                    if( !teamB.asWrapper( hoopa ).isFainted() ) {
                        return TestResult.failure("Hoopa should have fainted after getting hit by Sableye's Brutal Swing");
                    }

                    return TestResult.success();
                });
    }
    
    /**
     * Unlike the previous test, Sableye already carries Mummy before its spread move lands,
     * because Regieleki's earlier contact hit passes it on. Dratini must still faint, which the
     * test name ties to Huge Power's boost being calculated before that hit overrides it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotActivateBeforeDamageCalcFasterMummy(BattleTestHelper helper) {
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.HUGE_POWER).moves(AttackRegistry.BREAKING_SWIPE).build();
        Pokemon mummy = helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS).ability(AbilityRegistry.MUMMY).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamA = helper.createParticipant(2, sableye, mummy);
        
        // No ability is set for Regieleki, so it keeps its default one.
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.ACROBATICS).build();
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI).ability(AbilityRegistry.SHED_SKIN).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamB = helper.createParticipant(2, regieleki, dratini);
        
        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits().start().thenApply(controller -> {
                    // Regieleki hits the Mummy user with a contact move first, so it carries Mummy when Sableye's spread move lands
                    controller.takeFullTurn(() -> {
                        // The explicit target makes Regieleki's contact move land on Cofagrigus
                        // instead of Sableye.
                        teamB.attackTarget(regieleki, 1, mummy);
                        // Auto-targeting leaves target selection for Breaking Swipe to the engine
                        // rather than naming one Pokémon.
                        teamA.attackAutoTarget(sableye, 1);
                        teamA.attackSelf(mummy, 1);
                        teamB.attackSelf(dratini, 1);
                    });

                    // Sanity check to make sure Mummy did activate
                    if( !teamA.asWrapper( sableye ).getBattleAbility().isAbility( AbilityRegistry.MUMMY ) ) {
                        return TestResult.failure("HugePower did not get replaced by Mummy.");
                    }

                    // Dratini is the only opponent not acting against Sableye, so its fainting is
                    // the measure of how hard the swipe hit.
                    if( !teamB.asWrapper( dratini ).isFainted() ) {
                        return TestResult.failure("Dratini should have fainted after getting hit by Sableye's BreakingSwipe");
                    }

                    return TestResult.success();
                });
    }
    
}
