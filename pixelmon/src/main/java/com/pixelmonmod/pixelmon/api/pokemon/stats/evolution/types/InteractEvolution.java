/*
 * An evolution keyed on the used item's registry id string; canEvolve requires a non-empty stack,
 * a matching id and the evolution's shared conditions.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/**
 * An evolution when its owner uses the item (its id, such as "pixelmon:fire_stone") on the Pokémon.
 */
public class InteractEvolution extends Evolution {

    public static final String TYPE = "interact";

    protected String item;

    public InteractEvolution(String to, String item, List<EvoCondition> conditions) {
        super(TYPE, to, conditions);
        this.item = item;
    }

    public boolean canEvolve(Pokemon pokemon, ItemStack stack) {
        // The id comparison is exact and includes the namespace, so a stored "fire_stone" without
        // its namespace never matches; stack count plays no part.
        return !stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().equals(this.item)
                && this.passesConditions(pokemon);
    }
}
