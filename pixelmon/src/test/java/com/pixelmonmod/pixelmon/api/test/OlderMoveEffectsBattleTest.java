package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The older parts' move effects joined into the move data, each in a battle against a Snorlax (Thick Fat) that splashes. */
class OlderMoveEffectsBattleTest {

    private BattleTestHelper helper;
    private TestParticipant snorlax;

    @BeforeEach
    void snorlax() throws Exception {
        helper = new BattleTestHelper(TestGame.get().getServer().registryAccess());
        snorlax = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SPLASH).build());
    }

    private TestParticipant magikarp(String move) {
        return helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(RegistryValue.of(ImmutableAttack.class, move)).build());
    }

    private void turn(BattleController controller, TestParticipant user) {
        controller.takeFullTurn(() -> {
            user.attackOpponent(1);
            snorlax.attackSelf(1);
        });
    }

    /** Foul Play hits with the target's Attack: two stages more on the target, twice the damage. */
    @Test
    void foulPlayUsesTheTargetsAttack() throws Exception {
        TestParticipant user = magikarp("Foul Play");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        turn(controller, user);
        int plain = user.asWrapper().lastAttack.moveResults.getTotalPotentialDamage();
        snorlax.asWrapper().getBattleStats().setStage(BattleStatsType.ATTACK, 2);
        turn(controller, user);
        assertTrue(user.asWrapper().lastAttack.moveResults.getTotalPotentialDamage() > plain * 3 / 2);
    }

    /** Venoshock's power doubles to 130 against a poisoned target. */
    @Test
    void venoshockDoublesAgainstPoison() throws Exception {
        TestParticipant user = magikarp("Venoshock");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        snorlax.asWrapper().addStatus(new Poison(), snorlax.asWrapper());
        turn(controller, user);
        assertEquals(130, user.asWrapper().lastAttack.movePower);
    }

    /** Psych Up copies the target's stat stages. */
    @Test
    void psychUpCopiesTheTargetsStages() throws Exception {
        TestParticipant user = magikarp("Psych Up");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        snorlax.asWrapper().getBattleStats().setStage(BattleStatsType.ATTACK, 2);
        turn(controller, user);
        assertEquals(2, user.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
    }

    /** Thunder cannot miss in the rain (AlwaysHit): a miss forced on it does not happen. */
    @Test
    void thunderCannotMissInTheRain() throws Exception {
        TestParticipant user = magikarp("Thunder");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).noCrits().start().get();
        controller.globalStatusController().addGlobalStatus(null, new Rainy());
        user.forceMiss(snorlax);
        turn(controller, user);
        assertTrue(snorlax.asWrapper().getHealth() < snorlax.asWrapper().getMaxHealth());
    }

    /** Flower Trick's critical-hit stage of 3 (CriticalHit) lands a critical hit every time. */
    @Test
    void flowerTrickAlwaysLandsACriticalHit() throws Exception {
        TestParticipant user = magikarp("Flower Trick");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).start().get();
        turn(controller, user);
        assertTrue(user.asWrapper().lastAttack.didCrit);
    }
}
