// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType (a typed item data slot).
package net.minecraft.core.component;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        public DataComponentType<T> build() {
            return new DataComponentType<T>() {
            };
        }
    }
}
