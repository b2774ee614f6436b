// Stand-in for Minecraft's EditBox: a one-line text field with cursor, selection, filter and
// length limit, edited by typed characters and the editing keys.
package net.minecraft.client.gui.components;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int highlightPos;
    private boolean bordered = true;
    private boolean editable = true;
    private boolean textShadow = true;
    private int textColor = 0xE0E0E0;
    private Component hint;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;
    private BiFunction<String, Integer, FormattedCharSequence> formatter = (text, offset) -> FormattedCharSequence.forward(text, net.minecraft.network.chat.Style.EMPTY);

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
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

    public void setFilter(Predicate<String> filter) { this.filter = filter; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setFormatter(BiFunction<String, Integer, FormattedCharSequence> formatter) { this.formatter = formatter; }

    public void setBordered(boolean bordered) { this.bordered = bordered; }

    public boolean isBordered() { return bordered; }

    public void setEditable(boolean editable) { this.editable = editable; }

    public void setTextColor(int color) { textColor = color; }

    public void setTextShadow(boolean shadow) { textShadow = shadow; }

    public void setHint(Component hint) { this.hint = hint; }

    public int getCursorPosition() { return cursorPos; }

    public void setCursorPosition(int pos) { cursorPos = Math.max(0, Math.min(value.length(), pos)); }

    public void setHighlightPos(int pos) { highlightPos = Math.max(0, Math.min(value.length(), pos)); }

    public void moveCursorTo(int pos, boolean extendSelection) {
        setCursorPosition(pos);
        if (!extendSelection) setHighlightPos(cursorPos);
    }

    public void moveCursor(int delta, boolean extendSelection) { moveCursorTo(cursorPos + delta, extendSelection); }

    public void moveCursorToStart(boolean extendSelection) { moveCursorTo(0, extendSelection); }

    public void moveCursorToEnd(boolean extendSelection) { moveCursorTo(value.length(), extendSelection); }

    public void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() + (end - start);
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

    private void onValueChange(String text) {
        if (responder != null) responder.accept(text);
    }

    public boolean canConsumeInput() { return visible && isFocused() && editable; }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput() || codePoint < ' ' || codePoint == 127) return false;
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        switch (keyCode) {
            case InputConstants.KEY_BACKSPACE -> deleteChars(-1);
            case 261 -> deleteChars(1);
            case InputConstants.KEY_LEFT -> moveCursor(-1, Screen.hasShiftDown());
            case InputConstants.KEY_RIGHT -> moveCursor(1, Screen.hasShiftDown());
            case 268 -> moveCursorToStart(Screen.hasShiftDown());
            case 269 -> moveCursorToEnd(Screen.hasShiftDown());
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
        setFocused(inside);
        if (inside && button == 0) {
            moveCursorTo(font.plainSubstrByWidth(value, (int) mouseX - getX()).length(), Screen.hasShiftDown());
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (value.isEmpty() && hint != null && !isFocused()) graphics.drawString(font, hint, getX(), getY(), 0xFF707070, textShadow);
        else graphics.drawString(font, formatter.apply(value, 0), getX(), getY(), textColor, textShadow);
    }
}
