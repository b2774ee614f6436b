/*
 * Condition met by using a particular evolution stone item.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemEvolutionStone;

public class EvolutionByStone implements IEvolutionData
{
    EnumEvolutionStone stone;
    
    public EvolutionByStone(EnumEvolutionStone stone)
    {
        this.stone = stone;
    }
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.EvolutionStone;
    }
    
    /**
     * This always returns false, so the generic handleEvolution path never passes a stone
     * evolution; the check only succeeds through the overload below, which compares the item's
     * stone type with the stored one.
     */
    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto)
    {
        return false;
    }
    
    public boolean doEvolution(EntityPixelmon pixelmon, ItemEvolutionStone item)
    {
        if(item.getType() == this.stone) {
            return true;
        } else {
            return false;
        }
    }
}
