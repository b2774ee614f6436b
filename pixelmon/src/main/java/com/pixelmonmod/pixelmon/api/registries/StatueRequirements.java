package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.impl.TypeRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The requirements a statue's spec is read with (type:normal gives a statue a type of its own),
 * registered in init.
 */
public class StatueRequirements {

    public static final TypeRequirement TYPE_REQUIREMENT = new TypeRequirement();

    private static final List<Requirement<Pokemon, StatueEntity, ?>> REQUIREMENTS = new CopyOnWriteArrayList<>();

    public static void init() {
        REQUIREMENTS.clear();
        REQUIREMENTS.add(TYPE_REQUIREMENT);
    }

    public static List<Requirement<Pokemon, StatueEntity, ?>> getRequirements() {
        return List.copyOf(REQUIREMENTS);
    }
}
