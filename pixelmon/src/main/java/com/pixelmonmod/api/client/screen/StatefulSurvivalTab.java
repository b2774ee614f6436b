/*
 * Embeds a StatefulScreen inside a survival inventory tab and forwards the tab's lifecycle,
 * rendering and input to it. The nested accessor holds the screen supplier and builds a screen as
 * soon as the tab is constructed and again on each reset. Re-initialising builds a fresh screen,
 * copies attributes from the one it replaces and initialises it, and update and rebuild both go
 * through that path. The deferRenderLast flag decides whether the screen draws in the normal pass
 * or in the two deferred passes.
 */
package com.pixelmonmod.api.client.screen;

import com.pixelmonmod.api.Lazy;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.SimpleSurvivalTab;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * {@link SimpleSurvivalTab} with an added {@link StatefulScreen}, encapsulated in the tab
 */
public final class StatefulSurvivalTab extends SimpleSurvivalTab {

    private final ScreenAccessor screen;

    /**
     * When true, render uses renderDeferred and renderOverlay adds renderDeferredLast; when false,
     * renderOverlay draws nothing.
     */
    private boolean deferRenderLast;

    public StatefulSurvivalTab(Component name, Supplier<StatefulScreen> screen, int id, int column, boolean topRow, boolean alignedRight, boolean showParty, ItemStack iconItem) {
        super(name, id, column, topRow, alignedRight, showParty, iconItem);
        this.screen = new ScreenAccessor(screen);
    }

    /**
     * The old screen has to be read before reset, because afterwards get returns the replacement;
     * copyAttributes then carries its attributes over before the new screen's own init runs.
     */
    @Override
    public void init() {
        super.init();
        StatefulScreen oldScreen = screen.get();
        StatefulScreen newScreen = screen.reset();
        newScreen.copyAttributes(oldScreen);
        newScreen.init();
    }

    /**
     * Every update discards the current screen and builds a new one through init.
     */
    @Override
    public void update() {
        this.init();
    }

    @Override
    public void tick() {
        super.tick();
        this.screen.get().tick();
    }

    /**
     * Unlike init, this swaps in a new screen without copying attributes and without calling its
     * init.
     */
    @Override
    public void reset() {
        this.screen.reset();
    }

    /**
     * The callback gets the old screen first and the new one second, after init has already copied
     * attributes and initialised the new one, so it can carry over anything more.
     */
    public void rebuild(BiConsumer<StatefulScreen, StatefulScreen> clone) {
        StatefulScreen old = this.screen.get();
        init();
        clone.accept(old, screen.get());
    }

    public StatefulScreen access() {
        return this.screen.get();
    }

    public StatefulSurvivalTab deferRenderLast() {
        deferRenderLast = true;
        return this;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        if (this.deferRenderLast) {
            this.screen.get().renderDeferred(graphics, mouseX, mouseY, partialTicks);
        } else {
            this.screen.get().render(graphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public void renderOverlay(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.deferRenderLast) {
            this.screen.get().renderDeferredLast(graphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        return this.screen.get().mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        return this.screen.get().mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double dx, double dy) {
        return this.screen.get().mouseScrolled(x, y, dx, dy);
    }

    @Override
    public void mouseMoved(double x, double y) {
        this.screen.get().mouseMoved(x, y);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return this.screen.get().keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        return this.screen.get().keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char typedChar, int keyCode) {
        return this.screen.get().charTyped(typedChar, keyCode);
    }

    /**
     * The screen's own result is ignored, and the click is always reported as handled.
     */
    @Override
    public boolean mouseClicked(double x, double y, int button) {
        this.screen.get().mouseClicked(x, y, button);
        return true;
    }

    /**
     * Keeps the supplier apart from the current Lazy, so a reset drops the current screen just by
     * replacing the Lazy.
     */
    private static class ScreenAccessor {

        private final Supplier<StatefulScreen> supplier;

        private Lazy<StatefulScreen> screen;

        public ScreenAccessor(Supplier<StatefulScreen> supplier) {
            this.supplier = supplier;
            this.reset();
        }

        /**
         * get is called straight after the Lazy is replaced, so the supplier runs here rather than
         * at first use, and the new screen is returned.
         */
        public StatefulScreen reset() {
            this.screen = Lazy.of(this.supplier);
            return this.get();
        }

        public StatefulScreen get() {
            return this.screen.get();
        }
    }
}
