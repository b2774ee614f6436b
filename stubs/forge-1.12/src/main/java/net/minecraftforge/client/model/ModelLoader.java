// Stand-in for Forge 1.12's ModelLoader: records the inventory model set for each item and metadata
// (no model is loaded or drawn).
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> customModels = new LinkedHashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        Objects.requireNonNull(item, "item");
        customModels.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(metadata, model);
    }

    /** The model the item renderer would draw the stack with, or null when none was set. */
    public static ModelResourceLocation getModelLocation(ItemStack stack) {
        Map<Integer, ModelResourceLocation> byMeta = customModels.get(stack.func_77973_b());
        return byMeta == null ? null : byMeta.get(stack.func_77952_i());
    }
}
