/*
 * Holds one target species plus the condition object that decides when it applies, and carries out
 * the change. A caller passes a trigger kind to handleEvolution, which asks the condition to check
 * the pixelmon. On success, evolve picks an ability slot and ability for the target species and
 * then starts the evolution.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.database.DatabaseAbilities;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.ComingSoon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class Evolution
{
    public EnumPokemon evolveInto;
    public IEvolutionData data;
    
    public Evolution(EnumPokemon target)
    {
        this.evolveInto = target;
    }
    
    public Evolution(EnumPokemon target, int evolveLevel)
    {
        this(target);
        this.data = new EvolutionLevel(evolveLevel);
    }
    
    public Evolution(IEvolutionData data, EnumPokemon target)
    {
        this(target);
        this.data = data;
    }
    
    /**
     * The type comparison short-circuits, so doEvolution, which can have side effects such as
     * consuming a held item, only runs for a matching trigger. data must be set first, which the
     * one-argument constructor does not do.
     */
    public boolean handleEvolution(EntityPixelmon pixelmon, EvolutionType type)
    {
        if(this.data.getType() == type && this.data.doEvolution(pixelmon, this.evolveInto)) {
            this.evolve(pixelmon, type);
            return true;
        } else {
            return false;
        }
    }
    
    public void evolve(EntityPixelmon pixelmon, EvolutionType type)
    {
        String[] oldAbilities = DatabaseAbilities.getAbilities(pixelmon.getName());
        String[] newAbilities = DatabaseAbilities.getAbilities(this.evolveInto.name);
        // Slot example: slot 0, with a one-ability old species and a two-ability target, gets a
        // random slot between 0 and 1. Slot 1 with a one-ability target falls back to 0.
        Integer newSlot = pixelmon.getAbilitySlot();
        if(pixelmon.getAbilitySlot() == 0 && oldAbilities[1] == null && newAbilities[1] != null) {
            newSlot = RandomHelper.getRandomNumberBetween(0, 1);
        }
        if(pixelmon.getAbilitySlot() == 1 && newAbilities[1] == null) {
            newSlot = 0;
        }
        pixelmon.setAbilitySlot(newSlot);
        String chosenAbility = newAbilities[newSlot.intValue()];
        try {
            // The ability name becomes a class name in the abilities package, built with its
            // no-argument constructor; any failure installs a ComingSoon holding that name.
            Class<?> abilityClass = Class.forName("com.pixelmonmod.pixelmon.entities.pixelmon.abilities." + chosenAbility);
            pixelmon.setAbility((AbilityBase) abilityClass.getConstructor().newInstance());
        } catch (Exception e) {
            pixelmon.setAbility(new ComingSoon(chosenAbility));
        }
        // Trade and stone evolutions pass false to startEvolution; every other trigger passes
        // true.
        if(type == EvolutionType.Trade || type == EvolutionType.EvolutionStone)
            pixelmon.startEvolution(this.evolveInto.name, false);
        else
            pixelmon.startEvolution(this.evolveInto.name, true);
    }
}
