package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * One panel of the battle screen, shown while the battle manager is in the panel's mode. The
 * battle screen hands it its size, its frames and its clicks.
 */
public abstract class BattleBaseScreen extends net.minecraft.client.gui.screens.Screen {

    protected final BattleScreen parent;
    protected final ClientBattleManager bm;
    protected final BattleMode mode;

    public BattleBaseScreen(BattleScreen parent, BattleMode mode) {
        super(Component.empty());
        this.minecraft = Minecraft.getInstance();
        this.font = this.minecraft.font;
        this.parent = parent;
        this.bm = parent.bm;
        this.mode = mode;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public BattleMode getMode() {
        return mode;
    }

    /** True while the battle manager is in this panel's mode. */
    public boolean isScreen() {
        return bm.getMode() == mode;
    }

    @Override
    public void init() {
    }

    public abstract void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks);

    public abstract void click(int width, int height, double mouseX, double mouseY);

    /** Draws the panel's background; the base panel has none. */
    public void renderBackground(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, int value) {
    }
}
