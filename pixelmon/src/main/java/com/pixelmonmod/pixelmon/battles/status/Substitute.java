package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A substitute: a decoy with a quarter of the Pokémon's maximum health takes the hits of other
 * Pokémon's moves (sound moves go through) until it breaks.
 */
public class Substitute extends StatusBase {

    public float health;

    public Substitute(float health) {
        super(StatusType.Substitute);
        this.health = health;
    }

    /**
     * Takes the damage of a hit; the substitute breaks when its health runs out. Returns the
     * damage the substitute took.
     */
    public float attackSubstitute(float damage, PixelmonWrapper target) {
        float taken = Math.min(damage, this.health);
        this.health -= taken;
        if (this.health <= 0) {
            target.removeStatus(this, false);
            target.bc.sendToAll("pixelmon.status.substitutefade", target.getNickname());
        } else {
            target.bc.sendToAll("pixelmon.status.substitutedamage", target.getNickname());
        }
        return taken;
    }
}
