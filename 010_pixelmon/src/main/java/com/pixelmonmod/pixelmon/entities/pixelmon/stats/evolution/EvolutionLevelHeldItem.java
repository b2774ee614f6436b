/*
 * Condition met when the pixelmon holds one specific held item, resolved by name at construction.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class EvolutionLevelHeldItem implements IEvolutionData
{
    ItemHeld item;
    
    public EvolutionLevelHeldItem(String itemString) throws Exception
    {
        this.item = PixelmonItemsHeld.getHeldItem(itemString);
        
        // An unknown name fails construction with an exception instead of leaving a null item that
        // could never match.
        if(this.item == null) {
            throw new Exception("Can't find item " + itemString + " for evolution!)");
        }
    }
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.LevelHeldItem;
    }
    
    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto)
    {
        // Compares by reference: func_70694_bm must be non-null and its func_77973_b must be the
        // same item object. No level is checked here.
        if(pixelmon.func_70694_bm() != null && pixelmon.func_70694_bm().func_77973_b() == this.item)
            return true;
        else
            return false;
    }
}
