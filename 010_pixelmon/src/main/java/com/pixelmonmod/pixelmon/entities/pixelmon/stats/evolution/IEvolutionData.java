/*
 * Contract for an evolution condition: its trigger kind and a check against a pixelmon and target
 * species.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public interface IEvolutionData
{
    public EvolutionType getType();
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto);
}
