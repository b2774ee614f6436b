/*
 * An `EditBox` whose editing stays with vanilla but whose measuring and painting go through
 * `GoUi`'s scaled text. `position` and `draw` compute the same font size and left edge from
 * identical arguments, so a click lands on the character the user sees. The selection's far end is
 * read through a mixin accessor.
 */
package local.pixelmonserverkorean.screen;

import local.pixelmonserverkorean.mixin.EditBoxSelectionAccess;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/** Edit box drawn through {@link GoUi}; vanilla handles the keyboard editing. */
public final class UiTextField extends EditBox {
    public UiTextField(Font font, String placeholder, int limit, boolean digitsOnly) {
        // Position and size here are placeholders; `draw` and `position` take the real bounds on
        // every call.
        super(font, 0, 0, 100, 24, Component.literal(placeholder));
        setMaxLength(limit);
        // The filter rejects any edit whose resulting text has a non-digit, and it still allows
        // the empty string.
        if (digitsOnly) setFilter(next -> next.matches("[0-9]*"));
    }

    /** Loads and selects a value, unless the field is already focused (so local text is kept). */
    public void begin(String value) {
        if (isFocused()) return;
        setValue(value);
        selectAll();
    }

    /**
     * Focuses the field, moves the caret to the end, and sets the highlight to 0, so "123" ends
     * with the caret at 3, the anchor at 0, and all of it selected.
     */
    public void selectAll() {
        setFocused(true);
        moveCursorToEnd(false);
        setHighlightPos(0);
    }

    private int anchor() {
        return ((EditBoxSelectionAccess) (Object) this).ui$selection();
    }

    /** Moves the real caret to the nearest rendered character boundary under a pointer x coordinate. */
    public void position(GoUi ui, float left, float width, float max, boolean shadowed, boolean centered,
                         double mouseX, boolean selecting) {
        String text = getValue();
        float size = ui.fitSize(text, width, max, shadowed);
        float text0 = centered ? left + (width - ui.width(text, size, shadowed)) / 2.0F : left;
        int best = 0;
        // `best` advances while the pointer is at or right of the midpoint of character i. With
        // 6-wide characters and the pointer at text0+8, i=1's midpoint of 3 gives 1, i=2's
        // midpoint of 9 stops the loop, and the caret goes to 1.
        for (int i = 1; i <= text.length() && !(mouseX < text0
                + (ui.width(text.substring(0, i - 1), size, shadowed) + ui.width(text.substring(0, i), size, shadowed))
                / 2.0F); i++) best = i;
        moveCursorTo(best, selecting);
    }

    public void draw(GoUi ui, GuiGraphics graphics, float left, float top, float width, float height,
                     float max, boolean shadowed, boolean centered) {
        String text = getValue();
        float size = ui.fitSize(text, width, max, shadowed);
        float text0 = centered ? left + (width - ui.width(text, size, shadowed)) / 2.0F : left;
        float y = top + (height - size) / 2.0F;
        // Clamped so the substrings below cannot run past the text.
        int cursor = Math.min(getCursorPosition(), text.length());
        int anchor = anchor();
        if (isFocused() && cursor != anchor) {
            float a = ui.width(text.substring(0, Math.min(cursor, anchor)), size, shadowed);
            float b = ui.width(text.substring(0, Math.max(cursor, anchor)), size, shadowed);
            GoUi.rect(graphics, text0 + a, y - 2, b - a, size + 4, 0x885975CD);
        }
        ui.text(graphics, text, text0, y, size, 0xFFF2F5FE, shadowed);
        // The caret blinks, showing for 600 ms of every second.
        if (isFocused() && System.currentTimeMillis() % 1000L < 600L) {
            GoUi.rect(graphics, text0 + ui.width(text.substring(0, cursor), size, shadowed), y, 1, size + 2, 0xFFF2F5FE);
        }
    }
}
