/*
 * Rejects a team when one of its Pokémon holds an item from a configured list, read from an
 * "items" field. The check walks the team in order and stops at the first offender, naming it and
 * its item.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * No Pokémon of the team holds one of the banned items.
 */
public record ItemBanRequirement(List<Item> items) implements BattleRequirement {

    /**
     * Each entry is decoded through the item registry's name codec, so the list holds Item objects
     * and matches by item alone, whatever the count or data of the held stack.
     */
    public static final MapCodec<ItemBanRequirement> CODEC = BuiltInRegistries.ITEM.byNameCodec().listOf().fieldOf("items").xmap(ItemBanRequirement::new, ItemBanRequirement::items);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.ITEM_BAN;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        for (Pokemon pokemon : team) {
            ItemStack stack = pokemon.getHeldItem();
            // An empty held stack is skipped before the lookup, so a Pokémon holding nothing
            // always passes.
            if (!stack.isEmpty() && this.items.contains(stack.getItem())) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.item_ban", pokemon.getTranslatedName(), stack.getHoverName()));
            }
        }
        return Optional.empty();
    }
}
