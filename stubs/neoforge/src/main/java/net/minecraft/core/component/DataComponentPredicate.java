// Stand-in for Minecraft's DataComponentPredicate: the component values a stack must have (EMPTY asks for none).
package net.minecraft.core.component;

import java.util.Map;
import java.util.Objects;
import net.minecraft.world.item.ItemStack;

/**
 * A stack passes when, for each expected type, its component equals the expected value; EMPTY
 * passes every stack, and build() copies the map so later expect calls don't change a built
 * predicate.
 */
public final class DataComponentPredicate {
    public static final DataComponentPredicate EMPTY = new DataComponentPredicate(Map.of());

    private final Map<DataComponentType<?>, Object> expected;

    private DataComponentPredicate(Map<DataComponentType<?>, Object> expected) {
        this.expected = expected;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean test(ItemStack stack) {
        for (Map.Entry<DataComponentType<?>, Object> entry : expected.entrySet()) {
            if (!Objects.equals(stack.get(entry.getKey()), entry.getValue())) return false;
        }
        return true;
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Object> expected = new java.util.LinkedHashMap<>();

        public <T> Builder expect(DataComponentType<? super T> type, T value) {
            expected.put(type, value);
            return this;
        }

        public DataComponentPredicate build() {
            return new DataComponentPredicate(Map.copyOf(expected));
        }
    }
}
