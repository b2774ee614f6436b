/*
 * Combines nested requirements with OR over one team. The first requirement that passes ends the
 * check with success; otherwise the reason from the earliest failing requirement is returned.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/**
 * The team meets at least one of the requirements; when it meets none, the first one's reason is
 * given.
 */
public record LogicalOrRequirement(List<BattleRequirement> requirements) implements BattleRequirement {

    public static final MapCodec<LogicalOrRequirement> CODEC = BattleRequirement.CODEC.listOf().fieldOf("requirements").xmap(LogicalOrRequirement::new, LogicalOrRequirement::requirements);

    @Override
    public BattleRequirementType<?> type() {
        return BattleRequirementTypes.LOGICAL_OR;
    }

    @Override
    public Optional<Component> check(List<Pokemon> team) {
        // Only the first failure's reason is kept and later ones are dropped. Example: [A fails, B
        // fails, C passes] passes, while [A fails, B fails] returns A's reason. With an empty list
        // this empty value is returned, so the team passes.
        Optional<Component> first = Optional.empty();
        for (BattleRequirement requirement : this.requirements) {
            Optional<Component> broken = requirement.check(team);
            if (broken.isEmpty()) {
                return Optional.empty();
            }
            if (first.isEmpty()) {
                first = broken;
            }
        }
        return first;
    }
}
