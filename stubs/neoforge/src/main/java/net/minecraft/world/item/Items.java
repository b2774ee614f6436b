// Stand-in for Minecraft's Items: the vanilla items the code names, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new AirItem(net.minecraft.world.level.block.Blocks.AIR, new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item STONE = net.minecraft.world.level.block.Blocks.STONE.asItem();
    /**
     * A plain item that stacks to 64 here; the game's egg is a throwable item that stacks to 16.
     */
    public static final Item EGG = register("egg", new Item(new Item.Properties()));
    /**
     * Has no food properties here, so it cannot be eaten, unlike the game's apple.
     */
    public static final Item APPLE = register("apple", new Item(new Item.Properties()));
    public static final Item RED_DYE = register("red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));

    private Items() {}

    private static Item register(String id, Item item) {
        return net.minecraft.core.Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), item);
    }
    public static final Item CHEST = register("chest", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().stacksTo(16)));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().durability(64)));
}
