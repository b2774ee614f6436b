package com.pixelmonmod.pixelmon.api.pokemon.ability;

/**
 * A registered ability with no effect in battle (Run Away, Honey Gather, ...).
 */
public class NoEffectAbility extends AbstractAbility {

    public NoEffectAbility(String name) {
        super(name);
    }

    @Override
    public Ability getNewInstance() {
        return this;
    }
}
