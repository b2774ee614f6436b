// Stand-in for Minecraft's DataComponents: the component types the code reads from item stacks.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemLore;

/**
 * In this stub each type is built with no codec, so codec() and streamCodec() give null for every
 * one of them; in the game each of these is registered and saved with a codec.
 */
public final class DataComponents {
    public static final DataComponentType<net.minecraft.world.item.component.CustomData> BLOCK_ENTITY_DATA = DataComponentType.<net.minecraft.world.item.component.CustomData>builder().build();
    public static final DataComponentType<net.minecraft.world.item.component.CustomData> CUSTOM_DATA = DataComponentType.<net.minecraft.world.item.component.CustomData>builder().build();
    public static final DataComponentType<net.minecraft.world.item.Rarity> RARITY = DataComponentType.<net.minecraft.world.item.Rarity>builder().build();
    public static final DataComponentType<Component> CUSTOM_NAME = DataComponentType.<Component>builder().build();
    public static final DataComponentType<Component> ITEM_NAME = DataComponentType.<Component>builder().build();
    public static final DataComponentType<ItemLore> LORE = DataComponentType.<ItemLore>builder().build();
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = DataComponentType.<CustomModelData>builder().build();

    public static final DataComponentType<net.minecraft.world.item.component.ItemContainerContents> CONTAINER = DataComponentType.<net.minecraft.world.item.component.ItemContainerContents>builder().build();
    public static final DataComponentType<Integer> DAMAGE = DataComponentType.<Integer>builder().build();
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = DataComponentType.<Boolean>builder().build();

    public static final DataComponentType<net.minecraft.world.item.enchantment.ItemEnchantments> ENCHANTMENTS = DataComponentType.<net.minecraft.world.item.enchantment.ItemEnchantments>builder().build();

    private DataComponents() {}
}
