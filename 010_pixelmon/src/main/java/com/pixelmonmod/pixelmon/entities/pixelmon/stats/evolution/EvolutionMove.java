/*
 * Condition met when the pixelmon knows a move with a given attack index.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionMove implements IEvolutionData
{
    int moveIndex;
    
    public EvolutionMove(int moveIndex)
    {
        this.moveIndex = moveIndex;
    }
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.Move;
    }

    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto)
    {
        // A null target always fails.
        if(evolveInto != null) { 
            Moveset moves = pixelmon.getMoveset();
            // Scans the first four moveset slots, skipping empty ones, and passes on the first
            // attack whose attackIndex equals moveIndex; if none match, it fails.
            for (int i = 0; i < 4; i++) {
                if(moves.attacks[i] != null && moves.attacks[i].baseAttack.attackIndex == this.moveIndex) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

}
