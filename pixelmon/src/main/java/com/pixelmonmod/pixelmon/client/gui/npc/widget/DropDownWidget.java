/*
 * Keeps a list of options and one selected value, drawn as a one-row box. A click opens it,
 * growing the height to show a window of up to maxVisibleOptions rows starting at scrollOffset; a
 * click on a row selects that option and closes the list, and the wheel moves the window one
 * option per notch. Options are shown through optionConverter, and with ordering on the list is
 * re-sorted by that text whenever the options or the converter change.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * A box showing the selected option; a click opens a list of the options under it, a click on an
 * option selects it and closes the list. While open the widget grows by one row per visible option.
 */
public class DropDownWidget<T> extends AbstractWidget {

    private List<T> options = new ArrayList<>();
    private T selected;
    private Function<T, String> optionConverter = String::valueOf;
    private Consumer<T> onSelected = option -> {};
    private Consumer<Boolean> onDropDownToggle = open -> {};
    private boolean ordered = false;
    private boolean open = false;
    /**
     * Defaults to 5; the setter clamps it to at least 1.
     */
    private int maxVisibleOptions = 5;
    private int scrollOffset = 0;
    /**
     * The height given at construction; the widget's own height grows while open, so rows are
     * measured from this.
     */
    private final int rowHeight;

    public DropDownWidget(int width, int height) {
        super(0, 0, width, height, Component.empty());
        this.rowHeight = height;
    }

    public void setOptionConverter(Function<T, String> optionConverter) {
        this.optionConverter = optionConverter;
        // The shown text, and so the order, may differ under the new converter.
        if (ordered) sortOptions();
    }

    public void setOptions(List<T> options, T selected) {
        // Copies the caller's list, so sorting here and later changes there don't affect each
        // other.
        this.options = new ArrayList<>(options);
        this.selected = selected;
        this.scrollOffset = 0;
        if (ordered) sortOptions();
    }

    /** Keeps the options sorted by their shown text. */
    public void setOrdered() {
        this.ordered = true;
        sortOptions();
    }

    private void sortOptions() {
        // Sorts in place by shown text, ignoring case.
        options.sort(Comparator.comparing(this::getOptionText, String.CASE_INSENSITIVE_ORDER));
    }

    public void setOnSelected(Consumer<T> onSelected) {
        this.onSelected = onSelected;
    }

    /** Called with true when the list opens and false when it closes. */
    public void setOnDropDownToggle(Consumer<Boolean> onDropDownToggle) {
        this.onDropDownToggle = onDropDownToggle;
    }

    public void setMaxVisibleOptions(int maxVisibleOptions) {
        this.maxVisibleOptions = Math.max(1, maxVisibleOptions);
    }

    public T getSelected() {
        return selected;
    }

    public List<T> getOptions() {
        return options;
    }

    public boolean isOpen() {
        return open;
    }

    public String getOptionText(T option) {
        return option == null ? "" : optionConverter.apply(option);
    }

    private int visibleOptionCount() {
        return Math.min(maxVisibleOptions, options.size());
    }

    public void setOpen(boolean open) {
        if (this.open == open) return;
        this.open = open;
        // E.g. row height 20 with 8 options and 5 visible: open height is 20 * 6 = 120, the box
        // row plus five option rows.
        this.height = open ? rowHeight * (1 + visibleOptionCount()) : rowHeight;
        if (open) {
            int index = options.indexOf(selected);
            // Starts the window at the selected option but no later than the last full window,
            // e.g. index 7 of 8 with 5 visible starts at 3; a selection absent from the list gives
            // -1, which clamps to 0.
            scrollOffset = Math.max(0, Math.min(index, options.size() - visibleOptionCount()));
        }
        // Reached only on a real change, because of the early return above.
        onDropDownToggle.accept(open);
    }

    public void select(T option) {
        this.selected = option;
        onSelected.accept(option);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        if (!open) {
            setOpen(true);
            return;
        }
        // Row 0 is the box itself, so 1 is subtracted; e.g. row height 20 and a click 50 below the
        // top gives 2 - 1 = option row 1.
        int row = (int) ((mouseY - getY()) / rowHeight) - 1;
        // Closing before the check means a click on the box row just closes the list without
        // changing the selection.
        setOpen(false);
        if (row >= 0 && row < visibleOptionCount() && scrollOffset + row < options.size()) {
            select(options.get(scrollOffset + row));
        }
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused) setOpen(false);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!open || !isMouseOver(mouseX, mouseY)) return false;
        // Positive scrollY moves the window one option back; the result is clamped between 0 and
        // the last full window.
        scrollOffset = Math.max(0, Math.min(options.size() - visibleOptionCount(), scrollOffset - (int) Math.signum(scrollY)));
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var font = Minecraft.getInstance().font;
        // Fills the current height, which includes the option rows while open.
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        // (rowHeight - 8) / 2 centres the 8-pixel text line in its row.
        graphics.drawString(font, getOptionText(selected), getX() + 4, getY() + (rowHeight - 8) / 2, getFGColor());
        if (!open) return;
        for (int row = 0; row < visibleOptionCount() && scrollOffset + row < options.size(); row++) {
            T option = options.get(scrollOffset + row);
            int rowY = getY() + rowHeight * (row + 1);
            graphics.drawString(font, getOptionText(option), getX() + 4, rowY + (rowHeight - 8) / 2, option.equals(selected) ? 0xFFFFFF55 : 0xFFFFFFFF);
        }
    }
}
