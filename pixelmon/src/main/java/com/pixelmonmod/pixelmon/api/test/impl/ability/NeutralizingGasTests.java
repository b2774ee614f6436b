/*
 * Battle tests for the Neutralizing Gas ability, each one a static method that builds Pokémon
 * through the helper, groups them into TestParticipant teams and starts a single or double battle.
 * Every test follows the same path: setupSingleBattleBuilder or setupDoubleBattleBuilder, then
 * forceChance() and start(), which returns a future of the controller; the whole turn script then
 * runs inside thenApply. Moves are queued on participants before takeFullTurn plays the turn,
 * either as plain statements or inside the lambda passed to it. The numeric argument picks a move
 * by its 1-based position in the moves(...) list. Each callback returns the first failure it
 * meets, so later checks only run once earlier ones pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Every method here is static and gets all it needs from the BattleTestHelper argument, so no
 * state is shared between tests and they can run in any order.
 */
@BattleTestClass
public class NeutralizingGasTests {
    
    /**
     * Tests that Neutralizing Gas stops switch-in abilities from activating.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasStopsSwitchInAbilities(BattleTestHelper helper) {
        // Gyarados carries Intimidate, the switch-in ability being checked, and Splash gives it a
        // move that leaves Weezing's stats alone.
        TestParticipant gyarados = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        // Weezing is on the field from the opening switch-in, so its gas is already active when
        // Gyarados enters.
        TestParticipant weezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.TOXIC_SPIKES)
                        .build()
        );

        // No turn is played here: the check runs right after start(), because Intimidate would
        // already have fired during the opening switch-in.
        return helper.setupSingleBattleBuilder(gyarados, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Stage 0 means Weezing's Attack was never lowered. A working Intimidate would
                    // have left it at -1, and any non-zero stage counts as a failure.
                    if (weezing.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Neutralizing Gas should prevent switch-in abilities from activating");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas ignores damage-reducing abilities.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIgnoreDamageReducingAbilities(BattleTestHelper helper) {
        // Filter is the damage-reducing ability that Weezing's gas is expected to switch off. Mr.
        // Mime spends its turn on Lucky Chant, a status move, so it deals no damage back.
        TestParticipant mrmime = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MRMIME)
                        .ability(AbilityRegistry.FILTER)
                        .heldItem((HeldItem) ItemRegistration.LUM_BERRY.value())
                        .moves(AttackRegistry.LUCKY_CHANT)
                        .build()
        );

        // Weezing holds Expert Belt and attacks with Sludge Bomb. The HP window checked below is
        // tuned for exactly this attacker, item and move, so changing any of them means changing
        // the bounds too.
        TestParticipant weezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .heldItem((HeldItem) ItemRegistration.EXPERT_BELT.value())
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.SLUDGE_BOMB)
                        .build()
        );

        return helper.setupSingleBattleBuilder(mrmime, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Mr. Mime's move targets itself and Weezing's targets the opponent. Both
                    // choices are queued before takeFullTurn plays the turn.
                    mrmime.attackSelf(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();

                    // The health deficit is read once, after the single turn, so it holds the
                    // damage from Sludge Bomb. The failure text reports it as the HP missing from
                    // Mr. Mime.
                    int mrMimeHPDeficit = mrmime.asWrapper().getHealthDeficit();

                    // 175 to 210 is the damage window expected when Filter is ignored. For
                    // example, a deficit of 190 passes, while 160 falls below the window and is
                    // reported as too little damage.
                    int minHPDeficit = 175;
                    int maxHPDeficit = 210;

                    // helper.inRange does the bounds check. Only a deficit outside the window
                    // fails, and the message then prints the measured value next to both bounds
                    // for diagnosis.
                    if (!helper.inRange(mrMimeHPDeficit, minHPDeficit, maxHPDeficit)) {
                        return TestResult.failure("Only " + mrMimeHPDeficit
                                + " HP is missing from the Mr. Mime, when it was expected to be between "
                                + minHPDeficit
                                + " and "
                                + maxHPDeficit
                                + ". Neutralizing Gas should ignore damage-reducing abilities"
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates self-healing abilities like Poison Heal.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegateSelfHealingAbilities(BattleTestHelper helper) {
        // Poison Heal would turn poison damage into healing and keep Breloom at full health.
        // Swords Dance is a self move, so Breloom never harms Weezing.
        TestParticipant breloom = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                        .ability(AbilityRegistry.POISON_HEAL)
                        .moves(AttackRegistry.SWORDS_DANCE)
                        .build()
        );

        // Weezing's Toxic supplies the poison that Poison Heal would react to.
        TestParticipant weezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.TOXIC)
                        .build()
        );

        return helper.setupSingleBattleBuilder(breloom, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both moves are queued and one full turn is played, so the end-of-turn poison
                    // tick has already happened when health is checked.
                    breloom.attackSelf(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();

                    // Any missing HP shows that poison hurt Breloom. Full health would mean Poison
                    // Heal still converted the damage into healing.
                    if (breloom.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate self-healing abilities");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates abilities like Magic Guard that suppress item
     * effects (Recoil) like Life Orb.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesSuppressingItemEffects(BattleTestHelper helper) {
        // Magic Guard would block Life Orb's recoil. Shadow Ball is the damaging attack that sets
        // that recoil off.
        TestParticipant reuniclus = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REUNICLUS)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .heldItem((HeldItem) ItemRegistration.LIFE_ORB.value())
                        .moves(AttackRegistry.SHADOW_BALL)
                        .build()
        );

        // Weezing's Reflect is a self-targeted move that deals no damage, so any HP Reuniclus
        // loses in this turn comes from its own Life Orb.
        TestParticipant weezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.REFLECT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(reuniclus, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Reuniclus attacks Weezing while Weezing targets itself. Both are queued for
                    // the single turn below.
                    reuniclus.attackOpponent(1);
                    weezing.attackSelf(1);
                    controller.takeFullTurn();

                    // Reuniclus has no other source of damage this turn, so full health means the
                    // recoil was blocked and the gas failed to disable Magic Guard.
                    if (reuniclus.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that suppress item effects");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates abilities like Contrary that modify stat boosts.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesThatModifyBoosts(BattleTestHelper helper) {
        // Shuckle's moves are Sleep Talk in slot 1 and Superpower in slot 2. The attackSelf(1)
        // below therefore picks Sleep Talk, whose only other move to call is Superpower.
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.CONTRARY)
                        .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SUPERPOWER)
                        .build()
        );

        // Spore puts Shuckle to sleep, which is what lets Sleep Talk go on to call Superpower.
        TestParticipant weezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.SPORE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(shuckle, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Here the move choices are queued inside the lambda handed to takeFullTurn,
                    // instead of in the statements before it as in the earlier tests.
                    controller.takeFullTurn(() -> {
                        shuckle.attackSelf(1);
                        weezing.attackOpponent(1);
                    });

                    // Superpower's self-drop leaves Attack at -1 when Contrary is suppressed. A
                    // working Contrary would flip it to +1, so any value other than -1 fails.
                    if (shuckle.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that modify boosts");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates abilities that activate when swapped out (Natural
     * Cure and Rattled).
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegateAbilitiesActivationOnSwitchOut(BattleTestHelper helper) {
        // Corsola leads team one. Natural Cure would clear its status when it leaves the field,
        // and U-turn is a move that ends with Corsola switching out.
        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA)
                .ability(AbilityRegistry.NATURAL_CURE)
                .moves(AttackRegistry.U_TURN)
                .build();

        // Magikarp, holding Rattled, is the reserve that comes in when Corsola leaves during turn
        // one.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.RATTLED)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Weezing leads team two, and its only move, Toxic, is the status that Natural Cure would
        // otherwise remove.
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TOXIC)
                .build();

        // Type: Null is Weezing's reserve and replaces it in turn two.
        Pokemon typeNull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.FACADE)
                .build();

        // With several Pokémon, createParticipant builds a team in which the first argument leads
        // and the rest wait for switchPokemon, as the switches below rely on.
        TestParticipant teamOne = helper.createParticipant(corsola, magikarp);
        TestParticipant teamTwo = helper.createParticipant(weezing, typeNull);

        return helper.setupSingleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one: Corsola uses U-turn with the switch to Magikarp queued, while team
                    // two picks automatically, which for Weezing can only be Toxic.
                    controller.takeFullTurn(() -> {
                        teamOne.attackOpponent(1);
                        teamOne.switchPokemon(corsola, magikarp);
                        teamTwo.attackAuto();
                    });

                    // Turn two brings Corsola back and, in the same turn, swaps Weezing for Type:
                    // Null, so Corsola is the active Pokémon for the status check that follows.
                    controller.takeFullTurn(() -> {
                        teamOne.switchPokemon(magikarp, corsola);
                        teamTwo.switchPokemon(weezing, typeNull);
                    });

                    // If Corsola is still badly poisoned after leaving and coming back, Natural
                    // Cure did not fire on the switch-out while the gas was up.
                    if (!teamOne.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Neutralizing Gas should negate abilites that activate on switch-out");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates abilities like Pixilate that modify move type.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesModifyingMoveType(BattleTestHelper helper) {
        // Pixilate would turn Hyper Voice from a Normal-type move into a Fairy-type one.
        TestParticipant sylveon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SYLVEON)
                        .ability(AbilityRegistry.PIXILATE)
                        .moves(AttackRegistry.HYPER_VOICE)
                        .build()
        );

        // Gengar is Ghost-type, so an unconverted Normal Hyper Voice cannot touch it. Laser Focus
        // is a self move that deals no damage.
        TestParticipant gengar = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.LASER_FOCUS)
                        .build()
        );

        return helper.setupSingleBattleBuilder(sylveon, gengar)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn plays Sylveon's attack into Gengar while Gengar targets itself.
                    controller.takeFullTurn(() -> {
                        sylveon.attackOpponent(1);
                        gengar.attackSelf(1);
                    });

                    // Full health shows that Hyper Voice stayed Normal and was blocked by Gengar's
                    // typing. Any damage means Pixilate changed the type despite the gas.
                    if (!gengar.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that modify move type");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates abilities that damage the attacker, like Iron Barbs.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesThatDamageAttacker(BattleTestHelper helper) {
        // Iron Barbs hurts attackers that make contact. Rock Polish is a self move, so Ferrothorn
        // deals no damage of its own.
        TestParticipant ferrothorn = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                        .ability(AbilityRegistry.IRON_BARBS)
                        .moves(AttackRegistry.ROCK_POLISH)
                        .build()
        );

        // form("galarian") selects the Galarian Weezing. Payback is the contact attack that would
        // set off Iron Barbs.
        TestParticipant galarWeezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .form("galarian")
                        .moves(AttackRegistry.PAYBACK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(ferrothorn, galarWeezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Ferrothorn boosts itself while Galarian Weezing attacks it, all within one
                    // turn.
                    controller.takeFullTurn(() -> {
                        ferrothorn.attackSelf(1);
                        galarWeezing.attackOpponent(1);
                    });

                    // Galarian Weezing has no other source of damage this turn, so any lost HP
                    // would be Iron Barbs recoil.
                    if (!galarWeezing.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that damage the attacker");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates primal weather abilities like Desolate Land.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesPrimalWeatherAbilities(BattleTestHelper helper) {
        // Groudon gets no explicit ability; its Red Orb is what the test relies on for Desolate
        // Land. Sleep Talk keeps Groudon from attacking while awake.
        TestParticipant groudon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                        .heldItem((HeldItem) ItemRegistration.RED_ORB.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        // Wynaut leads team two, so Desolate Land is expected to be up before the gas ever
        // arrives.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Wynaut is listed first and leads; Weezing waits in reserve to be switched in.
        TestParticipant teamTwo = helper.createParticipant(wynaut, weezing);

        return helper.setupSingleBattleBuilder(groudon, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one swaps Weezing in while Groudon's Sleep Talk does nothing.
                    controller.takeFullTurn(() -> {
                        groudon.attackSelf(1);
                        teamTwo.switchPokemon(wynaut, weezing);
                    });

                    // The weather is read from the global status controller after the turn has
                    // finished.
                    Weather weather = controller.globalStatusController().getWeather();

                    // Only extreme sun fails this check. No weather, another weather or ordinary
                    // sun all pass on to the next turn.
                    if (weather instanceof Sunny sunny) {
                        if (sunny.extreme) {
                            return TestResult.failure("Desolate Land should be negated, turning off the weather");
                        }
                    }

                    // Turn two takes Weezing back out, which should let Desolate Land return.
                    controller.takeFullTurn(() -> {
                        groudon.attackSelf(1);
                        teamTwo.switchPokemon(weezing, wynaut);
                    });

                    Weather weatherAfter = controller.globalStatusController().getWeather();

                    // Here the logic is reversed: only extreme sun succeeds. Any other weather,
                    // including plain sun, falls through to the failure below.
                    if (weatherAfter instanceof Sunny sunny) {
                        if (sunny.extreme) {
                            return TestResult.success();
                        }
                    }

                    return TestResult.failure("Desolate Land should be active again now that Neutralizing Gas is gone");
                });
    }

    /**
     * Tests that Neutralizing Gas prevents abilities like Imposter from triggering, and
     * that Imposter does not activate once Neutralizing Gas leaves the field.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testImposterDoesNotActiveIfNeutralizingGasLeaves(BattleTestHelper helper) {
        // With Imposter, Ditto would transform into the opposing active Pokémon when it enters.
        TestParticipant ditto = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.IMPOSTER)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        // Greninja is the Pokémon Ditto could copy once Weezing has left.
        Pokemon greninja = helper.createDefaultPokemon(PixelmonSpecies.GRENINJA)
                .ability(AbilityRegistry.TORRENT)
                .moves(AttackRegistry.TELEKINESIS)
                .build();

        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SNORE)
                .build();

        // Weezing leads team two, so the gas is active at the opening switch-in when Imposter
        // would fire.
        TestParticipant teamTwo = helper.createParticipant(weezing, greninja);

        return helper.setupSingleBattleBuilder(ditto, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // This runs before any turn is played. A Transformed status straight after
                    // start() means Imposter fired despite the gas.
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Imposter should not activate if Neutralizing Gas is present");
                    }

                    // Weezing is swapped for Greninja while Ditto uses Sleep Talk, which fails
                    // while awake and leaves the field unchanged.
                    controller.takeFullTurn(() -> {
                        ditto.attackSelf(1);
                        teamTwo.switchPokemon(weezing, greninja);
                    });

                    // Even with the gas gone, Ditto must still not be Transformed: the test
                    // requires Imposter to stay off once its entry has passed.
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Imposter should not activate when Neutralizing Gas leaves the field");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas prevents abilities like Unburden from triggering if Neutralizing Gas
     * is active on the field.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenPreventedWhenActiveOnField(BattleTestHelper helper) {
        // Belly Drum cuts Wynaut's own HP so it eats the Sitrus Berry. Losing that item is what
        // would set off Unburden.
        TestParticipant wynaut = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.UNBURDEN)
                        .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                        .ev(BattleStatsType.HP, 4)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );

        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Pancham is given Neutralizing Gas directly and leads team two, so the gas is up when the
        // berry is eaten.
        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant teamTwo = helper.createParticipant(pancham, whismur);

        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Speed with modifiers is captured before any move is made. Both later checks
                    // compare against this baseline.
                    int wynautSpeed = wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);

                    // Turn one: Belly Drum and the berry for Wynaut, while team two's active
                    // Pancham uses Sleep Talk on itself.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackSelf(1);
                    });

                    // Any change from the baseline means Unburden raised Speed while the gas was
                    // up.
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Neutralizing Gas should prevent Unburden's activation when it is active on the field");
                    }

                    // Turn two removes Pancham, ending the gas. The berry was already used, so
                    // Speed must still match the baseline.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });

                    // Unburden's trigger happened under the gas, so a boost appearing after the
                    // gas leaves is a failure. For a baseline of 40, any reading other than 40
                    // fails.
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("The chance for the unburden speed boost was missed so it should not be activating after!");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas negates an active Unburden speed boost when it enters the
     * field, and that the boost returns once Neutralizing Gas leaves the field.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGasNegatesUnburdenEffectWhenEnteringField(BattleTestHelper helper) {
        // This is the same Wynaut as in the previous test, but here the berry is eaten with no gas
        // on the field.
        TestParticipant wynaut = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.UNBURDEN)
                        .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                        .ev(BattleStatsType.HP, 4)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );

        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Whismur leads, so no gas is present in turn one; Pancham waits in reserve.
        TestParticipant teamTwo = helper.createParticipant(whismur, pancham);

        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // This baseline Speed is taken while Wynaut still holds its berry.
                    int wynautSpeed = wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);

                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackSelf(1);
                    });

                    // modifyStats is called after the turn and before Speed is read, so the
                    // doubled-speed check sees the stats after the controller's update.
                    controller.modifyStats();

                    // Unburden should double the baseline; with a baseline of 40, only 80 passes.
                    if ((2 * wynautSpeed) != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Unburden failed to double the speed stat of Wynaut");
                    }

                    // Turn two brings Pancham in, and its gas should cancel the active boost.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(whismur, pancham);
                    });

                    // Speed back at the baseline (40 in the example) shows the boost is negated
                    // while Pancham is on the field.
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Neutralizing gas should negate Unburden when entering the field");
                    }

                    // Turn three swaps Pancham out again. Since the item is still gone, Unburden's
                    // boost should return.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });

                    // Speed must again be twice the baseline, 80 in the example.
                    if ((2 * wynautSpeed) != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Unburden failed to return to double the speed stat of Wynaut");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Slow Start properly wears off when Neutralizing Gas appears on the field and
     * for the sake of the test, restarts when Neutralizing Gas leaves the field.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSlowStartWearsOffWhenNeutralizingGasAppears(BattleTestHelper helper) {
        // Team one is Regigigas with Slow Start, backed by Eternatus, which never switches in
        // during this test.
        TestParticipant regigigas = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                        .ability(AbilityRegistry.SLOW_START)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.ETERNATUS)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        // Wynaut leads team two, with Weezing waiting to switch in.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant teamTwo = helper.createParticipant(wynaut, weezing);

        return helper.setupSingleBattleBuilder(regigigas, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // helper.skipTicks is run for 10 ticks on the controller before the baseline
                    // is read.
                    helper.skipTicks(controller, 10);

                    // Speed while Slow Start is in effect is the baseline for both checks below.
                    int slowStartSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);

                    // Turn one brings Weezing in while Regigigas uses Sleep Talk.
                    controller.takeFullTurn(() -> {
                        regigigas.attackSelf(1);
                        teamTwo.switchPokemon(wynaut, weezing);
                    });

                    int updatedSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);

                    // With the gas up, Slow Start's halving is gone, so Speed must be exactly
                    // double. A baseline of 45 must read 90.
                    if (slowStartSpeed * 2 != updatedSpeed) {
                        return TestResult.failure("Neutralizing Gas should cause Slow Start to instantly wear off/restart when Neutralizing Gas leaves/enters the field");
                    }

                    // Turn two removes Weezing, after which Slow Start is expected to apply again.
                    controller.takeFullTurn(() -> {
                        regigigas.attackSelf(1);
                        teamTwo.switchPokemon(weezing, wynaut);
                    });

                    updatedSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);

                    // Speed must return to the baseline (45 in the example), showing that Slow
                    // Start restarted.
                    if (slowStartSpeed != updatedSpeed) {
                        return TestResult.failure("Neutralizing Gas should cause Slow Start to instantly wear off/restart when Neutralizing Gas leaves/enters the field");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Gluttony will not eat Berry if Neutralizing Gas leaves the field, but will
     * allow the Berry to be used until Gluttony is triggered.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGluttonyNotInstantlyEatingWhenLeaving(BattleTestHelper helper) {
        // With Gluttony, Wynaut would eat its Aguav Berry early once Belly Drum lowers its HP.
        TestParticipant wynaut = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.GLUTTONY)
                        .heldItem((HeldItem) ItemRegistration.AGUAV_BERRY.value())
                        .ev(BattleStatsType.HP, 4)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );

        // Pancham with Neutralizing Gas leads team two, so Gluttony is suppressed from the start.
        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // A level 1 Whismur using Seismic Toss deals damage equal to its level, which is exactly 1
        // HP in turn three.
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .level(1)
                .moves(AttackRegistry.SEISMIC_TOSS)
                .build();

        TestParticipant teamTwo = helper.createParticipant(pancham, whismur);

        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // helper.skipTicks runs 10 ticks before the first turn, as in the other tests
                    // that use it.
                    helper.skipTicks(controller, 10);

                    // Turn one: Belly Drum under the gas, while Pancham uses Sleep Talk on itself.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackSelf(1);
                    });

                    // Expected HP is half of max HP, rounded down. With a max of 60, Wynaut should
                    // sit at 30; anything higher means the berry was eaten. The int is widened to
                    // double for the comparison, so 30 equals 30.0.
                    int currentHP = wynaut.asWrapper().getHealth();
                    double expectedHP = Math.floor(wynaut.asWrapper().getMaxHealth() / 2D);

                    if (currentHP != expectedHP) {
                        return TestResult.failure("After Turn 1, the Wynaut's HP is "
                                + currentHP
                                + ", but we expected it to be "
                                + expectedHP
                                + ". The Wynaut should have used Belly Drum.");
                    }

                    // Turn two swaps Pancham for Whismur, and Wynaut's HP is expected to stay
                    // where it was.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });

                    // HP must still be exactly half, so the gas leaving must not make Gluttony eat
                    // the berry at once.
                    currentHP = wynaut.asWrapper().getHealth();
                    expectedHP = Math.floor(wynaut.asWrapper().getMaxHealth() / 2D);

                    if (currentHP != expectedHP) {
                        return TestResult.failure("After Turn 2, the Wynaut's HP is "
                                + currentHP
                                + ", but we expected it to be "
                                + expectedHP
                                + ". Neutralizing Gas should not cause Gluttony to instantly eat Berries "
                                + "when Neutralizing Gas leaves the field.");
                    }

                    // Turn three: Whismur's Seismic Toss knocks off 1 HP, after which the berry is
                    // expected to be eaten.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackOpponent(1);
                    });

                    int maxHealth = wynaut.asWrapper().getMaxHealth();

                    currentHP = wynaut.asWrapper().getHealth();
                    // Expected HP is half of max, minus the 1 HP from Seismic Toss, plus a third
                    // of max from the berry. For a max HP of 60, that is 30 - 1 + 20 = 49.
                    expectedHP = Math.floor(maxHealth / 2D) - 1 + Math.floor(maxHealth / 3D);

                    if (currentHP != expectedHP) {
                        return TestResult.failure("After Turn 3, the Wynaut's HP is "
                                + currentHP
                                + ", but we expected it to be "
                                + expectedHP
                                + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that suppressing and restoring an ability does not make Intrepid Sword trigger twice.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testItDoesNotTriggerTwice(BattleTestHelper helper) {
        // Wynaut's moves are Gastro Acid in slot 1 and Simple Beam in slot 2. Intrepid Sword is
        // the ability whose one-time Attack boost is tracked.
        TestParticipant wynaut = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.INTREPID_SWORD)
                        .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.SIMPLE_BEAM)
                        .build()
        );

        // Weezing is on the field from the start, so Intrepid Sword cannot fire when Wynaut
        // enters.
        TestParticipant weezing = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(wynaut, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // helper.skipTicks runs 10 ticks before the first turn.
                    helper.skipTicks(controller, 10);

                    // Turn one: Gastro Acid on Weezing suppresses Neutralizing Gas, letting
                    // Intrepid Sword activate. Weezing's Sleep Talk does nothing while it is
                    // awake.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        weezing.attackSelf(1);
                    });

                    // An Attack stage of exactly 1 means the boost happened once.
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Neutralizing Gas should not trigger twice");
                    }

                    // Turn two: Simple Beam replaces Weezing's ability, which must not set off
                    // Intrepid Sword a second time.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(2);
                        weezing.attackSelf(1);
                    });

                    // The stage must still be 1; a reading of 2 would mean a second trigger.
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Neutralizing Gas should not trigger twice");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas resets ability effects on a Pokemon, so
     * when the Pokemon switches out and the effects of the ability are active
     * again, that the ability will activate again.
     *
     * In this case using Intimidate, when the Weezing is swapped out and is
     * no longer suppressing the abilities, we will expect Intimidate to
     * activate.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasTurnsOnAbilitiesOnSwitchOutForIntimidate(BattleTestHelper helper) {
        // Weezing leads player one with Dragapult in reserve. Gyarados with Intimidate stands
        // alone for player two.
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(weezing, dragapult);
        TestParticipant player2 = helper.createParticipant(gyarados);

        // noCrits is added to the builder alongside forceChance.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: both sides pick moves automatically. Gyarados' entry already
                    // happened under the gas.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // asWrapper(weezing) selects that particular team member. Stage 0 shows
                    // Intimidate was suppressed at the start.
                    if (player1.asWrapper(weezing).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Gyarados' Intimidate should not have activated.");
                    }

                    // Turn two: Weezing leaves and Dragapult comes in.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(weezing, dragapult);
                        player2.attackAuto();
                    });

                    // Dragapult's Attack stage must be 0, because the drop is expected to land on
                    // Weezing as it leaves, not on the incoming Dragapult.
                    if (player1.asWrapper(dragapult).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Gyarados' Intimidate should have activated while the Weezing was switching out and before the Dragapult switched in.");
                    }

                    // The log must contain the stat-drop message, proving Intimidate did activate.
                    // Together with the check above, this places the activation before Dragapult
                    // entered.
                    if (!controller.battleLog().isMessagePresent("Attack was decreased!")) {
                        return TestResult.failure("The message, \"Attack was decreased!\" was not present in the battle log.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas resets ability effects on a Pokemon, so
     * when the Pokemon switches out and the effects of the ability are active
     * again, that the ability will activate again.
     *
     * In this case using Sand Stream, when the Weezing is swapped out and is
     * no longer suppressing the abilities, we will expect Sand Stream to
     * activate.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasTurnsOnAbilitiesOnSwitchOutForSandStream(BattleTestHelper helper) {
        // The teams match the Intimidate test, with Tyranitar's Sand Stream as the ability being
        // held back.
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon tyranitar = helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(weezing, dragapult);
        TestParticipant player2 = helper.createParticipant(tyranitar);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: both sides pick moves automatically while Weezing's gas is up.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Sandstorm after turn one would mean Sand Stream ran despite the gas.
                    if (controller.globalStatusController().getWeather() instanceof Sandstorm) {
                        return TestResult.failure("The Tyranitar's Sand Stream should not have activated.");
                    }

                    // Turn two swaps Weezing for Dragapult, ending the gas.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(weezing, dragapult);
                        player2.attackAuto();
                    });

                    // The weather must now be Sandstorm, set once the gas left.
                    if (!(controller.globalStatusController().getWeather() instanceof Sandstorm)) {
                        return TestResult.failure("The Tyranitar's Sand Stream should have activated.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas resets ability effects on a Pokemon, so
     * when the Pokemon switches out and the effects of the ability are active
     * again, that the ability will activate again.
     *
     * In this case using Snow Warning, when the Weezing is swapped out and is
     * no longer suppressing the abilities, we will expect Snow Warning to
     * activate.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasTurnsOnAbilitiesOnSwitchOutForSnowWarning(BattleTestHelper helper) {
        // The teams match the Intimidate test, with Vanilluxe's Snow Warning as the ability being
        // held back.
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon vanilluxe = helper.createDefaultPokemon(PixelmonSpecies.VANILLUXE)
                .ability(AbilityRegistry.SNOW_WARNING)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(weezing, dragapult);
        TestParticipant player2 = helper.createParticipant(vanilluxe);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: both sides pick moves automatically while Weezing's gas is up.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Snow after turn one would mean Snow Warning ran despite the gas.
                    if (controller.globalStatusController().getWeather() instanceof Snow) {
                        return TestResult.failure("The Vanilluxe's Snow Warning should not have activated.");
                    }

                    // Turn two swaps Weezing for Dragapult, ending the gas.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(weezing, dragapult);
                        player2.attackAuto();
                    });

                    // The weather must now be Snow, set once the gas left.
                    if (!(controller.globalStatusController().getWeather() instanceof Snow)) {
                        return TestResult.failure("The Vanilluxe's Snow Warning should have activated.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tests that Neutralizing Gas resets ability effects on a Pokemon, so
     * when the Pokemon switches out and the effects of the ability are active
     * again, that the ability will activate again.
     *
     * In this case using Screen Cleaner, when the Weezing is swapped out and is
     * no longer suppressing the abilities, we will expect Screen Cleaner to
     * activate.
     *
     * @param helper the battle test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasTurnsOnAbilitiesOnSwitchOutForScreenCleaner(BattleTestHelper helper) {
        // In this double battle, the first two Pokémon on each team are active. Weezing's gas
        // covers the field until it is swapped out.
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Dragapult's moves are Light Screen in slot 1 and Sleep Talk in slot 2.
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.LIGHT_SCREEN, AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon drakloak = helper.createDefaultPokemon(PixelmonSpecies.DRAKLOAK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon mimeJr = helper.createDefaultPokemon(PixelmonSpecies.MIMEJR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon mrMime = helper.createDefaultPokemon(PixelmonSpecies.MRMIME)
                .ability(AbilityRegistry.ICE_BODY)
                .form("galarian")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Mr. Rime with Screen Cleaner waits in player two's reserve and replaces Mime Jr. in turn
        // two.
        Pokemon mrRime = helper.createDefaultPokemon(PixelmonSpecies.MRRIME)
                .ability(AbilityRegistry.SCREEN_CLEANER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, weezing, dragapult, drakloak);
        TestParticipant player2 = helper.createParticipant(2, mimeJr, mrMime, mrRime);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Dragapult uses Light Screen while the other active Pokémon pick
                    // moves automatically.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(weezing);
                        player1.attackAutoTarget(dragapult, 1);
                        player2.attackAuto(mimeJr);
                        player2.attackAuto(mrMime);
                    });

                    // Light Screen is checked through Weezing's wrapper, since the status covers
                    // its side of the field.
                    if (!player1.asWrapper(weezing).hasStatus(StatusType.LightScreen)) {
                        return TestResult.failure("The Weezing's team should have Light Screen up after turn one.");
                    }

                    // Turn two: Mr. Rime replaces Mime Jr. while Weezing is still on the field, so
                    // Screen Cleaner should stay suppressed. Dragapult uses Sleep Talk.
                    controller.takeFullTurn(() -> {
                        player2.switchPokemon(mimeJr, mrRime);
                        player1.attackAutoTarget(dragapult, 2);
                        player1.attackAuto(weezing);
                        player2.attackAuto(mrMime);
                    });

                    // Light Screen still being up shows that Screen Cleaner did not fire on Mr.
                    // Rime's entry.
                    if (!player1.asWrapper(weezing).hasStatus(StatusType.LightScreen)) {
                        return TestResult.failure("The Weezing's team should still have Light Screen up at the end of turn two after the Mr. Rime has switched in.");
                    }

                    // Turn three: Weezing leaves for Drakloak, ending the gas, while Mr. Rime
                    // stays in.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(weezing, drakloak);
                        player1.attackAutoTarget(dragapult, 2);
                        player2.attackAuto(mrMime);
                        player2.attackAuto(mrRime);
                    });

                    // The status is checked through Dragapult because Weezing has left. Light
                    // Screen still up would mean Screen Cleaner did not activate when the gas
                    // ended.
                    if (player1.asWrapper(dragapult).hasStatus(StatusType.LightScreen)) {
                        return TestResult.failure("The Dragapult on the Weezing's team should no longer have Light Screen up at the end of turn three due to Neutralizing Gas leaving the field and the Mr. Rime's Screen Cleaner being able to activate.");
                    }

                    return TestResult.success();
                });
    }

}
