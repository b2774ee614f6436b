package com.pixelmonmod.pixelmon.client.gui.inventory;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * The party panel beside an inventory screen: a column of the six party slots left of the
 * screen's texture. A click on a slot selects that party member (a second click deselects it).
 */
public class InventoryPixelmon<T extends Screen & InventoryPixelmonBase> {

    public static final int PARTY_SIZE = 6;
    public static final int SLOT_HEIGHT = 24;
    private static final int SPRITE_SIZE = 24;

    private final T screen;
    private final int offset;
    private StoragePosition selected;
    private int ticks;

    /**
     * @param offset how far the screen's texture is moved right to make room for the panel
     */
    public InventoryPixelmon(T screen, int offset) {
        this.screen = screen;
        this.offset = offset;
    }

    public void initGui() {
        screen.offsetGUILeft(offset);
    }

    public void tick() {
        ticks++;
        // A selected member that has left the party is no longer selected.
        if (selected != null && ClientStorageManager.party().get(selected) == null) {
            selected = null;
        }
    }

    public int getTicks() {
        return ticks;
    }

    /** The left edge of the party column. */
    public int getPartyLeft() {
        return screen.width / 2 - 128;
    }

    /** The top edge of the first party slot. */
    public int getPartyTop() {
        return screen.height / 2 - 84;
    }

    /** The party slot under the point, or -1. */
    public int getSlotAt(double x, double y) {
        if (x <= getPartyLeft() || x >= getPartyLeft() + 48 || y <= getPartyTop() || y >= getPartyTop() + PARTY_SIZE * SLOT_HEIGHT) {
            return -1;
        }
        return (int) ((y - getPartyTop()) / SLOT_HEIGHT);
    }

    public StoragePosition getSelected() {
        return selected;
    }

    public void setSelected(StoragePosition selected) {
        this.selected = selected;
    }

    /**
     * A click on a party slot selects it and is used up (false). Any other click is left to the
     * screen (true).
     */
    public boolean mouseClicked(double x, double y, int button) {
        int slot = getSlotAt(x, y);
        if (slot == -1) {
            return true;
        }
        if (selected != null && selected.order == slot) {
            selected = null;
        } else if (ClientStorageManager.party().get(new StoragePosition(-1, slot)) != null) {
            selected = new StoragePosition(-1, slot);
        } else {
            selected = null;
        }
        return false;
    }

    public void drawGuiContainerBackgroundLayer(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        for (int slot = 0; slot < PARTY_SIZE; slot++) {
            int top = getPartyTop() + slot * SLOT_HEIGHT;
            int colour = selected != null && selected.order == slot ? 0x80FFFFFF : getSlotAt(mouseX, mouseY) == slot ? 0x40FFFFFF : 0x40000000;
            graphics.fill(getPartyLeft(), top, getPartyLeft() + 48, top + SLOT_HEIGHT, colour);
        }
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        for (int slot = 0; slot < PARTY_SIZE; slot++) {
            Pokemon pokemon = ClientStorageManager.party().get(new StoragePosition(-1, slot));
            if (pokemon == null) continue;
            int top = getPartyTop() + slot * SLOT_HEIGHT;
            ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, getPartyLeft() + 12, top, SPRITE_SIZE, SPRITE_SIZE, 0, 0, 1, 1, screen.getZLevel());
        }
    }
}
