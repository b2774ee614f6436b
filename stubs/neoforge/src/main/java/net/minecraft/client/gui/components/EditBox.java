// Stand-in for Minecraft's EditBox: a one-line text field with cursor, selection, filter and
// length limit, edited by typed characters and the editing keys. Its state fields are open to
// subclasses (the project's text fields draw and edit through them).
package net.minecraft.client.gui.components;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class EditBox extends AbstractWidget {
    protected static final WidgetSprites SPRITES = new WidgetSprites(
            ResourceLocation.withDefaultNamespace("widget/text_field"), ResourceLocation.withDefaultNamespace("widget/text_field_highlighted"));
    public static final int DEFAULT_TEXT_COLOR = 0xE0E0E0;
    protected final Font font;
    protected String value = "";
    protected int maxLength = 32;
    protected boolean bordered = true;
    protected boolean canLoseFocus = true;
    protected boolean isEditable = true;
    protected int displayPos;
    protected int cursorPos;
    protected int highlightPos;
    protected int textColor = DEFAULT_TEXT_COLOR;
    protected int textColorUneditable = 0x707070;
    protected boolean textShadow = true;
    protected String suggestion;
    protected Component hint;
    protected long focusedTime = Util.getMillis();
    protected Predicate<String> filter = text -> true;
    protected Consumer<String> responder;
    protected BiFunction<String, Integer, FormattedCharSequence> formatter = (text, offset) -> FormattedCharSequence.forward(text, net.minecraft.network.chat.Style.EMPTY);

    public EditBox(Font font, int width, int height, Component message) {
        this(font, 0, 0, width, height, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, EditBox previous, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        if (previous != null) setValue(previous.getValue());
    }

    public void setValue(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        moveCursorToEnd(false);
        setHighlightPos(cursorPos);
        onValueChange(value);
    }

    public String getValue() { return value; }

    public String getHighlighted() {
        return value.substring(Math.min(cursorPos, highlightPos), Math.max(cursorPos, highlightPos));
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            onValueChange(value);
        }
    }

    protected int getMaxLength() { return maxLength; }

    public void setFilter(Predicate<String> filter) { this.filter = filter; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setFormatter(BiFunction<String, Integer, FormattedCharSequence> formatter) { this.formatter = formatter; }

    public void setBordered(boolean bordered) { this.bordered = bordered; }

    public boolean isBordered() { return bordered; }

    public void setEditable(boolean editable) { this.isEditable = editable; }

    protected boolean isEditable() { return isEditable; }

    public void setTextColor(int color) { textColor = color; }

    public void setTextColorUneditable(int color) { textColorUneditable = color; }

    public void setTextShadow(boolean shadow) { textShadow = shadow; }

    public void setHint(Component hint) { this.hint = hint; }

    public void setSuggestion(String suggestion) { this.suggestion = suggestion; }

    public void setCanLoseFocus(boolean canLoseFocus) { this.canLoseFocus = canLoseFocus; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public int getInnerWidth() { return bordered ? width - 8 : width; }

    public int getCursorPosition() { return cursorPos; }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        scrollTo(cursorPos);
    }

    public void setHighlightPos(int pos) {
        highlightPos = Math.max(0, Math.min(value.length(), pos));
        scrollTo(highlightPos);
    }

    /** Moves the first shown character so that the given position is inside the shown text. */
    private void scrollTo(int pos) {
        if (font == null) return;
        displayPos = Math.min(displayPos, value.length());
        int inner = getInnerWidth();
        String shown = font.plainSubstrByWidth(value.substring(displayPos), inner);
        int end = shown.length() + displayPos;
        if (pos == displayPos) displayPos -= font.plainSubstrByWidth(value, inner, true).length();
        if (pos > end) displayPos += pos - end;
        else if (pos <= displayPos) displayPos -= displayPos - pos;
        displayPos = Math.max(0, Math.min(displayPos, value.length()));
    }

    public void moveCursorTo(int pos, boolean extendSelection) {
        setCursorPosition(pos);
        if (!extendSelection) setHighlightPos(cursorPos);
    }

    /**
     * Positions move by single UTF-16 units, so a character made of a surrogate pair takes two
     * steps, unlike Minecraft, which moves the cursor and deletes by whole code points.
     */
    public void moveCursor(int delta, boolean extendSelection) { moveCursorTo(cursorPos + delta, extendSelection); }

    public void moveCursorToStart(boolean extendSelection) { moveCursorTo(0, extendSelection); }

    public void moveCursorToEnd(boolean extendSelection) { moveCursorTo(value.length(), extendSelection); }

    public void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() + (end - start);
        // Inserted text is not stripped of § and control characters, and a cut at the length limit
        // may split a surrogate pair; Minecraft's EditBox filters the text and cuts before a high
        // surrogate.
        String inserted = text.length() > room ? text.substring(0, Math.max(0, room)) : text;
        String next = value.substring(0, start) + inserted + value.substring(end);
        if (!filter.test(next)) return;
        value = next;
        setCursorPosition(start + inserted.length());
        setHighlightPos(cursorPos);
        onValueChange(value);
    }

    public void deleteChars(int count) {
        if (value.isEmpty()) return;
        if (highlightPos != cursorPos) {
            insertText("");
            return;
        }
        int from = Math.max(0, Math.min(cursorPos, cursorPos + count));
        int to = Math.min(value.length(), Math.max(cursorPos, cursorPos + count));
        String next = value.substring(0, from) + value.substring(to);
        if (!filter.test(next)) return;
        value = next;
        moveCursorTo(from, false);
        onValueChange(value);
    }

    /** Deletes from the cursor to the start of the word the given number of words away. */
    public void deleteWords(int count) {
        if (value.isEmpty()) return;
        if (highlightPos != cursorPos) insertText("");
        else deleteChars(getWordPosition(count) - cursorPos);
    }

    /** The position of the word boundary the given number of words from the cursor (negative: backwards). */
    public int getWordPosition(int count) {
        return getWordPosition(count, cursorPos);
    }

    private int getWordPosition(int count, int pos) {
        int result = pos;
        boolean backwards = count < 0;
        for (int i = 0; i < Math.abs(count); i++) {
            if (!backwards) {
                int space = value.indexOf(' ', result);
                if (space == -1) result = value.length();
                else while (space < value.length() && value.charAt(space) == ' ') result = ++space;
            } else {
                while (result > 0 && value.charAt(result - 1) == ' ') result--;
                while (result > 0 && value.charAt(result - 1) != ' ') result--;
            }
        }
        return result;
    }

    private void onValueChange(String text) {
        if (responder != null) responder.accept(text);
    }

    public boolean canConsumeInput() { return visible && isFocused() && isEditable; }

    @Override
    public void setFocused(boolean focused) {
        if (!canLoseFocus && !focused) return;
        super.setFocused(focused);
        if (focused) focusedTime = Util.getMillis();
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // The section sign § gets through here, unlike Minecraft, which refuses it as a typed
        // character.
        if (!canConsumeInput() || codePoint < ' ' || codePoint == 127) return false;
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        switch (keyCode) {
            case InputConstants.KEY_BACKSPACE -> {
                if (Screen.hasControlDown()) deleteWords(-1);
                else deleteChars(-1);
            }
            case 261 -> {
                if (Screen.hasControlDown()) deleteWords(1);
                else deleteChars(1);
            }
            case InputConstants.KEY_LEFT -> {
                if (Screen.hasControlDown()) moveCursorTo(getWordPosition(-1), Screen.hasShiftDown());
                else moveCursor(-1, Screen.hasShiftDown());
            }
            case InputConstants.KEY_RIGHT -> {
                if (Screen.hasControlDown()) moveCursorTo(getWordPosition(1), Screen.hasShiftDown());
                else moveCursor(1, Screen.hasShiftDown());
            }
            case 268 -> moveCursorToStart(Screen.hasShiftDown());
            case 269 -> moveCursorToEnd(Screen.hasShiftDown());
            // Ctrl+C, Ctrl+V and Ctrl+X fall through to false here, unlike Minecraft, which
            // copies, pastes and cuts through the clipboard.
            default -> {
                if (keyCode == 65 && Screen.hasControlDown()) {
                    moveCursorToEnd(false);
                    setHighlightPos(0);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean inside = visible && mouseX >= getX() && mouseX < getX() + width && mouseY >= getY() && mouseY < getY() + height;
        if (canLoseFocus) setFocused(inside);
        if (inside && button == 0) {
            int offset = (int) mouseX - getX() - (bordered ? 4 : 0);
            String shown = font.plainSubstrByWidth(value.substring(displayPos), getInnerWidth());
            moveCursorTo(font.plainSubstrByWidth(shown, offset).length() + displayPos, Screen.hasShiftDown());
            return true;
        }
        return false;
    }

    /** Marks the selected text between two x positions (drawn as an inverted box; the stand-in draws nothing). */
    protected void renderHighlight(GuiGraphics graphics, int minX, int minY, int maxX, int maxY) {
        graphics.fill(Math.min(minX, maxX), Math.min(minY, maxY), Math.max(minX, maxX), Math.max(minY, maxY), 0xFF0000FF);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!isVisible()) return;
        if (bordered) graphics.blitSprite(SPRITES.get(isActive(), isFocused()), getX(), getY(), getWidth(), getHeight());
        int color = isEditable ? textColor : textColorUneditable;
        int textX = bordered ? getX() + 4 : getX();
        int textY = bordered ? getY() + (height - 8) / 2 : getY();
        String shown = font.plainSubstrByWidth(value.substring(Math.min(displayPos, value.length())), getInnerWidth());
        // Neither the cursor, the selection box nor the suggestion is drawn here; Minecraft's
        // EditBox draws the cursor while focused and shows the suggestion after the text.
        if (shown.isEmpty() && hint != null && !isFocused()) graphics.drawString(font, hint, textX, textY, color, textShadow);
        else graphics.drawString(font, formatter.apply(shown, displayPos), textX, textY, color, textShadow);
    }
}
