/*
 * On switch-in, gathers the living opponents whose ability can be traced and is not itself Trace,
 * and picks one at random. A new instance of that ability is installed as the holder's temporary
 * ability. The overrides also refuse to let Trace be traced or role-played.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Trace: on entering, the Pokémon copies the ability of a random opposing Pokémon whose ability
 * can be traced. An Ability Shield on the holder stops the copy.
 */
public class Trace extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Simulated battles skip the copy entirely, so no random pick or ability change happens
        // there.
        if (newPokemon.bc.simulateMode()) {
            return;
        }
        List<PixelmonWrapper> targets = new ArrayList<>();
        for (PixelmonWrapper pw : newPokemon.getOpponentPokemon()) {
            Ability ability = pw.getBattleAbility();
            // Leaving out Trace stops one tracer from copying another's Trace.
            if (pw.isAlive() && ability.canBeTraced() && !(ability instanceof Trace)) {
                targets.add(pw);
            }
        }
        // The shield check comes after the scan, so a shielded holder builds the list but never
        // copies from it.
        if (targets.isEmpty() || newPokemon.hasActiveAbilityShield()) {
            return;
        }
        PixelmonWrapper target = RandomHelper.getRandomElementFromList(targets);
        Ability copied = target.getBattleAbility().getNewInstance();
        newPokemon.bc.sendToAll("pixelmon.abilities.trace", newPokemon.getNickname(), target.getNickname(), copied.getName());
        newPokemon.setTempAbility(copied);
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }
}
