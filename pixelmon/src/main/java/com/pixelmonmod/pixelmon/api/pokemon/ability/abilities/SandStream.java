/*
 * When the holder switches in, it sets a sandstorm on the field unless one is already active or
 * the controller says the weather can't change.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

public class SandStream extends AbstractAbility {

    /**
     * Represents the effect of application of the ability in the Pixelmon's switch in
     */
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // The Sandstorm built here is used only to ask canWeatherChange. The one actually added is
        // created on the next line.
        if (!(newPokemon.bc.globalStatusController().getWeatherIgnoreAbility() instanceof Sandstorm) && newPokemon.bc.globalStatusController().canWeatherChange(new Sandstorm())) {
            Sandstorm sandstorm = new Sandstorm();
            // The duration is set from the incoming Pokémon before the status is added globally.
            sandstorm.setStartTurns(newPokemon);
            newPokemon.addGlobalStatus(sandstorm);
            // The message uses the display name, whereas SandSpit announces with the nickname.
            newPokemon.bc.sendToAll("pixelmon.abilities.sandstream", newPokemon.getDisplayName());
        }
    }

}
