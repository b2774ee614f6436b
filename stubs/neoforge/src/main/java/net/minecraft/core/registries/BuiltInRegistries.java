// Stand-in for Minecraft's BuiltInRegistries: the game's static registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.withDefaultNamespace("item"), ResourceLocation.withDefaultNamespace("air"));
    public static final Registry<MenuType<?>> MENU = new Registry<>(ResourceLocation.withDefaultNamespace("menu"), null);

    private BuiltInRegistries() {}
}
