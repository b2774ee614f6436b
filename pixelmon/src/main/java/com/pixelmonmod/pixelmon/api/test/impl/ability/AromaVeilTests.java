/*
 * Checks, over seven battle tests, that a female Oinkologne given Aroma Veil keeps a set of
 * move-based statuses off itself and its two teammates: Taunt, Torment, Encore, Disable, the
 * Disable that Cursed Body may cause, Psychic Noise's Heal Block, and Attract's infatuation. Each
 * test builds two three-member teams and starts a triple battle through BattleTestHelper. Inside
 * the future returned by start(), it plays exactly one full turn in which one side aims a move at
 * each member of the other side, one to one. After that turn it checks positions first, so a
 * missing status cannot be blamed on a move that could not reach its target. It then checks the
 * statuses and returns the first failure found, or success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.ATTRACT;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.DISABLE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.ENCORE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.HARDEN;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.MUD_SHOT;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.PSYCHIC_NOISE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.SLEEP_TALK;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.SPLASH;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.TAUNT;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.TORMENT;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.BRONZOR;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.FRILLISH;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.GLAMEOW;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.MAGIKARP;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.METAPOD;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.MIGHTYENA;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.OINKOLOGNE;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.SCRAGGY;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.SHUCKLE;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.SLOWPOKE;

/**
 * Holds only static test methods, each taking the helper and returning a future TestResult; no
 * state is shared, since every Pokémon and participant is built inside its own method.
 */
@BattleTestClass
public class AromaVeilTests {

