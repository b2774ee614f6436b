package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events around one use of a move: its user, its target and the move.
 */
public abstract class AttackEvent extends BattleEvent {
    public final Attack attack;
    public final PixelmonWrapper user;
    public final PixelmonWrapper target;

    protected AttackEvent(BattleController battleController, Attack attack, PixelmonWrapper user, PixelmonWrapper target) {
        super(battleController);
        this.attack = attack;
        this.user = user;
        this.target = target;
    }

    public Attack getAttack() {
        return this.attack;
    }

    /**
     * The user is about to use the move; cancelling stops the use.
     */
    public static class Use extends AttackEvent implements ICancellableEvent {
        public Use(BattleController battleController, Attack attack, PixelmonWrapper user, PixelmonWrapper target) {
            super(battleController, attack, user, target);
        }
    }

    /**
     * The damage of the move on the target has been worked out; listeners may change it.
     */
    public static class Damage extends AttackEvent {
        public double damage;

        public Damage(BattleController battleController, Attack attack, PixelmonWrapper user, PixelmonWrapper target, double damage) {
            super(battleController, attack, user, target);
            this.damage = damage;
        }
    }

    /**
     * The move has taken damageDealt HP from the target.
     */
    public static class DamageDealt extends AttackEvent {
        public final double damageDealt;

        public DamageDealt(BattleController battleController, Attack attack, PixelmonWrapper user, PixelmonWrapper target, double damageDealt) {
            super(battleController, attack, user, target);
            this.damageDealt = damageDealt;
        }
    }

    /**
     * Whether the move lands a critical hit; listeners may change it.
     */
    public static class CriticalHit extends AttackEvent {
        private boolean crit;

        public CriticalHit(BattleController battleController, Attack attack, PixelmonWrapper user, PixelmonWrapper target, boolean crit) {
            super(battleController, attack, user, target);
            this.crit = crit;
        }

        public boolean isCrit() {
            return this.crit;
        }

        public void setCrit(boolean crit) {
            this.crit = crit;
        }
    }

    /**
     * The user takes recoil from the move; listeners may change the amount.
     */
    public static class Recoil extends AttackEvent {
        private double recoil;

        public Recoil(BattleController battleController, Attack attack, PixelmonWrapper user, PixelmonWrapper target, double recoil) {
            super(battleController, attack, user, target);
            this.recoil = recoil;
        }

        public double getRecoil() {
            return this.recoil;
        }

        public void setRecoil(double recoil) {
            this.recoil = recoil;
        }
    }
}
