package com.pixelmonmod.pixelmon.api.pokemon.species.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The abilities a form can have, by name: the normal ones and the hidden ones.
 */
public class Abilities {

    protected String[] abilities = new String[0];
    protected String[] hiddenAbilities = new String[0];

    public Abilities(String[] abilities, String[] hiddenAbilities) {
        this.abilities = abilities;
        this.hiddenAbilities = hiddenAbilities;
    }

    private static List<Ability> resolve(String[] names) {
        List<Ability> list = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                AbilityRegistry.getAbility(name).ifPresent(list::add);
            }
        }
        return list;
    }

    public Ability[] getAbilities() {
        return resolve(this.abilities).toArray(new Ability[0]);
    }

    public Ability[] getHiddenAbilities() {
        return resolve(this.hiddenAbilities).toArray(new Ability[0]);
    }

    /**
     * The normal abilities followed by the hidden ones.
     */
    public Ability[] getAll() {
        List<Ability> all = resolve(this.abilities);
        all.addAll(resolve(this.hiddenAbilities));
        return all.toArray(new Ability[0]);
    }

    /**
     * The names of the normal and the hidden abilities, as the data gives them.
     */
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (String[] group : new String[][]{this.abilities, this.hiddenAbilities}) {
            if (group != null) {
                names.addAll(List.of(group));
            }
        }
        return names;
    }

    public boolean hasHiddenAbilities() {
        return this.hiddenAbilities != null && this.hiddenAbilities.length > 0;
    }

    public boolean isHiddenAbility(Ability ability) {
        for (Ability hidden : this.getHiddenAbilities()) {
            if (hidden.getName().equalsIgnoreCase(ability.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One of the normal abilities at random; null when the form has none.
     */
    public Ability getRandomAbility() {
        return RandomHelper.getRandomElementFromArray(this.getAbilities());
    }
}
