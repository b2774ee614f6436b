/*
 * Toggles the holder between the fullbelly and hangry forms on every repeated-effect tick and
 * announces each change; a terastallized holder keeps its current form. The overrides returning
 * false stop the ability from being role-played, received, entrained, traced, swapped, replaced or
 * used by a transformed Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class HungerSwitch extends AbstractAbility
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon)
    {
        if(pokemon.isTerastallized())
            return;

        // A holder in any form other than these two is left unchanged and gets no message.
        if (pokemon.getForm().isForm("fullbelly"))
        {
            pokemon.setForm("hangry");
            pokemon.bc.sendToAll("pixelmon.abilities.hungerswitch.hangry", pokemon.getNickname());
        }
        else if (pokemon.getForm().isForm("hangry"))
        {
            pokemon.setForm("fullbelly");
            pokemon.bc.sendToAll("pixelmon.abilities.hungerswitch.full", pokemon.getNickname());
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

    @Override
    public boolean canBeSwapped() { return false; }

    @Override
    public boolean canBeReplaced() { return false; }

    @Override
    public boolean worksWithTransformedPokemon() { return false; }
}
