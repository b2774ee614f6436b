package com.pixelmonmod.pixelmon.entities.npcs.registry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.drops.ItemWithChance;
import com.pixelmonmod.pixelmon.api.pokemon.drops.PokemonDropInformation;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The drop data: what each Pokémon drops (objects {"pokemon": spec, "items": [...]}) and what the poke
 * chests of each tier hold (objects {"tier": "tier1" | "tier2" | "tier3" | "ultraSpace", "items": [...]}).
 * A file holds one such object or an array of them.
 */
public class DropItemRegistry {
    public static final String DROPS_DATA = "data/pixelmon/drops/pokemon.json";
    public static final List<PokemonDropInformation> pokemonDrops = new ArrayList<>();
    public static final List<ItemStack> tier1 = new ArrayList<>();
    public static final List<ItemStack> tier2 = new ArrayList<>();
    public static final List<ItemStack> tier3 = new ArrayList<>();
    public static final List<ItemStack> ultraSpace = new ArrayList<>();

    public static void clearDrops() {
        pokemonDrops.clear();
        tier1.clear();
        tier2.clear();
        tier3.clear();
        ultraSpace.clear();
    }

    /**
     * Reads the drops shipped on the class path in place of the old ones.
     */
    public static void loadFromClasspath() {
        clearDrops();
        try (InputStream stream = DropItemRegistry.class.getClassLoader().getResourceAsStream(DROPS_DATA)) {
            if (stream != null) {
                registerDropItems(ResourceLocationHelper.pixelmon("drops/pokemon"), JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + DROPS_DATA, e);
        }
    }

    public static void registerDropItems(ResourceLocation location, JsonElement json) {
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                registerDropItems(location, element);
            }
            return;
        }
        JsonObject object = json.getAsJsonObject();
        if (object.has("pokemon")) {
            pokemonDrops.add(new PokemonDropInformation(object));
            return;
        }
        List<ItemStack> tier = switch (object.get("tier").getAsString()) {
            case "tier1" -> tier1;
            case "tier2" -> tier2;
            case "tier3" -> tier3;
            case "ultraSpace" -> ultraSpace;
            default -> throw new IllegalArgumentException("Unknown poke chest tier in " + location + ": " + object.get("tier"));
        };
        for (ItemWithChance item : ItemWithChance.parse(object.getAsJsonArray("items"))) {
            tier.add(item.getItemStack());
        }
    }

    /**
     * The item of a legacy drop entry ("maindropdata": "namespace:id").
     */
    public static ItemStack parseItem(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.of(id)));
    }

    /**
     * An item of a tier drawn at random (a copy), or null when the tier holds none.
     */
    public static ItemStack getTier1Drop() {
        return tier1.isEmpty() ? null : RandomHelper.getRandomElementFromList(tier1).copy();
    }

    public static ItemStack getTier2Drop() {
        return tier2.isEmpty() ? null : RandomHelper.getRandomElementFromList(tier2).copy();
    }

    public static ItemStack getTier3Drop() {
        return tier3.isEmpty() ? null : RandomHelper.getRandomElementFromList(tier3).copy();
    }

    /**
     * The drop entries whose spec names the species, or names none.
     */
    public static List<PokemonDropInformation> getDropsForPokemon(Species species) {
        List<PokemonDropInformation> drops = new ArrayList<>();
        for (PokemonDropInformation drop : pokemonDrops) {
            Optional<Species> specSpecies = drop.getPokemonSpec().getValue(SpeciesRequirement.class);
            if (specSpecies.isEmpty() || specSpecies.get().equals(species)) {
                drops.add(drop);
            }
        }
        return drops;
    }
}
