/*
 * Fails the team at the first Pokémon that matches none of the allowed specs, naming that Pokémon.
 * The specs are read as a "specs" list through the raid spawn spec codec.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * Every Pokémon of the team matches at least one of the allowed specs.
 */
public record SpecBasedAllowListRequirement(List<PokemonSpecification> specs) implements BattleRequirement {

    public static final MapCodec<SpecBasedAllowListRequirement> CODEC = RaidSpawn.SPEC_CODEC.listOf().fieldOf("specs").xmap(SpecBasedAllowListRequirement::new, SpecBasedAllowListRequirement::specs);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.SPEC_BASED_ALLOW_LIST;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        for (Pokemon pokemon : team) {
            // noneMatch is true over an empty stream. So with an empty allow list, any non-empty
            // team is rejected at its first Pokémon, while an empty team passes.
            if (this.specs.stream().noneMatch(spec -> spec.matches(pokemon))) {
                return Optional.of(Component.translatable("pixelmon.battle.rules.requirement.spec_based_allow_list", pokemon.getTranslatedName()));
            }
        }
        return Optional.empty();
    }
}
