/*
 * Starts a wild battle in the shared test game by sending the player's only party member out at a
 * spawned wild Pokemon. Several ball logics are then asked for their catch bonus in battle mode
 * against that Pokemon. A Master Ball entity is thrown last to end the battle with a capture. The
 * bonus checks come first because they need the battle open and the target's wrapper still in it.
 * The static server and player are set once in start, and the bonus helper reuses the player.
 */
package com.pixelmonmod.pixelmon.entities.pokeballs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Balls thrown from the bag in a wild battle of the started game: the bonuses that depend on the battle, and a
 * capture that ends it.
 */
class BattleBallTest {
    /**
     * Ticked below so the thrown Master Ball entity can fly and resolve the capture.
     */
    private static MinecraftServer server;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        PixelmonSpecies.loadFromClasspath();
        server = TestGame.get().getServer();
        player = TestGame.get().getPlayer();
    }

    private static double bonus(String ballName, EmptyPokeBallEntity thrown, Pokemon target) {
        // The same thrown entity is passed for every ball, and only the looked-up ball changes, so
        // any difference in the result comes from that ball's logic.
        PokeBall ball = PokeBallRegistry.getPokeBall(ballName).getValueUnsafe();
        return ball.getLogic().getCatchBonus(ball, thrown, player, target, PokeBallMode.BATTLE);
    }

    @Test
    void battleBallsGiveTheirBonusesAndACatchEndsTheBattle() throws Exception {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // All six slots are emptied so the level-45 male is the only Pokemon the player has, which
        // the level and love checks compare against.
        for (int i = 0; i < 6; i++) party.set(i, null);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.MALE).level(45).moves(AttackRegistry.SPLASH).build());
        Pokemon wild = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.FEMALE).level(10).moves(AttackRegistry.SPLASH).build();
        player.teleportTo(200, 70, 200);
        Minecraft.getInstance().setScreen(null);
        PixelmonEntity entity = new PixelmonEntity(player.level(), wild);
        entity.setPos(player.getX(), player.getY(), player.getZ() + 2);
        player.level().addFreshEntity(entity);
        // The player looks at the wild Pokémon and sends out at it.
        TestGame.get().playerAction("look " + entity.getX() + " " + (entity.getY() + 0.2) + " " + entity.getZ());
        TestGame.get().playerAction("key key.sendpokemon");
        // The battle exists right after the key action, so the send-out starts it before this
        // lookup.
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        PixelmonWrapper target = battle.getPokemonFromUUID(wild.getUUID());
        // This entity is bound to the battle and the wild wrapper but never added to the world; it
        // only serves as the thrown-ball argument for the bonus queries.
        EmptyPokeBallEntity thrown = new EmptyPokeBallEntity(player.level(), player, target, PokeBallRegistry.POKE_BALL.getValueUnsafe(), battle);

        // The battle is still on turn 0 when the Quick Ball gives 5.
        assertEquals(0, battle.battleTurn());
        assertEquals(5.0, bonus("quick_ball", thrown, wild));
        // Level 45 against level 10: more than four times as high.
        assertEquals(8.0, bonus("level_ball", thrown, wild));
        // A female Pikachu against the thrower's male one.
        assertEquals(8.0, bonus("love_ball", thrown, wild));
        // The Dream Ball gives its base 1 until the target sleeps. Adding Sleep to the battle
        // wrapper, not the Pokemon, raises it to 4.
        assertEquals(1.0, bonus("dream_ball", thrown, wild));
        target.addStatus(new Sleep(), target);
        assertEquals(4.0, bonus("dream_ball", thrown, wild));

        // A Master Ball from the bag catches it: the battle ends and the Pokémon joins the party.
        EmptyPokeBallEntity master = new EmptyPokeBallEntity(player.level(), player, target, PokeBallRegistry.MASTER_BALL.getValueUnsafe(), battle);
        // Once in the world the ball runs on server ticks. The loop stops as soon as the wild
        // Pokemon has a party slot (getSlot is negative until then) or after 10 ticks.
        player.level().addFreshEntity(master);
        for (int i = 0; i < 10 && party.getSlot(wild.getUUID()) < 0; i++) server.tickServer();
        assertTrue(battle.battleEnded());
        assertTrue(party.getSlot(wild.getUUID()) >= 0);
        // The catching ball is recorded on the Pokemon itself.
        assertEquals("master_ball", wild.getBall().getName());
    }
}
