/*
 * Gives NeoForge event-bus listeners the crafting player, the recipe holder and an item list, all
 * set once in the constructor and only read afterwards. The list is held as the very object passed
 * in, not a copy.
 */
package com.pixelmonmod.api.event;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.bus.api.Event;

/**
 * A player has crafted items with a recipe.
 */
public class PlayerCraftItemsEvent extends Event {
    private final ServerPlayer player;
    private final RecipeHolder<?> recipe;
    private final List<ItemStack> items;

    public PlayerCraftItemsEvent(ServerPlayer player, RecipeHolder<?> recipe, List<ItemStack> items) {
        this.player = player;
        this.recipe = recipe;
        this.items = items;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public RecipeHolder<?> getRecipe() {
        return this.recipe;
    }

    /**
     * The items the recipe used up.
     */
    public List<ItemStack> getItems() {
        return this.items;
    }
}
