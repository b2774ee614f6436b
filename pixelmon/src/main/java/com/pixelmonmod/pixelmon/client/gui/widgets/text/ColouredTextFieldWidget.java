/*
 * An EditBox whose border colour for the unfocused state can be set, with renderWidget redrawing
 * the whole field. The render pass draws the border, then the visible slice of text split at the
 * cursor, then the suggestion, the blinking cursor and the selection highlight. It reads the
 * parent's scroll, cursor and highlight positions directly, so it depends on EditBox keeping those
 * fields consistent.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ColouredTextFieldWidget extends EditBox {
    /**
     * The border colour while the field is not focused; focused fields use -1 instead.
     */
    private int highlightColor = -6250336;

    public ColouredTextFieldWidget(Font fontRenderer,
                                   int x,
                                   int y,
                                   int width,
                                   int height,
                                   Component message) {
        super(fontRenderer, x, y, width, height, message);
    }

    public ColouredTextFieldWidget(Font fontRenderer,
                                   int x, int y,
                                   int width, int height,
                                   @Nullable EditBox copyFrom,
                                   Component message) {
        super(fontRenderer, x, y, width, height, copyFrom, message);
    }

    /**
     * This takes effect on the next frame and matters only for bordered, unfocused fields.
     */
    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    @Override
    public void renderWidget(GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (this.isVisible()) {
            if (this.isBordered()) {
                // An outer fill one pixel larger on every side, then an inner fill over the
                // interior, leaves a one-pixel ring. At x 10 with width 100, the outer fill covers
                // 9 to 111 and the inner fill covers 10 to 110.
                int i = this.isFocused() ? -1 : this.highlightColor;
                matrixStack.fill(
                        this.getX() - 1, this.getY() - 1,
                        this.getX() + this.width + 1,
                        this.getY() + this.height + 1,
                        i);
                matrixStack.fill(
                        this.getX(),
                        this.getY(),
                        this.getX() + this.width,
                        this.getY() + this.height, -16777216);
            }

            int textColor = this.isEditable ? this.textColor : this.textColorUneditable;
            // Both positions are taken relative to the first visible character: with displayPos 5
            // and cursorPos 8, cursorInText is 3.
            int cursorInText = this.cursorPos - this.displayPos;
            int selectedLength = this.highlightPos - this.displayPos;
            String text = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), this.getInnerWidth());
            boolean asSelectionStart = cursorInText >= 0 && cursorInText <= text.length();
            // The cursor blinks in 300 ms phases: it is shown for 0 to 299 ms after focus, hidden
            // for 300 to 599 ms, and so on.
            boolean asAlignedLeft = this.isFocused() && (Util.getMillis() - this.focusedTime) / 300L % 2L == 0L && asSelectionStart;
            int screenXStart = this.bordered ? this.getX() + 4 : this.getX();
            // Bordered text is inset 4 pixels and centred for an 8-pixel line: a height of 20
            // gives y plus 6.
            int yPos = this.bordered ? this.getY() + (this.height - 8) / 2 : this.getY();
            int xPosOffset = screenXStart;
            if (selectedLength > text.length()) {
                selectedLength = text.length();
            }

            if (!text.isEmpty()) {
                String finalText = asSelectionStart ? text.substring(0, cursorInText) : text;
                // drawString returns the x just after the drawn text, which becomes the cursor
                // position.
                xPosOffset = matrixStack.drawString(this.font, this.formatter.apply(finalText, this.displayPos), screenXStart, yPos, textColor);
            }

            // A vertical bar is used unless the cursor sits at the end of a field that is not
            // full. In that case an underscore is drawn and the suggestion may appear.
            boolean renderCursor = this.cursorPos < this.value.length() || this.value.length() >= this.getMaxLength();
            int xPosition = xPosOffset;
            if (!asSelectionStart) {
                // If the cursor lies outside the visible slice, it is pinned to the right edge
                // when it is past the slice and to the left start when it is before it.
                xPosition = cursorInText > 0 ? screenXStart + this.width : screenXStart;
            } else if (renderCursor) {
                // Stepping back one pixel puts the bar in the gap and makes the rest of the text
                // start there.
                xPosition = xPosOffset - 1;
                --xPosOffset;
            }

            if (!text.isEmpty() && asSelectionStart && cursorInText < text.length()) {
                // The formatter receives cursorPos as the start offset, so per-character styling
                // stays aligned with the full value.
                matrixStack.drawString(this.font, this.formatter.apply(text.substring(cursorInText), this.cursorPos), xPosOffset, yPos, textColor);
            }

            if (!renderCursor && this.suggestion != null) {
                matrixStack.drawString(this.font, this.suggestion, xPosition - 1, yPos, -8355712);
            }

            if (asAlignedLeft) {
                if (renderCursor) {
                    // The bar is one pixel wide and runs from yPos - 1 to yPos + 10.
                    matrixStack.fill(xPosition, yPos - 1, xPosition + 1, yPos + 1 + 9, -3092272);
                } else {
                    matrixStack.drawString(this.font, "_", xPosition, yPos, textColor);
                }
            }

            // A highlight is drawn only when the selection end differs from the cursor. It spans
            // from the cursor x to the clamped selection end.
            if (selectedLength != cursorInText) {
                int selectionEnd = screenXStart + this.font.width(text.substring(0, selectedLength));
                this.renderHighlight(matrixStack, xPosition, yPos - 1, selectionEnd - 1, yPos + 1 + 9);
            }

        }
    }
}
