package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.api.statue.requirement.impl.TypeRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The requirements of statue specs.
 */
public class StatueRequirements {
    public static final TypeRequirement TYPE_REQUIREMENT = new TypeRequirement();

    public static void init() {
        StatueSpecificationProxy.register(TYPE_REQUIREMENT);
    }

    private static final List<Requirement<Pokemon, StatueEntity, ?>> REQUIREMENTS = new CopyOnWriteArrayList<>();

    public static List<Requirement<Pokemon, StatueEntity, ?>> getRequirements() {
        return List.copyOf(REQUIREMENTS);
    }
}
