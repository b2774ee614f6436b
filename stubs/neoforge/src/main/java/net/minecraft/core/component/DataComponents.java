// Stand-in for Minecraft's DataComponents: the vanilla item stack components the code uses.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = DataComponentType.<CustomData>builder().build();
    public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = DataComponentType.<CustomData>builder().build();
    public static final DataComponentType<net.minecraft.world.item.component.ItemLore> LORE = DataComponentType.<net.minecraft.world.item.component.ItemLore>builder().build();

    private DataComponents() {
    }
}
