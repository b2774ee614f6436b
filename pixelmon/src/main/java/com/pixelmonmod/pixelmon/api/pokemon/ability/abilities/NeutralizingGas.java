package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Neutralizing Gas: while the holder is on the field, every other Pokémon's ability that can be
 * disabled has no effect (the battle asks {@link PixelmonWrapper#getBattleAbility()}). When the
 * holder leaves or loses it, the abilities come back and those that act on entry act at once.
 */
public class NeutralizingGas extends AbstractAbility {

    /** Set while the holder is leaving the field, so that its gas no longer counts. */
    public boolean leaving;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.leaving = false;
        newPokemon.bc.sendToAll("pixelmon.abilities.neutralizinggas", newPokemon.getNickname());
        for (PixelmonWrapper pw : newPokemon.bc.getActiveUnfaintedPokemon()) {
            // The ability as it was before this gas came.
            this.leaving = true;
            Ability own = pw.getBattleAbility(false);
            this.leaving = false;
            if (pw != newPokemon && own.canBeDisabled() && !pw.hasActiveAbilityShield() && own instanceof ExtremeWeatherAbility weather) {
                // The extreme weather of a suppressed Desolate Land or Primordial Sea ends.
                weather.onAbilityLost(pw);
            }
            pw.modifyStats();
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        gasLeaves(oldPokemon);
    }

    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        gasLeaves(pokemon);
    }

    @Override
    public void onAbilityLost(PixelmonWrapper pw) {
        gasLeaves(pw);
    }

    private void gasLeaves(PixelmonWrapper holder) {
        // The gas leaves once (a holder that faints is not sent back out).
        if (this.leaving) {
            return;
        }
        this.leaving = true;
        if (PixelmonWrapper.isNeutralizingGasActive(holder.bc)) {
            return;
        }
        holder.bc.sendToAll("pixelmon.abilities.neutralizinggasend");
        for (PixelmonWrapper pw : holder.bc.getActiveUnfaintedPokemon()) {
            // Imposter and Frisk act only when their holder enters.
            if (pw != holder && !(pw.getBattleAbility() instanceof Imposter) && !(pw.getBattleAbility() instanceof Frisk)) {
                pw.getBattleAbility().applySwitchInEffect(pw);
            }
        }
    }
}
