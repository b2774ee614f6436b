package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.InPursuit;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.function.Consumer;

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
        snorlax = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SPLASH, AttackRegistry.TACKLE, AttackRegistry.EMBER).build());
    }

    private TestParticipant magikarp(String move) {
        return helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(RegistryValue.of(ImmutableAttack.class, move)).build());
    }

    /** The power of the move's use after the user's and the target's setup. */
    private int power(TestParticipant user, Consumer<PixelmonWrapper> setup) throws Exception {
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        setup.accept(user.asWrapper());
        turn(controller, user);
        return user.asWrapper().lastAttack.movePower;
    }

    private void turn(BattleController controller, TestParticipant user) {
        controller.takeFullTurn(() -> {
            user.attackOpponent(1);
            snorlax.attackSelf(1);
        });
    }

    /** A move that misses tells that its target avoided it. */
    @Test
    void aMissTellsThatTheTargetAvoidedTheAttack() throws Exception {
        TestParticipant user = magikarp("Tackle");
        power(user, pw -> user.forceMiss(snorlax));
        assertTrue(user.asWrapper().bc.battleLog().isMessagePresent("Snorlax avoided the attack!"));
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

    /** Frustration: (255 - friendship) / 2.5, 102 at no friendship. */
    @Test
    void frustrationGrowsAsFriendshipFalls() throws Exception {
        TestParticipant user = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).happiness(0).moves(AttackRegistry.FRUSTRATION).build());
        assertEquals(102, power(user, pw -> { }));
    }

    /** Electro Ball: 150 against a target below a quarter of the user's Speed; Gyro Ball: at most 150 against a far faster one. */
    @Test
    void electroBallAndGyroBallReadTheSpeeds() throws Exception {
        assertEquals(150, power(magikarp("Electro Ball"), pw -> snorlax.asWrapper().getBattleStats().setStage(BattleStatsType.SPEED, -6)));
        snorlax();
        assertEquals(150, power(magikarp("Gyro Ball"), pw -> {
            pw.getBattleStats().setStage(BattleStatsType.SPEED, -6);
            snorlax.asWrapper().getBattleStats().setStage(BattleStatsType.SPEED, 6);
        }));
    }

    /** Punishment: 60 and 20 a raised stage; Stored Power: 20 and 20 a raised stage (the user's, as the author wrote both). */
    @Test
    void punishmentAndStoredPowerCountRaisedStages() throws Exception {
        assertEquals(100, power(magikarp("Punishment"), pw -> pw.getBattleStats().setStage(BattleStatsType.ATTACK, 2)));
        snorlax();
        assertEquals(60, power(magikarp("Stored Power"), pw -> pw.getBattleStats().setStage(BattleStatsType.ATTACK, 2)));
    }

    /** Facade: 140 when its user has a status. */
    @Test
    void facadeDoublesWithAStatus() throws Exception {
        assertEquals(140, power(magikarp("Facade"), pw -> pw.addStatus(new Poison(), pw)));
    }

    /** Eruption: power 1, not 0, at 1 health. */
    @Test
    void eruptionKeepsAPowerOfOneAtLowHealth() throws Exception {
        assertEquals(1, power(magikarp("Eruption"), pw -> pw.setHealth(1)));
    }

    /** Belly Drum at half health fails, and its result says so. */
    @Test
    void bellyDrumFailsAtHalfHealth() throws Exception {
        TestParticipant user = magikarp("Belly Drum");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        user.asWrapper().setHealth(user.asWrapper().getMaxHealth() / 2);
        controller.takeFullTurn(() -> {
            user.attackSelf(1);
            snorlax.attackSelf(1);
        });
        assertEquals(AttackResult.failed, user.asWrapper().lastAttack.moveResults.getAttackResult());
    }

    /** Acrobatics: 110 with no held item. */
    @Test
    void acrobaticsDoublesWithoutAnItem() throws Exception {
        assertEquals(110, power(magikarp("Acrobatics"), pw -> { }));
    }

    /** Wring Out: 121 against a target at full health. */
    @Test
    void wringOutReadsTheTargetsHealth() throws Exception {
        assertEquals(121, power(magikarp("Wring Out"), pw -> { }));
    }

    /** Pursuit: 80 when it strikes a target switching out (InPursuit). */
    @Test
    void pursuitDoublesOnASwitchingTarget() throws Exception {
        assertEquals(80, power(magikarp("Pursuit"), pw -> pw.addStatus(new InPursuit(), pw)));
    }

    /** Revenge: 120 after the user was hit this turn (it moves last). */
    @Test
    void revengeDoublesAfterBeingHit() throws Exception {
        TestParticipant user = magikarp("Revenge");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        controller.takeFullTurn(() -> {
            user.attackOpponent(1);
            snorlax.attackOpponent(2);
        });
        assertEquals(120, user.asWrapper().lastAttack.movePower);
    }

    /** Sucker Punch fails against a status move; Splash tells the battle nothing happened. */
    @Test
    void suckerPunchFailsAgainstSplash() throws Exception {
        TestParticipant user = magikarp("Sucker Punch");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        turn(controller, user);
        assertEquals(snorlax.asWrapper().getMaxHealth(), snorlax.asWrapper().getHealth());
        assertTrue(user.hasMessageContaining("effect.splash"));
    }

    /** Water Sport (the status): the field's Fire moves keep a third of their power. */
    @Test
    void waterSportWeakensFire() throws Exception {
        TestParticipant user = magikarp("Water Sport");
        BattleController controller = helper.setupSingleBattleBuilder(user, snorlax).forceChance().noCrits().start().get();
        controller.takeFullTurn(() -> {
            user.attackSelf(1);
            snorlax.attackOpponent(3);
        });
        assertTrue(controller.globalStatusController().hasStatus(StatusType.WaterSport));
        assertEquals(13, snorlax.asWrapper().lastAttack.movePower);
    }
}
