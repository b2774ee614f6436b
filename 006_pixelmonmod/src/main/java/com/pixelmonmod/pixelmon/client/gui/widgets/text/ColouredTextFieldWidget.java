package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.Nullable;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Text field that draws its own frame, coloured with highlightColor whenever func_230999_j_() is
 * false and with -1 otherwise.
 */
@OnlyIn(Dist.CLIENT)
public class ColouredTextFieldWidget extends TextFieldWidget {
    /**
     * Packed colour int passed as is to func_238467_a_; setHighlightColor replaces it.
     */
    private int highlightColor = -6250336;

    public ColouredTextFieldWidget(FontRenderer fontRenderer,
                                   int x,
                                   int y,
                                   int width,
                                   int height,
                                   ITextComponent message) {
        super(fontRenderer, x, y, width, height, message);
    }

    public ColouredTextFieldWidget(FontRenderer fontRenderer,
                                   int x, int y,
                                   int width, int height,
                                   @Nullable TextFieldWidget copyFrom,
                                   ITextComponent message) {
        super(fontRenderer, x, y, width, height, copyFrom, message);
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (this.func_146176_q()) {
            if (this.func_146181_i()) {
                // -1 wins whenever func_230999_j_() is true, so setHighlightColor only affects the
                // other state.
                int i = this.func_230999_j_() ? -1 : this.highlightColor;
                // Outer fill is one pixel larger on every side. The -16777216 fill drawn over it
                // leaves a one-pixel frame in colour i.
                func_238467_a_(matrixStack,
                        this.field_230690_l_ - 1, this.field_230691_m_ - 1,
                        this.field_230690_l_ + this.field_230688_j_ + 1,
                        this.field_230691_m_ + this.field_230689_k_ + 1,
                        i);
                func_238467_a_(matrixStack,
                        this.field_230690_l_,
                        this.field_230691_m_,
                        this.field_230690_l_ + this.field_230688_j_,
                        this.field_230691_m_ + this.field_230689_k_, -16777216);
            }

            int textColor = this.field_146226_p ? this.field_146222_t : this.field_146221_u;
            // Both offsets are relative to field_146225_q, so they index into text, not
            // field_146216_j. Either may be negative or past text's end.
            int cursorInText = this.field_146224_r - this.field_146225_q;
            int selectedLength = this.field_146223_s - this.field_146225_q;
            String text = this.field_146211_a.func_238412_a_(this.field_146216_j.substring(this.field_146225_q), this.func_146200_o());
            boolean asSelectionStart = cursorInText >= 0 && cursorInText <= text.length();
            // field_146214_l / 6 % 2 is even for counts 0-5 and odd for 6-11, so the caret shows
            // for 6 counts and hides for 6.
            boolean asAlignedLeft = this.func_230999_j_() && this.field_146214_l / 6 % 2 == 0 && asSelectionStart;
            // A 4 px inset applies when field_146215_m is set. For height 20 the line sits at y +
            // (20 - 8) / 2 = y + 6.
            int screenXStart = this.field_146215_m ? this.field_230690_l_ + 4 : this.field_230690_l_;
            int yPos = this.field_146215_m ? this.field_230691_m_ + (this.field_230689_k_ - 8) / 2 : this.field_230691_m_;
            int xPosOffset = screenXStart;
            // Clamped so substring(0, selectedLength) below stays within text.
            if (selectedLength > text.length()) {
                selectedLength = text.length();
            }

            if (!text.isEmpty()) {
                // Only the part before the cursor is drawn here; the rest starts where this draw
                // ended.
                String finalText = asSelectionStart ? text.substring(0, cursorInText) : text;
                xPosOffset = this.field_146211_a.func_238407_a_(matrixStack, this.field_195613_A.apply(finalText, this.field_146225_q), screenXStart, yPos, textColor);
            }

            boolean renderCursor = this.field_146224_r < this.field_146216_j.length() || this.field_146216_j.length() >= this.func_146208_g();
            int xPosition = xPosOffset;
            if (!asSelectionStart) {
                // Cursor outside the visible slice: pin it to the right edge if it lies past the
                // slice, else to the left edge.
                xPosition = cursorInText > 0 ? screenXStart + this.field_230688_j_ : screenXStart;
            } else if (renderCursor) {
                xPosition = xPosOffset - 1;
                --xPosOffset;
            }

            if (!text.isEmpty() && asSelectionStart && cursorInText < text.length()) {
                this.field_146211_a.func_238407_a_(matrixStack, this.field_195613_A.apply(text.substring(cursorInText), this.field_146224_r), xPosOffset, yPos, textColor);
            }

            // Suggestion text goes in grey right after the text, only when renderCursor is false.
            if (!renderCursor && this.field_195614_x != null) {
                this.field_146211_a.func_238405_a_(matrixStack, this.field_195614_x, xPosition - 1, yPos, -8355712);
            }

            if (asAlignedLeft) {
                if (renderCursor) {
                    AbstractGui.func_238467_a_(matrixStack, xPosition, yPos - 1, xPosition + 1, yPos + 1 + 9, -3092272);
                } else {
                    this.field_146211_a.func_238405_a_(matrixStack, "_", xPosition, yPos, textColor);
                }
            }

            // Differing offsets mean a selection exists; its far end is measured from
            // screenXStart.
            if (selectedLength != cursorInText) {
                int selectionEnd = screenXStart + this.field_146211_a.func_78256_a(text.substring(0, selectedLength));
                this.func_146188_c(xPosition, yPos - 1, selectionEnd - 1, yPos + 1 + 9);
            }

        }
    }
}
