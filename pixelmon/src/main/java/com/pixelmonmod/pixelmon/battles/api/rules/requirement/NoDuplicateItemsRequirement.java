/*
 * Fails a team in which two Pokémon hold the same item. Items seen so far are kept in a set as the
 * team is walked in order, and the repeated item is named at its second holder.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * No two Pokémon of the team hold the same item (Item Clause).
 */
public record NoDuplicateItemsRequirement() implements BattleRequirement {

    public static final MapCodec<NoDuplicateItemsRequirement> CODEC = MapCodec.unit(new NoDuplicateItemsRequirement());

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.NO_DUPLICATE_ITEMS;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        Set<Item> held = new HashSet<>();
        for (Pokemon pokemon : team) {
            ItemStack stack = pokemon.getHeldItem();
            // Set.add returns false when the item is already present, which marks a second holder.
            // Items are compared as Item objects, so stacks with different data still count as the
            // same item. Empty hands are skipped, so any number of Pokémon may hold nothing.
            if (!stack.isEmpty() && !held.add(stack.getItem())) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.no_duplicate_items", stack.getHoverName()));
            }
        }
        return Optional.empty();
    }
}
