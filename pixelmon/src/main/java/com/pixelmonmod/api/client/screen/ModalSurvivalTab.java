/*
 * Holds the current mode name and the screen built for it. It forwards every tick, draw and input
 * event to that screen through access, which builds the screen when there is none. The tab itself
 * handles none of the input. reset only drops the screen, so the next event rebuilds it in the
 * same mode, while init and update rebuild it at once.
 */
package com.pixelmonmod.api.client.screen;

import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.SimpleSurvivalTab;

import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A tab showing one of several {@link StatefulScreen}s, one per mode. setMode builds the mode's
 * screen afresh (carrying over the old screen's attributes) and shows it; init rebuilds the
 * current mode.
 */
public class ModalSurvivalTab extends SimpleSurvivalTab {
    /**
     * Called on every setMode, so each mode switch or init yields a new screen object rather than
     * reusing one.
     */
    private final Function<String, StatefulScreen> modes;
    private String mode;
    private StatefulScreen screen;

    public ModalSurvivalTab(Component name, String mode, Function<String, StatefulScreen> modes, int id, int column, boolean topRow, boolean alignedRight, boolean showParty, ItemStack iconItem) {
        super(name, id, column, topRow, alignedRight, showParty, iconItem);
        this.modes = modes;
        this.mode = mode;
    }

    public String mode() {
        return this.mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
        // Null on the first build after construction or reset, and passed to copyAttributes as is.
        StatefulScreen old = this.screen;
        this.screen = this.modes.apply(mode);
        this.screen.copyAttributes(old);
        // init runs after copyAttributes, so the carried-over attributes are in place while the
        // new screen sets itself up.
        this.screen.init();
    }

    /**
     * The current screen; the first call builds the current mode's.
     */
    public StatefulScreen access() {
        // The screen is null after construction and after reset.
        if (this.screen == null) {
            this.setMode(this.mode);
        }

        return this.screen;
    }

    @Override
    public void init() {
        super.init();
        this.setMode(this.mode);
    }

    @Override
    public void update() {
        // An update rebuilds the current mode's screen exactly as init does.
        this.init();
    }

    @Override
    public void tick() {
        super.tick();
        this.access().tick();
    }

    @Override
    public void reset() {
        // The mode is kept, so the next access rebuilds the same mode.
        this.screen = null;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.access().render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        // The result is the screen's own, so whether the click counts as handled is decided there.
        return this.access().mouseClicked(x, y, button);
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        return this.access().mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        return this.access().mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double dx, double dy) {
        return this.access().mouseScrolled(x, y, dx, dy);
    }

    @Override
    public void mouseMoved(double x, double y) {
        this.access().mouseMoved(x, y);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return this.access().keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        return this.access().keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char typedChar, int keyCode) {
        return this.access().charTyped(typedChar, keyCode);
    }
}
