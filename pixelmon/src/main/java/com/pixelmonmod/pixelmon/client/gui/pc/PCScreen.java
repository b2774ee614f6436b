package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The PC screen: the open box with the party below it, browsed box by box, with the PC mode that
 * handles clicks and a summary of the Pokémon under the mouse (or the selected one).
 */
public class PCScreen extends PokemonScreen {

    public PCMode pcMode;
    protected final PokemonSummaryPCScreen summary = new PokemonSummaryPCScreen(this);

    public PCScreen(PCStorage storage, int boxNumber) {
        super(Component.translatable("pixelmon.pc.title"), storage, boxNumber);
    }

    /** The PC opens in the single select mode (one Pokémon picked up and put down at a time). */
    @Override
    protected void init() {
        super.init();
        if (pcMode == null) setMode(new SingleSelectPCMode(this));
    }

    /** Switches to the mode, passing on the current selection when the old mode lets it go. */
    public void setMode(PCMode newMode) {
        ArrayList<StoragePosition> selection = null;
        if (pcMode != null) {
            selection = pcMode.getSelectedPositions();
            if (!pcMode.deactivate()) return;
        }
        pcMode = newMode;
        mode = newMode;
        newMode.activate(selection);
    }

    /** Pins the summary panel on the Pokémon, so hovering does not replace it. */
    public void showSummary(Pokemon pokemon) {
        summary.lock(pokemon);
    }

    public boolean hasSelected() {
        return pcMode != null && pcMode.hasSelected();
    }

    public StoragePosition[] getSelectedPositions() {
        ArrayList<StoragePosition> positions = pcMode == null ? null : pcMode.getSelectedPositions();
        return positions == null ? new StoragePosition[0] : positions.toArray(new StoragePosition[0]);
    }

    /** Opens another box (wrapping around), telling the mode. */
    public void setBox(int box) {
        int count = storage.getBoxCount();
        boxNumber = ((box % count) + count) % count;
        if (pcMode != null) pcMode.onBoxUpdated(boxNumber);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        if (pcMode != null) {
            pcMode.drawBox(graphics, mouseX, mouseY);
            pcMode.drawFooter(graphics, mouseX, mouseY);
            if (hasSelected()) pcMode.drawCursorGrabbed(graphics, mouseX, mouseY);
            else pcMode.drawCursor(graphics, mouseX, mouseY);
        }
        summary.render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        return pcMode != null && pcMode.onMouseClicked(button, getPosAt(mouseX, mouseY));
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return pcMode != null && pcMode.onMouseReleased(button, getPosAt(mouseX, mouseY)) || super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (pcMode != null && pcMode.onKeyPress(keyCode, scanCode, modifiers)) return true;
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
