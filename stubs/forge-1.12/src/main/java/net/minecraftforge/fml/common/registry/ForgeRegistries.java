// Stand-in for Forge 1.12's ForgeRegistries: the game's registries.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Only four of Forge's registries exist in this stub; Forge also has others, such as biomes,
 * potions and sound events.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class, null);
    // An ItemBlock enters the block-to-item map when it is registered.
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class, item -> {
        if (item instanceof ItemBlock)
            Item.field_179220_a.put(((ItemBlock) item).func_179223_d(), item);
    });
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(Enchantment.class, null);
    public static final IForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<>(IRecipe.class, null);
}
