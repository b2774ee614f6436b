package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A substitute: a decoy with a quarter of the Pokémon's maximum health takes the hits of other
 * Pokémon's moves (sound moves go through) until it breaks.
 */
public class Substitute extends StatusBase {

    public float health;

    /**
     * The move Substitute's effect, which makes one for its user.
     */
    public Substitute() {
        this(0);
    }

    public Substitute(float health) {
        super(StatusType.Substitute);
        this.health = health;
    }

    /**
     * The move: a quarter of the user's maximum health (rounded down) becomes the substitute's
     * health; it fails when the user already has one or has no more health than that.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int cost = user.getPercentMaxHealth(25, true);
        if (user.hasStatus(StatusType.Substitute) || user.getHealth() <= cost) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        if (user.addStatus(new Substitute(cost), user)) {
            user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.createsubstitute", user.getNickname());
        }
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
