/*
 * Battle tests for Skill Swap: each one builds participants with fixed abilities and moves, starts
 * a single battle, drives whole turns through the controller and then checks abilities, Attack
 * stages or global weather. Each test returns a future that completes with the first failed check
 * or with success, so a later check runs only when every earlier one passed. Participants keep
 * their battle state across turns within a test, so each check depends on the turns before it.
 * Move numbers passed to participants are positions in the move list given to each builder,
 * counted from 1.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Each annotated static method below takes the helper and returns its own future, and the methods
 * share no fields, so every test starts from the Pokemon it builds itself.
 */
@BattleTestClass
public class SkillSwapTests {
  @BattleTest
  public static CompletableFuture<TestResult> testSkillSwapExchangesAbilitiesOnlyIfNotBlocked(
      BattleTestHelper helper) {
    // Every Pokemon in this test gets the same two moves in the same order, so index 1 is Skill
    // Swap and index 2 is Sleep Talk for both sides.
    Pokemon moxie =
        helper
            .createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.MOXIE)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
    TestParticipant main = helper.createParticipant(moxie);
    Pokemon overcoat =
        helper
            .createDefaultPokemon(PixelmonSpecies.FERROSEED)
            .ability(AbilityRegistry.OVERCOAT)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
    Pokemon schooling =
        helper
            .createDefaultPokemon(PixelmonSpecies.FERROSEED)
            .ability(AbilityRegistry.SCHOOLING)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
    Pokemon wonderguard =
        helper
            .createDefaultPokemon(PixelmonSpecies.FERROSEED)
            .ability(AbilityRegistry.WONDER_GUARD)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
    // The target holds three Pokemon, and the first check assumes Overcoat is the one active at
    // start; the later switch calls name the outgoing Pokemon, so they rely on the active order
    // running Overcoat, Schooling, Wonder Guard.
    TestParticipant target = helper.createParticipant(overcoat, schooling, wonderguard);

