// Stand-in for the main mod 1.12's EnumPokemon: the species it knows (here a part of the first generation),
// found by name in any case, and which of them are legendary.
package com.pixelmonmod.pixelmon.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum EnumPokemon {
    Bulbasaur, Ivysaur, Venusaur, Charmander, Charmeleon, Charizard, Squirtle, Wartortle, Blastoise, Caterpie, Metapod,
    Butterfree, Weedle, Kakuna, Beedrill, Pidgey, Pidgeotto, Pidgeot, Rattata, Raticate, Spearow, Fearow, Ekans, Arbok,
    Pikachu, Raichu, Sandshrew, Sandslash, Eevee, Magikarp, Gyarados, Snorlax, Dratini, Dragonair, Dragonite, Articuno,
    Zapdos, Moltres, Mewtwo, Mew;

    public static final List<String> legendaries = Arrays.asList("Articuno", "Zapdos", "Moltres", "Mewtwo", "Mew");

    public static boolean hasPokemon(String name) {
        return getFromNameAnyCase(name) != null;
    }

    public static EnumPokemon getFromNameAnyCase(String name) {
        for (EnumPokemon pokemon : values())
            if (pokemon.name().equalsIgnoreCase(name))
                return pokemon;
        return null;
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();
        for (EnumPokemon pokemon : values())
            names.add(pokemon.name());
        return names;
    }
}
