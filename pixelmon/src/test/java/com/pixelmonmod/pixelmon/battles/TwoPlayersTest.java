/*
 * Puts a second player, "Alice", into the same running game so that a challenge, a battle between
 * the two and a trade can each be played from both clients. Before each test, the player's six
 * party slots and position are saved. Each player then gets a single level 50 Pokémon (Buizel for
 * the player, Pidgey for Alice), and the two stand three blocks apart. After each test, any battle
 * is ended, Alice leaves, and the party and position are restored. Actions name the acting player,
 * and line() turns a text on that player's screen into the line number a "click" needs.
 */
package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerSwapPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * Two players of one start, each on a client of their own: a challenge, a battle between them, a trade.
 */
class TwoPlayersTest {
    private Launcher game;
    private ServerPlayer player;
    private ServerPlayer alice;
    /**
     * The player's six slots as they were before the test. They are restored one by one after it,
     * including empty slots.
     */
    private final List<Pokemon> kept = new java.util.ArrayList<>();
    /**
     * The player's position before the test, restored after it.
     */
    private net.minecraft.world.phys.Vec3 was;

    @BeforeEach
    void aliceJoins() throws Exception {
        game = TestGame.get();
        player = game.getPlayer();
        Minecraft.getInstance().setScreen(null);
        alice = game.join("Alice");
        StorageProxy.getPartyNow(alice).starterPicked = true;
        was = player.position();
        // Saved before the loop below clears the slots; otherwise only the new party could be
        // restored.
        for (int i = 0; i < 6; i++) kept.add(StorageProxy.getPartyNow(player).get(i));
        for (ServerPlayer each : List.of(player, alice)) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(each);
            for (int i = 0; i < 6; i++) party.set(i, null);
            party.set(0, PokemonBuilder.builder().species(each == player ? PixelmonSpecies.BUIZEL : PixelmonSpecies.PIDGEY).level(50).moves(AttackRegistry.TACKLE).build());
        }
        player.teleportTo(500, 70, 500);
        // Alice stands three blocks along Z from the player, close enough for the
        // look-and-challenge and the shared trade machine.
        alice.teleportTo(500, 70, 503);
    }

    @AfterEach
    void aliceLeaves() {
        BattleController battle = BattleRegistry.getBattle(player);
        // Ends with FORCE any battle still registered for the player, so neither player enters the
        // next test still in a battle.
        if (battle != null) battle.endBattle(BattleEndCause.FORCE);
        game.leave(alice);
        Minecraft.getInstance().setScreen(null);
        for (int i = 0; i < 6; i++) StorageProxy.getPartyNow(player).set(i, kept.get(i));
        player.teleportTo(was.x, was.y, was.z);
    }

    /** Keeps the trades posted. */
    public static final class Trades {
        /**
         * Every trade Post event received while this object is registered, in arrival order.
         */
        final List<PixelmonTradeEvent.Post> posted = new java.util.ArrayList<>();

        @SubscribeEvent
        public void onTrade(PixelmonTradeEvent.Post event) {
            this.posted.add(event);
        }
    }

    @Test
    void atOneTradeMachineTheOfferedPokemonChangeParties() {
        // A one-block fill places a single trade machine five blocks from the player along X. Both
        // players then use it.
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "fill 505 70 500 505 70 500 pixelmon:white_trade_machine");
        Trades trades = new Trades();
        Pixelmon.EVENT_BUS.register(trades);
        // Registration sits inside try so that finally always unregisters the listener, even when
        // an assertion fails.
        try {
            game.playerAction("use 505 70 500");
            game.playerAction(alice, "use 505 70 500");
            for (ServerPlayer each : List.of(player, alice)) {
                assertTrue(game.screenView(each).contains("TradeScreen"), game.screenView(each));
                // nothing offered yet: Done cannot be clicked
                assertTrue(game.screenView(each).contains("\"Done\" (inactive)"), game.screenView(each));
                // Each player offers their own Pokémon by clicking its line on their own trade
                // screen.
                game.playerAction(each, "click " + line(each, each == player ? "\"Buizel\"" : "\"Pidgey\""));
            }
            // Once both Done buttons are clicked, the offered Pokémon change parties, and exactly
            // one Post event is posted.
            for (ServerPlayer each : List.of(player, alice)) game.playerAction(each, "click " + line(each, "\"Done\""));

            assertSame(PixelmonSpecies.PIDGEY.getValueUnsafe(), StorageProxy.getPartyNow(player).get(0).getSpecies());
            assertSame(PixelmonSpecies.BUIZEL.getValueUnsafe(), StorageProxy.getPartyNow(alice).get(0).getSpecies());
            assertEquals(1, trades.posted.size());
        } finally {
            Pixelmon.EVENT_BUS.unregister(trades);
            if (Minecraft.getInstance().screen != null) game.playerAction("close");
        }
    }

    @Test
    void aPokemonMovedIntoTheOfferedSlotIsNotTradedInItsPlace() {
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "fill 505 70 500 505 70 500 pixelmon:white_trade_machine");
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(50).build();
        StorageProxy.getPartyNow(player).set(1, magikarp);
        Trades trades = new Trades();
        Pixelmon.EVENT_BUS.register(trades);
        try {
            game.playerAction("use 505 70 500");
            game.playerAction(alice, "use 505 70 500");
            game.playerAction(alice, "click " + line(alice, "\"Pidgey\""));
            game.playerAction("click " + line(player, "\"Buizel\""));
            game.playerAction("click " + line(player, "\"Done\""));
            // the player drops Magikarp on the offered slot, as the PC screen does
            NetworkHelper.sendToServer(new ServerSwapPacket(new StoragePosition(PartyStorage.PARTY_BOX_INDEX, 1), new StoragePosition(PartyStorage.PARTY_BOX_INDEX, 0)));
            // One tick lets the server process the swap before its result is checked.
            game.playerAction("tick");
            assertSame(magikarp, StorageProxy.getPartyNow(player).get(0));
            game.playerAction(alice, "click " + line(alice, "\"Done\""));

            // Alice's Done must not complete the trade: Magikarp stays with the player, Alice
            // keeps Pidgey, and no trade event is posted.
            assertSame(magikarp, StorageProxy.getPartyNow(player).get(0));
            assertSame(PixelmonSpecies.PIDGEY.getValueUnsafe(), StorageProxy.getPartyNow(alice).get(0).getSpecies());
            assertEquals(0, trades.posted.size());
        } finally {
            Pixelmon.EVENT_BUS.unregister(trades);
            // Closes only the screens that are still open, which differs depending on where a
            // failure stopped the test.
            for (ServerPlayer each : List.of(player, alice)) if (!game.screenView(each).isEmpty()) game.playerAction(each, "close");
        }
    }

    /** The number of the line of the player's screen that ends with the text, for "click <n>". */
    private int line(ServerPlayer who, String text) {
        List<String> lines = game.screenView(who).lines().toList();
        for (int i = 1; i < lines.size(); i++) if (lines.get(i).endsWith(text)) return i;
        throw new AssertionError(text + " not on " + lines);
    }

    /** The key's text as a screen listing quotes it. */
    private static String shown(String key) {
        // Quoted the way the screen listing quotes texts, so a match does not also hit a longer
        // text that contains it.
        return "\"" + Component.translatable(key).getString() + "\"";
    }

    @Test
    void aChallengeShowsBothPlayersAndADenialStartsNoBattle() {
        // Alice looks 1.5 blocks above the player's feet at 500, 70, 500, so the send-out key
        // challenges the player.
        game.playerAction(alice, "look 500 71.5 500");
        game.playerAction(alice, "key key.sendpokemon");
        // Five ticks let the challenge reach both clients before the screens are read.
        game.playerAction("tick 5");

        String shown = game.screenView();
        assertTrue(shown.contains("GuiAcceptDeny") && shown.contains("\"Player\"") && shown.contains("\"Alice\""), shown);
        assertTrue(game.screenView(alice).contains("GuiAcceptDeny"), game.screenView(alice));
        // The deny button is found on the player's own screen by its translated, quoted text.
        game.playerAction("click " + line(player, shown("gui.acceptdeny.deny")));

        // both screens close, and no battle starts
        assertNull(Minecraft.getInstance().screen);
        assertTrue(game.screenView(alice).isEmpty(), game.screenView(alice));
        assertNull(BattleRegistry.getBattle(player));
    }

    @Test
    void inABattleBetweenThemEachPicksOnTheirOwnScreen() {
        // The command starts the battle directly, with no challenge, and registers one controller
        // for both players.
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "pokebattle Player Alice");
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        assertSame(battle, BattleRegistry.getBattle(alice));
        // A tick lets both clients open their battle screens.
        game.playerAction("tick");

        // Alice's message count before the turn, so that only the lines from this turn are
        // examined.
        int told = alice.getReceivedMessages().size();
        for (ServerPlayer each : List.of(player, alice)) {
            assertTrue(game.screenView(each).contains("BattleScreen"), game.screenView(each));
            game.playerAction(each, "click " + line(each, shown("gui.mainmenu.fight")));
            game.playerAction(each, "click " + line(each, shown("attack.tackle.name")));
        }
        // Twenty ticks give the server time to run the turn once both choices are in.
        game.playerAction("tick 20");

        // the turn ran with both moves, and each was told of both
        List<String> after = alice.getReceivedMessages().subList(told, alice.getReceivedMessages().size()).stream().map(Component::getString).toList();
        String tackle = Component.translatable("attack.tackle.name").getString();
        // Alice's chat must announce both Tackles, her own and the player's, showing the turn used
        // both choices.
        assertTrue(after.contains("Buizel used " + tackle + "!") && after.contains("Pidgey used " + tackle + "!"), after.toString());
    }

    @Test
    void alicesSummaryKeyShowsHerOwnPartyBeforeAnyPC() {
        game.playerAction(alice, "key key.summary");
        String shown = game.screenView(alice);
        // Alice's summary key must open a PC screen that lists her Pidgey and draws without error,
        // even though she has opened no PC before.
        assertTrue(shown.contains("PCScreen") && shown.contains("Pidgey") && !shown.contains("failed to draw"), shown);
        game.playerAction(alice, "close");
    }
}
