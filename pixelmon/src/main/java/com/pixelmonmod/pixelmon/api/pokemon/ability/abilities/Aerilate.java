/*
 * Configures the Ate base with the Flying type and adds nothing else.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Aerilate extends Ate {
    public Aerilate() {
        super(Type.FLYING);
    }
}
