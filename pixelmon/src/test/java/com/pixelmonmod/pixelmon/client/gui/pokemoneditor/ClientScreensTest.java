package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.client.screen.ModalSurvivalTab;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.PokedexTab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.multiplayer.ClientLevel;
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
        Minecraft.getInstance().level = new ClientLevel(launcher.getServer().registryAccess());
    }

    @Test
    void theEditorOpensAPokemonFromTheTeamAndHandsTheEditedCopyBack() {
        Pokemon pikachu = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(30).build();
        List<Pokemon> team = new ArrayList<>(List.of(pikachu));
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new PokemonEditorTeamScreen(team, team));
        // The team screen's button for the first slot opens its editor.
        minecraft.screen.mouseClicked(minecraft.screen.width / 2.0, minecraft.screen.height / 2.0 - 2, 0);
        PokemonEditorIndividualScreen editor = assertInstanceOf(PokemonEditorIndividualScreen.class, minecraft.screen);
        minecraft.render(0, 0, 0);

        editor.onClose();
        PokemonEditorTeamScreen back = assertInstanceOf(PokemonEditorTeamScreen.class, minecraft.screen);
        Pokemon edited = back.getEditablePokemonTeam().get(0);
        assertNotSame(pikachu, edited);
        assertEquals(pikachu.getUUID(), edited.getUUID());
        assertEquals(30, edited.getPokemonLevel());
        minecraft.setScreen(null);
    }

    @Test
    void thePokedexTabShowsItsRegionAndViewPages() {
        ModalSurvivalTab tab = (ModalSurvivalTab) PixelmonTabs.DEFAULT_POKDEX_TAB;
        tab.init();
        assertEquals(PokedexTab.REGION_MODE, tab.mode());
        PokedexTab.setCurrentDexList(List.of(PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).build()));
        tab.setMode(PokedexTab.VIEW_MODE);
        assertEquals(PokedexTab.VIEW_MODE, tab.mode());
        tab.render(new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource()), 0, 0, 0);
    }
}
