package com.pixelmonmod.pixelmon.battles.api.rules;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.api.rules.modifier.BattleModifier;
import com.pixelmonmod.pixelmon.battles.api.rules.requirement.BattleRequirement;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * One battle rule (a clause, a level cap, a turn timer, ...), loaded from data: what it requires
 * of each team and what it changes in the battle.
 */
public record BattleRule(List<BattleRequirement> requirements, List<BattleModifier> modifiers) {

    public static final Codec<BattleRule> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BattleRequirement.CODEC.listOf().optionalFieldOf("requirements", List.of()).forGetter(BattleRule::requirements),
            BattleModifier.CODEC.listOf().optionalFieldOf("modifiers", List.of()).forGetter(BattleRule::modifiers)
    ).apply(instance, BattleRule::new));

    /**
     * Every reason the team breaks this rule; empty when it keeps it.
     */
    public List<Component> check(List<Pokemon> team) {
        List<Component> broken = new ArrayList<>();
        for (BattleRequirement requirement : this.requirements) {
            requirement.check(team).ifPresent(broken::add);
        }
        return broken;
    }

    public void apply(BattleController battle) {
        for (BattleModifier modifier : this.modifiers) {
            modifier.apply(battle);
        }
    }
}
