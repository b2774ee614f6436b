/*
 * Builds frozen, unregistered battles between test participants and drives them forward for
 * automated battle tests. Every factory starts from BattleBuilder.builder() with the same base
 * settings: frozen, the stored RegistryAccess, no registration, GEN_MODE Both and SPAWN_ENTITIES
 * false. The factories differ only in battle type, team shape and, in one case, a level cap. All
 * but the no-switch-in builder then call skipTicks with 10, either after start completes or
 * through a setup handler, so a test receives a controller that has had 11 updates. Pokemon come
 * from createDefaultPokemon, and autoTurn plays a turn in which every TestParticipant attacks with
 * automatic targeting.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.RegistryAccess;

public class BattleTestHelper {

    /**
     * Given to every builder this class makes; the constructor is protected, so instances are
     * created in this package or by subclasses.
     */
    private final RegistryAccess registryAccess;

    protected BattleTestHelper(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public TestParticipant createParticipant(Pokemon... pokemon) {
       // Uses a count of 1, the right value for a single battle.
       return createParticipant(1, pokemon);
    }

    /**
     * numControlled is how many of the party are on the field at once, and it is not checked
     * against party size or battle type. createDoubleBattle leaves this field as it is, unlike
     * setupDoubleBattleBuilder, so the count given here is the one that battle uses.
     */
    public TestParticipant createParticipant(int numControlled, Pokemon... pokemon) {
        TestParticipant participant = new TestParticipant(pokemon);
        participant.numControlledPokemon = numControlled;
        return participant;
    }

    /**
     * Starts the battle at once; the returned future completes only after start has finished and
     * the 10-tick skip has run on that controller.
     */
    public CompletableFuture<BattleController> createSingleBattle(
            BattleParticipant teamOne, BattleParticipant teamTwo
    ) {
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.SINGLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .start()
                .thenApply(battleController -> {
                   // Runs skipTicks(…, 10), which is 11 update calls, before the controller is
                   // returned, so callers never see the battle in its first updates.
                   skipTicks(battleController, 10);
                   return battleController;
                });
    }

    public CompletableFuture<BattleController> createDoubleBattle(
            BattleParticipant teamOne, BattleParticipant teamTwo
    ) {
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.DOUBLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .start()
                .thenApply(battleController -> {
                    skipTicks(battleController, 10);
                    return battleController;
                });
    }

    /**
     * Returns an unstarted builder so a test can add more settings, such as seed or forceChance,
     * before calling start(); the tick skip runs later as the setup handler.
     */
    public BattleBuilder setupSingleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.SINGLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    /**
     * Same as setupSingleBattleBuilder, plus the LEVEL_CAP context value.
     */
    public BattleBuilder setupSingleBattleBuilderWithLevelCap(BattleParticipant teamOne, BattleParticipant teamTwo, int levelCap) {
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.SINGLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .set(ContextKeys.LEVEL_CAP, levelCap)
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    /**
     * Has no setup handler, so no ticks are skipped and the caller gets the battle in whatever
     * state start() leaves it.
     */
    public BattleBuilder setupSingleBattleBuilderWithoutSwitchIns(
            BattleParticipant teamOne, BattleParticipant teamTwo
    ) {
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.SINGLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOne)
                .teamTwo(teamTwo);
    }

    public BattleBuilder setupDoubleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // Overwrites whatever count createParticipant set, so both sides field two Pokemon.
        teamOne.numControlledPokemon = 2;
        teamTwo.numControlledPokemon = 2;
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.DOUBLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    /**
     * Puts two participants on each side and does not change their numControlledPokemon, so each
     * keeps its createParticipant value (1 by default).
     */
    public BattleBuilder setupDoubleBattleBuilder(
            BattleParticipant teamOneFirst,
            BattleParticipant teamOneSecond,
            BattleParticipant teamTwoFirst,
            BattleParticipant teamTwoSecond
    ) {
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.DOUBLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOneFirst, teamOneSecond)
                .teamTwo(teamTwoFirst, teamTwoSecond)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    public BattleBuilder setupTripleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // Overwrites both counts to 3 to match the TRIPLE battle type.
        teamOne.numControlledPokemon = 3;
        teamTwo.numControlledPokemon = 3;
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.TRIPLE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    public BattleBuilder setupHordeBattleBuilder(
            BattleParticipant playerOne,
            BattleParticipant hordeParticipant1,
            BattleParticipant hordeParticipant2,
            BattleParticipant hordeParticipant3,
            BattleParticipant hordeParticipant4,
            BattleParticipant hordeParticipant5
    ) {
        // Only the player's count is set; the five horde participants keep the counts they were
        // created with.
        playerOne.numControlledPokemon = 1;
        return BattleBuilder.builder()
                .frozen()
                .registryAccess(this.registryAccess)
                .noRegisterBattle()
                .setBattleType(BattleType.HORDE)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .teamOne(playerOne)
                .teamTwo(
                        hordeParticipant1,
                        hordeParticipant2,
                        hordeParticipant3,
                        hordeParticipant4,
                        hordeParticipant5
                )
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    public void skipTicks(BattleController controller, int ticks) {
        // Uses <= on purpose, so the loop makes ticks + 1 update calls: 10 gives 11 updates, 0
        // still gives one, and a negative value gives none.
        for (int i = 0; i <= ticks; i++) {
            controller.update();
        }
    }

    public boolean inRange(double value, int min, int max) {
        // Both bounds are inclusive and the int bounds are widened to double, so inRange(5.0, 5,
        // 10) and inRange(10.0, 5, 10) are both true.
        return value >= min && value <= max;
    }

    public boolean atMost(double value, int max) {
        // Inclusive: atMost(3.0, 3) is true.
        return value <= max;
    }

    /**
     * Returns a builder rather than a Pokemon, so callers can chain moves, ability or held item
     * before build(). A later call such as level(1) replaces the level set here. Fixed IVs, EVs,
     * nature and happiness keep stats the same from one test run to the next.
     */
    public PokemonBuilder createDefaultPokemon(RegistryValue<Species> species) {
        return PokemonBuilder.builder()
                .species(species)
                .level(100)
                .ivs(31, 31, 31, 31, 31, 31)
                .nature(Nature.SERIOUS)
                .evs(0, 0, 0, 0, 0, 0)
                .happiness(255)
                .caughtBall(PokeBallRegistry.POKE_BALL);
    }

    /**
     * Magikarp whose only move is Splash.
     */
    public PokemonBuilder createMagikarp() {
        return createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH);
    }

    public void autoTurn(BattleController controller) {
        // The callback only picks actions; takeFullTurn is what plays the turn. Participants that
        // are not TestParticipant are skipped here.
        controller.takeFullTurn(() -> {
            for (BattleParticipant participant : controller.participants()) {
                if (participant instanceof TestParticipant testParticipant) {
                    testParticipant.attackAutoTargetAll();
                }
            }
        });
    }

    public void autoTurn(BattleController controller, Runnable endOfTurn) {
        controller.takeFullTurn(() -> {
            for (BattleParticipant participant : controller.participants()) {
                if (participant instanceof TestParticipant testParticipant) {
                    testParticipant.attackAutoTargetAll();
                }
            }
            // Runs inside the same callback, right after every TestParticipant has picked its
            // attack.
            endOfTurn.run();
        });
    }
}
