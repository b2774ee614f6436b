package com.pixelmonmod.pixelmon.battles.api.rules;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceKey;

/**
 * A named set of battle rules (a format), loaded from data; players agree on one before a battle.
 */
public record BattleRuleSet(List<Holder<BattleRule>> rules) {

    /**
     * "Anything goes": the set of rules battles use when none is chosen.
     */
    public static final ResourceKey<BattleRuleSet> AG = ResourceKey.create(PixelmonRegistry.BATTLE_RULE_SET_REGISTRY, ResourceLocationHelper.pixelmon("ag"));

    /**
     * In data files, each rule is named by its id in the battle rule registry (or written inline).
     */
    public static final Codec<BattleRuleSet> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RegistryFileCodec.create(PixelmonRegistry.BATTLE_RULE_REGISTRY, BattleRule.DIRECT_CODEC).listOf().fieldOf("rules").forGetter(BattleRuleSet::rules)
    ).apply(instance, BattleRuleSet::new));

    /**
     * Clients do not hold the battle rule registry, so the rules are sent written out in full.
     */
    public static final Codec<BattleRuleSet> NETWORK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BattleRule.DIRECT_CODEC.<Holder<BattleRule>>xmap(Holder::direct, Holder::value).listOf().fieldOf("rules").forGetter(BattleRuleSet::rules)
    ).apply(instance, BattleRuleSet::new));

    /**
     * Every reason the team breaks these rules; empty when it keeps them all.
     */
    public List<Component> check(List<Pokemon> team) {
        List<Component> broken = new ArrayList<>();
        for (Holder<BattleRule> rule : this.rules) {
            broken.addAll(rule.value().check(team));
        }
        return broken;
    }

    /**
     * Makes every rule's changes to the battle.
     */
    public void apply(BattleController battle) {
        for (Holder<BattleRule> rule : this.rules) {
            rule.value().apply(battle);
        }
    }
}
