package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumStatEnhancingItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class StatEnhancingItems extends ItemHeld
{
    public EnumStatEnhancingItems SEnhanceType;

    public StatEnhancingItems(EnumStatEnhancingItems SEnhanceType, String itemName)
    {
        super(EnumHeldItems.statEnhancer, itemName);
        this.SEnhanceType = SEnhanceType;
    }

    /**
     * The checks are separate ifs rather than else-ifs, so each item's rule is tested on every
     * call. Edits the array in place and returns it.
     */
    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats)
    {
        // Species is matched by comparing name strings.
        if(SEnhanceType == EnumStatEnhancingItems.lightBall && user.pokemon.getPokemonName().equals(EnumPokemon.Pikachu.name))
        {
            stats[StatsType.Attack.getStatIndex()] = 2 * stats[StatsType.Attack.getStatIndex()];
            stats[StatsType.SpecialAttack.getStatIndex()] = 2 * stats[StatsType.SpecialAttack.getStatIndex()];
        }
        // Applies to any holder whose evolutions array is non-empty. The int result is truncated,
        // so 101 Defence becomes 151.
        if(SEnhanceType == EnumStatEnhancingItems.eviolite && user.pokemon.baseStats.evolutions.length != 0)
        {
            stats[StatsType.Defence.getStatIndex()] *= 1.5;
            stats[StatsType.SpecialDefence.getStatIndex()] *= 1.5;
        }
        // A transformed Ditto gets no powder boost.
        if(user.pokemon.getPokemonName().equals(EnumPokemon.Ditto.name) && !user.pokemon.hasStatus(StatusType.Transformed))
        {
            if(SEnhanceType == EnumStatEnhancingItems.metalPowder)
            {
                stats[StatsType.Defence.getStatIndex()] *= 1.5;
                stats[StatsType.SpecialDefence.getStatIndex()] *= 1.5;
            }
            else if(SEnhanceType == EnumStatEnhancingItems.quickPowder)
            {
            	stats[StatsType.Speed.getStatIndex()] *= 2;
            }
        }
        // This item is also read by adjustCritStage, where it applies to a different species.
        if(SEnhanceType == EnumStatEnhancingItems.stick)
        {
            if(user.pokemon.getPokemonName().equals(EnumPokemon.Cubone.name) || user.pokemon.getPokemonName().equals(EnumPokemon.Marowak.name))
            {
                stats[StatsType.Attack.getStatIndex()] *= 2;
            }
        }
        return stats;
    }
    
    /**
     * Returns a stage bonus of 2 only for a matching item and species, otherwise 0.
     */
    @Override
    public int adjustCritStage(EntityPixelmon user)
    {
        if(SEnhanceType == EnumStatEnhancingItems.luckyPunch)
            if(user.getPokemonName().equals(EnumPokemon.Chansey.name))
                return 2;
        if(SEnhanceType == EnumStatEnhancingItems.stick)
            if(user.getPokemonName().equals(EnumPokemon.Farfetchd.name))
                return 2;
        return 0;
    }

}
