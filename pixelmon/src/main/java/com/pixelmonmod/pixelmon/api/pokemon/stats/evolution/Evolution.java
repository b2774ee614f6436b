package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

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

    public boolean handleEvolution(PixelmonEntity pixelmon, final String type) {
        // The conditions must pass before Pre is posted (with type as its cause); a
        // cancelled event returns false without evolving.
        if (passesConditions(pixelmon.getPokemon())) {
            // The owner is the owning player, or null for a Pokémon no player owns.
            EvolveEvent.Pre event = new EvolveEvent.Pre(pixelmon.getPokemon().getOwnerPlayer(), pixelmon.getPokemon(), this, type);
            if (Pixelmon.EVENT_BUS.post(event).isCanceled()) {
                return false;
            }
            this.evolve(pixelmon, type);
            return true;
        }
        return false;
    }

    public boolean evolve(PixelmonEntity pixelmon, String type) {
        // The Pokémon becomes what to() names, keeping the moves it knows and its gender where the
        // new form has it.
        Pokemon pokemon = pixelmon.getPokemon();
        Attack[] moves = pokemon.getMoveset().attacks.clone();
        Gender gender = pokemon.getGender();
        to().apply(pokemon);
        pokemon.getMoveset().attacks = moves;
        if (pokemon.getForm().getPossibleGenders().contains(gender)) {
            pokemon.setGender(gender);
        }
        return true;
    }
}
