/*
 * Matches and sets a Pokémon's held item by item type. create reads the text after the first colon
 * as an item id, placing it in the pixelmon namespace when it has no colon of its own. It checks
 * that id against the game's item registry and passes the registered Item to createInstance.
 * isDataMatch tests the held stack's item, and applyData gives the Pokémon a new stack of one
 * item.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.List;
import java.util.Set;

/**
 * Spec: helditem:leftovers • helditem:minecraft:apple
 */
public class HeldItemRequirement extends AbstractPokemonRequirement<Item> {
    private static final Set<String> KEYS = Sets.newHashSet("helditem", "item");

    /**
     * This is null on the prototype from the no-argument constructor and is set only to an item
     * found in the registry.
     */
    private Item value;

    public HeldItemRequirement() {
        super(KEYS);
    }

    public HeldItemRequirement(Item value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // Only the first colon splits the spec, so "helditem:minecraft:apple" keeps
        // "minecraft:apple" whole, and "helditem:leftovers" becomes the pixelmon id "leftovers"
        // with its case unchanged.
        ResourceLocation id = text.contains(":") ? ResourceLocation.parse(text) : ResourceLocationHelper.pixelmon(text);
        // The id is checked before get so that an unknown id gives an error naming the text the
        // user wrote.
        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            return ParseAttempt.error("Invalid item: \"" + text + "\"");
        }
        return asList(this.createInstance(BuiltInRegistries.ITEM.get(id)));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Item>> createInstance(Item value) {
        return ParseAttempt.success(new HeldItemRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Only the item type is compared, so stack size and other stack data do not affect the
        // match.
        return pokemon.getHeldItem().is(this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // This replaces any current held item with a single new item of the stored type.
        pokemon.setHeldItem(new ItemStack(this.value));
    }

    @Override
    public Item getValue() {
        return this.value;
    }
}
