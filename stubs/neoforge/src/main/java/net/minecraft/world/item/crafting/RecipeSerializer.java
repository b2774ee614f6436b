// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer (reads a recipe kind from data).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T> {
    MapCodec<T> codec();
}
