package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * Illusion: the Pokémon enters disguised as the last Pokémon of its party that can battle, and
 * the disguise breaks when a move damages it. With no other party member there is no disguise.
 */
public class Illusion extends AbstractAbility {

    @Nullable
    public Species disguisedPokemon;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.disguisedPokemon = null;
        PixelmonWrapper[] party = newPokemon.getParticipant().allPokemon;
        for (int i = party.length - 1; i >= 0; i--) {
            if (party[i] != newPokemon && party[i].canBattle()) {
                this.disguisedPokemon = party[i].getSpecies();
                return;
            }
        }
    }

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (this.disguisedPokemon != null && damage > 0) {
            this.disguisedPokemon = null;
            target.bc.sendToAll("pixelmon.abilities.illusion", target.getNickname());
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.disguisedPokemon = null;
    }
}
