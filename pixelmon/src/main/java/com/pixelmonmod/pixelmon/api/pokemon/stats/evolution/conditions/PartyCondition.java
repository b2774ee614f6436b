/*
 * Evolution condition that passes when at least one member of the owner's party matches any of
 * four lists: Pokémon specifications, types, form names or palette names. Both passes overloads
 * first find a PlayerPartyStorage and fail when there is none. They then scan its team and return
 * on the first member that any helper accepts; an empty list makes its helper return false.
 * getDescription reports only the first non-empty list, checked in the order Pokémon, types,
 * forms, palettes.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Tuple;

public class PartyCondition extends EvoCondition {
    /**
     * Each entry is matched with PokemonSpecification.matches; the specification constructor skips
     * null entries.
     */
    public ArrayList<PokemonSpecification> withPokemon = new ArrayList<>();
    /**
     * A member matches when its first type, or its second type if it has one, is any of these
     * keys.
     */
    public ArrayList<ResourceKey<Type>> withTypes = new ArrayList<>();
    /**
     * The string constructor stores these lower-cased, and they are compared case-insensitively
     * against both the localized and the internal form name.
     */
    public ArrayList<String> withForms = new ArrayList<>();
    /**
     * Checked through the palette's own is method, using the lower-cased names from the string
     * constructor.
     */
    public ArrayList<String> withPalettes = new ArrayList<>();

    public PartyCondition() {
        super("party");
    }

    /**
     * Null entries are dropped, so new PartyCondition(spec, null) keeps one entry.
     */
    public PartyCondition(PokemonSpecification ... with) {
        this();
        for (PokemonSpecification pokemon : with) {
            if (pokemon != null) withPokemon.add(pokemon);
        }
    }

    public PartyCondition(ResourceKey<Type> ... types) {
        this();
        for (ResourceKey<Type> type : types) {
            if (types != null) withTypes.add(type);
        }
    }

    // Each string is accepted both as a form name and as a palette name
    public PartyCondition(String ... forms) {
        this();
        for (String form : forms) {
            this.withForms.add(form.toLowerCase(Locale.ROOT));
        }
        for (String palette : forms) {
            this.withPalettes.add(palette.toLowerCase(Locale.ROOT));
        }
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        PlayerPartyStorage storage = pixelmon.getPlayerParty();
        // Without a party there is no team to scan, so the condition fails.
        if (storage == null) {
            return false;
        }

        // The first member accepted by any criterion ends the scan; with Fire in withTypes, a
        // party of a Grass and a Fire Pokémon passes on the second member.
        for (Pokemon pokemonInTeam : storage.getTeam()) {
            if (partyContainsExactPokemon(pokemonInTeam) || partyContainsPokemonWithType(pokemonInTeam) || partyContainsPokemonWithForm(pokemonInTeam) || partyContainsPokemonWithPalette(pokemonInTeam)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        // The Pokémon must sit in a PlayerPartyStorage; no storage at all, or any other
        // PokemonStorage, fails the condition.
        Tuple<PokemonStorage, StoragePosition> storage = pokemon.getStorageAndPosition();
        if (storage == null) {
            return false;
        }
        PokemonStorage pokemonStorage = storage.getA();
        PlayerPartyStorage playerPartyStorage = null;
        if (pokemonStorage != null && pokemonStorage instanceof PlayerPartyStorage)
            playerPartyStorage = (PlayerPartyStorage) pokemonStorage;
        if (playerPartyStorage == null) {
            return false;
        }

        for (Pokemon pokemonInTeam : playerPartyStorage.getTeam()) {
            if (partyContainsExactPokemon(pokemonInTeam) || partyContainsPokemonWithType(pokemonInTeam) || partyContainsPokemonWithForm(pokemonInTeam) || partyContainsPokemonWithPalette(pokemonInTeam)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public MutableComponent getDescription() {
        if (!this.withPokemon.isEmpty()) {
            // Each specification is turned into a Pokémon with create() just to read its
            // translated name, and the names are joined with the or-delimiter.
            MutableComponent pokeNames = TextHelper.join(
                    this.withPokemon.stream().map(s -> s.create().getTranslatedName()).collect(Collectors.toList()),
                    TextHelper.OR_DELIMITER);
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.pokemon", pokeNames);
        }
        if (!this.withTypes.isEmpty()) {
            // The types key is given no arguments, so the chosen types are not named in the text.
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.types");
        }
        if (!this.withForms.isEmpty()) {
            MutableComponent forms = TextHelper.joinStrings(this.withForms, TextHelper.OR_DELIMITER);
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.forms", forms);
        }
        if (!this.withPalettes.isEmpty()) {
            // Reached only when withForms is empty; palettes reuse the forms translation key.
            MutableComponent forms = TextHelper.joinStrings(this.withPalettes, TextHelper.OR_DELIMITER);
            return PixelmonCommandUtils.format("pixelmon.evolution.conditions.party.forms", forms);
        }
        // With no criteria at all the result is an empty literal component rather than null.
        return Component.literal("");
    }

    private boolean partyContainsExactPokemon(Pokemon pokemonInTeam) {
        for (PokemonSpecification pokemon : withPokemon) {
            if (pokemon.matches(pokemonInTeam))
                return true;
        }
        return false;
    }

    private boolean partyContainsPokemonWithType(Pokemon pokemonInTeam) {
        for (ResourceKey<Type> type : withTypes) {
            // The second type is read only when the list holds more than one, so a Fire/Flying
            // member matches either a Fire or a Flying key.
            if (pokemonInTeam.getTypes().get(0).is(type))
                return true;
            if (pokemonInTeam.getTypes().size() > 1 && pokemonInTeam.getTypes().get(1).is(type))
                return true;
        }
        return false;
    }

    private boolean partyContainsPokemonWithForm(Pokemon pokemonInTeam) {
        for (String form : withForms) {
            // A member whose internal form name is Alolan matches the stored string alolan,
            // because case is ignored.
            if (pokemonInTeam.getForm().getLocalizedName().equalsIgnoreCase(form) || pokemonInTeam.getForm().getName().equalsIgnoreCase(form))
                return true;
        }
        return false;
    }

    private boolean partyContainsPokemonWithPalette(Pokemon pokemonInTeam) {
        for (String palette : withPalettes) {
            if (pokemonInTeam.getPalette().is(palette))
                return true;
        }
        return false;
    }
}
