package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.api.statue.StatueSpecificationProxy;
import com.pixelmonmod.api.statue.requirement.impl.TypeRequirement;

/**
 * The requirements of statue specs (type:normal gives a statue a type of its own), registered at
 * start.
 */
public class StatueRequirements {
    public static final TypeRequirement TYPE_REQUIREMENT = new TypeRequirement();

    public static void init() {
        StatueSpecificationProxy.register(TYPE_REQUIREMENT);
    }
}