    /**
     * Three Mightyena each Taunt one member of the Aroma Veil team, and the test passes only if
     * none of the three ends the turn with the Taunt status.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksTaunt(BattleTestHelper helper) {
        // Sleep Talk gives the holder a move that is none of the moves under test, so a Taunt
        // found afterwards can only come from the opposing side.
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(SLEEP_TALK).build();
        // Metapod with Harden and Magikarp with Splash are the allies; no ability is set on them
        // here, so they show whether the holder's ability covers teammates.
        Pokemon metapod = helper.createDefaultPokemon(METAPOD).moves(HARDEN).build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP).moves(SPLASH).build();
        Pokemon mightyena1 = helper.createDefaultPokemon(MIGHTYENA).moves(TAUNT).build();
        Pokemon mightyena2 = helper.createDefaultPokemon(MIGHTYENA).moves(TAUNT).build();
        Pokemon mightyena3 = helper.createDefaultPokemon(MIGHTYENA).moves(TAUNT).build();
        // Pairing in the turn below goes by variable: first Mightyena to the holder, second to
        // Metapod, third to Magikarp.
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, metapod, magikarp});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{mightyena1, mightyena2, mightyena3});
        // The future from start() yields the controller, and thenApply turns the state after the
        // turn into the TestResult this method returns; forceChance and noCrits are set on the
        // builder before start is called.
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // All six choices are registered inside this callback, so a single turn runs
                    // with every action known, and the checks below read the state after that one
                    // turn.
                    controller.takeFullTurn(() -> {
                        // attackAuto gives no explicit target; the defenders' moves are not the
                        // ones under test, so where they land does not matter to the result.
                        player1.attackAuto(oinkologne);
                        player1.attackAuto(metapod);
                        player1.attackAuto(magikarp);
                        // attackTarget aims each Mightyena at its own defender, so the three Taunt
                        // attempts have three distinct targets.
                        player2.attackTarget(mightyena1, 1, oinkologne);
                        player2.attackTarget(mightyena2, 1, metapod);
                        player2.attackTarget(mightyena3, 1, magikarp);
                    });
                    // Fails when the holder is adjacent to both allies, so a passing run always
                    // has at least one ally that is not adjacent to the holder; the status checks
                    // later then show the protection reaches that ally too.
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(metapod)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(magikarp)))
                        return TestResult.failure("The Oinkologne should not be adjacent to both of its allies.");
                    // These three checks make sure each Taunt could reach its target; without them
                    // a missing Taunt status could come from an out-of-range target rather than
                    // from Aroma Veil.
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(mightyena1)))
                        return TestResult.failure("The first Mightyena should not be able to use Taunt on the Oinkologne if they aren't adjacent.");
                    if(!player1.asWrapper(metapod).isAdjacentTo(player2.asWrapper(mightyena2)))
                        return TestResult.failure("The second Mightyena should not be able to use Taunt on the Metapod if they aren't adjacent.");
                    if(!player1.asWrapper(magikarp).isAdjacentTo(player2.asWrapper(mightyena3)))
                        return TestResult.failure("The third Mightyena should not be able to use Taunt on the Magikarp if they aren't adjacent.");
                    // Status checks run holder first, then Metapod, then Magikarp; the first one
                    // that finds Taunt ends the test with its message and skips the rest.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.Taunt))
                        return TestResult.failure("The Oinkologne should not have the Taunt status.");
                    if(player1.asWrapper(metapod).hasStatus(StatusType.Taunt))
                        return TestResult.failure("The Metapod should not have the Taunt status.");
                    if(player1.asWrapper(magikarp).hasStatus(StatusType.Taunt))
                        return TestResult.failure("The Magikarp should not have the Taunt status.");
                    // Reached only when all seven checks pass: the holder is not adjacent to both
                    // allies, each target is reachable, and no Taunt is on any of the three.
                    return TestResult.success();
                });
    }

    /**
     * Same layout as the Taunt test, with three Scraggy using Torment; a pass needs the Torment
     * status absent from every member of the holder's team.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksTorment(BattleTestHelper helper) {
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(SLEEP_TALK).build();
        Pokemon metapod = helper.createDefaultPokemon(METAPOD).moves(HARDEN).build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP).moves(SPLASH).build();
        Pokemon scraggy1 = helper.createDefaultPokemon(SCRAGGY).moves(TORMENT).build();
        Pokemon scraggy2 = helper.createDefaultPokemon(SCRAGGY).moves(TORMENT).build();
        Pokemon scraggy3 = helper.createDefaultPokemon(SCRAGGY).moves(TORMENT).build();
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, metapod, magikarp});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{scraggy1, scraggy2, scraggy3});
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(oinkologne);
                        player1.attackAuto(metapod);
                        player1.attackAuto(magikarp);
                        // scraggy1 goes to the holder, scraggy2 to Metapod, scraggy3 to Magikarp;
                        // the adjacency checks below test exactly these three pairs.
                        player2.attackTarget(scraggy1, 1, oinkologne);
                        player2.attackTarget(scraggy2, 1, metapod);
                        player2.attackTarget(scraggy3, 1, magikarp);
                    });
                    // If the holder is adjacent to both allies this fails even when Torment is
                    // blocked, because the case of an ally not adjacent to the holder would then
                    // go untested.
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(metapod)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(magikarp)))
                        return TestResult.failure("The Oinkologne should not be adjacent to both of its allies.");
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(scraggy1)))
                        return TestResult.failure("The first Scraggy should not be able to use Torment on the Oinkologne if they aren't adjacent.");
                    if(!player1.asWrapper(metapod).isAdjacentTo(player2.asWrapper(scraggy2)))
                        return TestResult.failure("The second Scraggy should not be able to use Torment on the Metapod if they aren't adjacent.");
                    if(!player1.asWrapper(magikarp).isAdjacentTo(player2.asWrapper(scraggy3)))
                        return TestResult.failure("The third Scraggy should not be able to use Torment on the Magikarp if they aren't adjacent.");
                    // Statuses are read through asWrapper, the battle-side view of each Pokémon
                    // built above, which is where hasStatus looks for Torment.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.Torment))
                        return TestResult.failure("The Oinkologne should not have the Torment status.");
                    if(player1.asWrapper(metapod).hasStatus(StatusType.Torment))
                        return TestResult.failure("The Metapod should not have the Torment status.");
                    if(player1.asWrapper(magikarp).hasStatus(StatusType.Torment))
                        return TestResult.failure("The Magikarp should not have the Torment status.");
                    return TestResult.success();
                });
    }

    /**
     * Three Shuckle use Encore on the three defenders, while the defenders use Sleep Talk, Harden
     * and Splash; any Encore status left on a defender fails the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksEncore(BattleTestHelper helper) {
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(SLEEP_TALK).build();
        Pokemon metapod = helper.createDefaultPokemon(METAPOD).moves(HARDEN).build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP).moves(SPLASH).build();
        Pokemon shuckle1 = helper.createDefaultPokemon(SHUCKLE).moves(ENCORE).build();
        Pokemon shuckle2 = helper.createDefaultPokemon(SHUCKLE).moves(ENCORE).build();
        Pokemon shuckle3 = helper.createDefaultPokemon(SHUCKLE).moves(ENCORE).build();
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, metapod, magikarp});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{shuckle1, shuckle2, shuckle3});
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(oinkologne);
                        player1.attackAuto(metapod);
                        player1.attackAuto(magikarp);
                        // Each Shuckle is tied to one defender, matching the three adjacency
                        // checks further down one for one.
                        player2.attackTarget(shuckle1, 1, oinkologne);
                        player2.attackTarget(shuckle2, 1, metapod);
                        player2.attackTarget(shuckle3, 1, magikarp);
                    });
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(metapod)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(magikarp)))
                        return TestResult.failure("The Oinkologne should not be adjacent to both of its allies.");
                    // Guards against a false pass: an Encore that could not reach its target would
                    // also leave no Encore status behind.
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(shuckle1)))
                        return TestResult.failure("The first Shuckle should not be able to use Encore on the Oinkologne if they aren't adjacent.");
                    if(!player1.asWrapper(metapod).isAdjacentTo(player2.asWrapper(shuckle2)))
                        return TestResult.failure("The second Shuckle should not be able to use Encore on the Metapod if they aren't adjacent.");
                    if(!player1.asWrapper(magikarp).isAdjacentTo(player2.asWrapper(shuckle3)))
                        return TestResult.failure("The third Shuckle should not be able to use Encore on the Magikarp if they aren't adjacent.");
                    // Encore is checked on all three in turn, so a pass means the ability covered
                    // the holder and both allies alike.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.Encore))
                        return TestResult.failure("The Oinkologne should not have the Encore status.");
                    if(player1.asWrapper(metapod).hasStatus(StatusType.Encore))
                        return TestResult.failure("The Metapod should not have the Encore status.");
                    if(player1.asWrapper(magikarp).hasStatus(StatusType.Encore))
                        return TestResult.failure("The Magikarp should not have the Encore status.");
                    return TestResult.success();
                });
    }

    /**
     * Three Slowpoke use Disable on the three defenders, and the test fails if any defender
     * carries the Disable status after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksDisable(BattleTestHelper helper) {
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(SLEEP_TALK).build();
        Pokemon metapod = helper.createDefaultPokemon(METAPOD).moves(HARDEN).build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP).moves(SPLASH).build();
        Pokemon slowpoke1 = helper.createDefaultPokemon(SLOWPOKE).moves(DISABLE).build();
        Pokemon slowpoke2 = helper.createDefaultPokemon(SLOWPOKE).moves(DISABLE).build();
        Pokemon slowpoke3 = helper.createDefaultPokemon(SLOWPOKE).moves(DISABLE).build();
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, metapod, magikarp});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{slowpoke1, slowpoke2, slowpoke3});
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(oinkologne);
                        player1.attackAuto(metapod);
                        player1.attackAuto(magikarp);
                        // slowpoke1 targets the holder itself; the other two target the allies,
                        // one of which the layout check ensures is not adjacent to the holder.
                        player2.attackTarget(slowpoke1, 1, oinkologne);
                        player2.attackTarget(slowpoke2, 1, metapod);
                        player2.attackTarget(slowpoke3, 1, magikarp);
                    });
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(metapod)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(magikarp)))
                        return TestResult.failure("The Oinkologne should not be adjacent to both of its allies.");
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(slowpoke1)))
                        return TestResult.failure("The first Slowpoke should not be able to use Disable on the Oinkologne if they aren't adjacent.");
                    if(!player1.asWrapper(metapod).isAdjacentTo(player2.asWrapper(slowpoke2)))
                        return TestResult.failure("The second Slowpoke should not be able to use Disable on the Metapod if they aren't adjacent.");
                    if(!player1.asWrapper(magikarp).isAdjacentTo(player2.asWrapper(slowpoke3)))
                        return TestResult.failure("The third Slowpoke should not be able to use Disable on the Magikarp if they aren't adjacent.");
                    // This is the same Disable status that the Cursed Body test checks, so both
                    // tests rely on one status type.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.Disable))
                        return TestResult.failure("The Oinkologne should not have the Disable status.");
                    if(player1.asWrapper(metapod).hasStatus(StatusType.Disable))
                        return TestResult.failure("The Metapod should not have the Disable status.");
                    if(player1.asWrapper(magikarp).hasStatus(StatusType.Disable))
                        return TestResult.failure("The Magikarp should not have the Disable status.");
                    return TestResult.success();
                });
    }

    /**
     * Roles are reversed: the Aroma Veil side attacks, and the three Frillish with Cursed Body
     * only use Sleep Talk, so the only source of Disable in the turn is the Frillish side's
     * ability reacting to being hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksCursedBody(BattleTestHelper helper) {
        // The holder carries Mud Shot, an attacking move, instead of Sleep Talk, because this test
        // needs it to hit a Frillish.
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(MUD_SHOT).build();
        // The two male Oinkologne take the allies' slots; no ability is set on them, unlike the
        // female holder, so only one member of this team is given Aroma Veil.
        Pokemon oinkologneMale1 = helper.createDefaultPokemon(OINKOLOGNE).gender(Gender.MALE).moves(MUD_SHOT).build();
        Pokemon oinkologneMale2 = helper.createDefaultPokemon(OINKOLOGNE).gender(Gender.MALE).moves(MUD_SHOT).build();
        // Cursed Body is set on each Frillish, and Sleep Talk gives them a move aimed at nobody on
        // the other side.
        Pokemon frillish1 = helper.createDefaultPokemon(FRILLISH).ability(AbilityRegistry.CURSED_BODY).moves(SLEEP_TALK).build();
        Pokemon frillish2 = helper.createDefaultPokemon(FRILLISH).ability(AbilityRegistry.CURSED_BODY).moves(SLEEP_TALK).build();
        Pokemon frillish3 = helper.createDefaultPokemon(FRILLISH).ability(AbilityRegistry.CURSED_BODY).moves(SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, oinkologneMale1, oinkologneMale2});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{frillish1, frillish2, frillish3});
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Each attacker hits its own Frillish, so all three Cursed Body holders
                        // are struck once in the turn, and frillish1 takes the holder's hit.
                        player1.attackTarget(oinkologne, 1, frillish1);
                        player1.attackTarget(oinkologneMale1, 1, frillish2);
                        player1.attackTarget(oinkologneMale2, 1, frillish3);
                        // attackAuto is enough for the Frillish, since their moves play no part in
                        // what the checks look for.
                        player2.attackAuto(frillish1);
                        player2.attackAuto(frillish2);
                        player2.attackAuto(frillish3);
                    });
                    // Same layout rule as the other tests, with the two males as the allies: at
                    // least one of them must not be adjacent to the female holder.
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(oinkologneMale1)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(oinkologneMale2)))
                        return TestResult.failure("The female Oinkologne should not be adjacent to both of its allies.");
                    // Unlike the other tests, these messages state the required adjacency
                    // directly; each attacker must be able to reach its Frillish.
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(frillish1)))
                        return TestResult.failure("The first Frillish should be adjacent to the female Oinkologne.");
                    if(!player1.asWrapper(oinkologneMale1).isAdjacentTo(player2.asWrapper(frillish2)))
                        return TestResult.failure("The second Frillish should be adjacent to the first male Oinkologne.");
                    if(!player1.asWrapper(oinkologneMale2).isAdjacentTo(player2.asWrapper(frillish3)))
                        return TestResult.failure("The third Frillish should be adjacent to the second male Oinkologne.");
                    // The female holder is checked first, then each male; the first Disable found
                    // ends the test.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.Disable))
                        return TestResult.failure("The female Oinkologne should not have the Disable status.");
                    if(player1.asWrapper(oinkologneMale1).hasStatus(StatusType.Disable))
                        return TestResult.failure("The first male Oinkologne should not have the Disable status.");
                    if(player1.asWrapper(oinkologneMale2).hasStatus(StatusType.Disable))
                        return TestResult.failure("The second male Oinkologne should not have the Disable status.");
                    // Success means Cursed Body left no Disable on any attacker, including the
                    // male that the layout keeps non-adjacent to the holder.
                    return TestResult.success();
                });
    }

    /**
     * Three Bronzor hit the defenders with Psychic Noise; unlike the other tests, the result is
     * read through the HealBlock status, not a status named after the move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksPsychicNoiseHealBlock(BattleTestHelper helper) {
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(SLEEP_TALK).build();
        Pokemon metapod = helper.createDefaultPokemon(METAPOD).moves(HARDEN).build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP).moves(SPLASH).build();
        Pokemon bronzor1 = helper.createDefaultPokemon(BRONZOR).moves(PSYCHIC_NOISE).build();
        Pokemon bronzor2 = helper.createDefaultPokemon(BRONZOR).moves(PSYCHIC_NOISE).build();
        Pokemon bronzor3 = helper.createDefaultPokemon(BRONZOR).moves(PSYCHIC_NOISE).build();
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, metapod, magikarp});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{bronzor1, bronzor2, bronzor3});
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(oinkologne);
                        player1.attackAuto(metapod);
                        player1.attackAuto(magikarp);
                        // Pairing is first Bronzor to the holder, second to Metapod, third to
                        // Magikarp, as in the other one-to-one tests.
                        player2.attackTarget(bronzor1, 1, oinkologne);
                        player2.attackTarget(bronzor2, 1, metapod);
                        player2.attackTarget(bronzor3, 1, magikarp);
                    });
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(metapod)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(magikarp)))
                        return TestResult.failure("The Oinkologne should not be adjacent to both of its allies.");
                    // Psychic Noise also deals damage, but only the reach of each Bronzor matters
                    // here, since damage is not checked.
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(bronzor1)))
                        return TestResult.failure("The first Bronzor should not be able to use Psychic Noise on the Oinkologne if they aren't adjacent.");
                    if(!player1.asWrapper(metapod).isAdjacentTo(player2.asWrapper(bronzor2)))
                        return TestResult.failure("The second Bronzor should not be able to use Psychic Noise on the Metapod if they aren't adjacent.");
                    if(!player1.asWrapper(magikarp).isAdjacentTo(player2.asWrapper(bronzor3)))
                        return TestResult.failure("The third Bronzor should not be able to use Psychic Noise on the Magikarp if they aren't adjacent.");
                    // A pass requires HealBlock to be absent from all three defenders after the
                    // single turn.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.HealBlock))
                        return TestResult.failure("The Oinkologne should not have the Heal Block status.");
                    if(player1.asWrapper(metapod).hasStatus(StatusType.HealBlock))
                        return TestResult.failure("The Metapod should not have the Heal Block status.");
                    if(player1.asWrapper(magikarp).hasStatus(StatusType.HealBlock))
                        return TestResult.failure("The Magikarp should not have the Heal Block status.");
                    return TestResult.success();
                });
    }

    /**
     * Three male Glameow use Attract on the three defenders; the test fails if any defender ends
     * the turn with the Infatuated status.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromaVeilBlocksInfatuation(BattleTestHelper helper) {
        Pokemon oinkologne = helper.createDefaultPokemon(OINKOLOGNE).ability(AbilityRegistry.AROMA_VEIL).gender(Gender.FEMALE).moves(SLEEP_TALK).build();
        // Metapod and Magikarp are set female here, unlike in the other tests, and every Glameow
        // is male, so the two sides always differ in gender and a missing Infatuated status is not
        // down to both sides sharing one gender.
        Pokemon metapod = helper.createDefaultPokemon(METAPOD).gender(Gender.FEMALE).moves(HARDEN).build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP).gender(Gender.FEMALE).moves(SPLASH).build();
        Pokemon glameow1 = helper.createDefaultPokemon(GLAMEOW).gender(Gender.MALE).moves(ATTRACT).build();
        Pokemon glameow2 = helper.createDefaultPokemon(GLAMEOW).gender(Gender.MALE).moves(ATTRACT).build();
        Pokemon glameow3 = helper.createDefaultPokemon(GLAMEOW).gender(Gender.MALE).moves(ATTRACT).build();
        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{oinkologne, metapod, magikarp});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{glameow1, glameow2, glameow3});
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(oinkologne);
                        player1.attackAuto(metapod);
                        player1.attackAuto(magikarp);
                        // Each Glameow is tied to one defender, so all three female members of the
                        // team face one Attract each.
                        player2.attackTarget(glameow1, 1, oinkologne);
                        player2.attackTarget(glameow2, 1, metapod);
                        player2.attackTarget(glameow3, 1, magikarp);
                    });
                    // The layout rule matches the other tests, so at least one ally is protected
                    // while not adjacent to the holder.
                    if(player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(metapod)) && player1.asWrapper(oinkologne).isAdjacentTo(player1.asWrapper(magikarp)))
                        return TestResult.failure("The Oinkologne should not be adjacent to both of its allies.");
                    if(!player1.asWrapper(oinkologne).isAdjacentTo(player2.asWrapper(glameow1)))
                        return TestResult.failure("The first Glameow should not be able to use Attract on the Oinkologne if they aren't adjacent.");
                    if(!player1.asWrapper(metapod).isAdjacentTo(player2.asWrapper(glameow2)))
                        return TestResult.failure("The second Glameow should not be able to use Attract on the Metapod if they aren't adjacent.");
                    if(!player1.asWrapper(magikarp).isAdjacentTo(player2.asWrapper(glameow3)))
                        return TestResult.failure("The third Glameow should not be able to use Attract on the Magikarp if they aren't adjacent.");
                    // The order of the checks is holder, Metapod, then Magikarp; each message
                    // names the Pokémon found with the Infatuated status.
                    if(player1.asWrapper(oinkologne).hasStatus(StatusType.Infatuated))
                        return TestResult.failure("The Oinkologne should not have the Infatuated status.");
                    if(player1.asWrapper(metapod).hasStatus(StatusType.Infatuated))
                        return TestResult.failure("The Metapod should not have the Infatuated status.");
                    if(player1.asWrapper(magikarp).hasStatus(StatusType.Infatuated))
                        return TestResult.failure("The Magikarp should not have the Infatuated status.");
                    // Reached only when the layout is as required, all three Glameow could reach
                    // their targets, and none of the three defenders is infatuated.
                    return TestResult.success();
                });
    }
}
