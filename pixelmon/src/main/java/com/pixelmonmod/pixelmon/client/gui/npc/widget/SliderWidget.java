/*
 * Stores the handle as a fraction of the range and converts it to and from real values. Every new
 * position passes through snapToNearest, which clamps it to the range and rounds it to the step.
 * Input from the mouse or the arrow keys goes through setFraction, which updates the label and
 * calls onSelected only when the snapped fraction actually changes. renderWidget uses the same
 * fraction to place an 8-pixel handle inside the track.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * A slider between a minimum and a maximum, snapped to a step size. Its message is the prefix, the
 * value (with the given number of decimals) and the suffix. Moving it with the mouse or the arrow
 * keys passes the new value to the onSelected action; setValue does not.
 */
public class SliderWidget extends AbstractWidget {

    private final Component prefix;
    private final Component suffix;
    private final double minValue;
    private final double maxValue;
    private final double stepSize;
    private final int precision;
    private final boolean drawString;
    /** Position of the handle, from 0 (minimum) to 1 (maximum). */
    private double value;
    private Consumer<Double> onSelected = newValue -> {};

    public SliderWidget(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
                        double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.empty());
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // The absolute value lets a negative step still snap. A zero step turns snapping off in
        // snapToNearest.
        this.stepSize = Math.abs(stepSize);
        this.precision = precision;
        this.drawString = drawString;
        // Example with min 0, max 10, step 2 and current 5: the fraction is 0.5, the actual value
        // is 5, Math.round(2.5) gives 3, so the value becomes 6 and the stored fraction 0.6.
        this.value = snapToNearest(fraction(currentValue));
        updateMessage();
    }

    public SliderWidget(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
                        double currentValue, boolean drawString) {
        this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 1.0, 0, drawString);
    }

    public void setOnSelected(Consumer<Double> onSelected) {
        this.onSelected = onSelected;
    }

    private double fraction(double actual) {
        // Equal ends give 0 here instead of dividing by a zero span.
        return maxValue == minValue ? 0 : (actual - minValue) / (maxValue - minValue);
    }

    public double getValue() {
        // This reverses fraction(), so a fraction of 0 maps to minValue even when minValue is
        // greater than maxValue.
        return value * (maxValue - minValue) + minValue;
    }

    public long getValueLong() {
        return Math.round(getValue());
    }

    public int getValueInt() {
        // The cast keeps only the low 32 bits, so a long outside the int range wraps.
        return (int) getValueLong();
    }

    public void setValue(double value) {
        this.value = snapToNearest(fraction(value));
        updateMessage();
    }

    public String getValueString() {
        // A precision of 0 or less shows a whole number, so 2.5 shows "3". Otherwise the value
        // rounds HALF_UP, so 2.345 at precision 2 shows "2.35".
        if (precision <= 0) return Long.toString(getValueLong());
        return BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    private double snapToNearest(double fraction) {
        fraction = Mth.clamp(fraction, 0.0, 1.0);
        if (stepSize <= 0 || maxValue == minValue) return fraction;
        double actual = minValue + fraction * (maxValue - minValue);
        // Multiples of stepSize are counted from zero, not from minValue, so with min 1 and step 2
        // a value of 4.2 snaps to 4.
        actual = stepSize * Math.round(actual / stepSize);
        // Rounding can land past an end. With max 10 and step 4, the value 10 rounds to 12 and is
        // clamped back to 10. Using min and max also covers reversed ends.
        actual = Mth.clamp(actual, Math.min(minValue, maxValue), Math.max(minValue, maxValue));
        return fraction(actual);
    }

    private void updateMessage() {
        if (drawString) {
            setMessage(Component.literal("").append(prefix).append(getValueString()).append(suffix));
        } else {
            setMessage(Component.empty());
        }
    }

    private void setFraction(double fraction) {
        double old = value;
        value = snapToNearest(fraction);
        // Comparing the snapped fractions means a mouse move within one step neither rebuilds the
        // label nor calls onSelected again.
        if (old != value) {
            updateMessage();
            onSelected.accept(getValue());
        }
    }

    private void setValueFromMouse(double mouseX) {
        // The 4-pixel inset is half the handle's width, so the handle's centre follows the cursor.
        // With x 0 and width 108, a mouse at 54 gives 0.5. Points outside the track are clamped
        // later.
        setFraction((mouseX - (getX() + 4)) / (width - 8));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Only left-button drags on an active, visible slider move it.
        if (!active || !visible || button != 0) return false;
        setValueFromMouse(mouseX);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!active || !isFocused()) return false;
        boolean left = keyCode == InputConstants.KEY_LEFT;
        if (!left && keyCode != InputConstants.KEY_RIGHT) return false;
        // One step is converted to a fraction of the span, so a range of 0 to 50 with step 5 gives
        // 0.1. With no step or an empty range, each key press moves the handle by 1%.
        double step = stepSize > 0 && maxValue != minValue ? stepSize / Math.abs(maxValue - minValue) : 0.01;
        setFraction(value + (left ? -step : step));
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        // Scaling by width minus 8 keeps the whole handle inside the track when the value is 1.
        int handleX = getX() + (int) (value * (width - 8));
        graphics.fill(handleX, getY(), handleX + 8, getY() + height, 0xFFC0C0C0);
        if (drawString) {
            graphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, getFGColor());
        }
    }
}
