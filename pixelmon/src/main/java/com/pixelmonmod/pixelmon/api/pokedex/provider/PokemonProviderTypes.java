/*
 * Builds the Pokémon lists that Pokédexes display, from three data-driven kinds. ALL and
 * ALL_WITH_PALETTE_TAG walk every registered species sorted by dex number. ALL filters the built
 * Pokémon by a predicate, and ALL_WITH_PALETTE_TAG filters by a palette tag. DEX looks up each
 * listed dex number in turn. Every getPokemon call rebuilds its list from the species registry, so
 * the result follows whatever species are registered at that moment.
 */
package com.pixelmonmod.pixelmon.api.pokedex.provider;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokedex.predicate.PokemonPredicate;
import com.pixelmonmod.pixelmon.api.pokedex.predicate.PokemonPredicateTypes;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * The built-in Pokémon providers: all (one Pokémon per species, in dex order, that passes a
 * predicate), all_with_palette_tag (each form and palette whose palette carries a tag, in dex order)
 * and dex (one Pokémon per listed dex number, in the listed order).
 */
public class PokemonProviderTypes {

    /**
     * Without a "predicate" field, All falls back to Any.INSTANCE and lists every species.
     */
    public static final PokemonProviderType<All> ALL = new PokemonProviderType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
            PokemonPredicate.CODEC.optionalFieldOf("predicate", PokemonPredicateTypes.Any.INSTANCE).forGetter(All::predicate)
    ).apply(instance, All::new)));
    public static final PokemonProviderType<AllWithPaletteTag> ALL_WITH_PALETTE_TAG = new PokemonProviderType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("tag").forGetter(AllWithPaletteTag::tag)
    ).apply(instance, AllWithPaletteTag::new)));
    /**
     * Dex numbers keep the order given, and a repeated number yields a repeated Pokémon.
     */
    public static final PokemonProviderType<Dex> DEX = new PokemonProviderType<>(RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.listOf().fieldOf("pokemon").forGetter(Dex::pokemon)
    ).apply(instance, Dex::new)));

    /**
     * Sorts a fresh copy, so the registry's own collection is not reordered; List.sort is stable,
     * so species sharing a dex number keep their relative order.
     */
    private static List<Species> speciesByDex() {
        List<Species> species = new ArrayList<>(PixelmonSpecies.getAll());
        species.sort(Comparator.comparingInt(Species::getDex));
        return species;
    }

    public record All(PokemonPredicate predicate) implements PokemonProvider {
        @Override
        public PokemonProviderType<?> type() {
            return ALL;
        }

        @Override
        public List<Pokemon> getPokemon() {
            List<Pokemon> pokemon = new ArrayList<>();
            for (Species species : speciesByDex()) {
                // Only the species is set on the builder, so every other trait comes from the
                // builder's defaults; the predicate tests this built Pokémon, not the species
                // itself.
                Pokemon built = PokemonBuilder.builder().species(species).build();
                if (this.predicate.test(built)) {
                    pokemon.add(built);
                }
            }
            return pokemon;
        }
    }

    public record AllWithPaletteTag(String tag) implements PokemonProvider {
        @Override
        public PokemonProviderType<?> type() {
            return ALL_WITH_PALETTE_TAG;
        }

        @Override
        public List<Pokemon> getPokemon() {
            List<Pokemon> pokemon = new ArrayList<>();
            for (Species species : speciesByDex()) {
                for (Stats form : species.getForms()) {
                    // The list of names is reset for each form, so a tagged palette present for
                    // several genders (for example both male and female) is added only once per
                    // form.
                    List<String> palettes = new ArrayList<>();
                    for (Gender gender : form.getPossibleGenders()) {
                        for (PaletteProperties palette : form.getGenderProperties(gender).getPalettes()) {
                            if (palette.hasTag(this.tag) && !palettes.contains(palette.getName())) {
                                palettes.add(palette.getName());
                                // The built Pokémon gets a form and palette but no gender, so its
                                // gender comes from the builder.
                                pokemon.add(PokemonBuilder.builder().species(species).form(form.getName()).palette(palette.getName()).build());
                            }
                        }
                    }
                }
            }
            return pokemon;
        }
    }

    public record Dex(List<Integer> pokemon) implements PokemonProvider {
        @Override
        public PokemonProviderType<?> type() {
            return DEX;
        }

        @Override
        public List<Pokemon> getPokemon() {
            List<Pokemon> list = new ArrayList<>();
            for (int dex : this.pokemon) {
                // Numbers with no registered species are skipped, so the result can be shorter
                // than the input: [25, 99999, 1] gives two Pokémon if 99999 has no species.
                Optional<Species> species = PixelmonSpecies.fromDex(dex);
                species.ifPresent(value -> list.add(PokemonBuilder.builder().species(value).build()));
            }
            return list;
        }
    }
}
