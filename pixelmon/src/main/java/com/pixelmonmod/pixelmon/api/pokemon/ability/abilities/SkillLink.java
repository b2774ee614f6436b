package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
/**
 * Skill Link: moves that hit two to five times always hit five times (the multi-hit effect asks).
 */
public class SkillLink extends AbstractAbility {
}