    return helper
        .setupSingleBattleBuilder(main, target)
        .forceChance()
        .noCrits()
        .start()
        .thenApply(
            controller -> {
              // 2 is sleep talk, 1 is skill swap.
              controller.takeFullTurn(
                  () -> {
                    // The target spends its turn on Sleep Talk against itself, so main's Skill
                    // Swap is the only action in the turn that can change the abilities.
                    target.attackSelf(2);
                    main.attackOpponent(1);
                  });
              // After one swap main should hold Overcoat and the target Moxie; if either side
              // still has its own ability the test fails here.
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERCOAT)
                  || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)) {
                return TestResult.failure("Moxie did not skill swap with Overcoat.");
              }

              // Swapping again restores the original abilities.
              controller.takeFullTurn(
                  () -> {
                    target.attackSelf(2);
                    main.attackOpponent(1);
                  });
              // The same pair swapped a second time, so each side must be back at its starting
              // ability; this also confirms the first swap did not leave extra state behind.
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)
                  || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERCOAT)) {
                return TestResult.failure("Overcoat did not skill swap with Moxie.");
              }

              // Schooling cannot be swapped.
              controller.takeFullTurn(
                  () -> {
                    // The target uses its turn to switch Overcoat out for Schooling, so main's
                    // Skill Swap meets Schooling; main still holding Moxie and the target still
                    // holding Schooling shows the swap was refused.
                    target.switchPokemon(overcoat, schooling);
                    main.attackOpponent(1);
                  });
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)
                  || !target
                      .asWrapper()
                      .getBattleAbility()
                      .isAbility(AbilityRegistry.SCHOOLING)) {
                return TestResult.failure("Moxie should not skill swap with Schooling.");
              }

              // Wonder Guard cannot be swapped.
              controller.takeFullTurn(
                  () -> {
                    // Same pattern with Wonder Guard coming in; naming schooling as the outgoing
                    // Pokemon is valid only because the previous turn made it the active one.
                    target.switchPokemon(schooling, wonderguard);
                    main.attackOpponent(1);
                  });
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)
                  || !target
                      .asWrapper()
                      .getBattleAbility()
                      .isAbility(AbilityRegistry.WONDER_GUARD)) {
                return TestResult.failure("Moxie should not skill swap with WonderGuard.");
              }

              // Wonder Guard cannot be swapped by its holder either.
              controller.takeFullTurn(
                  () -> {
                    // Roles reversed: the Wonder Guard holder now uses Skill Swap on main while
                    // main uses Sleep Talk on itself, checking that the block holds from the
                    // holder's side too.
                    main.attackSelf(2);
                    target.attackOpponent(1);
                  });
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)
                  || !target
                      .asWrapper()
                      .getBattleAbility()
                      .isAbility(AbilityRegistry.WONDER_GUARD)) {
                return TestResult.failure("WonderGuard should not skill swap with Moxie.");
              }

              // Reached only when all five turns left both sides with the expected abilities.
              return TestResult.success();
            });
  }

  /**
   * Both sides start with Intimidate, so swapping leaves the abilities looking the same; the
   * Attack stages are the only way to see whether the swapped-in abilities activated.
   */
  @BattleTest
  public static CompletableFuture<TestResult> testAbilitiesActiveOnSwitch(BattleTestHelper helper) {
    TestParticipant main =
        helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());
    TestParticipant target =
        helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.FERROSEED)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

    return helper
        .setupSingleBattleBuilder(main, target)
        .forceChance()
        .noCrits()
        .start()
        .thenApply(
            controller -> {
              // At start each Intimidate lowers the other side's Attack once, so both stages must
              // be -1 before any turn is taken.
              if (main.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1
                  || target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Intimidates did not fire at start of battle.");
              }

              // 1 is skill swap.
              controller.takeFullTurn(
                  () -> {
                    // Main's index 1 is Skill Swap; the target's index 1 is Sleep Talk, its only
                    // move, used on itself.
                    main.attackOpponent(1);
                    target.attackSelf(1);
                  });
              // Expected stage per side is -1 from the start plus -1 from the Intimidate activated
              // by the swap, giving -2; a -1 means the swapped ability did not fire.
              if (main.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -2
                  || target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                return TestResult.failure("Intimidates did not fire after swapping.");
              }

              return TestResult.success();
            });
  }

  /**
   * Drought and Drizzle both set global weather, so whichever weather is left after a turn shows
   * which of the two abilities activated last.
   */
  @BattleTest
  public static CompletableFuture<TestResult> testAbilitiesActiveOnSwitchInOrder(
      BattleTestHelper helper) {
    TestParticipant main =
        helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());
    TestParticipant target =
        helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.FERROSEED)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

    return helper
        .setupSingleBattleBuilder(main, target)
        .forceChance()
        .noCrits()
        .start()
        .thenApply(
            controller -> {
              // At start both weathers are set in turn, and Rain from the slower Ferroseed is
              // expected to be the one that remains.
              if (!controller.globalStatusController().hasStatus(StatusType.Rainy)) {
                return TestResult.failure(
                    "Ferroseed is slower, so should place Rain second (leaving Rain).");
              }

              // 1 is skill swap.
              controller.takeFullTurn(
                  () -> {
                    main.attackOpponent(1);
                    target.attackSelf(1);
                  });
              // After the swap main holds Drizzle and the target holds Drought.
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)
                  || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)) {
                return TestResult.failure("SkillSwap failed to switch abilities.");
              }

              // Sun remaining means main's new ability activated first and the opponent's second,
              // an order fixed by side rather than by the speed order seen at start.
              if (!controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                return TestResult.failure(
                    "Ferroseed is the opponent, so should place Sun second (leaving Sun).");
              }

              controller.takeFullTurn(
                  () -> {
                    main.attackOpponent(1);
                    target.attackSelf(1);
                  });
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)
                  || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)) {
                return TestResult.failure("SkillSwap failed to switch abilities back.");
              }

              // Swapping back returns Drizzle to the target, so Rain should now remain, following
              // the same main-then-opponent order.
              if (!controller.globalStatusController().hasStatus(StatusType.Rainy)) {
                return TestResult.failure(
                    "Ferroseed is the opponent, so should place Rain second (leaving Rain).");
              }

              return TestResult.success();
            });
  }

  /**
   * Same sequence as the previous test, but Kyogre is the faster target, so the start-of-battle
   * weather flips while the weather expected after each swap stays the same.
   */
  @BattleTest
  public static CompletableFuture<TestResult> testAbilitiesActiveOnSwitchInOrderReversedSpeed(
      BattleTestHelper helper) {
    TestParticipant main =
        helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());
    TestParticipant target =
        helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

    return helper
        .setupSingleBattleBuilder(main, target)
        .forceChance()
        .noCrits()
        .start()
        .thenApply(
            controller -> {
              // Wynaut is now the slower side, so its Sun is expected to be set last and remain at
              // start.
              if (!controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                return TestResult.failure(
                    "Wynaut is slower, so should place Sun second (leaving Sun).");
              }

              // 1 is skill swap.
              controller.takeFullTurn(
                  () -> {
                    main.attackOpponent(1);
                    target.attackSelf(1);
                  });
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)
                  || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)) {
                return TestResult.failure("SkillSwap failed to switch abilities.");
              }

              // Sun remains again after the swap despite the reversed speed, because the opponent
              // now holding Drought is expected to activate second.
              if (!controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                return TestResult.failure(
                    "Kyogre is the opponent, so should place Sun second (leaving Sun).");
              }

              controller.takeFullTurn(
                  () -> {
                    main.attackOpponent(1);
                    target.attackSelf(1);
                  });
              if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)
                  || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)) {
                return TestResult.failure("SkillSwap failed to switch abilities back.");
              }

              // After swapping back the opponent holds Drizzle again and activates second, so Rain
              // must remain.
              if (!controller.globalStatusController().hasStatus(StatusType.Rainy)) {
                return TestResult.failure(
                    "Kyogre is the opponent, so should place Rain second (leaving Rain).");
              }

              return TestResult.success();
            });
  }
}
