package com.pixelmonmod.api.statue;

import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The requirements statue specs are read with (a statue's type, ...), as the Pokémon spec proxy
 * holds those of Pokémon specs.
 */
public class StatueSpecificationProxy {

    private static final List<Requirement<Pokemon, StatueEntity, ?>> REQUIREMENTS = new CopyOnWriteArrayList<>();

    public static void register(Requirement<Pokemon, StatueEntity, ?> requirement) {
        REQUIREMENTS.add(requirement);
    }

    public static List<Requirement<Pokemon, StatueEntity, ?>> getRequirements() {
        return List.copyOf(REQUIREMENTS);
    }
}
