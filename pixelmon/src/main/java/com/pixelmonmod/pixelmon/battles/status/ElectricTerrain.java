package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Electric Terrain: Electric moves of Pokémon on the ground are stronger, and Pokémon on the
 * ground cannot fall asleep.
 */
public class ElectricTerrain extends Terrain {

    public ElectricTerrain() {
        this(false);
    }

    /**
     * Five turns, or eight when the Pokémon setting it holds a Terrain Extender.
     */
    public ElectricTerrain(boolean extended) {
        super(StatusType.ElectricTerrain, extended ? 8 : 5, "pixelmon.status.electricterrainstart", "pixelmon.status.electricterrainend");
    }

    @Override
    protected Terrain getNewInstance(int turns) {
        ElectricTerrain terrain = new ElectricTerrain();
        terrain.turnsToGo = turns;
        return terrain;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (affectsPokemon(user) && a.getType().is(Type.ELECTRIC)) {
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }
}
