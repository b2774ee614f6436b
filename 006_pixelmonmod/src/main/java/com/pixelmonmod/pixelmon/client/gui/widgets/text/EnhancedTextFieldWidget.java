package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Adds placeholder text for an empty value, a hover tooltip, and reading the value with colour
 * codes removed.
 */
@OnlyIn(Dist.CLIENT)
public class EnhancedTextFieldWidget extends ColouredTextFieldWidget {
    /**
     * '&' or '§' followed by one format character, either case. For example "&aHi§l!" becomes
     * "Hi!".
     */
    protected static final Pattern COLOR_CODE_PATTERN =
            Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");

    protected ITextComponent placeholder;
    protected Button.ITooltip tooltip;


    public EnhancedTextFieldWidget(FontRenderer font,
                                     int x,
                                     int y,
                                     int width,
                                     int height,
                                     ITextComponent value) {
        super(font, x, y, width, height, value);
    }

    public EnhancedTextFieldWidget(FontRenderer font,
                                     int x,
                                     int y,
                                     int width,
                                     int height,
                                     @Nullable TextFieldWidget root,
                                     ITextComponent value) {
        super(font, x, y, width, height, root, value);
    }

    public ITextComponent getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(ITextComponent placeholder) {
        this.placeholder = placeholder;
    }

    public void setTooltip(Button.ITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Button.ITooltip getTooltip() {
        return tooltip;
    }

    public String getValue(boolean stripColorCodes) {
        String value = func_146179_b();
         if (stripColorCodes)
            return COLOR_CODE_PATTERN.matcher(value).replaceAll("");

        return value;
    }

    @Override
    public void func_230443_a_(MatrixStack matrix, int x, int y) {
        // The tooltip gets null in place of a button. With no tooltip set nothing is drawn.
        if (tooltip != null)
            tooltip.onTooltip(null, matrix, x, y);
    }

    @Override
    public void func_230431_b_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        // Parent drawn first so the placeholder lands on top of the field.
        super.func_230431_b_(matrix, mouseX, mouseY, partialTicks);

        // Same inset and centring as the field text, one pixel further left, in the grey also used
        // for suggestions.
        if (placeholder != null && func_146179_b().isEmpty()) {
            int xStart = field_146215_m ? field_230690_l_ + 4 : field_230690_l_;
            int yPos = field_146215_m ? field_230691_m_ + (field_230689_k_ - 8) / 2 : field_230691_m_;
            field_146211_a.func_243246_a(matrix, placeholder, xStart - 1, yPos, -8355712);
        }

        // Tooltip only while func_230992_c_ holds for the mouse position.
        if (func_230992_c_(mouseX, mouseY)) {
            this.func_230443_a_(matrix, mouseX, mouseY);
        }
    }
}
