package com.pixelmonmod.pixelmon.api.pokemon.drops;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * An item a Pokémon may drop: between min and max of it, with the given chance (1 always, 0 never).
 */
public class ItemWithChance {

    private final ItemStack itemStack;
    private final int min;
    private final int max;
    private final double chance;

    public ItemWithChance(ItemStack itemStack, int amount) {
        this(itemStack, amount, amount);
    }

    public ItemWithChance(ItemStack itemStack, int amount, double chance) {
        this(itemStack, amount, amount, chance);
    }

    public ItemWithChance(ItemStack itemStack, int min, int max) {
        this(itemStack, min, max, 1.0D);
    }

    public ItemWithChance(ItemStack itemStack, int min, int max, double chance) {
        this.itemStack = itemStack;
        this.min = min;
        this.max = max;
        this.chance = chance;
    }

    /**
     * A copy of the item, in the count it was given with.
     */
    public ItemStack getItemStack() {
        return this.itemStack.copy();
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }

    public double getChance() {
        return this.chance;
    }

    /**
     * Rolls the drop: the empty stack when the chance fails, else a copy with a random count from min to max.
     */
    public ItemStack getItem() {
        if (!this.shouldGiveItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack clone = this.itemStack.copy();
        clone.setCount(this.min == this.max ? this.min : RandomHelper.getRandomNumberBetween(this.min, this.max));
        return clone;
    }

    private boolean shouldGiveItem() {
        if (this.chance <= 0.0D) {
            return false;
        }
        return this.chance >= 1.0D || RandomHelper.getRandomChance(this.chance);
    }

    public static List<ItemWithChance> parse(JsonArray array) {
        List<ItemWithChance> items = Lists.newArrayList();
        for (JsonElement element : array) {
            items.add(parse(element.getAsJsonObject()));
        }
        return items;
    }

    /**
     * Reads {"item": "namespace:id", "min": 1, "max": 2, "chance": 0.5}; min, max and chance default to 1. An
     * unknown item reads as the empty stack and is logged.
     */
    public static ItemWithChance parse(JsonObject object) {
        String itemText = object.get("item").getAsString();
        ResourceLocation id = ResourceLocationHelper.of(itemText);
        ItemStack itemStack;
        if (BuiltInRegistries.ITEM.containsKey(id)) {
            itemStack = new ItemStack(BuiltInRegistries.ITEM.get(id));
        } else {
            Pixelmon.LOGGER.error("Unknown item in drop data: " + itemText);
            itemStack = ItemStack.EMPTY;
        }
        int min = object.has("min") ? object.get("min").getAsInt() : 1;
        int max = object.has("max") ? object.get("max").getAsInt() : min;
        double chance = object.has("chance") ? object.get("chance").getAsDouble() : 1.0D;
        return new ItemWithChance(itemStack, min, max, chance);
    }
}
