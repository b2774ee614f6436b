package com.pixelmonmod.pixelmon.api.pokemon.species.palette.head;

import java.util.Set;

/**
 * Which bones of a model turn with the entity's look, and how far (degrees).
 */
public record HeadProperties(Set<String> headBoneNames, float minimumPitch, float maximumPitch, float minimumYaw, float maximumYaw) {
}
