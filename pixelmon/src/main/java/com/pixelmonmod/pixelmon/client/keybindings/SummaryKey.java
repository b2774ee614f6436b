package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.Minecraft;

/**
 * Opens the summary of a party Pokémon: the screen of the PC the client holds, with its summary
 * panel pinned on that Pokémon. Unbound until the player binds it.
 */
public class SummaryKey extends PixelmonKeyMapping {
    public SummaryKey() {
        super("key.summary", -1, "key.categories.pixelmon");
    }

    /**
     * Only acts with no screen open and a level loaded, on the selected party Pokémon.
     */
    @Override
    protected void handleKeyPress() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null && mc.level != null) {
            Pokemon pokemon = ClientStorageManager.party().getSelectedPokemon();
            if (pokemon != null) {
                openSummary(pokemon);
            }
        }
    }

    /**
     * Does nothing while the client holds no PC, since the summary panel belongs to the PC screen.
     */
    public void openSummary(Pokemon pokemon) {
        PCStorage pc = ClientStorageManager.openPC();
        if (pc == null) {
            return;
        }
        PCScreen screen = new PCScreen(pc, 0);
        screen.showSummary(pokemon);
        Minecraft.getInstance().setScreen(screen);
    }
}
