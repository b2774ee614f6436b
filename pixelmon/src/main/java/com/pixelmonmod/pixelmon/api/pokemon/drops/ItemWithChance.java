/*
 * Describes one possible item drop: a template stack, an amount range and a probability, built
 * either in code or from JSON by the static parse methods. getItem rolls the chance first, then
 * the amount, and returns a fresh copy of the template with that count, or an empty stack when the
 * chance roll fails. The stored stack is never handed out directly, because both getItem and
 * getItemStack copy it, so callers cannot change the template.
 */
package com.pixelmonmod.pixelmon.api.pokemon.drops;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;

public class ItemWithChance
{
    private final ItemStack itemStack;
    private final int min;
    private final int max;
    private final double chance;

    public ItemWithChance(ItemStack itemStack, int amount)
    {
        this(itemStack, amount, amount);
    }

    /**
     * An int literal as the third argument selects the min/max constructor below instead, so a
     * chance must be passed as a double such as 1.0.
     */
    public ItemWithChance(ItemStack itemStack, int amount, double chance)
    {
        this(itemStack, amount, amount, chance);
    }

    public ItemWithChance(ItemStack itemStack, int min, int max)
    {
        this(itemStack, min, max, 1.0D);
    }

    /**
     * No checks are made here: min is not required to be at most max, and chance is stored as
     * given.
     */
    public ItemWithChance(ItemStack itemStack, int min, int max, double chance)
    {
        this.itemStack = itemStack;
        this.min = min;
        this.max = max;
        this.chance = chance;
    }

    public ItemStack getItemStack()
    {
        return this.itemStack.copy();
    }

    public int getMin()
    {
        return this.min;
    }

    public int getMax()
    {
        return this.max;
    }

    public double getChance()
    {
        return this.chance;
    }

    public ItemStack getItem()
    {
        if(!this.shouldGiveItem())
        {
            return ItemStack.EMPTY;
        }

        int amount = this.getRandomAmount();
        ItemStack clone = itemStack.copy();
        clone.setCount(amount);
        return clone;
    }

    /**
     * The exact values 0 and 1 are answered without drawing a random number; any other value,
     * including one outside that range, goes to RandomHelper.
     */
    private boolean shouldGiveItem()
    {
        if(this.chance == 0.0D)
        {
            return false;
        }
        else if(this.chance == 1.0D)
        {
            return true;
        }

        return RandomHelper.getRandomChance(this.chance);
    }

    private int getRandomAmount()
    {
        // A fixed amount, e.g. min 3 and max 3, skips the random draw and yields 3.
        if(min == this.max)
        {
            return this.min;
        }

        return RandomHelper.getRandomNumberBetween(this.min, this.max);
    }

    public static List<ItemWithChance> parse(JsonArray array)
    {
        List<ItemWithChance> items = Lists.newArrayList();
        // Each element must be a JSON object; getAsJsonObject throws otherwise, and since nothing
        // catches it here, the whole parse ends.
        for(JsonElement jsonElement : array)
        {
            items.add(parse(jsonElement.getAsJsonObject()));
        }

        return items;
    }

    public static ItemWithChance parse(JsonObject object)
    {
        JsonElement item = object.get("item");
        // The object must contain an item entry, because it is dereferenced before any try block;
        // a non-primitive value such as an object leaves itemText empty and selects the NBT-object
        // branch.
        String itemText = item.isJsonPrimitive() ? item.getAsString() : "";

        ItemStack itemStack;
        if(itemText.isEmpty())
        {
            try
            {
                // The JSON object is turned back into text and read as NBT; failures, including an
                // item given as an empty string, land in the catch and give an empty stack.
                itemStack = ItemStack.parseOptional(RegistryAccess.EMPTY, TagParser.parseTag(item.getAsJsonObject().toString()));
            }
            catch(Exception e)
            {
                Pixelmon.LOGGER.error("Failed to read item NBT in boss drop: " + itemText);
                itemStack =  ItemStack.EMPTY;
            }
        }
        else if(itemText.contains("{"))
        {
            try
            {
                itemStack = ItemStack.parseOptional(RegistryAccess.EMPTY, TagParser.parseTag(itemText));
            }
            catch (Exception e)
            {
                Pixelmon.LOGGER.error("Failed to read item NBT in boss drop: " + itemText);
                itemStack =  ItemStack.EMPTY;
            }
        }
        else
        {
            try
            {
                // Text without a brace is taken as a registry id and becomes a one-item stack of
                // that item.
                itemStack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.of(itemText)));
            }
            catch (Exception e)
            {
                Pixelmon.LOGGER.error("Failed to read item in boss drop: " + itemText);
                itemStack =  ItemStack.EMPTY;
            }
        }

        // Missing keys default to one item at chance 1.0; e.g. {"min":2,"max":5} keeps chance 1.0
        // and passes 2 and 5 to the amount roll.
        int min = 1;
        int max = 1;
        double chance = 1.0D;

        if(object.has("min"))
        {
            min = object.get("min").getAsInt();
        }

        if(object.has("max"))
        {
            max = object.get("max").getAsInt();
        }

        if(object.has("chance"))
        {
            chance = object.get("chance").getAsDouble();
        }

        return new ItemWithChance(itemStack, min, max, chance);
    }
}
