/*
 * Runs the started game the way a player would, through console commands, key presses and screen
 * clicks, then checks battle events, research progress, Pokédex counts and registered interaction
 * events. One game and one player are fetched before all tests and shared by every test, so party,
 * research and Pokédex state carry over from test to test. Each test therefore clears the state it
 * relies on, and the AfterEach hook ends any battle still open. The helpers run a command as the
 * player and build a Charmander whose only move is Scratch, so every attack it makes is the same
 * move.
 */
package com.pixelmonmod.pixelmon;

import static com.pixelmonmod.TestBattles.click;
import static com.pixelmonmod.TestBattles.text;
import static com.pixelmonmod.TestBattles.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * Research and the Pokédex following play at the console: a battle's events with their Pokémon, First Battles
 * advanced by battles and claimed on the research tab, the Pokémon a player owns or faces recorded.
 */
class ResearchAndPokedexTest {
    /**
     * Shared by all tests; set once in start() and read by command() and the tests.
     */
    private static Launcher game;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.get();
        player = game.getPlayer();
    }

    /**
     * Runs after every test, even a failed one, so a battle left open by a broken assertion or
     * flow does not carry into the next test.
     */
    @AfterEach
    void endTheBattle() {
        TestBattles.endBattle();
    }

    private static void command(String line) {
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    private static Pokemon charmander(int level) {
        return PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(level).moves(AttackRegistry.SCRATCH).build();
    }

    @Test
    void aBattlesStartAKnockoutAndAMoveCarryTheirPokemon() {
        // Collects every posted event of the three types below, in posting order, so the
        // assertions can search the whole battle afterwards.
        List<Object> posted = new ArrayList<>();
        Pixelmon.EVENT_BUS.addListener(BattleStartedEvent.Post.class, posted::add);
        Pixelmon.EVENT_BUS.addListener(PixelmonKnockoutEvent.Post.class, posted::add);
        Pixelmon.EVENT_BUS.addListener(AttackEvent.Use.class, posted::add);
        Pokemon charmander = charmander(50);
        // The opponent is a level 2 Magikarp that only knows Splash and the player's side is the
        // level 50 Charmander, so the battle should end in a knockout by the Charmander.
        TestBattles.battle(-500, false, PixelmonSpecies.MAGIKARP, 2, AttackRegistry.SPLASH, charmander);
        TestBattles.attackToTheEnd(charmander);
        assertTrue(posted.stream().anyMatch(BattleStartedEvent.Post.class::isInstance));
        // The knockout must name the Charmander as its source, matched by UUID rather than by
        // object, because the event's source is a different object from the built Pokémon.
        assertTrue(posted.stream().anyMatch(event -> event instanceof PixelmonKnockoutEvent.Post knockout && knockout.getSource().getUUID().equals(charmander.getUUID())));
        // The attack must come from the Charmander and its user must have an entity, meaning the
        // move was used by a Pokémon present in the world.
        assertTrue(posted.stream().anyMatch(event -> event instanceof AttackEvent.Use use && use.user.getUUID().equals(charmander.getUUID()) && use.user.getEntity() != null));
    }

    @Test
    void firstBattlesAdvancesByBattlesAndIsClaimedOnTheResearchTab() {
        // Clearing and then giving first_battles makes its progress start from zero, whatever
        // earlier tests did.
        command("research clear @s");
        command("research give @s pixelmon:first_battles");
        // The storage is fetched once and read after the loop, so the assertions see the state
        // left by all four battles.
        ResearchStorage research = ResearchStorageProxy.getStorageNow(player);
        Pokemon charmander = charmander(10);
        // its first battle's start finishes the first stage, which is claimed; three battles run from finish the second
        for (int battle = 0; battle < 4; battle++) {
            TestBattles.battle(-500, false, PixelmonSpecies.MAGIKARP, 2, AttackRegistry.SPLASH, charmander);
            // Running away and then waiting until the registry has no battle for the player makes
            // sure this battle is over before the next one starts.
            click(text("gui.mainmenu.run"));
            waitFor(() -> BattleRegistry.getBattle(player) == null);
            game.playerAction("key key.sendpokemon");
            TestBattles.endBattle();
            // Claims are made only after battles 0 and 3: the first battle completes stage one,
            // and battles 1 to 3 complete stage two.
            if (battle == 0 || battle == 3) {
                game.playerAction("key key.inventory");
                // A click at a fixed screen position, made while the inventory is open, selects
                // the research tab, so it depends on the current layout of that screen.
                game.playerAction("click 506 172");
                click(text("screen.pixelmon.research.claim"));
                game.playerAction("close");
            }
        }
        // With both stages claimed, no research is active and first_battles is listed as
        // completed.
        assertTrue(research.activeResearch().isEmpty());
        assertTrue(research.completedResearch().stream().anyMatch(id -> id.getPath().equals("first_battles")));
        // Cleared again so later tests do not find first_battles already completed.
        command("research clear @s");
    }

    @Test
    void theStarterAFossilAndABattlesFoeAreRecordedInThePokedex() {
        // The Pokédex is cleared and all six party slots are emptied, so the counts start at zero
        // and the starter becomes the only Pokémon owned.
        PokedexStorage pokedex = player.getPokedexNow();
        pokedex.clear();
        for (int slot = 0; slot < 6; slot++) {
            StorageProxy.getPartyNow(player).set(slot, null);
        }
        command("starter");
        game.playerAction("tick");
        click("Charmander");
        // Choosing Charmander as the starter records exactly one caught Pokémon.
        assertEquals(1, pokedex.countCaught());
        // A Helix Fossil is put in the main hand, where redeemfossil takes it from.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.HELIX_FOSSIL.get()));
        command("redeemfossil");
        // the fossil is restored on another thread
        waitFor(300, 10, () -> pokedex.countCaught() == 2);
        TestBattles.battle(-500, false, PixelmonSpecies.MAGIKARP, 2, AttackRegistry.SPLASH, charmander(10));
        // The count is 1 even though two Pokémon are caught, so the seen count here covers only
        // the Magikarp faced in the battle.
        assertEquals(1, pokedex.countSeen());
    }

    @Test
    void theInteractionEventsTheCodeLooksUpShip() {
        // Each of these six keys must exist in the running server's interaction event registry.
        // The key's location is passed as the failure message, so a missing key is named in the
        // report.
        for (ResourceKey<InteractionEvent> key : List.of(PixelmonInteractionEvents.EMPTY, PixelmonInteractionEvents.CLOSE_DIALOGUE, PixelmonInteractionEvents.RELEARNER_ACCEPT,
                PixelmonInteractionEvents.RELEARNER_CLOSE, PixelmonInteractionEvents.TUTOR_ACCEPT, PixelmonInteractionEvents.TUTOR_CLOSE)) {
            assertTrue(game.getServer().registryAccess().registryOrThrow(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).containsKey(key), key.location().toString());
        }
    }
}
