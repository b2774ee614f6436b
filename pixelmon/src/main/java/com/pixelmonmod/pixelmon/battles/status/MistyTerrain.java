package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Misty Terrain: Dragon moves against Pokémon on the ground are half as strong, and Pokémon on
 * the ground cannot be given a primary status.
 */
public class MistyTerrain extends Terrain {

    public MistyTerrain() {
        this(false);
    }

    /**
     * Five turns, or eight when the Pokémon setting it holds a Terrain Extender.
     */
    public MistyTerrain(boolean extended) {
        super(StatusType.MistyTerrain, extended ? 8 : 5, "pixelmon.status.mistyterrainstart", "pixelmon.status.mistyterrainend");
    }

    @Override
    protected Terrain getNewInstance(int turns) {
        MistyTerrain terrain = new MistyTerrain();
        terrain.turnsToGo = turns;
        return terrain;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (affectsPokemon(target) && a.getType().is(Type.DRAGON)) {
            power /= 2;
        }
        return new int[]{power, accuracy};
    }
}
