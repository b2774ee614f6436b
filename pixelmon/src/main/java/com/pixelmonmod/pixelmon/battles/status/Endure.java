package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Endure: for the rest of the turn the Pokémon survives any hit with at least 1 HP. It blocks no
 * move, and used in a row it fails as Protect does.
 */
public class Endure extends Protect {

    public Endure() {
        super(StatusType.Endure);
    }

    @Override
    protected boolean addStatus(PixelmonWrapper user) {
        return user.addStatus(new Endure(), user);
    }

    @Override
    public boolean protectVariationBlocksAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        return false;
    }

    /**
     * The damage of a hit on the enduring Pokémon, cut to leave it 1 HP.
     */
    public static int endure(PixelmonWrapper pokemon, int damage) {
        if (damage >= pokemon.getHealth() && pokemon.hasStatus(StatusType.Endure)) {
            pokemon.bc.sendToAll("pixelmon.effect.endured", pokemon.getNickname());
            return pokemon.getHealth() - 1;
        }
        return damage;
    }
}
