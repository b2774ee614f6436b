/*
 * Lays out child widgets in a column with 2-pixel gaps, moved up by scrollAmount, and draws only
 * those overlapping its box inside a scissor area. arrangeWidgets re-places the children whenever
 * the list moves, the scroll changes or widgets are added, and before each click and render, so
 * children sit where they are drawn. A click goes to the first shown child that accepts it, which
 * becomes the focused child; release, drag, key and character input then go only to that child.
 * The wheel is offered to the hovered child first and otherwise scrolls the list.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * A fixed-size box holding widgets stacked top to bottom; the mouse wheel scrolls them. The
 * widgets are placed, drawn and handed input by the list, not by the screen.
 */
public class ScrollableListWidget<T extends AbstractWidget> extends AbstractWidget {

    private static final int SPACING = 2;
    private static final int SCROLL_STEP = 10;

    private final List<T> widgets = new ArrayList<>();
    /**
     * Pixels the content is moved up; setScrollAmount clamps it to 0..getMaxScrollAmount() and
     * re-places the children.
     */
    public double scrollAmount = 0;
    /**
     * The child that last accepted a click, or null when none has.
     */
    private T focusedWidget;

    public ScrollableListWidget(int width, int height) {
        super(0, 0, width, height, Component.empty());
    }

    @SafeVarargs
    public final void addWidgets(T... widgets) {
        Collections.addAll(this.widgets, widgets);
        arrangeWidgets();
    }

    public List<T> getWidgets() {
        return widgets;
    }

    /** The height of the content from the top of the list down to the bottom of the given widget. */
    public int getInnerHeightOfLayoutElementWidget(AbstractWidget widget) {
        int total = 0;
        for (T child : widgets) {
            total += child.getHeight();
            // Adds the gap after each child before the match but not after it; e.g. heights 20 and
            // 30 give 20 + 2 + 30 = 52 for the second. A widget not in the list gets the full sum,
            // trailing gap included.
            if (child == widget) return total;
            total += SPACING;
        }
        return total;
    }

    public int getContentHeight() {
        int total = 0;
        for (T child : widgets) total += child.getHeight() + SPACING;
        // Drops the trailing gap, e.g. two children of 20 give 20 + 2 + 20 = 42; an empty list
        // gives 0.
        return Math.max(0, total - SPACING);
    }

    public int getMaxScrollAmount() {
        // Zero when the content fits; e.g. content 42 in a list 30 tall allows scrolling by 12.
        return Math.max(0, getContentHeight() - height);
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = Math.max(0, Math.min(getMaxScrollAmount(), scrollAmount));
        arrangeWidgets();
    }

    /** Places every widget at the list's left edge, below the one before it, moved up by the scroll. */
    public void arrangeWidgets() {
        int offset = 0;
        for (T child : widgets) {
            // The cast cuts a fractional scroll to whole pixels.
            child.setPosition(getX(), (int) (getY() + offset - scrollAmount));
            offset += child.getHeight() + SPACING;
        }
    }

    private boolean isShown(T child) {
        // Checks vertical overlap with the list's box only; horizontal position is not tested.
        return child.getY() + child.getHeight() > getY() && child.getY() < getY() + height;
    }

    @Override
    public void setX(int x) {
        super.setX(x);
        arrangeWidgets();
    }

    @Override
    public void setY(int y) {
        super.setY(y);
        arrangeWidgets();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible || !isMouseOver(mouseX, mouseY)) {
            // A click outside the list, or on a hidden list, clears the child focus and is not
            // consumed.
            if (focusedWidget != null) focusedWidget.setFocused(false);
            focusedWidget = null;
            return false;
        }
        // Re-placed first so the children's hit tests use current positions.
        arrangeWidgets();
        for (T child : widgets) {
            if (isShown(child) && child.mouseClicked(mouseX, mouseY, button)) {
                if (focusedWidget != null && focusedWidget != child) focusedWidget.setFocused(false);
                focusedWidget = child;
                child.setFocused(true);
                arrangeWidgets();
                return true;
            }
        }
        // A click inside the list is consumed even when no child takes it, and the focused child
        // stays as it was.
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return focusedWidget != null && focusedWidget.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focusedWidget != null && focusedWidget.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible || !isMouseOver(mouseX, mouseY)) return false;
        for (T child : widgets) {
            if (isShown(child) && child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
        }
        // Positive scrollY lowers the amount, showing content above; each notch moves 10 pixels
        // before clamping.
        setScrollAmount(scrollAmount - scrollY * SCROLL_STEP);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return focusedWidget != null && focusedWidget.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return focusedWidget != null && focusedWidget.charTyped(codePoint, modifiers);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        // Losing focus also takes focus from the focused child and forgets it.
        if (!focused && focusedWidget != null) {
            focusedWidget.setFocused(false);
            focusedWidget = null;
        }
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        arrangeWidgets();
        // Children partly outside the box are cut at its edges.
        graphics.enableScissor(getX(), getY(), getX() + width, getY() + height);
        for (T child : widgets) {
            if (child.getY() + child.getHeight() > getY() && child.getY() < getY() + height) child.render(graphics, mouseX, mouseY, partialTick);
        }
        graphics.disableScissor();
    }
}
