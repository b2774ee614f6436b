/*
 * Sleep as a persistent status. The static sleep method checks immunity and any existing
 * non-volatile status before adding it, and reports a failure only for status moves. The number of
 * turns is drawn from 1 to 3 the first time canAttackThisTurn or halveTurns needs it, unless Rest
 * set it. canAttackThisTurn counts it down on each turn the Pokémon tries to move and wakes the
 * Pokémon once the count is spent.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * Sleep: the Pokémon cannot move for one to three of its turns.
 */
public class Sleep extends StatusPersist {

    /**
     * -1 means no count has been drawn yet, and any value from 0 up is the number of turns still
     * to sleep through.
     */
    private int effectTurns = -1;

    public Sleep() {
        super(StatusType.Sleep);
    }

    /**
     * A sleep of a set number of turns (Rest).
     */
    public Sleep(int effectTurns) {
        this();
        this.effectTurns = effectTurns;
    }

    /**
     * No Pokémon falls asleep during an uproar, nor one on the ground in Electric Terrain.
     */
    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        // An active Pokémon with Uproar on either side keeps every Pokémon awake.
        for (PixelmonWrapper pw : pokemon.bc.getActiveUnfaintedPokemon()) {
            if (pw.hasStatus(StatusType.Uproar)) {
                return true;
            }
        }
        // Electric Terrain protects only the Pokémon that affectsPokemon accepts.
        return pokemon.bc.globalStatusController().getTerrain() instanceof ElectricTerrain terrain && terrain.affectsPokemon(pokemon);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            sleep(user, target, user.attack, true);
        }
    }

    /**
     * Gives the target this status. With showMessage, a status move that fails says so and fails.
     */
    public static boolean sleep(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        // Only a status move reports its own failure. A damaging move with a sleep chance fails
        // quietly, and a null attack counts as not a status move.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        Sleep status = new Sleep();
        if (status.isImmune(target)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // A Pokémon that already has a non-volatile status cannot fall asleep.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user);
        if (result && showMessage) {
            user.bc.sendToAll("pixelmon.effect.fallasleep", target.getNickname());
        }
        // addStatus can still refuse. A status move is then marked failed, though no message is
        // sent here.
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    /**
     * Halves the turns the Pokémon sleeps (Early Bird), rounding down.
     */
    public void halveTurns(PixelmonWrapper user) {
        // The count is drawn first if none is set, so Early Bird halves a real number: 3 becomes
        // 1, and 1 becomes 0.
        if (this.effectTurns < 0) {
            this.effectTurns = user.bc.randomness().rollStatusTurns(1, 3);
        }
        this.effectTurns /= 2;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (this.effectTurns < 0) {
            this.effectTurns = user.bc.randomness().rollStatusTurns(1, 3);
        }
        // The check uses the count before it drops. With 2, the Pokémon sleeps on two turns (2,
        // then 1) and on the third sees 0, wakes and moves that turn. A count of 0 wakes it on its
        // first turn.
        if (this.effectTurns-- <= 0) {
            user.removeStatus(this, false);
            user.bc.sendToAll("pixelmon.status.wokeup", user.getNickname());
            return true;
        }
        user.bc.sendToAll("pixelmon.status.stillsleeping", user.getNickname());
        // Sleep Talk and Snore are used while asleep.
        return attack != null && attack.isAttack(AttackRegistry.SLEEP_TALK, AttackRegistry.SNORE);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // The saved tag is not read, so a reloaded sleeper starts with no count and draws a new
        // one.
        return new Sleep();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.sleepcure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.sleepcureitem";
    }
}
