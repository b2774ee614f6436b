package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Neutralizing Gas: while the Pokémon is on the field, the abilities of all other Pokémon have no effect
 * (see {@link PixelmonWrapper#getBattleAbility(boolean)}).
 */
public class NeutralizingGas extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.neutralizinggas", newPokemon.getNickname());
    }

    /**
     * The gas is gone (its holder lost the ability): the others' abilities act as if they had just come in.
     */
    public static void onGasGone(PixelmonWrapper holder) {
        holder.bc.sendToAll("pixelmon.abilities.neutralizinggasend", holder.getNickname());
        for (PixelmonWrapper pw : holder.bc.getActiveUnfaintedPokemon()) {
            if (pw != holder) {
                pw.getBattleAbility().applySwitchInEffect(pw);
            }
        }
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
}
