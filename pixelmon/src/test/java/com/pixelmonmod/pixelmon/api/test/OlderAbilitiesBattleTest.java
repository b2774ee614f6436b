package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OlderAbilitiesBattleTest {

    /** The joined 1.12 abilities in a battle: Sap Sipper takes in Vine Whip for an Attack stage, Speed Boost gains a Speed stage at the end of the turn. */
    @Test
    void sapSipperAndSpeedBoostActInBattle() throws Exception {
        BattleTestHelper helper = new BattleTestHelper(TestGame.get().getServer().registryAccess());
        TestParticipant bulbasaur = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ability(RegistryValue.of(Ability.class, "SpeedBoost")).moves(AttackRegistry.VINE_WHIP).build());
        TestParticipant magikarp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(RegistryValue.of(Ability.class, "SapSipper")).moves(AttackRegistry.SPLASH).build());
        BattleController controller = helper.setupSingleBattleBuilder(bulbasaur, magikarp).forceChance().noCrits().start().get();
        controller.takeFullTurn(() -> {
            bulbasaur.attackOpponent(1);
            magikarp.attackSelf(1);
        });
        assertEquals(magikarp.asWrapper().getMaxHealth(), magikarp.asWrapper().getHealth());
        assertEquals(1, magikarp.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
        assertEquals(1, bulbasaur.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED));
    }

    /** Gooey lowers the Speed of the Pokémon that hits it with a contact move; Zen Mode's end-of-turn hook runs beside it. */
    @Test
    void gooeyLowersTheAttackersSpeedOnContact() throws Exception {
        BattleTestHelper helper = new BattleTestHelper(TestGame.get().getServer().registryAccess());
        TestParticipant darmanitan = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DARMANITAN)
                .ability(RegistryValue.of(Ability.class, "ZenMode")).moves(AttackRegistry.TACKLE).build());
        TestParticipant magikarp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(RegistryValue.of(Ability.class, "Gooey")).moves(AttackRegistry.SPLASH).build());
        BattleController controller = helper.setupSingleBattleBuilder(darmanitan, magikarp).forceChance().noCrits().start().get();
        controller.takeFullTurn(() -> {
            darmanitan.attackOpponent(1);
            magikarp.attackSelf(1);
        });
        assertEquals(-1, darmanitan.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED));
    }
}
