/*
 * Condition for trade evolutions, optionally requiring a specific held item that is used up.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class EvolutionTrade implements IEvolutionData
{
    boolean hasItemCondition = false;
    ItemHeld item = null;
    
    public EvolutionTrade() { }
    
    public EvolutionTrade(ItemHeld heldItem)
    {
        this.hasItemCondition = true;
        this.item = heldItem;
    }
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.Trade;
    }

    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto)
    {
        // Without an item condition, any trade passes.
        if(this.hasItemCondition) {
            
            if(pixelmon.func_70694_bm() == null) {
                return false;
            } else {
                // A match is by reference to the stored item. On a match the held item is cleared
                // and a HeldItem update is sent during the check itself, so a matching call
                // consumes the item before evolve runs.
                if(pixelmon.func_70694_bm().func_77973_b() != this.item) {
                    return false;
                } else {
                    //Held item used up.
                    pixelmon.setHeldItem(null);
                    pixelmon.update(EnumUpdateType.HeldItem);
                }
            }
        }

        return true;
    }
}
