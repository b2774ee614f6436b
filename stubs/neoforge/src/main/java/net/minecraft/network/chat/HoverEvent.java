// Stand-in for Minecraft's net.minecraft.network.chat.HoverEvent (what a text shows on hover; the
// code uses the show-text action, whose value is a component).
package net.minecraft.network.chat;

import java.util.Objects;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public Action<?> getAction() {
        return this.action;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) {
        return this.action == action ? (T) this.value : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HoverEvent other && this.action == other.action && Objects.equals(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.action, this.value);
    }

    public static class Action<T> {
        /**
         * Only the show-text action is defined in this stub; Minecraft's HoverEvent also has
         * show-item and show-entity actions.
         */
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");

        private final String name;

        public Action(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }
}
