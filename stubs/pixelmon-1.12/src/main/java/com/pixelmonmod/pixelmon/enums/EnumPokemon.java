// Stand-in for the main mod 1.12.2's EnumPokemon: the species (here those the addons' jobs use) and the names of
// the legendary ones.
package com.pixelmonmod.pixelmon.enums;

import java.util.ArrayList;
import java.util.Arrays;

public enum EnumPokemon {
    Bulbasaur, Charmander, Squirtle, Pikachu, Eevee, Articuno, Zapdos, Moltres, Mewtwo;

    public static final ArrayList<String> legendaries = new ArrayList<>(Arrays.asList("Articuno", "Zapdos", "Moltres", "Mewtwo"));
}
