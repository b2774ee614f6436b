package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.RequestCloseEditedPlayerPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The team overview of the pokemon editor: one button per team slot, each opening the editor of
 * that pokemon. It keeps the unedited team and the edited copy side by side.
 */
public class PokemonEditorTeamScreen extends Screen {

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;

    private final List<Pokemon> uneditablePokemonTeam;
    private final List<Pokemon> editablePokemonTeam;

    public PokemonEditorTeamScreen(List<Pokemon> uneditablePokemonTeam, List<Pokemon> editablePokemonTeam) {
        super(Component.translatable("gui.pokemoneditor.title"));
        this.uneditablePokemonTeam = new ArrayList<>(uneditablePokemonTeam);
        this.editablePokemonTeam = new ArrayList<>(editablePokemonTeam);
    }

    @Override
    protected void init() {
        int top = height / 2 - editablePokemonTeam.size() * (BUTTON_HEIGHT + 4) / 2;
        for (int slot = 0; slot < editablePokemonTeam.size(); slot++) {
            Pokemon pokemon = editablePokemonTeam.get(slot);
            if (pokemon == null) continue;
            int editSlot = slot;
            addRenderableWidget(Button.builder(pokemon.getDisplayName(), button -> minecraft.setScreen(
                            new PokemonEditorIndividualScreen(uneditablePokemonTeam, editablePokemonTeam, pokemon, editSlot)))
                    .bounds((width - BUTTON_WIDTH) / 2, top + slot * (BUTTON_HEIGHT + 4), BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build());
        }
    }

    /** Closing the team ends the edit: a player whose party it was is told so. */
    @Override
    public void onClose() {
        if (!minecraft.player.getUUID().equals(ServerStorageDisplay.editedPlayer)) NetworkHelper.sendToServer(new RequestCloseEditedPlayerPacket(ServerStorageDisplay.editedPlayer));
        super.onClose();
    }

    /** The export text of every pokemon in the list, one after another, coloured or plain. */
    public static String getExportText(List<Pokemon> pokemon, boolean colorful) {
        StringBuilder exportText = new StringBuilder();
        for (Pokemon member : pokemon) {
            if (member == null) continue;
            if (!exportText.isEmpty()) exportText.append('\n');
            exportText.append(colorful ? PokemonConverterFactory.getColorfulExportText(member) : PokemonConverterFactory.getExportText(member));
        }
        return exportText.toString();
    }
}
