/*
 * Opens client screens of the shared started game through console actions, packets sent to the
 * player, item use, NPC interactions and key presses, then checks the open screen, its drawn text
 * and the server-side effects such as party levels, balances and inventories. The class setup
 * loads species and gives the client a level built from the server's registries, so screens that
 * need a level can draw. Tests share the one player and its party, so each clears what it relies
 * on and most close the screen at the end.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.client.screen.ModalSurvivalTab;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenShopInteractionResult;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.client.gui.npc.AbstractShopScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonExtendedScreen;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.LevelUpScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.CloseEditingPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.SetEditingPlayerPacket;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.PokedexTab;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Client screens of the started game opened, drawn and clicked through the stand-in client.
 */
class ClientScreensTest {

    @BeforeAll
    static void start() throws Exception {
        var launcher = TestGame.get();
        PixelmonSpecies.loadFromClasspath();
        // The client level is built from the server's registry access so client code looking up
        // registries sees the same entries as the server.
        Minecraft.getInstance().level = new ClientLevel(launcher.getServer().registryAccess());
    }

    @Test
    void theEditorItemOpensThePartyAndAnEditClosedBackToTheTeamReachesTheServersParty() throws Exception {
        var game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Clears slots 1 to 5 so the level-5 Pikachu in slot 0 is the party's only Pokémon.
        for (int i = 1; i < 6; i++) party.set(i, null);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(5).build());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.POKEMON_EDITOR.get()));
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);

        // Not an operator: told so, and no editor opens.
        player.getServer().getPlayerList().deop(player.getGameProfile());
        game.playerAction("use");
        player.getServer().getPlayerList().op(player.getGameProfile());
        assertEquals("You need to be an operator to do that.", player.getReceivedMessages().getLast().getString());
        assertNull(minecraft.screen);

        game.playerAction("use");
        assertInstanceOf(PokemonEditorTeamScreen.class, minecraft.screen);
        // The console's click takes the index of an entry in the screen view; 1 opens the editor
        // for the first party Pokémon.
        game.playerAction("click 1");
        assertInstanceOf(PokemonEditorIndividualScreen.class, minecraft.screen);
        List<String> shown = game.screenView().lines().toList();
        game.playerAction("click " + java.util.stream.IntStream.range(1, shown.size()).filter(i -> shown.get(i).endsWith("EditBox \"Lvl\"")).findFirst().orElseThrow());
        // The field already holds 5, so typing 0 after it gives 50, which is the level the server
        // ends up with.
        game.playerAction("type 0");
        // Closing the single-Pokémon editor returns to the team screen, and by then the edit has
        // reached the server's party.
        game.playerAction("close");
        assertInstanceOf(PokemonEditorTeamScreen.class, minecraft.screen);
        assertEquals(50, party.get(0).getPokemonLevel());
        minecraft.setScreen(null);
    }

    @Test
    void aPlayerWhosePartyTheEditorOpensSeesTheNoticeUntilTheTeamScreenCloses() throws Exception {
        var game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.POKEMON_EDITOR.get()));
        Minecraft.getInstance().setScreen(null);
        // A second player joins so the notice on the edited player's screen can be checked; the
        // finally block makes them leave even when an assertion fails.
        ServerPlayer alice = game.join("Alice");
        try {
            game.playerAction("use"); // one's own party: Alice is told nothing
            game.playerAction("close");
            assertFalse(game.screenView(alice).contains("EditedPlayerScreen"));
            // Using the editor on Alice opens her party, and her client then shows the notice;
            // closing the team screen removes it.
            game.playerAction("interact " + alice.getId());
            assertTrue(game.screenView(alice).contains("EditedPlayerScreen"), game.screenView(alice));
            game.playerAction("close");
            assertFalse(game.screenView(alice).contains("EditedPlayerScreen"));
        } finally {
            game.leave(alice);
            Minecraft.getInstance().setScreen(null);
        }
    }

    @Test
    void aLevelUpInBattleOpensTheLevelUpScreenWhichTwoClicksCloseAfterTheBattle() throws Exception {
        var game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(5).moves(AttackRegistry.WATER_GUN).build();
        // One experience point short of the next level, so a single defeated opponent raises
        // Buizel from 5 to 6.
        buizel.setExperience(buizel.getExperienceToLevelUp() - 1);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int i = 1; i < 6; i++) party.set(i, null);
        party.set(0, buizel);
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY); // no Exp. All sharing the experience
        // The statistic is read before the battle so the check below compares against a count of
        // one more.
        int levelUps = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_LEVEL_UPS.get());
        TestBattles.sendOutAt(-300, PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH);
        TestBattles.attackToTheEnd(buizel);
        assertEquals(6, buizel.getPokemonLevel());
        assertEquals(levelUps + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_LEVEL_UPS.get()));

        // The level-up packet queued the level-up, and the battle screen shows it after the battle: old values, then new.
        Minecraft minecraft = Minecraft.getInstance();
        BattleScreen screen = assertInstanceOf(BattleScreen.class, minecraft.screen);
        assertInstanceOf(LevelUpScreen.class, screen.getCurrentScreen());
        LevelUpPacket levelUp = ClientProxy.battleManager.levelUpList.getFirst();
        // The HP gain is the difference between the two stat snapshots carried by the level-up
        // packet; the screen shows the old HP followed by that gain.
        int hpGain = levelUp.statsLevel2.get(BattleStatsType.HP) - levelUp.statsLevel1.get(BattleStatsType.HP);
        String shown = minecraft.render(0, 0, 0).allText();
        // 5 with +1 below it is the old level followed by its gain.
        assertTrue(shown.contains("5\n+1\n") && shown.contains(levelUp.statsLevel1.get(BattleStatsType.HP) + "\n+" + hpGain + "\n"), shown);
        // The first click moves the level-up screen on to the new values, where 6 appears; the
        // second closes it, empties the level-up queue and, with the battle over, leaves no screen
        // open.
        screen.mouseClicked(screen.width / 2.0, screen.height / 2.0, 0);
        assertTrue(minecraft.render(0, 0, 0).allText().contains("6\n"));
        screen.mouseClicked(screen.width / 2.0, screen.height / 2.0, 0);
        assertFalse(ClientProxy.battleManager.hasLevelUps());
        assertNull(minecraft.screen);
    }

    @Test
    void theEditedPlayerScreenFromItsPacketHidesTheHud() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        Minecraft minecraft = Minecraft.getInstance();
        List<RenderGuiLayerEvent.Post> layersDrawn = new ArrayList<>();
        // The listener records every HUD layer drawn, so an empty list after a render means the
        // HUD was hidden.
        NeoForge.EVENT_BUS.addListener(RenderGuiLayerEvent.Post.class, layersDrawn::add);
        minecraft.setScreen(null);
        // With no screen open the HUD draws, which shows the listener works before the
        // edited-player screen is tested.
        minecraft.render(0, 0, 0);
        assertFalse(layersDrawn.isEmpty());

        layersDrawn.clear();
        NetworkHelper.sendPacket(new SetEditingPlayerPacket(), player);
        assertInstanceOf(EditedPlayerScreen.class, minecraft.screen);
        minecraft.render(0, 0, 0);
        assertTrue(layersDrawn.isEmpty());
        NetworkHelper.sendPacket(new CloseEditingPlayerPacket(), player);
        assertNull(minecraft.screen);
    }

    @Test
    void aShopOpenedByItsInteractionSellsTheClickedLineForTheMoneyShown() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Balance 500 and the item bought at 200 leave 300, which the screen must also show after
        // the purchase.
        party.setBalance(BigDecimal.valueOf(500));
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        OpenShopInteractionResult.of(new ShopItem(new ItemStack(ItemRegistration.CAMERA.get()), 200, 100)).handle(StoredContext.strict(ContextKeys.PLAYER, player));

        Minecraft minecraft = Minecraft.getInstance();
        AbstractShopScreen shop = assertInstanceOf(AbstractShopScreen.class, minecraft.screen);
        assertTrue(minecraft.render(0, 0, 0).allText().contains("500"));
        // The shop's panel is centred, so its corner lies 98 left and 104 above the middle of the
        // screen; the clicks below are offsets from that corner.
        int left = shop.width / 2 - 98;
        int top = shop.height / 2 - 104;
        shop.mouseClicked(left + 20, top + 60, 0); // the first line
        shop.mouseClicked(left + 215, top + 80, 0); // the buy button of the panel beside the list
        assertEquals(300, party.getBalance().intValue());
        assertEquals(1, player.getInventory().items.stream().filter(stack -> stack.is(ItemRegistration.CAMERA.get())).count());
        assertTrue(minecraft.render(0, 0, 0).allText().contains("300"));
        minecraft.setScreen(null);
    }

    @Test
    void theShopkeeperPresetOpensItsShopOnARightClickAndTheConsoleBuysFromIt() throws Exception {
        var game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        StorageProxy.getPartyNow(player).setBalance(BigDecimal.valueOf(500));
        Minecraft.getInstance().setScreen(null);
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "npc spawn pixelmon:shopkeeper ~ ~ ~1");
        // Earlier tests may have left NPCs nearby, so among NPCs within 2 blocks the one with the
        // highest entity id, the one just spawned, is picked.
        var npc = player.level().getAllEntities().stream().filter(e -> e instanceof NPC && e.distanceToSqr(player) < 4)
                .max(java.util.Comparator.comparingInt(e -> e.getId())).orElseThrow();
        game.playerAction("interact " + npc.getId());
        assertInstanceOf(AbstractShopScreen.class, Minecraft.getInstance().screen);
        // the console clicks the line's price, then the Buy label of the panel that opens beside the list
        List<String> shown = game.screenView().lines().toList();
        // Clicks the list line whose price reads 200.0, which opens the panel with the Buy label;
        // the screen view is read again because the panel changes its lines.
        game.playerAction("click " + java.util.stream.IntStream.range(1, shown.size()).filter(i -> shown.get(i).endsWith("\"200.0\"")).findFirst().orElseThrow());
        List<String> panel = game.screenView().lines().toList();
        // The Buy label is looked up through the client's translations, so the match follows the
        // loaded language.
        String buy = " \"" + net.minecraft.client.resources.language.I18n.get("gui.shopkeeper.buy") + "\"";
        game.playerAction("click " + java.util.stream.IntStream.range(1, panel.size()).filter(i -> panel.get(i).endsWith(buy)).findFirst().orElseThrow());
        assertEquals(300, StorageProxy.getPartyNow(player).getBalance().intValue());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void theInventoryKeyOpensTheExtendedInventoryWhoseTabsSwitchOnAClick() throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        TestGame.get().playerAction("key key.inventory");
        InventoryPixelmonExtendedScreen inventory = assertInstanceOf(InventoryPixelmonExtendedScreen.class, minecraft.screen);
        assertEquals(PixelmonTabs.DEFAULT_TAB, inventory.getCurrentlySelectedTab());
        minecraft.render(0, 0, 0);

        for (var tab : List.of(PixelmonTabs.DEFAULT_POKDEX_TAB, PixelmonTabs.DEFAULT_TAB)) {
            // Tabs sit 15 above the inventory's top edge, the default tab 10 from its left side
            // and the Pokédex tab 40; the loop switches to the Pokédex tab first and then back.
            double x = inventory.getGuiLeft() + (tab == PixelmonTabs.DEFAULT_TAB ? 10 : 40);
            double y = inventory.getGuiTop() - 15;
            inventory.mouseClicked(x, y, 0);
            inventory.mouseReleased(x, y, 0);
            assertEquals(tab, inventory.getCurrentlySelectedTab());
            minecraft.render(0, 0, 0);
        }
        minecraft.setScreen(null);
    }

    @Test
    void thePokedexTabShowsItsRegionAndViewPages() {
        ModalSurvivalTab tab = (ModalSurvivalTab) PixelmonTabs.DEFAULT_POKDEX_TAB;
        // After init the tab starts in region mode.
        tab.init();
        assertEquals(PokedexTab.REGION_MODE, tab.mode());
        // Gives view mode a one-Pokémon list to draw; the render call passes if it draws that page
        // without throwing.
        PokedexTab.setCurrentDexList(List.of(PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).build()));
        tab.setMode(PokedexTab.VIEW_MODE);
        assertEquals(PokedexTab.VIEW_MODE, tab.mode());
        tab.render(new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource()), 0, 0, 0);
    }

    @Test
    void theEditorsImportReadsASpeciesWithAHyphenInItsName() throws Exception {
        // The species name must come through whole, hyphen included.
        assertEquals("Porygon-Z", PokemonConverterFactory.importText("Porygon-Z").getSpecies().getName());
    }
}
