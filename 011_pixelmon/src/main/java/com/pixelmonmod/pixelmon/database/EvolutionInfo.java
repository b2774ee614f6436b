/*
 * Mutable record whose mode field holds an EnumInfoMode value, alongside a stone, a rock, a
 * species name and two free-form string parameters.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionRock;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

public class EvolutionInfo
{
    public EnumInfoMode mode;
    public EnumEvolutionStone evolutionStone;
    public EnumEvolutionRock evolutionRock;
    public String pokemonName;
    public String extraParam;
    public String extraParam2;
}
