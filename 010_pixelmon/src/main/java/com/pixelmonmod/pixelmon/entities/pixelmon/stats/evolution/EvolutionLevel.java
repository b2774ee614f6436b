/*
 * Level and biome condition: each constructor sets which of the two checks apply, and doEvolution
 * passes only when every enabled check passes.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBiomes;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionLevel implements IEvolutionData
{
    int evolveLevel;
    
    String biome;
    boolean biomeCondition = false;
    boolean hasEvolveLevel = true;
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.Level;
    }

    public EvolutionLevel(int level)
    {
        this.evolveLevel = level;
    }
    
    public EvolutionLevel(int level, String biome)
    {
        this.biomeCondition = true;
        this.evolveLevel = level;
        this.biome = biome;
    }
    
    public EvolutionLevel(String biome)
    {
        this.hasEvolveLevel = false;
        this.biomeCondition = true;
        this.biome = biome;
    }
    
    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveTarget)
    {
        if(this.hasEvolveLevel) {
            // An evolveLevel of -1 blocks evolution outright. Otherwise the level must reach it,
            // so with evolveLevel 16 a level 15 pixelmon fails and a level 16 one passes.
            if(this.evolveLevel == -1 || pixelmon.getLvl().getLevel() < this.evolveLevel)
                return false;
        }
            
        // The result of func_72807_a at field_70165_t and field_70161_v, truncated to int, must
        // equal the biome EnumBiomes.parseBiome gives for the stored name.
        if(this.biomeCondition && pixelmon.field_70170_p.func_72807_a((int)pixelmon.field_70165_t, (int)pixelmon.field_70161_v) != EnumBiomes.parseBiome(this.biome).getBiome())
            return false;
        
        return true;
    }
}
