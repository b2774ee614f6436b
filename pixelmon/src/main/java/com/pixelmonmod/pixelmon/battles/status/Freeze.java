/*
 * Freezes a Pokémon as a persistent status: the freeze helpers check immunity and any existing
 * non-volatile status before adding it, and while frozen each move check either thaws it with a
 * one-in-five roll or stops the move. applyEffect rolls the move's chance first; the two-argument
 * helper uses the user's current move with messages on.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * Freeze: the Pokémon cannot move until it thaws, which it does on a fifth of its turns. Ice
 * types cannot be frozen.
 */
public class Freeze extends StatusPersist {

    public Freeze() {
        super(StatusType.Freeze);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            freeze(user, target, user.attack, true);
        }
    }

    /**
     * Gives the target this status. With showMessage, a status move that fails says so and fails.
     */
    public static boolean freeze(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        // Only a status move reports and fails on a refused freeze; a damaging move's side freeze
        // fails silently.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        Freeze status = new Freeze();
        // Immunity is checked first, so an Ice type that already has a status gets the no-effect
        // message rather than the failed one.
        if (status.isImmune(target)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user);
        if (result && showMessage) {
            user.bc.sendToAll("pixelmon.effect.frozesolid", target.getNickname());
        }
        // This runs even without showMessage: a refused add still marks a status move failed.
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    /**
     * Freezes the target with the message.
     */
    public static boolean freeze(PixelmonWrapper user, PixelmonWrapper target) {
        return freeze(user, target, user.attack, true);
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Type.ICE);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // A thaw lets the Pokémon move on the same turn.
        if (user.bc.randomness().rollStatusRecovery(0.2)) {
            user.removeStatus(this, false);
            user.bc.sendToAll("pixelmon.status.thawed", user.getNickname());
            return true;
        }
        user.bc.sendToAll("pixelmon.status.frozensolid", user.getNickname());
        return false;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // A freeze holds no data, so the tag is not read.
        return new Freeze();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.freezecure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.freezecureitem";
    }
}
