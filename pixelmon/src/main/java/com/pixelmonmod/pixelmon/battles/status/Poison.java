/*
 * Regular poison. poison applies it after the type check and the existing-status check, and
 * Corrosion gets past the type immunity. applyRepeatedEffect then takes a fixed share of health
 * every turn. PoisonBadly also uses corrodes.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * Poison: the Pokémon loses an eighth of its maximum health at the end of each turn. Poison and
 * Steel types cannot be poisoned.
 */
public class Poison extends StatusPersist {

    public Poison() {
        super(StatusType.Poison);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Applied only after checkChance passes, using the user's current move to decide whether
        // failures are reported.
        if (checkChance(this, user, target)) {
            poison(user, target, user.attack, true);
        }
    }

    /**
     * Corrosion lets its holder poison Poison and Steel types (itself too, with a Toxic Orb).
     */
    public static boolean corrodes(PixelmonWrapper user) {
        // Null-safe: a missing user never corrodes.
        return user != null && user.getBattleAbility().isAbility(AbilityRegistry.CORROSION);
    }

    /**
     * Gives the target this status. With showMessage, a status move that fails says so and fails.
     */
    public static boolean poison(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        // A null attack counts as not a status move, so failures stay silent and the attack is not
        // marked as failed.
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        Poison status = new Poison();
        // Corrosion only lifts the type immunity; an existing status still blocks the poison
        // below.
        if (status.isImmune(target) && !corrodes(user)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // Only one non-volatile status at a time; a Pokémon that is already burned, asleep and so
        // on cannot be poisoned.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user);
        if (result && showMessage) {
            user.bc.sendToAll("pixelmon.effect.poisoned", target.getNickname());
        }
        // A refusal from addStatus fails a status move even when no message is shown; a damaging
        // move is unaffected.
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
        pw.bc.sendToAll("pixelmon.status.poisonhurt", pw.getNickname());
        // 100/8 = 12.5 percent of maximum health on each call, the same every turn, dealt by the
        // Pokémon to itself as status damage.
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f / 8), DamageTypeEnum.STATUS);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        // The status holds no per-instance state, so a new instance is enough.
        return new Poison();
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
