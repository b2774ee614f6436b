/*
 * Opens the PC screen on the client of the shared started game, fills the server's party and PC
 * storages directly, clicks slots either through the game's console or through the screen's own
 * mouse methods, and then reads the storages back to see where each Pokémon went. All tests share
 * one player, so storages carry over between them; each test first empties the slots it relies on
 * and closes the screen when it is done. Moves use single-select mode by default and multi-select
 * mode once setMode is called; in multi-select mode a press and release across slots forms the
 * selection, and a later click drops it.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The PC screen on the started game's client: its modes move Pokémon with clicks, and the server's storages follow.
 */
class PCModesTest {
    /**
     * Set once for the class; its party and PC persist from test to test.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        player = TestGame.get().getPlayer();
        // Species must be loaded before any PokemonBuilder call below.
        PixelmonSpecies.loadFromClasspath();
    }

    /**
     * Turns a storage position into a point on the open screen. Box -1 is the party row in the
     * footer, one slot wide per order; box slots form a grid filled row by row, where order %
     * COLUMNS gives the column and order / COLUMNS the row. The +5 moves the point inside the slot
     * rather than onto its corner.
     */
    private static void click(PCScreen screen, StoragePosition position) throws Exception {
        double x;
        double y;
        if (position.box == -1) {
            x = screen.footerLeft + position.order * PokemonScreen.SLOT_WIDTH + 5;
            y = screen.footerTop;
        } else {
            x = screen.pcLeft + position.order % PokemonScreen.COLUMNS * PokemonScreen.SLOT_WIDTH + 5;
            y = screen.pcTop + position.order / PokemonScreen.COLUMNS * PokemonScreen.SLOT_HEIGHT + 5;
        }
        // the console's click at a point of the open screen
        TestGame.get().playerAction("click " + x + " " + y);
    }

