// Stand-in for Minecraft's net.minecraft.client.gui.components.CycleButton: a button that steps
// through a list of values on each click (back with a right click), shows the current one and
// reports each change.
package net.minecraft.client.gui.components;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private final boolean displayOnlyValue;
    private int index;
    private T value;

    CycleButton(int x, int y, int width, int height, Component message, Component name, int index, T value,
                List<T> values, Function<T, Component> valueStringifier, OnValueChange<T> onValueChange, boolean displayOnlyValue) {
        super(x, y, width, height, message);
        this.name = name;
        this.index = index;
        this.value = value;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.displayOnlyValue = displayOnlyValue;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public static Builder<Boolean> booleanBuilder(Component trueComponent, Component falseComponent) {
        return new Builder<Boolean>(b -> b ? trueComponent : falseComponent).withValues(List.of(Boolean.TRUE, Boolean.FALSE));
    }

    public static Builder<Boolean> onOffBuilder() {
        return booleanBuilder(CommonComponents.OPTION_ON, CommonComponents.OPTION_OFF);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return onOffBuilder().withInitialValue(initialValue);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.cycleValue(1);
    }

    /**
     * Turning the mouse wheel does not step the value here, unlike Minecraft's cycle button, which
     * moves back or forward on scroll.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 1 && this.active && this.visible && this.isMouseOver(mouseX, mouseY)) {
            this.cycleValue(-1);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private void cycleValue(int delta) {
        this.index = Math.floorMod(this.index + delta, this.values.size());
        T next = this.values.get(this.index);
        this.updateValue(next);
        this.onValueChange.onValueChange(this, next);
    }

    public void setValue(T value) {
        int i = this.values.indexOf(value);
        if (i != -1) {
            this.index = i;
        }
        this.updateValue(value);
    }

    public T getValue() {
        return this.value;
    }

    private void updateValue(T value) {
        this.value = value;
        this.setMessage(this.createLabelForValue(value));
    }

    private Component createLabelForValue(T value) {
        Component valueName = this.valueStringifier.apply(value);
        return this.displayOnlyValue ? valueName : CommonComponents.optionNameValue(this.name, valueName);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the label is recorded, at the widget's top-left corner; Minecraft draws the button
        // sprite and centres the label on it.
        graphics.record(getMessage().getString(), getX(), getY(), 0xFFFFFFFF);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = ImmutableList.of();
        private T initialValue;
        private int initialIndex;
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        public Builder<T> withValues(Collection<T> values) {
            this.values = ImmutableList.copyOf(values);
            return this;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return this.withValues(Arrays.asList(values));
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            int i = this.values.indexOf(initialValue);
            if (i != -1) {
                this.initialIndex = i;
            }
            return this;
        }

        public Builder<T> displayOnlyValue() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name) {
            return this.create(x, y, width, height, name, (button, value) -> {});
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (this.values.isEmpty()) {
                throw new IllegalStateException("No values for cycle button");
            }
            T value = this.initialValue != null ? this.initialValue : this.values.get(this.initialIndex);
            Component valueName = this.valueStringifier.apply(value);
            Component message = this.displayOnlyValue ? valueName : CommonComponents.optionNameValue(name, valueName);
            return new CycleButton<>(x, y, width, height, message, name, this.initialIndex, value, this.values,
                    this.valueStringifier, onValueChange, this.displayOnlyValue);
        }
    }
}
