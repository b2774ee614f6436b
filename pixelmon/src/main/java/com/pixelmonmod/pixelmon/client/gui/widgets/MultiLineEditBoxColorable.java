/*
 * Keeps the text as one string with a character cursor; typed characters and Enter are inserted at
 * the cursor, Backspace removes the character before it, and the arrow keys move it. Rendering
 * splits the text on newlines into fixed-height rows, shifts them up by the scroll amount and
 * clips them to the box. The pokemon list and colour mode are only stored here and passed to the
 * focused action.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * A multi-line text box whose text may carry colour codes (for a coloured export of pokemon).
 * When it gains focus it hands its pokemon and its colour mode to the focused action, which
 * usually refills the text; getColorlessValue gives the text without the colour codes.
 */
public class MultiLineEditBoxColorable extends AbstractWidget {

    /**
     * Row height in pixels, used both for drawing and for the scroll limit.
     */
    private static final int LINE_HEIGHT = 9;
    /**
     * Inset of the text from the box edges; counted twice in the scroll limit.
     */
    private static final int PADDING = 4;

    private final Font font;
    private final Component placeholder;
    private String value = "";
    /**
     * Offset into value, colour codes included, between 0 and its length.
     */
    private int cursor;
    /**
     * Pixels the text is shifted up, kept between 0 and the scroll limit by mouseScrolled.
     */
    public double scrollAmount = 0;
    private boolean makeColorful = true;
    private List<Pokemon> pokemonToEdit = new ArrayList<>();
    private BiConsumer<List<Pokemon>, Boolean> focusedConsumer;

    public MultiLineEditBoxColorable(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        this.placeholder = placeholder;
    }

    public void setFocusedConsumer(BiConsumer<List<Pokemon>, Boolean> focusedConsumer) {
        this.focusedConsumer = focusedConsumer;
    }

    public void setPokemonToEdit(List<Pokemon> pokemonToEdit) {
        this.pokemonToEdit = pokemonToEdit;
    }

    public List<Pokemon> getPokemonToEdit() {
        return pokemonToEdit;
    }

    public void setMakeColorful(boolean makeColorful) {
        this.makeColorful = makeColorful;
    }

    public boolean isMakeColorful() {
        return makeColorful;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        // Also moves the cursor to the end, so typing continues after the new text.
        this.cursor = this.value.length();
    }

    public String getValue() {
        return value;
    }

    public String getColorlessValue() {
        String stripped = ChatFormatting.stripFormatting(value);
        // Guards a null result so callers get an empty string.
        return stripped == null ? "" : stripped;
    }

    public int getLineCount() {
        // The -1 limit keeps trailing empty lines, so "a\n" counts as 2 lines.
        return value.split("\n", -1).length;
    }

    @Override
    public void setFocused(boolean focused) {
        // Taken before super changes the focus, so only a switch from unfocused to focused calls
        // the action.
        boolean gained = focused && !isFocused();
        super.setFocused(focused);
        if (gained && focusedConsumer != null) focusedConsumer.accept(pokemonToEdit, makeColorful);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Returns false when unfocused or inactive; control characters below space and code 127
        // are refused, leaving Enter to keyPressed.
        if (!isFocused() || !active || codePoint < ' ' || codePoint == 127) return false;
        insert(Character.toString(codePoint));
        return true;
    }

    private void insert(String text) {
        value = value.substring(0, cursor) + text + value.substring(cursor);
        cursor += text.length();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || !active) return false;
        switch (keyCode) {
            // Both Enter keys insert a newline at the cursor.
            case InputConstants.KEY_ENTER, InputConstants.KEY_NUMPADENTER -> insert("\n");
            case InputConstants.KEY_BACKSPACE -> {
                if (cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                }
            }
            case InputConstants.KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case InputConstants.KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            // Unhandled keys return false so the caller can pass them on.
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible || !isMouseOver(mouseX, mouseY)) return false;
        // Content height minus box height; e.g. 10 lines in a 60-high box give 10*9 + 8 - 60 = 38.
        int maxScroll = Math.max(0, getLineCount() * LINE_HEIGHT + PADDING * 2 - height);
        // Scrolling up (positive scrollY) lowers the amount by one row per step, clamped to
        // 0..maxScroll.
        scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount - scrollY * LINE_HEIGHT));
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        // The placeholder shows only for empty text without focus.
        if (value.isEmpty() && !isFocused()) {
            graphics.drawString(font, placeholder, getX() + PADDING, getY() + PADDING, 0xFF808080);
            return;
        }
        // Clips rows that are scrolled partly outside the box.
        graphics.enableScissor(getX(), getY(), getX() + width, getY() + height);
        int lineY = getY() + PADDING - (int) scrollAmount;
        for (String line : value.split("\n", -1)) {
            // Rows wholly outside the box are skipped, but lineY still advances for them.
            if (lineY + LINE_HEIGHT > getY() && lineY < getY() + height) graphics.drawString(font, line, getX() + PADDING, lineY, 0xFFE0E0E0);
            lineY += LINE_HEIGHT;
        }
        graphics.disableScissor();
    }
}
