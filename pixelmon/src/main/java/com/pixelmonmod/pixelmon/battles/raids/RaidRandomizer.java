/*
 * Static helpers that decide what raid a den gets and which allies join it. getRandomRaid rolls
 * the respawn chance unless forced, builds a weighted pool from the den's raid type and biome
 * through getSpawnsForBiome, draws a spawn, rerolls Pokemon the raid config forbids, gives tera
 * raids a tera type and picks a star level. An event on the Pixelmon event bus at each stage can
 * cancel the result, giving an empty Optional. getRandomAlly follows the same pattern for allies
 * and filters ally sets by biome and by the raid's star level.
 */
package com.pixelmonmod.pixelmon.battles.raids;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.requirement.impl.TeraTypeRequirement;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.raids.RandomizeRaidAllyEvent;
import com.pixelmonmod.pixelmon.api.events.raids.RandomizeRaidEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAllySet;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawnSet;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Used by {@link com.pixelmonmod.pixelmon.entities.DenEntity}s to obtain a randomized {@link RaidData}.
 */
public class RaidRandomizer {

    private RaidRandomizer() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    /**
     * @return If {@code force} is false and the randomly generated chance <b>fails</b>, no possible spawns were found to use, or an event is canceled, returns {@link Optional#empty()}. Otherwise
     * returns a randomized {@link RaidData}.
     */
    public static Optional<RaidData> getRandomRaid(DenEntity den, boolean force) {
        // With force set this step is skipped; otherwise listeners may change the configured den
        // respawn chance on the event, and both a canceled event and a failed roll give no raid.
        if (!force) {
            RandomizeRaidEvent.RollChance rollEvent = new RandomizeRaidEvent.RollChance(den, PixelmonConfigProxy.getRaids().getDenRespawnChance());
            if (Pixelmon.EVENT_BUS.post(rollEvent).isCanceled() || !RandomHelper.getRandomChance(rollEvent.getChance())) return Optional.empty();
        }

        // The biome is read at the den's own block position, so one raid type can draw different
        // pools in different biomes.
        Holder<Biome> biome = den.getCommandSenderWorld().getBiome(den.blockPosition());
        WeightedSet<RaidSpawn> spawns = getSpawnsForBiome(den.getRaidType(), biome);
        RandomizeRaidEvent.SelectSpawnsEvent spawnsEvent = new RandomizeRaidEvent.SelectSpawnsEvent(den, spawns);
        if (Pixelmon.EVENT_BUS.post(spawnsEvent).isCanceled()) return Optional.empty();
        if (spawns.isEffectivelyEmpty()) return Optional.empty();

        // One spawn is drawn by weight, and a null draw is treated like an empty pool.
        RaidSpawn spawn = spawns.get();
        if (spawn == null) return Optional.empty();

        Pokemon pokemon = spawn.spec().create();

        // Each reroll picks a new spawn, not just a new Pokemon, so the star range and loot table
        // used below always belong to the spawn that made the final Pokemon. After 100 rerolls the
        // den gets no raid this time, as when there are no spawns.
        int rerolls = 0;
        while ((!PixelmonConfigProxy.getRaids().isRaidHaveLegendaries() && pokemon.isLegendary()) ||
                (!PixelmonConfigProxy.getRaids().isRaidHaveUltraBeasts() && pokemon.isUltraBeast()))
        {
            spawn = spawns.get();
            if (spawn == null || ++rerolls > 100) return Optional.empty();
            pokemon = spawn.spec().create();
        }

        // Only dens of the tera raid type get a tera type; other raid types keep whatever the spec
        // created.
        if (den.getRaidType().is(RaidType.TERA)) {
            assignRandomTeraType(den.level().registryAccess(), pokemon, spawn.spec());
        }

        // The star count is sampled from the range of the spawn that made the final Pokemon, using
        // the level's random source; listeners may replace it, and the value read back from the
        // event is the one stored.
        RandomizeRaidEvent.ChooseStarLevel starEvent = new RandomizeRaidEvent.ChooseStarLevel(den, spawn.stars().sample(den.level().getRandom()));
        if (Pixelmon.EVENT_BUS.post(starEvent).isCanceled()) return Optional.empty();

        return Optional.of(new RaidData(den, den.getRaidType(), starEvent.getStars(), spawn.lootTable(), pokemon));
    }

