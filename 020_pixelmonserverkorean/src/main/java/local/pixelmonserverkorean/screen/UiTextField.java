/*
 * A text box for typing values, whose layout and drawing come from caller-supplied GoUi
 * measurements instead of its own bounds. begin loads a value and selects it only while the box is
 * unfocused. position turns a mouse x into a cursor index. draw paints the selection, the text and
 * a blinking cursor. Both compute the scale and left edge the same way, so they must get the same
 * x, w, size, korean and center values or clicks will not line up with the drawn text.
 */
package local.pixelmonserverkorean.screen;

import local.pixelmonserverkorean.mixin.EditBoxSelectionAccess;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public final class UiTextField extends EditBox {
    public UiTextField(Font font, String label, int limit, boolean numeric) {
        super(font, 0, 0, 100, 24, Component.literal(label));
        setMaxLength(limit);
        // The pattern also accepts the empty string, so a numeric box can be cleared but never
        // hold a non-digit.
        if (numeric) setFilter(value -> value.matches("[0-9]*"));
    }

    public void begin(String value) {
        // Returning early while focused lets callers call begin every frame without overwriting
        // what the user is typing.
        if (isFocused()) return;
        setValue(value);
        selectAll();
    }
    public void selectAll() {
        setFocused(true);
        moveCursorToEnd(false);
        // Putting the cursor at the end and the highlight anchor at 0 selects the whole text, so
        // the next keystroke replaces it.
        setHighlightPos(0);
    }
    // Selection anchor exposed by the EditBox mixin accessor.
    private int anchor() { return ((EditBoxSelectionAccess) (Object) this).ui$selection(); }
    public void position(GoUi ui, float x, float w, float size, boolean korean, boolean center, double mouseX, boolean shift) {
        String value = getValue();
        float scale = ui.fitSize(value, w, size, korean);
        float left = center ? x + (w - ui.width(value, scale, korean)) / 2f : x;
        int cursor = 0;
        // Place the cursor at the character boundary nearest to the mouse.
        for (int index = 1; index <= value.length(); index++) {
            // The boundary is the midpoint of character index-1. With prefix widths 0, 6 and 12
            // for "ab", the boundaries are 3 and 9, so a mouse at left+7 stops the loop at index 2
            // and leaves cursor 1.
            float boundary = (ui.width(value.substring(0, index - 1), scale, korean)
                    + ui.width(value.substring(0, index), scale, korean)) / 2f;
            if (mouseX < left + boundary) break;
            cursor = index;
        }
        // When shift is true the existing anchor is kept, so the click extends the selection.
        moveCursorTo(cursor, shift);
    }
    public void draw(GoUi ui, GuiGraphics g, float x, float y, float w, float h,
            float size, boolean korean, boolean center) {
        String value = getValue();
        float scale = ui.fitSize(value, w, size, korean);
        float left = center ? x + (w - ui.width(value, scale, korean)) / 2f : x;
        // This centers a line of height scale vertically inside h.
        float top = y + (h - scale) / 2f;
        int cursor = Math.min(getCursorPosition(), value.length());
        int anchor = anchor();
        if (isFocused() && cursor != anchor) {
            int start = Math.min(cursor, anchor);
            int end = Math.max(cursor, anchor);
            float selectionX = ui.width(value.substring(0, start), scale, korean);
            float selectionWidth = ui.width(value.substring(0, end), scale, korean) - selectionX;
            GoUi.rect(g, left + selectionX, top - 2, selectionWidth, scale + 4, 0x66f4c76a);
        }
        ui.text(g, value, left, top, scale, 0xfff5f7fb, korean);
        // The cursor shows for 600 ms of every 1000 ms.
        if (isFocused() && System.currentTimeMillis() % 1000 < 600) {
            GoUi.rect(g, left + ui.width(value.substring(0, cursor), scale, korean), top, 1, scale + 2, 0xfff5f7fb);
        }
    }
}
