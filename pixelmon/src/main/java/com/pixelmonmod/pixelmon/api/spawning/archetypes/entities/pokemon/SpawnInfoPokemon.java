package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.requirement.impl.FormRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * A spawn entry that spawns a Pokémon made from a specification, at its level, which may hold one
 * of the listed items (each with its percent chance).
 */
public class SpawnInfoPokemon extends SpawnInfo {
    private PokemonSpecification spec;
    /** The level it spawns at; null: the specification's. */
    public Integer level;
    public List<HeldItem> heldItems = new ArrayList<>();

    public SpawnInfoPokemon(PokemonSpecification spec) {
        this.spec = spec;
    }

    public PokemonSpecification getPokemonSpec() {
        return this.spec;
    }

    /**
     * The species the specification names, or null when it names none.
     */
    public Species getSpecies() {
        return this.spec.getValue(SpeciesRequirement.class).orElse(null);
    }

    /**
     * The form the specification names, else the species' default form.
     */
    public Stats getForm() {
        Species species = this.getSpecies();
        if (species == null) {
            return null;
        }
        return this.spec.getValue(FormRequirement.class).map(species::getForm).orElse(species.getDefaultForm());
    }

    @Override
    public SpawnAction<?> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        return new SpawnActionPokemon(this, spawner, spawnLocation);
    }

    /**
     * The translated name of the species it spawns, as the spawn checks list it.
     */
    @Override
    public String toString() {
        Species species = this.getSpecies();
        return species == null ? super.toString() : species.getNameTranslation().getString();
    }

    public static class HeldItem {
        private final ItemStack itemStack;
        public final float percentChance;

        public HeldItem(ItemStack itemStack, float percentChance) {
            this.itemStack = itemStack;
            this.percentChance = percentChance;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }
    }
}
