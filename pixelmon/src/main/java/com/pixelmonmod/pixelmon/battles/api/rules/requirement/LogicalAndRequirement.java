/*
 * Combines nested requirements with AND over the same team, checking them in list order. The first
 * reason returned ends the check, so later requirements are not evaluated.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * The team meets every one of the requirements; the first one it breaks gives the reason.
 */
public record LogicalAndRequirement(List<BattleRequirement> requirements) implements BattleRequirement {

    /**
     * Each element goes through BattleRequirement.CODEC, so any requirement can be nested here,
     * including another AND or OR. An empty list never enters the loop and passes every team.
     */
    public static final MapCodec<LogicalAndRequirement> CODEC = BattleRequirement.CODEC.listOf().fieldOf("requirements").xmap(LogicalAndRequirement::new, LogicalAndRequirement::requirements);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.LOGICAL_AND;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        for (BattleRequirement requirement : this.requirements) {
            Optional<Component> broken = requirement.check(team);
            if (broken.isPresent()) {
                return broken;
            }
        }
        return Optional.empty();
    }
}
