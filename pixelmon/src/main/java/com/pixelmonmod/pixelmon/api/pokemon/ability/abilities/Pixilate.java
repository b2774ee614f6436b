/*
 * Supplies Fairy as the type to the shared Ate behaviour.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Pixilate extends Ate {
    public Pixilate() {
        super(Type.FAIRY);
    }
}