    /**
     * Sets a random tera type unless a non-null spec already carries a tera type requirement, so a
     * null spec always gets one chosen. Every registered type except MYSTERY and STELLAR is a
     * candidate, and a null pick leaves the Pokemon unchanged.
     */
    public static void assignRandomTeraType(RegistryAccess registryAccess, Pokemon pokemon, PokemonSpecification spec) {
        if (spec != null && spec.getValue(TeraTypeRequirement.class).isPresent()) {
            // Already assigned a type
            return;
        }

        List<Holder.Reference<Type>> types = registryAccess.registryOrThrow(PixelmonRegistry.TYPE_REGISTRY)
                .holders()
                .filter(type -> !type.is(Type.MYSTERY) && !type.is(Type.STELLAR))
                .collect(Collectors.toList());
        Holder.Reference<Type> teraType = RandomHelper.getRandomElementFromCollection(types);
        if (teraType != null) {
            pokemon.setTeraType(teraType);
        }
    }

    /**
     * Retrieves a weighted set of spawns for the specified biome and RaidType.
     */
    public static WeightedSet<RaidSpawn> getSpawnsForBiome(Holder<RaidType> type, Holder<Biome> biome) {
        // A spawn enters the pool only if its own biome set contains this biome, with no catch-all
        // for an empty biome set, unlike ally sets; a spawn listed in two eligible sets is added
        // once per listing, each time with its own weight.
        HolderSet<RaidSpawnSet> spawnSets = type.value().eligibleSpawns();
        WeightedSet<RaidSpawn> spawns = WeightedSet.newWeightedSet();
        for (Holder<RaidSpawnSet> holder : spawnSets) {
            RaidSpawnSet raidSpawnSet = holder.value();
            for (RaidSpawn spawn : raidSpawnSet.spawns()) {
                if (spawn.biomes().contains(biome)) {
                    spawns.add(spawn.weight(), spawn);
                }
            }
        }
        return spawns;
    }

    public static RaidAlly getRandomAlly(Level world, RaidData raid) {
        // The den must still resolve in this world, since Optional.get throws
        // NoSuchElementException when it does not.
        DenEntity den = raid.getDenEntity(world).get();

        WeightedSet<RaidAlly> allies = getAlliesForBiome(world.getBiome(den.blockPosition()), raid);

        RandomizeRaidAllyEvent.SelectAlliesEvent selectAllies = new RandomizeRaidAllyEvent.SelectAlliesEvent(raid, allies);
        // Neither ally event is checked for cancellation; listeners steer the result by changing
        // the allies or the chosen ally, and the ally read back after the second event is
        // returned.
        Pixelmon.EVENT_BUS.post(selectAllies);

        // Returns null, not an empty Optional, when no ally can be drawn.
        if (selectAllies.getAllies().isEffectivelyEmpty()) return null;

        RaidAlly ally = selectAllies.getAllies().get();

        RandomizeRaidAllyEvent.SelectAllyEvent allyEvent = new RandomizeRaidAllyEvent.SelectAllyEvent(raid, ally);
        Pixelmon.EVENT_BUS.post(allyEvent);

        return allyEvent.getAlly();
    }

    public static WeightedSet<RaidAlly> getAlliesForBiome(Holder<Biome> biome, RaidData data) {
        // A set applies when its biome list is empty or contains the biome, and its star range
        // contains the raid's stars; for example, a set with no biomes and a range covering 3 adds
        // all its allies to any 3-star raid of this type, wherever the den is.
        HolderSet<RaidAllySet> allySets = data.getType().value().eligibleAllies();
        WeightedSet<RaidAlly> spawns = WeightedSet.newWeightedSet();
        for (Holder<RaidAllySet> holder : allySets) {
            RaidAllySet raidAllySet = holder.value();
            // If biomes named, ensure this is the correct biome
            if (raidAllySet.biomes().size() == 0 || raidAllySet.biomes().contains(biome))
            {
                // Ensure the raid's star level is within that star range
                if (raidAllySet.starRange().contains(data.getStars())) {
                    for (RaidAlly spawn : raidAllySet.allies()) {
                        spawns.add(spawn.weight(), spawn);
                    }
                }
            }
        }
        return spawns;
    }

}
