/*
 * Condition requiring enough friendship, optionally limited further by a
 * FriendshipEvolutionCondition.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class EvolutionFriendship implements IEvolutionData
{
    boolean hasCondition = false;
    FriendshipEvolutionCondition condition;
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.Friendship;
    }

    public EvolutionFriendship()
    {
    }
    
    public EvolutionFriendship(FriendshipEvolutionCondition condition)
    {
        this.condition = condition;
        this.hasCondition = true;
    }
    
    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto)
    {
        // Friendship is checked first; if it is too low, the condition is never looked at.
        if(!pixelmon.friendship.isFriendshipHighEnoughToEvolve())
            return false;
        
        // Day passes only when func_72935_r on field_70170_p returns true, and Night only when it
        // returns false. Any other condition value, or no condition from the no-argument
        // constructor, passes.
        if(this.hasCondition) {
            switch(condition) {
                case Day:
                    if(!pixelmon.field_70170_p.func_72935_r()) // Would return false if it is Night
                        return false;
                    break;
                case Night:
                    if(pixelmon.field_70170_p.func_72935_r()) // Would return false if it is Day
                        return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
