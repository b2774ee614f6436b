package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Base for the battle menu panels; GuiBattle draws and clicks whichever panel matches the battle
 * manager's current mode.
 */
public class BattleScreen extends BattleBaseScreen {
    protected static final int BUTTON_WIDTH = 48;
    protected static final int BUTTON_HEIGHT = 16;

    public BattleScreen(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent, BattleMode mode){
        // Fills the inherited client, renderer and font fields here so drawing works before any
        // other setup runs.
        super(parent, mode);
    }

    /**
     * True only while the manager's mode equals the mode given at construction.
     */
    public boolean isScreen(){
        return (bm.getMode() == mode);
    }

    protected int guiTop(int height) {
        return height - parent.getGuiHeight();
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        renderBackground(graphics, width, height, mouseX, mouseY, 0);
        drawButtons(graphics, mouseX, mouseY, partialTicks);
        PixelmonClientData current = bm.getCurrentPokemon();
        if (current != null && parent.battleLog.getActiveMessage() == null) {
            parent.battleLog.setActiveMessage(Component.translatable("gui.mainmenu.whatdo", current.getDisplayName()));
        }
        parent.battleLog.drawElement(graphics, width / 2 - parent.getGuiWidth() / 2, guiTop(height), parent.getGuiWidth() / 2 + 20, parent.getGuiHeight(), true);
    }

    /** The menu's backdrop along the bottom of the screen. */
    @Override
    public void renderBackground(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, int value) {
        ScreenHelper.drawImageQuad(Resources.battleGui, graphics, width / 2f - parent.getGuiWidth() / 2f, guiTop(height),
                parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 1, 0);
    }

    /** Draws the four menu buttons; the one under the mouse is highlighted. */
    public void drawButtons(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        String[] labels = {"gui.mainmenu.fight", "gui.mainmenu.pokemon", "gui.mainmenu.bag", "gui.mainmenu.run"};
        for (int button = 0; button < labels.length; button++) {
            int x = buttonX(button);
            int y = buttonY(button);
            boolean hovered = mouseX > x && mouseX < x + BUTTON_WIDTH && mouseY > y && mouseY < y + BUTTON_HEIGHT;
            graphics.fill(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, hovered ? 0xFF5A5AB4 : 0xFF303060);
            ScreenHelper.drawCenteredString(graphics, Component.translatable(labels[button]), x + BUTTON_WIDTH / 2f, y + 4, 0xFFFFFF);
        }
    }

    /** Fight and Bag are in the left column, Pokémon and Run in the right; Fight and Pokémon on top. */
    private int buttonX(int button) {
        return width / 2 + (button % 2 == 0 ? 31 : 90);
    }

    private int buttonY(int button) {
        return guiTop(height) + (button < 2 ? 9 : 35);
    }

    /** The button under the point (0 Fight, 1 Pokémon, 2 Bag, 3 Run), or -1. */
    protected int getButtonAt(double mouseX, double mouseY) {
        for (int button = 0; button < 4; button++) {
            int x = buttonX(button);
            int y = buttonY(button);
            if (mouseX > x && mouseX < x + BUTTON_WIDTH && mouseY > y && mouseY < y + BUTTON_HEIGHT) {
                return button;
            }
        }
        return -1;
    }

    /**
     * Fight opens the move choice, Pokémon the party, Bag the bag and Run asks to forfeit. A click
     * on the log acknowledges its message instead.
     */
    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        if (parent.battleLog.processUpDown(mouseX, mouseY)) {
            return;
        }
        if (parent.battleLog.withinBounds(mouseX, mouseY) && bm.hasMoreMessages()) {
            parent.battleLog.acknowledge();
            return;
        }
        switch (getButtonAt(mouseX, mouseY)) {
            case 0 -> bm.setMode(BattleMode.CHOOSE_ATTACK);
            case 1 -> bm.setMode(BattleMode.CHOOSE_POKEMON);
            case 2 -> bm.setMode(BattleMode.CHOOSE_BAG);
            case 3 -> bm.setMode(BattleMode.YES_NO_FORFEIT);
            default -> {
            }
        }
    }
}
