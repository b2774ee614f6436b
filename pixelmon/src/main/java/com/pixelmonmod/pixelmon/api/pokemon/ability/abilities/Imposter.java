/*
 * On switch-in, the holder transforms into the Pokémon returned by getOppositePokemon if Transform
 * allows it, and both names are announced. It cannot be role-played, received, entrained or
 * traced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Transform;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Imposter extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Returning early in simulate mode keeps move predictions from transforming the holder.
        if (newPokemon.bc.simulateMode()) return;

        PixelmonWrapper target = newPokemon.getOppositePokemon();
        if (Transform.canTransformInto(newPokemon, target)) {
            newPokemon.bc.sendToAll("pixelmon.abilities.imposter", newPokemon.getDisplayName(), target.getDisplayName());
            Transform.transform(newPokemon, target);
        }
    }

    @Override
    public boolean canBeRoleplayed() { return false; }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() { return false; }

    @Override
    public boolean canBeTraced() { return false; }
}
