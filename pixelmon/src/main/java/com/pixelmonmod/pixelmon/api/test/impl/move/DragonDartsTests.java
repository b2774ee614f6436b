/*
 * Exercises the Dragon Darts move in singles, doubles and triples by running short scripted
 * battles and reading the outcome off the Pokémon involved. Each test builds Pokémon with the
 * helper's builders and wraps them in participants. It starts a single, double or triple battle
 * with forceChance and noCrits, plays exactly one turn through takeFullTurn, and then queries the
 * participants' wrappers. Most defenders carry Stamina, so a Defense stage of 0, 1 or 2 counts how
 * many darts landed on that Pokémon; Weak Armor, Blunder Policy and Motor Drive stages, fainting,
 * full health and message counts serve as counters elsewhere. Each test returns a failure with its
 * reason at the first unmet expectation, otherwise success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.*;

@BattleTestClass
public class DragonDartsTests {

    /**
     * Singles baseline: with only one foe on the field, both darts must land on it. Stamina raises
     * Mudsdale's Defense one stage per hit, so two hits read as stage 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitTwiceInSingles(BattleTestHelper helper) {
        // Dragon Darts is Dragapult's only move, which is why the turn below selects it with move
        // index 1.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // One-Pokémon participant; in singles the turn needs exactly one choice from each side.
        var tamer1 = helper.createParticipant(dragonTamer);

        // Mudsdale is the hit counter. Splash keeps its own action from touching any stat, so
        // every Defense stage it ends with comes from Stamina reacting to a dart.
        var target = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(target);

        // forceChance and noCrits are set before start in every test, so the exact stage counts
        // and faint checks below can be compared to fixed values rather than ranges.
        return helper.setupSingleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The lambda queues one choice per active Pokémon. The checks after it read
                    // the state the turn left behind, so every active Pokémon needs a choice here.
                    controller.takeFullTurn(() -> {
                        // attackAutoTarget leaves target selection to the battle; in singles
                        // Mudsdale is the only candidate.
                        tamer1.attackAutoTarget(dragonTamer, 1);
                        tamer2.attackSelf(target, 1);
                    });
                    // Worked reading: two darts give stage 2. Stage 1 would mean the second hit
                    // was dropped, and 0 would mean the move never connected.
                    if (tamer2.asWrapper(target).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("DragonDarts should trigger Stamina twice.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The level 1 Mudsdale faints to the first hit and is replaced by the Magikarp; the battle must carry on.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotHangAfterFaintingOnlyTargetOnFirstHit(BattleTestHelper helper) {
        // Same attacker as the singles baseline, so any difference in outcome comes from the
        // fragile target.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var tamer1 = helper.createParticipant(dragonTamer);

        // Level 1 makes the first dart enough to faint Mudsdale, which leaves the second dart with
        // no living target in singles.
        var target = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();
        // The benched Magikarp gives tamer2 a replacement; without it the faint would end the
        // battle and the continuation could not be checked.
        var backup = helper.createMagikarp().build();
        // Order matters: Mudsdale is listed first and so starts on the field, with Magikarp held
        // in reserve.
        var tamer2 = helper.createParticipant(target, backup);

        // Singles again, so only one slot per side and no partner for the second dart to move on
        // to.
        return helper.setupSingleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // All three choices for tamer2 are queued in the same turn, including the
                    // replacement, so the battle has everything it needs once the faint happens.
                    controller.takeFullTurn(() -> {
                        tamer1.attackAutoTarget(dragonTamer, 1);
                        tamer2.attackSelf(target, 1);
                        // Names Magikarp as the Pokémon to bring in for Mudsdale, which the battle
                        // uses after the KO.
                        tamer2.switchPokemon(target, backup);
                    });
                    // The faint is a precondition; if Mudsdale survived, the rest of the test
                    // would not cover the hang it targets.
                    if (!tamer2.asWrapper(target).isFainted()) {
                        return TestResult.failure("DragonDarts should have KO'd Mudsdale.");
                    }
                    // Each Stamina activation writes this message key once. A count of 1 means a
                    // single dart reached Mudsdale; 2 would mean the second dart still struck the
                    // fainted Pokémon, and 0 would mean the first hit did not register.
                    if (tamer2.numberOfMessageOccurrences("pixelmon.abilities.stamina.activate") != 1) {
                        return TestResult.failure("DragonDarts should have KO'd Mudsdale in one hit.");
                    }
                    // onBattlefield on the backup's wrapper shows the replacement was applied,
                    // i.e. the turn ran past the KO instead of stalling.
                    if (!tamer2.asWrapper(backup).onBattlefield) {
                        return TestResult.failure("Magikarp should have been switched in.");
                    }
                    // Reaching here means the faint, the single Stamina trigger and the switch-in
                    // all happened within the one turn.
                    return TestResult.success();
                });
    }

    /**
     * Doubles spread rule: aimed at one foe, the first dart hits it and the second its partner, so
     * each opponent ends at Defense stage 1 while the user's own partner stays at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitEachOpponentOnceInDoubles(BattleTestHelper helper) {
        // Dragapult again knows only Dragon Darts, so index 1 selects it.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // The user's partner also carries Stamina, so a dart landing on the wrong side would show
        // up as a Defense stage on it.
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        // The leading count matches the battle format: 2 for every doubles participant here, 3 for
        // the triple battle further down.
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Both foes carry Stamina so each one's Defense stage counts the darts it took.
        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        // Double battle: two active Pokémon per side, which gives the second dart a second
        // opponent to move on to.
        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dragon Darts is aimed explicitly at Mudsdale; every other Pokémon uses
                        // Splash so only darts can change any Defense stage.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });

                    // Worked reading for this test: darts split 1 and 1 across the two foes, 0 on
                    // the user's partner. A 2 here would mean the move did not spread.
                    int mudsdaleDefenseStage = tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE);
                    if (mudsdaleDefenseStage != 1) {
                        return TestResult.failure("The stage of the Mudsdale Defense should be 1, but is actually " + mudsdaleDefenseStage + ". Dragon Darts should hit the Mudsdale exactly once.");
                    }

                    // Mudbray was never chosen as a target, so its stage of 1 can only come from
                    // the second dart moving over to it.
                    int mudbrayDefenseStage = tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE);
                    if (mudbrayDefenseStage != 1) {
                        return TestResult.failure("The stage of the Mudbray's Defense should be 1, but is actually " + mudbrayDefenseStage + ". Dragon Darts should hit the target's ally exactly once.");
                    }

                    // Stage 0 on the user's own Magikarp rules out the second dart wandering to
                    // the user's side.
                    int magikarpDefenseStage = tamer1.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE);
                    if (magikarpDefenseStage != 0) {
                        return TestResult.failure("The stage of the Magikarp's Defense should be 0, but is actually " + magikarpDefenseStage + ". Dragon Darts should not hit the user's ally.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Dragon Darts reaches the field only through the partner's Assist; with Prankster's priority
     * applied, the called move is expected to skip the Dark-type foe and put both hits on the
     * other one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitNonDarkTargetTwiceIfPranksterBoosted(BattleTestHelper helper) {
        // Dragapult also knows Sleep Talk, its second move, and uses that in the turn below, so it
        // never fires Dragon Darts itself; its Dragon Darts is only there for Assist to call.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS, AttackRegistry.SLEEP_TALK)
                .build();
        // Liepard's Assist calls a move from its partner's moveset, and Prankster boosts the
        // priority of status moves like Assist; the expectations treat the called Dragon Darts as
        // carrying that boost.
        var support = helper.createDefaultPokemon(LIEPARD)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.ASSIST)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, support);

        // Arcanine is the non-Dark foe; Stamina makes its Defense stage a dart counter, and Sleep
        // Talk just fills its turn.
        var target = helper.createDefaultPokemon(ARCANINE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // The Spiritomb is the Dark-type foe, also given Stamina so that any dart reaching it
        // would show as a Defense stage.
        var darkBackup = helper.createDefaultPokemon(SPIRITOMB)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        var tamer2 = helper.createParticipant(2, target, darkBackup);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Index 2 picks Sleep Talk, the second move listed for Dragapult, so
                        // Assist is the only source of Dragon Darts this turn.
                        tamer1.attackSelf(dragonTamer, 2);
                        tamer1.attackSelf(support, 1);
                        tamer2.attackSelf(target, 1);
                        tamer2.attackSelf(darkBackup, 1);
                    });
                    // Stage 2 means both darts were kept on Arcanine instead of one of them
                    // spreading to the Dark-type partner.
                    if (tamer2.asWrapper(target).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("Prankster-boosted DragonDarts should hit the non-dark pokemon twice.");
                    }
                    // Stage 0 means the boosted move never touched the Dark-type at all.
                    if (tamer2.asWrapper(darkBackup).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("Prankster-boosted DragonDarts should not hit the dark pokemon.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * After a forced miss on the chosen target, both darts should go to its partner, and the held
     * Blunder Policy must still fire for the miss.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitTargetsAllyTwiceIfInitialHitMisses(BattleTestHelper helper) {
        // Blunder Policy is held so that missing the first target becomes visible as a Speed stage
        // change on Dragapult.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .build();
        // The user's partner has Stamina so any dart that strays to the user's side would be
        // counted.
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The turn mirrors the plain doubles test except for the forced miss below.
                    controller.takeFullTurn(() -> {
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        // forceMiss makes Dragapult's attack miss Mudsdale specifically, while
                        // Mudbray remains hittable.
                        tamer1.forceMiss(dragonTamer, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Stage 0 on Mudsdale confirms the forced miss took effect.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("DragonDarts should have missed the target.");
                    }
                    // Stage 2 on Mudbray means both darts were sent to the partner of the missed
                    // target rather than one being lost to the miss.
                    if (tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("DragonDarts should hit the missed target's ally twice.");
                    }
                    // Speed stage 2 on the user is Blunder Policy's boost; it must appear even
                    // though the move landed twice elsewhere.
                    if (tamer1.asWrapper(dragonTamer).getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("Missing the initial target should trigger BlunderPolicy despite hitting target's ally twice.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * When both opponents are forced to dodge, the move should report its miss once, not once per
     * dart.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFailOnceIfBothHitsWouldFail(BattleTestHelper helper) {
        // Plain Dragapult without an item, so no item effect interferes with the miss accounting.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        // Same doubles setup as above; only the forced misses differ.
        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        // Two forceMiss calls cover both possible targets, so neither dart can
                        // land anywhere on the opposing side.
                        tamer1.forceMiss(dragonTamer, mudbray);
                        tamer1.forceMiss(dragonTamer, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Counts the miss message key on tamer1's side; exactly 1 is required, whereas
                    // 2 would mean each dart reported its own miss.
                    if (tamer1.numberOfMessageOccurrences("missedattack") != 1) {
                        return TestResult.failure("Missing both targets should cause only one failure message.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * If the first dart KOs the chosen target, the second still goes to that target's partner and
     * never to the user's own partner.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitEachOpponentOnceEvenIfFirstFaints(BattleTestHelper helper) {
        // Same Dragapult as in the plain doubles test, so only the level 1 target changes the
        // outcome.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Level 1 Mudsdale faints to the first dart, forcing the move to decide where the second
        // goes.
        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();
        // Mudbray is full level, so it survives one dart and its Stamina stage records it.
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // The KO is a precondition; without it the partner check below would just
                    // repeat the plain doubles case.
                    if (!tamer2.asWrapper(mudsdale).isFainted()) {
                        return TestResult.failure("DragonDarts should KO the level 1 target.");
                    }
                    // Stage 1 on Mudbray: the second dart still went to the remaining foe after
                    // the KO.
                    if (tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("DragonDarts should still hit the target's ally once after KOing the target.");
                    }
                    // Stage 0 on the user's Magikarp: the leftover dart did not fall back to the
                    // user's own side.
                    if (tamer1.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("DragonDarts should not hit the user's ally.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Aiming Dragon Darts at one's own partner should land both darts on that partner and none on
     * the foes.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitAllyTwiceInDoubles(BattleTestHelper helper) {
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Crustle with Weak Armor is the counter here: per the expectations, each dart lowers its
        // Defense by 1 and raises its Speed by 2 stages, so two hits read as -2 and +4.
        var side = helper.createDefaultPokemon(CRUSTLE)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Crustle is the user's partner, which makes it a legal explicit target for Dragapult in
        // doubles.
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dragon Darts is aimed at the user's own partner instead of an opponent.
                        tamer1.attackTarget(dragonTamer, 1, side);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Worked reading: one hit would give -1 / +2, two give -2 / +4. Both stats are
                    // checked so a single-hit result cannot pass.
                    if (tamer1.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) == -2 &&
                            tamer1.asWrapper(side).getBattleStats().getStage(BattleStatsType.SPEED) == 4) {
                        // Both opponents must stay at 0, since the move was aimed at the partner
                        // and should not spread across to the other side.
                        if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0 &&
                                tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0) {
                            return TestResult.success();
                        }
                        return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
                    }
                    return TestResult.failure("DragonDarts should hit a targeted ally twice.");
                });
    }

    /**
     * A partner using Protect blocks the ally-targeted Dragon Darts; the move must neither hit it,
     * fall back onto the user, nor move on to the foes.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFailWhenTargetingProtectedAllyInDoubles(BattleTestHelper helper) {
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Crustle only knows Protect and has no ability set, so health is the only signal of a hit
        // here.
        var side = helper.createDefaultPokemon(CRUSTLE)
                .moves(AttackRegistry.PROTECT)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Protect is queued for Crustle; its priority puts it up before Dragon
                        // Darts resolves.
                        tamer1.attackSelf(side, 1);
                        // Dragon Darts is aimed at the protected partner.
                        tamer1.attackTarget(dragonTamer, 1, side);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Full health on Crustle means Protect stopped both darts.
                    if (!tamer1.asWrapper(side).hasFullHealth()) {
                        return TestResult.failure("DragonDarts should not bypass an ally's Protect.");
                    }
                    // Full health on Dragapult means the blocked darts were not turned onto the
                    // user, the only other Pokémon on its side.
                    if (!tamer1.asWrapper(dragonTamer).hasFullHealth()) {
                        return TestResult.failure("DragonDarts should not redirect to itself if an ally is protected.");
                    }
                    // Stages of 0 on both foes show the blocked move did not spread across to the
                    // opposing side either.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0 &&
                            tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0) {
                        return TestResult.success();
                    }
                    return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
                });
    }

    /**
     * Ally Switch runs first and swaps the two positions on the user's side; with Dragon Darts
     * aimed at the partner, the expectations call for one dart on the partner and one on Dragapult
     * itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitSelfAndAllyOnceIfAllySwitchedToTargetSelf(BattleTestHelper helper) {
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Crustle with Weak Armor counts hits on itself through Defense and Speed stages, and Ally
        // Switch is the move that swaps positions.
        var side = helper.createDefaultPokemon(CRUSTLE)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .moves(AttackRegistry.ALLY_SWITCH)
                .build();
        // Both Pokémon of tamer1 start active, so Ally Switch has a partner to swap with.
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Ally Switch is used with automatic targeting, since its effect is the
                        // swap within the user's own side.
                        tamer1.attackAutoTarget(side, 1);
                        // Dragon Darts is aimed at Crustle, which by then has switched places with
                        // Dragapult.
                        tamer1.attackTarget(dragonTamer, 1, side);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Crustle must have taken damage, i.e. at least one dart reached it after the
                    // swap.
                    if (tamer1.asWrapper(side).hasFullHealth()) {
                        return TestResult.failure("DragonDarts should hit the AllySwitched ally once.");
                    }
                    // Exactly one Weak Armor trigger: -1 Defense and +2 Speed. Two darts would
                    // have read -2 / +4.
                    if (tamer1.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) == -1 &&
                            tamer1.asWrapper(side).getBattleStats().getStage(BattleStatsType.SPEED) == 2) {
                        // With only one dart on Crustle, the other is expected to have struck
                        // Dragapult, so the user must be below full health.
                        if (tamer1.asWrapper(dragonTamer).hasFullHealth()) {
                            return TestResult.failure("DragonDarts should hit the AllySwitched user once.");
                        }
                        // Both foes must still be at stage 0; neither dart may cross to the
                        // opposing side.
                        if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0 &&
                                tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0) {
                            return TestResult.success();
                        }
                        return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
                    }
                    return TestResult.failure("DragonDarts should hit an AllySwitched ally only once.");
                });
    }

    /**
     * Otherwise identical to {@link #shouldHitSelfAndAllyOnceIfAllySwitchedToTargetSelf} but the user's ally is
     * immune to the hits.<br>
     * Hits the user twice
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitSelfTwiceIfAllySwitchedToTargetSelfAndPartnerImmune(BattleTestHelper helper) {
        // Same Dragapult as before; in this turn both of its darts end up on itself.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Clefairy takes no damage from the darts, as the full-health check below requires, and
        // uses Ally Switch to move into the other position.
        var side = helper.createDefaultPokemon(CLEFAIRY)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.ALLY_SWITCH)
                .build();
        // Clefairy and Dragapult share a side, so Ally Switch can swap their positions.
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        // The turn repeats the Ally Switch test; only the partner's immunity is different.
        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Ally Switch moves first and swaps the two positions on the user's side.
                        tamer1.attackAutoTarget(side, 1);
                        // Dragon Darts is aimed at Clefairy after the swap, as in the previous
                        // test.
                        tamer1.attackTarget(dragonTamer, 1, side);
                        tamer2.attackSelf(mudbray, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Clefairy must stay at full health; the darts have to pass over it.
                    if (!tamer1.asWrapper(side).hasFullHealth()) {
                        return TestResult.failure("DragonDarts should not hit the immune ally.");
                    }
                    // Per the failure text, two hits deal 102–121% of Dragapult's health, roughly
                    // 51–60.5% each, so one hit cannot faint it and fainting proves both darts
                    // struck the user.
                    if (!tamer1.asWrapper(dragonTamer).isFainted()) {
                        return TestResult.failure("DragonDarts should hit the AllySwitched user twice, doing 102-121% damage.");
                    }
                    // The foes stay at stage 0, so neither dart went across to the opposing side.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0 &&
                            tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) == 0) {
                        return TestResult.success();
                    }
                    return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
                });
    }

    /**
     * When the chosen foe is protecting, both darts are expected to switch to its unprotected
     * partner.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSmartRedirectToNonProtectingOpponent(BattleTestHelper helper) {
        // Plain Dragapult; the redirect decision rests entirely on the foes' state.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Mudsdale uses Protect this turn and keeps Stamina, so a 0 Defense stage confirms Protect
        // blocked everything.
        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.PROTECT)
                .build();
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Protect is queued first, and its priority also puts it up before Dragon
                        // Darts resolves.
                        tamer2.attackSelf(mudsdale, 1);
                        // Dragapult still aims at the protecting Mudsdale; the move is expected to
                        // steer around it.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                    });
                    // Stage 0: no dart was spent on the protected Mudsdale.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("DragonDarts should have not been aimed at the target.");
                    }
                    // Stage 2 on Mudbray: both darts went to the unprotected partner instead of
                    // one being wasted on Protect.
                    if (tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("DragonDarts should hit the protected target's ally twice.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * A substitute does not make the move steer around its target: the first dart hits and breaks
     * the substitute, and the second goes on to the partner as usual.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotRedirectToAvoidSubstitute(BattleTestHelper helper) {
        // Dragapult is given Clear Body for this battle and Dragon Darts as its only move.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .ability(AbilityRegistry.CLEAR_BODY)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var side = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Riolu's Prankster lets its Substitute go up before Dragon Darts. Level 5 keeps its
        // maximum HP, and with it the substitute, small enough for the test to expect one dart to
        // break it.
        var riolu = helper.createDefaultPokemon(RIOLU)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.SUBSTITUTE)
                .level(5)
                .build();
        // Mudbray's Stamina counts darts reaching the partner.
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer2 = helper.createParticipant(2, riolu, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Substitute is queued for Riolu; Prankster's priority makes it resolve
                        // first.
                        tamer2.attackSelf(riolu, 1);
                        // Dragapult aims at Riolu, which is behind the substitute by the time the
                        // darts fly.
                        tamer1.attackTarget(dragonTamer, 1, riolu);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudbray, 1);
                    });
                    // No Substitute status left on Riolu means a dart hit it and broke it.
                    if (tamer2.asWrapper(riolu).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("DragonDarts should have hit and broken the substitute.");
                    }
                    // Stage 1 on Mudbray means exactly one dart went to the partner; 2 would mean
                    // the move steered both around the substitute.
                    if (tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("DragonDarts should hit the substituted target's ally once.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The opposite of the protected-target case: if the target's partner is protecting, the second
     * dart cannot spread, so both land on the chosen target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldDoubleAttackNonProtectingTarget(BattleTestHelper helper) {
        // Same Dragapult as the other doubles tests.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Here it is the partner, Mudbray, that uses Protect.
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.PROTECT)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Protect is queued first; its priority puts it up before Dragon Darts.
                        tamer2.attackSelf(mudbray, 1);
                        // Dragon Darts is aimed at the unprotected Mudsdale.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Mudbray at 0: Protect kept every dart off it.
                    if (tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("DragonDarts should have not been aimed at the target's protected ally.");
                    }
                    // Mudsdale at 2: the dart that would have spread was kept on the original
                    // target.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("DragonDarts should hit the target twice if target's ally is protected.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Follow Me pulls the move onto the Pokémon using it, and both darts are expected to follow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRedirected(BattleTestHelper helper) {
        // Same Dragapult as the other doubles tests; only Mudbray's move changes.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        var side = helper.createDefaultPokemon(MAGIKARP)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Mudbray uses Follow Me and keeps Stamina, so its stage counts the darts that were drawn
        // to it.
        var mudbray = helper.createDefaultPokemon(MUDBRAY)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.FOLLOW_ME)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, mudbray);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Follow Me is queued first; its priority also puts it in place before
                        // Dragon Darts resolves.
                        tamer2.attackSelf(mudbray, 1);
                        // Dragapult aims at Mudsdale; Follow Me is expected to override that
                        // choice.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Mudsdale at 0: it received none of the darts it was aimed with.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("DragonDarts should have been redirected.");
                    }
                    // Mudbray at 2: the move was drawn to it for both hits, not split between the
                    // foes.
                    if (tamer2.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("DragonDarts should hit the redirect target twice.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The move should redirect to the opponent that isn't immune to it
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSmartRedirectToAvoidBeingBlockedByTypeImmunity(BattleTestHelper helper) {
        // Dragapult's Dragon Darts is made Electric this turn by its partner's Electrify.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Grimmsnarl's Prankster gives Electrify priority, so it resolves before Dragon Darts and
        // turns the move Electric for this turn.
        var side = helper.createDefaultPokemon(GRIMMSNARL)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.ELECTRIFY)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Mudsdale is a Ground type, so the Electric darts cannot affect it, and the move has to
        // look for another target.
        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Aron at level 1 with Sturdy: Sturdy leaves it at 1 HP after the first hit from full
        // health, so only a second hit can faint it. Fainting therefore proves two darts landed.
        var aron = helper.createDefaultPokemon(ARON)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, aron);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Electrify is aimed at Dragapult, its own partner.
                        tamer1.attackTarget(side, 1, dragonTamer);
                        // Dragon Darts is aimed at the immune Mudsdale.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer2.attackSelf(aron, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Aron fainted means both darts were redirected onto it; one dart alone would
                    // have been stopped by Sturdy.
                    if (tamer2.asWrapper(aron).isFainted()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("DragonDarts should have hit Aron twice, breaking Sturdy.");
                });
    }

    /**
     * Like the type-immunity case, but the immunity comes from an ability that absorbs Electric
     * moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSmartRedirectToAvoidBeingBlockedByAbilities(BattleTestHelper helper) {
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Prankster Electrify again makes Dragon Darts Electric before it resolves.
        var side = helper.createDefaultPokemon(GRIMMSNARL)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.ELECTRIFY)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Electivire's Motor Drive absorbs Electric moves and raises its Speed one stage, so its
        // Speed stage counts how many darts it absorbed.
        var electivire = helper.createDefaultPokemon(ELECTIVIRE)
                .ability(AbilityRegistry.MOTOR_DRIVE)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Level 1 Sturdy Aron again: only two hits can faint it.
        var aron = helper.createDefaultPokemon(ARON)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();
        var tamer2 = helper.createParticipant(2, electivire, aron);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Electrify is aimed at Dragapult, converting its move for the turn.
                        tamer1.attackTarget(side, 1, dragonTamer);
                        // Dragon Darts is aimed at the Motor Drive user.
                        tamer1.attackTarget(dragonTamer, 1, electivire);
                        tamer2.attackSelf(aron, 1);
                        tamer2.attackSelf(electivire, 1);
                    });
                    // Aron must have taken both darts, proving the move was redirected away from
                    // Electivire.
                    if (!tamer2.asWrapper(aron).isFainted()) {
                        return TestResult.failure("DragonDarts should have hit Aron twice, breaking Sturdy.");
                    }
                    // Per the expectations, Motor Drive still activates once: Speed stage 1. Stage
                    // 0 would mean it was ignored, and 2 would mean both darts were absorbed.
                    if (tamer2.asWrapper(electivire).getBattleStats().getStage(BattleStatsType.SPEED) == 1) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Electric-typed DragonDarts aimed at MotorDrive get redirected, but still trigger MotorDrive once");
                });
    }

    /**
     * A foe in the air from Fly cannot be hit, so both darts should go to its partner.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSmartRedirectToAvoidBeingBlockedBySemiInvulnerableStatus(BattleTestHelper helper) {
        // Same Dragapult as the other doubles tests.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Magikarp only fills the user's second slot and is the nominal target of Fly.
        var side = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, side);

        // Gale Wings gives Flying-type moves priority at full HP, so Talonflame's Fly begins, and
        // takes it into the air, before Dragon Darts moves.
        var flying = helper.createDefaultPokemon(TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.FLY)
                .build();
        // Level 1 Sturdy Aron: fainting proves two darts.
        var aron = helper.createDefaultPokemon(ARON)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();
        var tamer2 = helper.createParticipant(2, flying, aron);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Fly only lifts Talonflame on this turn, so the Magikarp it targets is
                        // not checked.
                        tamer2.attackTarget(flying, 1, side);
                        // Dragon Darts is aimed at Talonflame while it is in the air.
                        tamer1.attackTarget(dragonTamer, 1, flying);
                        tamer1.attackSelf(side, 1);
                        tamer2.attackSelf(aron, 1);
                    });
                    // Aron fainted: both darts were sent to it.
                    if (!tamer2.asWrapper(aron).isFainted()) {
                        return TestResult.failure("DragonDarts should have hit Aron twice, breaking Sturdy.");
                    }
                    // Talonflame must still carry the Flying status and full health, i.e. it was
                    // never hit and remained in the air.
                    if (!tamer2.asWrapper(flying).hasStatus(StatusType.Flying) || !tamer2.asWrapper(flying).hasFullHealth()) {
                        return TestResult.failure("DragonDarts should have not hit Flying Talonflame.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * If one foe is already down when Dragon Darts moves, both darts go to the one that remains.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldHitTargetTwiceIfOtherOpponentIsFainted(BattleTestHelper helper) {
        // Same Dragapult as the other doubles tests.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Gale Wings lets Talonflame's Dual Wingbeat act first; its two hits break Aron's Sturdy,
        // leaving Mudsdale as the only foe when Dragon Darts resolves.
        var talonflame = helper.createDefaultPokemon(TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.DUAL_WINGBEAT)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, talonflame);

        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Level 1 Sturdy Aron needs two hits, which Dual Wingbeat supplies.
        var aron = helper.createDefaultPokemon(ARON)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();
        var tamer2 = helper.createParticipant(2, mudsdale, aron);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dual Wingbeat is aimed at Aron.
                        tamer1.attackTarget(talonflame, 1, aron);
                        // Dragon Darts is aimed at Mudsdale.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer2.attackSelf(mudsdale, 1);
                        tamer2.attackSelf(aron, 1);
                    });
                    // Aron must be down first; otherwise the second dart could still go to it and
                    // the Mudsdale check would not cover this case.
                    if (!tamer2.asWrapper(aron).isFainted()) {
                        return TestResult.failure("DualWingbeat should have hit Aron twice, breaking Sturdy.");
                    }
                    // Mudsdale at 2: with no other opponent standing, both darts stayed on it.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) == 2) {
                        return TestResult.success();
                    }
                    return TestResult.failure("DragonDarts should have hit Mudsdale twice.");
                });
    }

    /**
     * With both foes fainted before Dragon Darts moves, the move should report that it failed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFailIfOpponentsAreFainted(BattleTestHelper helper) {
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Gale Wings gives Air Cutter priority, and Air Cutter hits both opponents, so both go
        // down before Dragon Darts moves.
        var talonflame = helper.createDefaultPokemon(TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.AIR_CUTTER)
                .build();
        var tamer1 = helper.createParticipant(2, dragonTamer, talonflame);

        // Shedinja has 1 HP and Air Cutter is super effective on it, so Wonder Guard does not stop
        // it and one hit faints each.
        var target1 = helper.createDefaultPokemon(SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD)
                .moves(AttackRegistry.SPLASH)
                .build();
        var target2 = helper.createDefaultPokemon(SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD)
                .moves(AttackRegistry.SPLASH)
                .build();
        // A third Shedinja on the bench means tamer2 is not out of Pokémon when both actives
        // faint, so the battle carries on.
        var target3 = helper.createDefaultPokemon(SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Three Pokémon for a two-slot side: two start active, the third waits in reserve.
        var tamer2 = helper.createParticipant(2, target1, target2, target3);

        return helper.setupDoubleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Air Cutter is used with automatic targeting.
                        tamer1.attackAutoTarget(talonflame, 1);
                        // Dragon Darts is aimed at the first Shedinja, which will already be down
                        // when the move resolves.
                        tamer1.attackTarget(dragonTamer, 1, target1);
                        tamer2.attackSelf(target1, 1);
                        tamer2.attackSelf(target2, 1);
                        // Names target3 as the replacement for target1, giving the battle a choice
                        // to apply after the faints.
                        tamer2.switchPokemon(target1, target3);
                    });
                    // Both faints are a precondition; if they did not happen, the failure is
                    // reported against Air Cutter rather than Dragon Darts.
                    if (tamer2.asWrapper(target1).isFainted() && tamer2.asWrapper(target2).isFainted()) {
                        // The move must post a message containing the failure key, showing Dragon
                        // Darts failed instead of silently doing nothing.
                        if (tamer1.hasMessageContaining("effectfailed")) {
                            return TestResult.success();
                        }
                        return TestResult.failure("DragonDarts should have failed when both opponents are fainted.");
                    }
                    return TestResult.failure("AirCutter should have fainted both opponents.");
                });
    }

    /**
     * In a triple battle, Dragon Darts used from the position Dragapult starts in must not reach
     * Lucario, so both darts land on Mudsdale.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSwitchOuterPokemonIfUsedInTripleBattle(BattleTestHelper helper) {
        // Clefairy and Lopunny only fill the user's other two slots with Splash.
        var clefairy = helper.createDefaultPokemon(CLEFAIRY)
                .moves(AttackRegistry.SPLASH)
                .build();
        var lopunny = helper.createDefaultPokemon(LOPUNNY)
                .moves(AttackRegistry.SPLASH)
                .build();
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Three Pokémon for a three-slot side; Dragapult is listed last.
        var tamer1 = helper.createParticipant(3, clefairy, lopunny, dragonTamer);

        var lucario = helper.createDefaultPokemon(LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Mudsdale's Stamina stage counts the darts it receives.
        var mudsdale = helper.createDefaultPokemon(MUDSDALE)
                .ability(AbilityRegistry.STAMINA)
                .moves(AttackRegistry.SPLASH)
                .build();
        // The opposing side has only two Pokémon for three slots; the checks need only Lucario and
        // Mudsdale.
        var tamer2 = helper.createParticipant(3, lucario, mudsdale);

        return helper.setupTripleBattleBuilder(tamer1, tamer2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        tamer1.attackSelf(lopunny, 1);
                        tamer1.attackSelf(clefairy, 1);
                        // Dragon Darts is aimed at Mudsdale.
                        tamer1.attackTarget(dragonTamer, 1, mudsdale);
                        tamer2.attackSelf(lucario, 1);
                        tamer2.attackSelf(mudsdale, 1);
                    });
                    // Lucario at full health: no dart reached it.
                    if (!tamer2.asWrapper(lucario).hasFullHealth()) {
                        return TestResult.failure("Dragapult's DragonDarts should not have been in range to hit Lucario.");
                    }
                    // Mudsdale at 2: with Lucario out of reach, both darts stayed on the target.
                    if (tamer2.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) == 2) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dragapult's DragonDarts should have hit Mudsdale twice.");
                });
    }

    /**
     * Dragon Darts should not hit Tatsugiri if its first strike knocks out Dondozo.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> shouldNotHitTatsugiriUponKnockingOutDondozo(BattleTestHelper helper) {
        // Same Dragapult as the other doubles tests.
        var dragonTamer = helper.createDefaultPokemon(DRAGAPULT)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        // Meowscarada only fills the user's second slot.
        var meowscarada = helper.createDefaultPokemon(MEOWSCARADA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Two-slot participant with both Pokémon active.
        var player1 = helper.createParticipant(2, dragonTamer, meowscarada);

        // Tatsugiri keeps the builder's default ability; its full health is what the test checks.
        var tatsugiri = helper.createDefaultPokemon(TATSUGIRI)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Level 1 Dondozo faints to the first dart, which leaves the second dart's destination as
        // the only question.
        var dondozo = helper.createDefaultPokemon(DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .level(1)
                .build();
        // Tatsugiri and Dondozo start together on the same side.
        var player2 = helper.createParticipant(2, tatsugiri, dondozo);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dragon Darts is aimed at Dondozo.
                        player1.attackTarget(dragonTamer, 1, dondozo);
                        // attackAuto lets the helper choose both move and target for Pokémon whose
                        // actions do not matter here.
                        player1.attackAuto(meowscarada);
                        player2.attackAuto(tatsugiri);
                        player2.attackAuto(dondozo);
                    });
                    // Dondozo's KO is checked first because the claim about Tatsugiri only applies
                    // once that has happened.
                    if (!player2.asWrapper(dondozo).isFainted()) {
                        return TestResult.failure("The Dondozo should have fainted from the Dragon Darts.");
                    } else if (!player2.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should not have taken any damage from the second hit of the Dragapult's Dragon Darts.");
                    }
                    return TestResult.success();
                });
    }
}
