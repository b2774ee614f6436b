package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Psychic Terrain: Psychic moves of Pokémon on the ground are stronger, and Pokémon on the
 * ground are protected from moves with raised priority.
 */
public class PsychicTerrain extends Terrain {

    public PsychicTerrain() {
        this(false);
    }

    /**
     * Five turns, or eight when the Pokémon setting it holds a Terrain Extender.
     */
    public PsychicTerrain(boolean extended) {
        super(StatusType.PsychicTerrain, extended ? 8 : 5, "pixelmon.status.psychicterrainstart", "pixelmon.status.psychicterrainend");
    }

    @Override
    protected Terrain getNewInstance(int turns) {
        PsychicTerrain terrain = new PsychicTerrain();
        terrain.turnsToGo = turns;
        return terrain;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (affectsPokemon(user) && a.getType().is(Type.PSYCHIC)) {
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }

    /**
     * A foe's move with raised priority fails against a Pokémon on the ground.
     */
    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return affectsPokemon(pokemon) && user.isOpponent(pokemon) && user.priority > 0;
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.status.psychicterrainprotect", pokemon.getNickname());
    }
}
