// Stand-in for Minecraft's AbstractWidget: a positioned, focusable control.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement {
    protected int width;
    protected int height;
    public int x;
    public int y;
    private Component message;
    protected float alpha = 1.0F;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        // Hover here also needs the widget to be active, unlike Minecraft, where an inactive
        // widget under the pointer still counts as hovered.
        isHovered = isMouseOver(mouseX, mouseY);
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    private Tooltip tooltip;

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    public Tooltip getTooltip() { return tooltip; }

    private java.time.Duration tooltipDelay = java.time.Duration.ZERO;

    /** How long the pointer must rest on the widget before its tooltip shows. */
    public void setTooltipDelay(java.time.Duration delay) { this.tooltipDelay = delay; }

    public java.time.Duration getTooltipDelay() { return tooltipDelay; }

    /** NeoForge's text colour of the widget; unset means the default white. */
    public static final int UNSET_FG_COLOR = -1;
    protected int packedFGColor = UNSET_FG_COLOR;

    /**
     * An inactive widget still gets white here, unlike NeoForge, which gives grey (0xA0A0A0) when
     * no colour is set and the widget is inactive.
     */
    public int getFGColor() { return packedFGColor != UNSET_FG_COLOR ? packedFGColor : 0xFFFFFF; }

    public void setFGColor(int color) { this.packedFGColor = color; }

    public void clearFGColor() { this.packedFGColor = UNSET_FG_COLOR; }

    @Override public int getX() { return x; }

    @Override public int getY() { return y; }

    @Override public void setX(int x) { this.x = x; }

    @Override public void setY(int y) { this.y = y; }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override public int getWidth() { return width; }

    @Override public int getHeight() { return height; }

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public boolean isHovered() { return isHovered; }

    public boolean isActive() { return visible && active; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public void setRectangle(int width, int height, int x, int y) {
        setSize(width, height);
        setPosition(x, y);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void visitWidgets(java.util.function.Consumer<AbstractWidget> consumer) { consumer.accept(this); }

    /** Whether a press at the point lands on this widget. */
    protected boolean clicked(double mouseX, double mouseY) {
        return active && visible && mouseX >= getX() && mouseY >= getY() && mouseX < getX() + getWidth() && mouseY < getY() + getHeight();
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || !visible || button != 0 || !clicked(mouseX, mouseY)) return false;
        // No click sound is played before onClick, unlike Minecraft.
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {}

    @Override public void setFocused(boolean focused) { this.focused = focused; }

    @Override public boolean isFocused() { return focused; }
}
