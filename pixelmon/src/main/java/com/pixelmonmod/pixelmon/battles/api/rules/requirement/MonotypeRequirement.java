/*
 * Checks that one type is common to every Pokémon of the team by intersecting their form types in
 * order. It fails at the first Pokémon whose types leave the intersection empty, and names that
 * Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

/**
 * Every Pokémon of the team shares at least one type.
 */
public record MonotypeRequirement() implements BattleRequirement {

    public static final MapCodec<MonotypeRequirement> CODEC = MapCodec.unit(new MonotypeRequirement());

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.MONOTYPE;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        // Null marks that no Pokémon has been seen yet, so an empty team passes. Example:
        // Water/Ground then Water/Flying leaves {Water}; a third, Fire-type Pokémon empties it and
        // is named.
        Set<Holder<Type>> shared = null;
        for (Pokemon pokemon : team) {
            // A fresh set is built for each Pokémon because retainAll changes the shared set in
            // place, and the first Pokémon's set becomes that shared set.
            Set<Holder<Type>> types = new HashSet<>(pokemon.getForm().getTypes());
            if (shared == null) {
                shared = types;
            } else {
                shared.retainAll(types);
            }
            if (shared.isEmpty()) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.monotype", pokemon.getTranslatedName()));
            }
        }
        return Optional.empty();
    }
}
