/*
 * Vetoes Water-type moves that another Pokémon aims at the holder. In their place, it heals the
 * holder by a quarter of its maximum health and reports either the heal or that the move had no
 * effect.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Water Absorb: Water moves aimed at the Pokémon heal it by a quarter of its maximum health instead.
 */
public class WaterAbsorb extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Moves the holder aims at itself always pass, whatever their type.
        return pokemon == user || !attack.getType().is(Type.WATER);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // When the heal reports nothing restored, the no-effect line is sent instead of the
        // ability message.
        if (pokemon.healByPercent(25) > 0) {
            pokemon.bc.sendToAll("pixelmon.abilities.waterabsorb", pokemon.getNickname());
        } else {
            pokemon.bc.sendToAll("pixelmon.battletext.noeffect", pokemon.getNickname());
        }
    }
}
