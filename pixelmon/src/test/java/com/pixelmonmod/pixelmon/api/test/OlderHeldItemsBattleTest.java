/*
 * Two held-item checks run against the live game server, each building a fresh helper from the
 * server's registry access and starting a single battle with chance forced and critical hits off,
 * so results do not vary. The first test reads stats and move power directly after the battle
 * starts, without taking a turn. The second runs one automatic turn and then checks how much
 * health the attacker has left.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OlderHeldItemsBattleTest {

    /** The joined 1.12 held items in a battle: a Light Ball doubles Pikachu's Attack, Charcoal gives its holder's Ember a fifth more power. */
    @Test
    void lightBallAndCharcoalActInBattle() throws Exception {
        BattleTestHelper helper = new BattleTestHelper(TestGame.get().getServer().registryAccess());
        TestParticipant pikachu = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(ItemRegistration.LIGHT_BALL.value()).moves(AttackRegistry.EMBER).build());
        TestParticipant charmander = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHARMANDER)
                .heldItem(ItemRegistration.CHARCOAL.value()).moves(AttackRegistry.EMBER).build());
        helper.setupSingleBattleBuilder(pikachu, charmander).forceChance().noCrits().start().get();
        PixelmonWrapper user = charmander.asWrapper(), target = pikachu.asWrapper();
        // Applying the stat modifiers puts the Light Ball's effect into attackStat, which the next
        // line expects to be exactly twice index 1 of the base battle stats.
        target.modifyStats();
        assertEquals(2 * target.getBattleStats().getBaseBattleStats()[1], target.getBattleStats().attackStat);
        Attack ember = user.getMoveset().get(0);
        // A base power of 40 is passed in, and Charcoal's fifth more gives 40 * 1.2 = 48, read
        // from element 0 of the returned array.
        assertEquals(48, ember.modifyPowerAndAccuracy(user, target, user.getBattleAbility(), target.getBattleAbility(), 40)[0]);
    }

    /** A multi-strike move stopped by the target's faint: its one landed hit sets off the target's Rocky Helmet once. */
    @Test
    void multiStrikeEndedByFaintHitsRockyHelmetOnce() throws Exception {
        BattleTestHelper helper = new BattleTestHelper(TestGame.get().getServer().registryAccess());
        Pokemon maushold = helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD).moves(AttackRegistry.DOUBLE_HIT).build();
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.SLEEP_TALK).build();
        // At 1 health, the first strike of Double Hit faints Snorlax, so the move stops after one
        // landed hit.
        snorlax.setHealth(1);
        TestParticipant user = helper.createParticipant(maushold), holder = helper.createParticipant(snorlax);
        // autoTurn runs once the start completes, and get() blocks until that turn is done.
        helper.setupSingleBattleBuilder(user, holder).forceChance().noCrits().start().thenAccept(helper::autoTurn).get();
        // One Rocky Helmet trigger takes a sixth of max health with integer division, so a max of
        // 120 leaves 100; two triggers would take a second sixth.
        assertEquals(maushold.getMaxHealth() - maushold.getMaxHealth() / 6, maushold.getHealth());
    }
}
