package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/**
 * Gale Wings: at full health, the Pokémon's Flying moves go first (+1 priority).
 */
public class GaleWings extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        return pokemon.attack != null && pokemon.hasFullHealth() && pokemon.attack.getType() != null && pokemon.attack.getType().is(Type.FLYING)
                ? priority + 1 : priority;
    }
}
