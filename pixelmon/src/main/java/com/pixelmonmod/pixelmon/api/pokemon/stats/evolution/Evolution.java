package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * An evolution of a form: into what (a spec such as "ivysaur"), how ("evoType": leveling, ...) and under which
 * conditions.
 */
public abstract class Evolution {

    public final String evoType;
    protected String to;
    protected List<EvoCondition> conditions = new ArrayList<>();

    private transient PokemonSpecification toSpec;

    protected Evolution(String evoType, String to, List<EvoCondition> conditions) {
        this.evoType = evoType;
        this.to = to;
        this.conditions = conditions == null ? new ArrayList<>() : new ArrayList<>(conditions);
    }

    /**
     * What the Pokémon evolves into.
     */
    public PokemonSpecification to() {
        if (this.toSpec == null) {
            this.toSpec = PokemonSpecificationProxy.create(this.to).get();
        }
        return this.toSpec;
    }

    public List<EvoCondition> conditions() {
        return this.conditions;
    }

    public <T extends EvoCondition> List<T> getConditionsOfType(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (EvoCondition condition : this.conditions) {
            if (type.isInstance(condition)) {
                found.add(type.cast(condition));
            }
        }
        return found;
    }

    /**
     * Whether the Pokémon meets every condition.
     */
    public boolean passesConditions(Pokemon pokemon) {
        for (EvoCondition condition : this.conditions) {
            if (!condition.passes(pokemon)) {
                return false;
            }
        }
        return true;
    }
}
