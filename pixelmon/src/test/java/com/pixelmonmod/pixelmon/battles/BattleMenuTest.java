/*
 * Clicks through the client battle menu by console, as a player would in a wild battle. Static
 * fields hold the game, the player, the player's party and the current battle controller, and the
 * battle helper sets that controller for each test. Each step clicks a translated label or a name.
 * It then waits until the client mode is back to MAIN_MENU with the side's getWait() true, or
 * until the battle ends, before asserting. The battle is ended after every test, so the next one
 * starts clean.
 */
package com.pixelmonmod.pixelmon.battles;

import static com.pixelmonmod.TestBattles.click;
import static com.pixelmonmod.TestBattles.text;
import static com.pixelmonmod.TestBattles.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The battle menu's panels clicked through the console, as a player does in a wild battle: the bag's
 * pockets and items, the party's other Pokémon sent in, and the replacement asked for after a faint or U-turn.
 */
class BattleMenuTest {
    private static Launcher game;
    private static ServerPlayer player;
    private static PlayerPartyStorage party;
    /**
     * Set by the battle helper on each test; read where a test waits for or checks battleEnded().
     */
    private static BattleController battle;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.get();
        player = game.getPlayer();
        party = StorageProxy.getPartyNow(player);
    }

    /** The player's party is the Pokémon given, its inventory emptied; a wild one of the species and move is sent out at. */
    private static BattleParticipant battle(RegistryValue<Species> foe, int level, RegistryValue<ImmutableAttack> move, Pokemon... mine) {
        // The side returned belongs to the player; its controller is kept in the static field for
        // later waits.
        BattleParticipant side = TestBattles.battle(-600, true, foe, level, move, mine);
        battle = side.bc;
        return side;
    }

    @AfterEach
    void endTheBattle() {
        // Ending here keeps a leftover battle from blocking the next test's start.
        TestBattles.endBattle();
    }

    @Test
    void aPotionFromTheBagHealsThePokemonOutAndAnEmptyPocketGoesBack() throws Exception {
        Pokemon charmander = PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(10).moves(AttackRegistry.SCRATCH).build();
        // Starting at 5 health makes the Potion's heal measurable: 5 plus 20 gives the 25 asserted
        // below.
        charmander.setHealth(5);
        BattleParticipant side = battle(PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH, charmander);
        player.getInventory().add(new ItemStack(ItemRegistration.POTION.get(), 2));

        click(text("gui.mainmenu.bag"));
        click(text(BagSection.HP_PP.displayString));
        // Waiting for "x2" makes sure the pocket has listed both Potions before one is clicked.
        waitFor(() -> game.screenView().contains("\"x2\""));
        click(new ItemStack(ItemRegistration.POTION.get()).getHoverName().getString());
        click("Charmander");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertEquals(25, charmander.getHealth());
        // One of the two Potions is used up, so the total count of Potion stacks left is 1.
        assertEquals(1, player.getInventory().items.stream().filter(stack -> stack.is(ItemRegistration.POTION.get())).mapToInt(ItemStack::getCount).sum());
        // the overlay shows the new health
        assertTrue(game.screenView().contains("\"25/" + charmander.getMaxHealth() + "\""), game.screenView());

        // a pocket with nothing in it lists nothing; Back, Back is the main menu
        click(text("gui.mainmenu.bag"));
        click(text(BagSection.STATUS.displayString));
        // A tick lets the client open the empty pocket before its mode and items are checked.
        game.playerAction("tick");
        assertEquals(BattleMode.USE_BAG, ClientProxy.battleManager.getMode());
        assertTrue(ClientProxy.battleManager.bagItems.isEmpty());
        // the bag's Back (a click at its button), then the pockets' Back
        game.playerAction("click 567 188");
        click(text("gui.battle.back"));
        assertEquals(BattleMode.MAIN_MENU, ClientProxy.battleManager.getMode());
    }

    @Test
    void aBallFromTheBagIsThrownAtTheWildPokemonAndTheTurnWaitsForIt() throws Exception {
        Pokemon charmander = PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(10).moves(AttackRegistry.SCRATCH).build();
        BattleParticipant side = battle(PixelmonSpecies.RATTATA, 5, AttackRegistry.TACKLE, charmander);
        player.getInventory().add(new ItemStack(ItemRegistration.POKE_BALL.get()));
        // The message count is noted here so that only the lines sent after the ball is thrown are
        // examined.
        int told = player.getReceivedMessages().size();

        click(text("gui.mainmenu.bag"));
        click(text(BagSection.POKEBALLS.displayString));
        waitFor(() -> !ClientProxy.battleManager.bagItems.isEmpty());
        click(new ItemStack(ItemRegistration.POKE_BALL.get()).getHoverName().getString());
        // it catches Rattata (the battle ends) or Rattata breaks free (the turn goes on)
        waitFor(() -> battle.battleEnded() || ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        // A catch puts Rattata in party slot 1, after Charmander, so that slot holds Rattata
        // exactly when the battle has ended.
        assertEquals(battle.battleEnded(), party.get(1) != null && party.get(1).getSpecies().is(PixelmonSpecies.RATTATA));
        // The single ball is spent whether or not the catch succeeds.
        assertTrue(player.getInventory().items.stream().noneMatch(stack -> stack.is(ItemRegistration.POKE_BALL.get())));
        // Rattata moves only after the ball: not at all in the turn of the catch
        List<String> lines = player.getReceivedMessages().subList(told, player.getReceivedMessages().size()).stream().map(Component::getString).toList();
        // The index is -1 if Rattata never used Tackle in these lines.
        int tackle = lines.indexOf("Rattata used Tackle!");
        if (battle.battleEnded()) {
            assertEquals(-1, tackle, lines.toString());
            // No Tackle means Charmander's health is untouched at its maximum.
            assertEquals(charmander.getMaxHealth(), charmander.getHealth());
        } else {
            // On a failed catch, Tackle has to come after the broke-free line, so the wild move
            // follows the throw.
            assertTrue(lines.indexOf("Oh no! Rattata broke free!") >= 0 && tackle > lines.indexOf("Oh no! Rattata broke free!"), lines.toString());
        }
    }

    @Test
    void theSecondPartyPokemonIsSentInFromThePokemonPanel() throws Exception {
        Pokemon pidgey = PokemonBuilder.builder().species(PixelmonSpecies.PIDGEY).level(10).moves(AttackRegistry.TACKLE).build();
        BattleParticipant side = battle(PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH,
                PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(10).moves(AttackRegistry.SCRATCH).build(), pidgey);

        click(text("gui.mainmenu.pokemon"));
        click("Pidgey");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        // After the switch, the side's first controlled Pokémon is Pidgey.
        assertEquals(pidgey.getUUID(), side.controlledPokemon.getFirst().getPokemonUUID());
        assertTrue(player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Go! Pidgey!")));
        // the client chooses for Pidgey now: its moves are on the move panel
        assertEquals(pidgey.getUUID(), ClientProxy.battleManager.getCurrentPokemon().pokemonUUID);
        assertTrue(game.screenView().contains("\"What will Pidgey do?\""), game.screenView());
        click(text("gui.mainmenu.fight"));
        // The Fight panel lists Tackle's translated name, which is Pidgey's only move.
        assertTrue(game.screenView().contains("\"" + AttackRegistry.TACKLE.getValueUnsafe().getTranslatedName().getString() + "\""));
    }

    @Test
    void aFaintedPokemonsReplacementAndAUTurnUsersAreAskedFor() throws Exception {
        Pokemon charmander = PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(10).moves(AttackRegistry.SCRATCH).build();
        // At 1 health, Charmander faints to the level-30 Rattata's Tackle in the same turn.
        charmander.setHealth(1);
        Pokemon pidgey = PokemonBuilder.builder().species(PixelmonSpecies.PIDGEY).level(30).moves(AttackRegistry.U_TURN).build();
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(30).moves(AttackRegistry.SPLASH).build();
        BattleParticipant side = battle(PixelmonSpecies.RATTATA, 30, AttackRegistry.TACKLE, charmander, pidgey, magikarp);

        click(text("gui.mainmenu.fight"));
        click(AttackRegistry.SCRATCH.getValueUnsafe().getTranslatedName().getString());
        // Charmander faints: the battle goes on once the replacement is picked
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.ENFORCED_SWITCH);
        // Pidgey and Magikarp can still fight, so the faint asks for a replacement instead of
        // ending the battle.
        assertFalse(battle.battleEnded());
        click("Pidgey");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertEquals(pidgey.getUUID(), side.controlledPokemon.getFirst().getPokemonUUID());

        // U-turn: its user's replacement is asked for the same way, and the turn waits for it
        click(text("gui.mainmenu.fight"));
        click(AttackRegistry.U_TURN.getValueUnsafe().getTranslatedName().getString());
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.ENFORCED_SWITCH);
        // While the switch is pending, Pidgey remains the controlled Pokémon until Magikarp is
        // picked.
        assertEquals(pidgey.getUUID(), side.controlledPokemon.getFirst().getPokemonUUID());
        click("Magikarp");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertEquals(magikarp.getUUID(), side.controlledPokemon.getFirst().getPokemonUUID());
        // The battle continues with Magikarp in, since U-turn's switch did not end it.
        assertFalse(battle.battleEnded());
    }
}
