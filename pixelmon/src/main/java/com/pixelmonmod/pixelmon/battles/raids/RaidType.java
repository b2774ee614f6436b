/*
 * Describes a raid variant as a data-driven registry entry: how its den renders, its hitbox size,
 * which spawn sets, ally sets and admin items apply, and which strategies drive spawning, battle
 * start and the raid itself. Two codecs exist: a full one that reads every field, and a reduced
 * one that carries only the render options and hitbox.
 */
package com.pixelmonmod.pixelmon.battles.raids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAllySet;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawnSet;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategySet;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.RaidSpawnStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.start.BattleStartStrategy;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.joml.Vector2f;

public record RaidType(RenderOptions renderOptions,
                       Vector2f hitbox,
                       HolderSet<RaidSpawnSet> eligibleSpawns,
                       HolderSet<RaidAllySet> eligibleAllies,
                       HolderSet<Item> adminItems,
                       RaidSpawnStrategy spawnStrategy,
                       BattleStartStrategy battleStartStrategy,
                       List<RaidStrategy> raidStrategies,
                       Map<ResourceLocation, RaidIntentHandler<?>> intentHandlers) {
    /**
     * Every field is required here. The three HolderSet fields are resolved against their own
     * registries. Intent handlers are keyed by resource location, so intentHandler can find one by
     * an intent's id.
     */
    public static final Codec<RaidType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RenderOptions.CODEC.fieldOf("render_options").forGetter(RaidType::renderOptions),
            PixelmonCodecs.VECTOR2F.fieldOf("hitbox").forGetter(RaidType::hitbox),
            RegistryCodecs.homogeneousList(PixelmonRegistry.RAID_SPAWN_REGISTRY).fieldOf("eligible_spawns").forGetter(RaidType::eligibleSpawns),
            RegistryCodecs.homogeneousList(PixelmonRegistry.RAID_ALLY_REGISTRY).fieldOf("eligible_allies").forGetter(RaidType::eligibleAllies),
            RegistryCodecs.homogeneousList(Registries.ITEM).fieldOf("admin_items").forGetter(RaidType::adminItems),
            RaidSpawnStrategy.CODEC.fieldOf("spawn_strategy").forGetter(RaidType::spawnStrategy),
            BattleStartStrategy.CODEC.fieldOf("battle_start_strategy").forGetter(RaidType::battleStartStrategy),
            RaidStrategy.CODEC.listOf().fieldOf("raid_strategies").forGetter(RaidType::raidStrategies),
            Codec.unboundedMap(ResourceLocation.CODEC, RaidIntentHandler.CODEC).fieldOf("intent_handlers").forGetter(RaidType::intentHandlers)
    ).apply(instance, RaidType::new));
    /**
     * Decodes through the two-argument constructor, so a type read this way has empty holder sets,
     * an empty strategy list, an empty handler map, and null spawn and battle start strategies.
     */
    public static final Codec<RaidType> NETWORK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RenderOptions.CODEC.fieldOf("render_options").forGetter(RaidType::renderOptions),
            PixelmonCodecs.VECTOR2F.fieldOf("hitbox").forGetter(RaidType::hitbox)
    ).apply(instance, RaidType::new));

    /**
     * Registry key under the pixelmon namespace at raid/type; DYNAMAX and TERA are keys for two
     * named entries in that registry.
     */
    public static final ResourceKey<Registry<RaidType>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("raid/type"));
    public static final ResourceKey<RaidType> DYNAMAX = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("dynamax"));
    public static final ResourceKey<RaidType> TERA = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("tera"));

    /**
     * Code calling spawnStrategy or battleStartStrategy on an instance built here gets null, and
     * strategySet wraps an empty list.
     */
    public RaidType(RenderOptions renderOptions, Vector2f hitbox) {
        this(renderOptions, hitbox, HolderSet.empty(), HolderSet.empty(), HolderSet.empty(), null, null, List.of(), Map.of());
    }

    /**
     * Builds a new RaidStrategySet around the configured list on every call, exposing the whole
     * list as one RaidStrategy; nothing is cached between calls.
     */
    public RaidStrategy strategySet() {
        return new RaidStrategySet(this.raidStrategies);
    }

    /**
     * Looks up by the intent's id and returns null when this type has no handler for that id, as
     * Map.get does for a missing key.
     */
    public RaidIntentHandler<?> intentHandler(RaidIntent intent) {
        return this.intentHandlers.get(intent.id());
    }
}