    @Test
    void singleAndMultiSelectModesMovePokemonBetweenPartyAndBox() throws Exception {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        PCStorage pc = StorageProxy.getPCNow(player);
        for (int i = 0; i < 6; i++) party.set(i, null);
        for (int i = 0; i < 12; i++) pc.set(new StoragePosition(0, i), null);
        Pokemon pikachu = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).build();
        Pokemon eevee = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).build();
        Pokemon abra = PokemonBuilder.builder().species(PixelmonSpecies.ABRA).build();
        Pokemon natu = PokemonBuilder.builder().species(PixelmonSpecies.NATU).build();
        party.set(0, pikachu);
        party.set(1, eevee);
        pc.set(new StoragePosition(0, 0), abra);
        pc.set(new StoragePosition(0, 1), natu);

        // The screen starts in single-select mode, which the next assertion checks.
        PCScreen screen = new PCScreen(ClientStorageManager.openPC(), 0);
        Minecraft.getInstance().setScreen(screen);
        assertInstanceOf(SingleSelectPCMode.class, screen.pcMode);

        // Pick Eevee up from the party, put it down in slot 7 of the box.
        click(screen, new StoragePosition(-1, 1));
        // The first click only picks Eevee up; nothing moves until the second click puts it down.
        assertTrue(screen.hasSelected());
        click(screen, new StoragePosition(0, 7));
        assertEquals(eevee.getUUID(), pc.get(new StoragePosition(0, 7)).getUUID());
        assertNull(party.get(1));

        // The last Pokémon able to battle cannot leave the party.
        click(screen, new StoragePosition(-1, 0));
        click(screen, new StoragePosition(0, 8));
        assertEquals(pikachu.getUUID(), party.get(0).getUUID());

        // Multi select: drag over slots 0 and 1 of the box, then drop them at slot 10.
        screen.setMode(new MultiSelectPCMode(screen));
        // Clears anything still held from the refused move so it does not join the
        // multi-selection.
        screen.pcMode.clearSelected();
        double x0 = screen.pcLeft + 5;
        double y0 = screen.pcTop + 5;
        screen.mouseClicked(x0, y0, 0);
        // Pressing on slot 0 and releasing one slot width to the right selects slots 0 and 1.
        screen.mouseReleased(x0 + PokemonScreen.SLOT_WIDTH, y0, 0);
        assertEquals(2, screen.getSelectedPositions().length);
        // Dropping on slot 10 places the selection in its original order starting there, so Abra
        // goes to 10 and Natu to 11.
        click(screen, new StoragePosition(0, 10));
        assertEquals(abra.getUUID(), pc.get(new StoragePosition(0, 10)).getUUID());
        assertEquals(natu.getUUID(), pc.get(new StoragePosition(0, 11)).getUUID());
        assertNull(pc.get(new StoragePosition(0, 0)));
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void aMultiSelectionDroppedOneSlotOnKeepsItsOrder() throws Exception {
        PCStorage pc = StorageProxy.getPCNow(player);
        // Slot 3 is emptied as well, because the shifted selection needs it.
        for (int i = 0; i < 4; i++) pc.set(new StoragePosition(0, i), null);
        Pokemon abra = PokemonBuilder.builder().species(PixelmonSpecies.ABRA).build();
        Pokemon natu = PokemonBuilder.builder().species(PixelmonSpecies.NATU).build();
        Pokemon eevee = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).build();
        pc.set(new StoragePosition(0, 0), abra);
        pc.set(new StoragePosition(0, 1), natu);
        pc.set(new StoragePosition(0, 2), eevee);
        PCScreen screen = new PCScreen(ClientStorageManager.openPC(), 0);
        Minecraft.getInstance().setScreen(screen);
        screen.setMode(new MultiSelectPCMode(screen));

        // Drag over slots 0 to 2, then drop the selection with its first slot on slot 1.
        double x0 = screen.pcLeft + 5;
        double y0 = screen.pcTop + 5;
        screen.mouseClicked(x0, y0, 0);
        // Releasing two slot widths to the right selects slots 0, 1 and 2.
        screen.mouseReleased(x0 + 2 * PokemonScreen.SLOT_WIDTH, y0, 0);
        // The target overlaps the selection itself; each Pokémon shifts one slot, 0 to 1, 1 to 2
        // and 2 to 3, and slot 0 ends up empty.
        click(screen, new StoragePosition(0, 1));
        assertNull(pc.get(new StoragePosition(0, 0)));
        assertEquals(abra.getUUID(), pc.get(new StoragePosition(0, 1)).getUUID());
        assertEquals(natu.getUUID(), pc.get(new StoragePosition(0, 2)).getUUID());
        assertEquals(eevee.getUUID(), pc.get(new StoragePosition(0, 3)).getUUID());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void anEggFromTheBoxCannotTakeThePlaceOfThePartysLastBattler() throws Exception {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        PCStorage pc = StorageProxy.getPCNow(player);
        // Pikachu is left as the party's only member, so the egg would replace the last Pokémon
        // able to battle.
        for (int i = 0; i < 6; i++) party.set(i, null);
        Pokemon pikachu = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).build();
        Pokemon egg = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).build();
        egg.makeEgg();
        party.set(0, pikachu);
        pc.set(new StoragePosition(0, 0), egg);
        PCScreen screen = new PCScreen(ClientStorageManager.openPC(), 0);
        Minecraft.getInstance().setScreen(screen);
        screen.setMode(new MultiSelectPCMode(screen));

        // Select the egg alone, then drop it on Pikachu.
        screen.mouseClicked(screen.pcLeft + 5, screen.pcTop + 5, 0);
        screen.mouseReleased(screen.pcLeft + 5, screen.pcTop + 5, 0);
        click(screen, new StoragePosition(-1, 0));
        // Both checks read the client's copies of the party and the box: Pikachu stays in the
        // party and the egg stays in the box.
        assertEquals(pikachu.getUUID(), ClientStorageManager.party().get(0).getUUID());
        assertEquals(egg.getUUID(), screen.storage.get(new StoragePosition(0, 0)).getUUID());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void theSummaryPanelShowsTheHoveredPokemonOrTheLockedOne() {
        PCStorage pc = StorageProxy.getPCNow(player);
        for (int i = 0; i < 2; i++) pc.set(new StoragePosition(0, i), null);
        Pokemon abra = PokemonBuilder.builder().species(PixelmonSpecies.ABRA).build();
        Pokemon natu = PokemonBuilder.builder().species(PixelmonSpecies.NATU).build();
        pc.set(new StoragePosition(0, 0), abra);
        pc.set(new StoragePosition(0, 1), natu);
        PCScreen screen = new PCScreen(ClientStorageManager.openPC(), 0);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(screen);
        String abraName = abra.getSpecies().getNameTranslation().getString();
        String natuName = natu.getSpecies().getNameTranslation().getString();

        // With the mouse over slot 0 the summary panel shows Abra; with the mouse at 0, 0, away
        // from every slot, Abra's name does not appear.
        assertTrue(minecraft.render(screen.pcLeft + 5, screen.pcTop + 5, 0).allText().contains(abraName));
        assertFalse(minecraft.render(0, 0, 0).allText().contains(abraName));
        // Locking the summary on Natu keeps it shown even while the mouse hovers Abra.
        screen.showSummary(natu);
        String shown = minecraft.render(screen.pcLeft + 5, screen.pcTop + 5, 0).allText();
        assertTrue(shown.contains(natuName) && !shown.contains(abraName), shown);
        minecraft.setScreen(null);
    }

    @Test
    void theSummaryKeyOpensThePCOnTheSelectedPartyPokemon() throws Exception {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int i = 0; i < 6; i++) party.set(i, null);
        Pokemon pikachu = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).build();
        party.set(0, pikachu);
        // The summary key is pressed with no screen open.
        Minecraft.getInstance().setScreen(null);
        TestGame.get().playerAction("key key.summary");
        assertInstanceOf(PCScreen.class, Minecraft.getInstance().screen);
        // the console draws it: the party Pokémon's summary, on the open box's wallpaper
        assertTrue(TestGame.get().screenView().contains(pikachu.getSpecies().getNameTranslation().getString()));
        Minecraft.getInstance().setScreen(null);
    }
}
