package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The charging turn of Fly, Dig, Dive, Bounce and the like: the Pokémon is out of reach of most
 * moves until it strikes.
 */
public class Vanish extends StatusBase {

    public Vanish() {
        super(StatusType.Vanish);
    }

    /**
     * Out of reach in a particular way: Flying (Fly, Bounce), UnderGround (Dig) or Submerged (Dive).
     */
    public Vanish(StatusType type) {
        super(type);
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return pokemon != user && user.attack != null && !user.attack.cantMiss && !reaches(user.attack);
    }

    /**
     * The moves that reach a Pokémon up in the air, underground or under water.
     */
    private boolean reaches(Attack attack) {
        return switch (this.type) {
            case Flying -> attack.isAttack(AttackRegistry.SMACK_DOWN, AttackRegistry.GUST, AttackRegistry.TWISTER, AttackRegistry.THUNDER,
                    AttackRegistry.SKY_UPPERCUT, AttackRegistry.HURRICANE, AttackRegistry.THOUSAND_ARROWS);
            case UnderGround -> attack.isAttack(AttackRegistry.EARTHQUAKE, AttackRegistry.MAGNITUDE, AttackRegistry.FISSURE);
            case Submerged -> attack.isAttack(AttackRegistry.SURF, AttackRegistry.WHIRLPOOL);
            default -> false;
        };
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.hasStatus(StatusType.MultiTurn)) {
            pw.removeStatus(this, false);
        }
    }
}
