package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * The bottom of the Pokémon entity classes: an entity that stands for a {@link Pokemon} and answers questions
 * about it (species, form, palette, name).
 */
public abstract class AbstractBaseEntity extends PathfinderMob {

    protected Pokemon pokemon;

    protected AbstractBaseEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * Makes the entity stand for the Pokémon and links the Pokémon back to it.
     */
    public void setPokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
        if (this instanceof PixelmonEntity pixelmon) {
            pokemon.setEntity(pixelmon);
        }
        this.initBaseEntity();
    }

    /**
     * Called when the Pokémon's identity changes (species, form, palette): refreshes what the entity takes from
     * it, its size.
     */
    public void initBaseEntity() {
        this.refreshDimensions();
    }

    public Species getSpecies() {
        return this.pokemon.getSpecies();
    }

    public Stats getForm() {
        return this.pokemon.getForm();
    }

    public PaletteProperties getPalette() {
        return this.pokemon.getPalette();
    }

    public GenderProperties getGenderProperties() {
        return this.pokemon.getGenderProperties();
    }

    /**
     * Whether the Pokémon has a palette other than its default one.
     */
    public boolean hasPalette() {
        return this.pokemon.getPalette() != null && !this.pokemon.isDefaultPalette();
    }

    public ResourceLocation getSprite() {
        return this.pokemon.getSprite();
    }

    @SafeVarargs
    public final boolean isPokemon(RegistryValue<Species>... species) {
        return this.pokemon.isPokemonOptional(species);
    }

    public boolean isPokemon(Species... species) {
        return this.pokemon.isPokemon(species);
    }

    public String getNickname() {
        return this.pokemon.getDisplayName().getString();
    }

    /** Named after its Pokémon (its nickname or species), as its name tag shows; a selector's name= finds it so. */
    @Override
    protected Component getTypeName() {
        return this.pokemon == null ? super.getTypeName() : this.pokemon.getDisplayName();
    }

    public String getLocalizedName() {
        return this.pokemon.getSpecies().getLocalizedName();
    }
}
