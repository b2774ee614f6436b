/*
 * Bad poison whose damage grows with a per-instance turn counter. poisonBadly applies it with the
 * same checks as Poison.poison. cantMiss lets Toxic from a Poison-type hit whatever its accuracy.
 * Each repeated effect raises the counter before dealing damage.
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
 * Bad poison (Toxic): the Pokémon loses n sixteenths of its maximum health at the end of its
 * n-th turn poisoned. Poison and Steel types cannot be poisoned.
 */
public class PoisonBadly extends StatusPersist {

    /**
     * The number of turns poisoned so far. It starts at zero, is capped at 15, and is not saved,
     * since restoreFromNBT builds a fresh instance.
     */
    private int turns;

    public PoisonBadly() {
        super(StatusType.PoisonBadly);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            poisonBadly(user, target, user.attack, true);
        }
    }

    /**
     * Toxic used by a Poison-type never misses: its accuracy is ignored.
     */
    @Override
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.attack != null && user.attack.isAttack(AttackRegistry.TOXIC) && user.hasType(Type.POISON)) {
            // Side effect: the accuracy is overwritten on the attack object itself, not just
            // reported.
            user.attack.setMoveAccuracy(Attack.IGNORE_ACCURACY);
            return true;
        }
        return false;
    }

    /**
     * Gives the target this status. With showMessage, a status move that fails says so and fails.
     */
    public static boolean poisonBadly(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        // A null attack counts as not a status move, so failures stay silent.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        PoisonBadly status = new PoisonBadly();
        // Uses Poison's Corrosion check, which only lifts the type immunity.
        if (status.isImmune(target) && !Poison.corrodes(user)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // An existing non-volatile status blocks bad poison even with Corrosion.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user);
        if (result && showMessage) {
            user.bc.sendToAll("pixelmon.effect.badlypoisoned", target.getNickname());
        }
        // A refusal from addStatus fails a status move even without showMessage.
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Type.POISON, Type.STEEL);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Raised before the damage is dealt. The first call deals 1/16 (6.25 percent), then 12.5
        // and 18.75 percent; from the fifteenth call on it stays at 15/16, which is 93.75 percent.
        this.turns = Math.min(this.turns + 1, 15);
        pw.bc.sendToAll("pixelmon.status.poisonhurt", pw.getNickname());
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f * this.turns / 16), DamageTypeEnum.STATUS);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // The restored instance starts its counter at zero again, so the damage climbs from 1/16
        // once more.
        return new PoisonBadly();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.poisoncure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.poisoncureitem";
    }
}
