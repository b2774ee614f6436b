package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Grassy Terrain: Grass moves of Pokémon on the ground are stronger, and Pokémon on the ground
 * regain a sixteenth of their maximum health at the end of each turn.
 */
public class GrassyTerrain extends Terrain {

    public GrassyTerrain() {
        this(false);
    }

    /**
     * Five turns, or eight when the Pokémon setting it holds a Terrain Extender.
     */
    public GrassyTerrain(boolean extended) {
        super(StatusType.GrassyTerrain, extended ? 8 : 5, "pixelmon.status.grassyterrainstart", "pixelmon.status.grassyterrainend");
    }

    @Override
    protected Terrain getNewInstance(int turns) {
        GrassyTerrain terrain = new GrassyTerrain();
        terrain.turnsToGo = turns;
        return terrain;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (affectsPokemon(user) && a.getType().is(Type.GRASS)) {
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }

    @Override
    public void applyRepeatedEffect(com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController global) {
        for (PixelmonWrapper pw : global.bc.getActiveUnfaintedPokemon()) {
            if (affectsPokemon(pw) && !pw.hasFullHealth() && pw.healByPercent(100.0f / 16) > 0) {
                global.bc.sendToAll("pixelmon.status.grassyterrainheal", pw.getNickname());
            }
        }
        super.applyRepeatedEffect(global);
    }
}
